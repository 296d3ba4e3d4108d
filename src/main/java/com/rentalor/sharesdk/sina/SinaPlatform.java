/*
 * Shares to Weibo and authorizes through Weibo single sign-on, keeping the resulting token in the
 * platform's PlatformDB. A share either reuses a stored token or first runs an SSO authorization
 * whose callback saves the token and then posts. The post runs as a background job and reports
 * back through the handler field. Authorization callbacks arrive only if the hosting activity
 * forwards its results to onActivityResult. Standalone authorization reports under ACTION_AUTH,
 * and share outcomes report under ACTION_SHARE.
 */
package com.rentalor.sharesdk.sina;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.Platform.ShareParams;
import com.rentalor.sharesdk.core.PlatformDB;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.core.ShareHookActivity;
import com.rentalor.sharesdk.utils.HookUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class SinaPlatform extends Platform implements WeiboAuthListener {
	
    
    /**
     * These are the message codes the background job sends to the handler field. They must stay
     * distinct so handleMessage can tell success from failure.
     */
    private static final int  SHARE_COMPLETE=17;

    private static final int  SHARE_ERROR=18;
    /** 微博 SSO 授权处理类 */
    private  SsoHandler mSsoHandler;
    
    private AuthInfo mAuthInfo;
    
    /**
     * While this flag is true, doShare skips the stored token and runs a fresh authorization
     * before every share.
     */
    private boolean isUncheckToken=true;
   
    
	public SinaPlatform(ShareHookActivity activity) {
		super(activity);
		this.activity=activity;
		  // 快速授权
        mAuthInfo=new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        mSsoHandler = new SsoHandler(activity, mAuthInfo);
	}

	@Override
	public void release() {
		// Once this is cleared, onActivityResult drops any further SSO results instead of
		// forwarding them.
		this.mSsoHandler=null;
	}
	 /**
	  * Stores the uid, token and expiry time. readAccessToken rebuilds an Oauth2AccessToken from
	  * the same three fields, so the two methods must stay in step.
	  */
	 protected void writeAccessToken(PlatformDB db,Oauth2AccessToken token) {
	        db.putUserId(token.getUid());
	        db.putToken(token.getToken());
	        db.putExpiresIn(token.getExpiresTime());
	    }
	 protected Oauth2AccessToken readAccessToken(PlatformDB db) {
		 	Oauth2AccessToken token=new Oauth2AccessToken();
		 	token.setUid(db.getUserId());
		 	token.setToken(db.getToken());
		 	token.setExpiresTime(db.getExpiresIn());
	        return token;
	    }
	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.SINA_WEIBO;
	}

	@Override
	public boolean isClientValid() {
		return false;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	ShareHookActivity activity;
	@Override
	protected void doAuthorize() {
		   // Passes this object as the listener, so the outcome lands in the onComplete, onCancel
		   // and onWeiboException methods below and is reported as ACTION_AUTH.
		   mSsoHandler.authorize(this);
	}
	@Override
	protected void doShare(Platform.ShareParams prams) {
		PlatformDB db=this.getPlatformDB();
		// Authorizes first when the flag is set or the stored token is not valid. Otherwise the
		// saved token builds the StatusesAPI directly.
		if(isUncheckToken|| !db.isValid()){
			innerAuthorizeAndShare(prams);
		}else{
			Oauth2AccessToken tk=readAccessToken(db);
			StatusesAPI api=new StatusesAPI(activity,"YOUR_WEIBO_APP_KEY",tk);
			innerDoShare(api, prams);
		}
	}
	
	private void innerAuthorizeAndShare(final Platform.ShareParams prams){
        // Unlike the class's own listener, this one reports under ACTION_SHARE and goes straight
        // on to the post once a valid token is saved.
        mSsoHandler.authorize(new WeiboAuthListener(){
            @Override
            public void onComplete(Bundle values) {
                // 从 Bundle 中解析 Token
            	 Oauth2AccessToken token=Oauth2AccessToken.parseAccessToken(values);
                if (token.isSessionValid()) {
                	//验证成功，获取授权
                	PlatformDB db=getPlatformDB();
                    writeAccessToken(db,token);
                    StatusesAPI api=new StatusesAPI(activity,"YOUR_WEIBO_APP_KEY",token);
                    innerDoShare(api,prams);
                } else {
                    String code = values.getString("code");
                    String message="授权失败";
                    if (!TextUtils.isEmpty(code)) {
                    	message = message +"\nObtained the code: " + code;
                    }
                    notifyError(Config.ACTION_SHARE,new RuntimeException(message));
                }
            }

            @Override
            public void onCancel() {
                // 如果发生取消事件，会回调到此方法
            	notifyCancel(Config.ACTION_SHARE);
            }

            @Override
            public void onWeiboException(WeiboException e) {
            	notifyError(Config.ACTION_SHARE,e);
                
            }
        });
	}
	
	final void innerDoShare(final StatusesAPI api,final ShareParams params){
		String tip="正在分享到微博。。";
		// The network call runs off the calling thread, and its result returns only through
		// handler messages. A null or empty response counts as a failure.
		HookUtil.startBackgroundJob(activity, tip, false, new Runnable() {
			@Override
			public void run() {
				 String json;
				try {
					json = sendRequest(api, params);
					if(!TextUtils.isEmpty(json)){
						handler.sendEmptyMessage(SHARE_COMPLETE);
					}else{
						handler.obtainMessage(SHARE_ERROR, new RuntimeException("on reslut")).sendToTarget();
					}
				} catch (WeiboException e) {
					handler.obtainMessage(SHARE_ERROR, e).sendToTarget();
				}
			}
		}, handler);
	}
	
    /**
     * Builds the post text from title, text and url, skipping empty parts and separating the rest
     * with newlines. For example, title A, empty text and url u give A, a newline, then u. An
     * image URL takes precedence, and a local file path is preferred over in-memory bitmap data.
     */
    final String sendRequest(StatusesAPI api,ShareParams params){
		StringBuilder sb = new StringBuilder();
        boolean isAdd = false;
		if(!TextUtils.isEmpty(params.getTitle())){
			sb.append(params.getTitle());
			isAdd=true;
		}
		if(!TextUtils.isEmpty(params.getText())){
			if(isAdd){
				sb.append("\n");
			}
			isAdd=true;
			sb.append(params.getText());
		}
		if(!TextUtils.isEmpty(params.getUrl())){
			if(isAdd){
				sb.append("\n");
			}
			sb.append(params.getUrl());
		}
		String result=null;
		String content=sb.toString();
		if(!TextUtils.isEmpty(params.getImageUrl())){
		    result=api.uploadUrlTextSync(content, params.getImageUrl(), null);
		}else{
			 if(params.getBitmapData()==null && TextUtils.isEmpty(params.getImagePath())){
				//只有文本
				 if(!TextUtils.isEmpty(sb.toString())){
					 result=api.updateSync(sb.toString());
				 }
			}else{
				Bitmap bmp=null;
				if(!TextUtils.isEmpty(params.getImagePath())){
					bmp=BitmapFactory.decodeFile(params.getImagePath());
				}else if(params.getBitmapData()!=null){
					bmp=params.getBitmapData();
				}
			 result=api.uploadSync(content, bmp);
			}
		}
		return result;
    }

    /**
     * Created without an explicit Looper, so it belongs to the thread that constructs the
     * platform, and the notify calls run on that thread.
     */
    Handler handler=new Handler(){
 	   @Override
 	public void handleMessage(Message msg) {
 		switch(msg.what){
 		case SHARE_COMPLETE:
 			notifyComplete(Config.ACTION_SHARE, null);
 			break;
 		case SHARE_ERROR:
 			Exception e=(Exception) msg.obj;
 			 notifyError(Config.ACTION_SHARE,e);
 			 break;
 		default:
 			break;
 		}
 	}
    };
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The activity's result callback must reach this method for the SSO flow to deliver
		// onComplete, onCancel or onWeiboException.
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCancel() {
		notifyCancel(Config.ACTION_AUTH);
	}

	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		Oauth2AccessToken token=Oauth2AccessToken.parseAccessToken(values);
		if (token.isSessionValid()) {
			PlatformDB db=getPlatformDB();
            writeAccessToken(db,token);
			Bundle result=new Bundle();
			// The returned bundle is read back from the database just written, with the expiry
			// value turned into a string.
			result.putString("access_token",db.getToken());
			result.putString("openid",db.getUserId());
			result.putString("expires_in",String.valueOf(db.getExpiresIn()));
			notifyComplete(Config.ACTION_AUTH, result);
		} else {
			String code = values.getString("code");
			String message="授权失败";
			if (!TextUtils.isEmpty(code)) {
				message = message +"\nObtained the code: " + code;
			}
			notifyError(Config.ACTION_AUTH,new RuntimeException(message));
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		notifyError(Config.ACTION_AUTH,e);
	}
}
