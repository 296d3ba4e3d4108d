/*
 * Builds WeChat SDK requests, either a sign-in with scope snsapi_userinfo or a webpage message for
 * a friend or the timeline. Both go through send, which records the action and parks this instance
 * in the static sWaiting before handing the request to WeChat. WeChat's answer reaches the static
 * handleResponse, which takes and clears sWaiting and maps the error code to notifyComplete,
 * notifyCancel or notifyError. A granted sign-in goes through requestToken instead, which trades
 * the code over HTTP on a background thread behind a progress dialog and posts the outcome back
 * through a Handler. Since sWaiting holds one instance, only the latest request can be waiting.
 */
package com.rentalor.sharesdk.wechat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.rentalor.sharesdk.ClientNotInstalledException;
import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.core.ShareHookActivity;
import com.rentalor.sharesdk.utils.HookUtil;
import com.rentalor.sharesdk.utils.Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Signs in with WeChat and shares to a WeChat friend (WECHAT) or the timeline (WECHAT_TIMELINE).
 * WeChat answers the app's wxapi.WXEntryActivity, which hands the answer to handleResponse.
 */
public class WechatPlatform extends Platform {

	/** The platform waiting for WeChat's answer. */
	private static WechatPlatform sWaiting;

	/**
	 * Typed as ShareHookActivity because HookUtil.startBackgroundJob needs one.
	 */
	private final ShareHookActivity activity;

	private final PlatformEntity entity;

	private final IWXAPI api;

	/**
	 * Remembered so handleResponse reports the answer under the action that was sent.
	 */
	private int action;

	public WechatPlatform(ShareHookActivity activity, PlatformEntity entity) {
		super(activity);
		this.activity = activity;
		this.entity = entity;
		api = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
		// Registered with the same app id used to create the API.
		api.registerApp("YOUR_WEIXIN_APP_ID");
	}

	@Override
	protected void doAuthorize() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		send(Config.ACTION_AUTH, req);
	}

	@Override
	protected void doShare(ShareParams params) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = params.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = params.getTitle();
		msg.description = params.getText();
		Bitmap bmp = params.getBitmapData();
		// Bitmap data wins over an image path; if the file cannot be decoded, decodeFile gives
		// null and no thumbnail is sent.
		if (bmp == null && !TextUtils.isEmpty(params.getImagePath())) {
			bmp = BitmapFactory.decodeFile(params.getImagePath());
		}
		if (bmp != null) {
			// The thumbnail is scaled to exactly 100 by 100, so a non-square image is stretched.
			msg.thumbData = Utils.bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), false);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Any entity other than WECHAT_TIMELINE goes to a friend chat.
		req.scene = entity == PlatformEntity.WECHAT_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		send(Config.ACTION_SHARE, req);
	}

	private void send(int action, BaseReq req) {
		if (!isClientValid()) {
			// A missing client is thrown to the caller rather than reported through notifyError.
			throw new ClientNotInstalledException("未安装微信客户端");
		}
		this.action = action;
		// Set before sendReq so an answer finds this instance; cleared again when WeChat cannot be
		// opened, so no answer is expected.
		sWaiting = this;
		if (!api.sendReq(req)) {
			sWaiting = null;
			notifyError(action, new RuntimeException("无法打开微信"));
		}
	}

	/**
	 * WeChat's answer: 0 granted or shared, -2 cancelled, anything else an error.
	 */
	public static void handleResponse(BaseResp resp) {
		// Read and cleared together, so each waiting platform gets at most one answer, and an
		// answer with nothing waiting is dropped.
		WechatPlatform platform = sWaiting;
		sWaiting = null;
		if (platform == null) {
			return;
		}
		// For example, errCode 0 on a SendAuth.Resp starts the token exchange, errCode 0 on a
		// share completes with a null result, -2 cancels, and -4 becomes an error carrying errStr.
		if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
			platform.requestToken(((SendAuth.Resp) resp).code);
		} else if (resp.errCode == 0) {
			platform.notifyComplete(platform.action, null);
		} else if (resp.errCode == -2) {
			platform.notifyCancel(platform.action);
		} else {
			platform.notifyError(platform.action, new RuntimeException(resp.errStr));
		}
	}

	/**
	 * Trades the one-time code of a granted sign-in for the "access_token", "openid" and
	 * "expires_in" it hands on.
	 */
	private void requestToken(final String code) {
		// Created on the thread calling handleResponse, so the result and the dialog cleanup are
		// posted back to that thread's looper.
		final Handler handler = new Handler();
		// Passing false makes the dialog impossible to cancel while the token request runs.
		HookUtil.startBackgroundJob(activity, "正在登录。。", false, new Runnable() {
			@Override
			public void run() {
				final Bundle result = new Bundle();
				String error = null;
				CloseableHttpClient client = HttpClients.createSystem();
				try {
					JSONObject json = new JSONObject(EntityUtils.toString(client.execute(new HttpGet(
							"https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WEIXIN_APP_ID"
									+ "&secret=YOUR_WEIXIN_APP_SECRET&grant_type=authorization_code&code=" + code))
							.getEntity(), "UTF-8"));
					// An answer without access_token is treated as an error and its errmsg is
					// reported.
					if (json.has("access_token")) {
						result.putString("access_token", json.optString("access_token"));
						result.putString("openid", json.optString("openid"));
						result.putString("expires_in", json.optString("expires_in"));
					} else {
						error = json.optString("errmsg");
					}
				} catch (Exception e) {
					// Network, I/O and JSON parse failures all end here, with the exception's
					// message as the error.
					error = e.getMessage();
				} finally {
					try {
						client.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Copied into a final local so the posted runnable can read it.
				final String message = error;
				// Queued before BackgroundJob's finally posts its cleanup, so the outcome is
				// reported before the dialog is dismissed.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (message == null) {
							notifyComplete(Config.ACTION_AUTH, result);
						} else {
							notifyError(Config.ACTION_AUTH, new RuntimeException(message));
						}
					}
				});
			}
		}, handler);
	}

	/**
	 * Empty, because WeChat answers through handleResponse and not through an activity result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return entity;
	}

	@Override
	public boolean isClientValid() {
		return api.isWXAppInstalled();
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void release() {
		// Clears only its own wait, so a newer platform's pending request is kept.
		if (sWaiting == this) {
			sWaiting = null;
		}
	}
}
