/*
 * Starts authorization or sharing on a platform by launching ShareHookActivity with the platform
 * id, an action type and, for sharing, the share parameters, and passes itself along as the
 * ResultReceiver. The result comes back through onReceiveResult, which routes it by result code to
 * the stored callback and then drops that callback.
 */
package com.rentalor.sharesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.core.ShareHookActivity;

public class OpenAccountManager extends ResultReceiver{

	/**
	 * Holds the context of the latest getInstance call; a call from another context gets a new
	 * manager, so no finished screen is kept or starts the next request.
	 */
	private static OpenAccountManager _instance;

	private Context mContext;
	private ReslutCallback callback;
	
	private OpenAccountManager(Context context){
		// The Handler on the main looper makes onReceiveResult, and so every callback, run on the
		// main thread.
		super(new Handler(context.getMainLooper()));
		
		this.mContext = context;
	}
	
	public static OpenAccountManager getInstance(Context context){
		if(_instance == null || _instance.mContext != context){
			_instance = new OpenAccountManager(context);
		}
		return _instance;
	}
	
	public void authorize(PlatformEntity platformEntity, ReslutCallback callback){
		// Only one callback is held, so starting another request before the first result arrives
		// replaces the first caller's callback.
		this.callback = callback;
		
		Intent intent = new Intent(mContext, ShareHookActivity.class);
		if( platformEntity != null)
			intent.putExtra("platform", platformEntity.id);
		// The activity reports back through this receiver, while the callback itself stays here.
		intent.putExtra("reslut_callback", this);
		intent.putExtra("type", Config.ACTION_AUTH);
		mContext.startActivity(intent);
	}
	
	public void shareToPlatform(PlatformEntity platformEntity, Platform.ShareParams params, ReslutCallback callback){
		this.callback = callback;

		Intent intent = new Intent(mContext, ShareHookActivity.class);
		if( platformEntity != null)
			intent.putExtra("platform", platformEntity.id);
		intent.putExtra("reslut_callback", this);
		intent.putExtra("type", Config.ACTION_SHARE);
		// params must be non-null here, unlike platformEntity.
		intent.putExtras(params.toBundle());
		mContext.startActivity(intent);
	}
	
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		
		// resultData must be non-null, and a missing platform key reads as 0 and is looked up like
		// any other id.
		int type = resultData.getInt("type");
		int platformId = resultData.getInt("platform");
		switch (resultCode) {
		case 1:// 成功
			if(callback != null)
				callback.onComplete(type, PlatformEntity.findPlatformById(platformId), resultData);
			break;
		case 2:// 出错
			String errorMessage = resultData.getString("message");
			if(callback != null)
				callback.onError(type, PlatformEntity.findPlatformById(platformId), errorMessage);
			break;
		case 3:// 取消
			if(callback != null)
				callback.onCancel(type, PlatformEntity.findPlatformById(platformId));
			break;

		default:
			break;
		}
		// Cleared after every result, even an unknown code, so a request reports to its callback
		// at most once.
		this.callback = null;
	}
	
	public void setCallback(ReslutCallback callback) {
		this.callback = callback;
	}

	public interface ReslutCallback{
		public void onComplete(int type, PlatformEntity platformEntity, Bundle resultData);
		public void onError(int type, PlatformEntity platformEntity, String errorMessage);
		public void onCancel(int type, PlatformEntity platformEntity);
	}
}
