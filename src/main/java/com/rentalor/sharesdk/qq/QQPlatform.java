/*
 * Builds the shareToQQ parameter bundle from the share fields and sends it with the inherited
 * share listener. The share answer arrives through onActivityResult under code 10103 and is handed
 * to that listener.
 */
package com.rentalor.sharesdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentalor.sharesdk.core.Platform.ShareParams;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.utils.Utils;
import com.tencent.tauth.Tencent;

/**
 * Signs in with QQ and shares to a QQ friend.
 */
public class QQPlatform extends QQCorePlatform {

	public QQPlatform(Activity activity) {
		super(activity);
	}

	@Override
	protected void doShare(ShareParams prams) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		// The app's own name is sent as appName.
		params.putString("appName", Utils.getApplicationName(mActivity));
		params.putString("title", prams.getTitle());
		params.putString("summary", prams.getText());
		params.putString("targetUrl", prams.getUrl());
		// A local image path wins over an image URL; with neither, no image is sent.
		if (!TextUtils.isEmpty(prams.getImagePath())) {
			params.putString("imageLocalUrl", prams.getImagePath());
		} else if (!TextUtils.isEmpty(prams.getImageUrl())) {
			params.putString("imageUrl", prams.getImageUrl());
		}
		mTencent.shareToQQ(mActivity, params, shareListener);
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.QQ;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Called first so sign-in answers under the login code are still handled.
		super.onActivityResult(requestCode, resultCode, data);
		// 分享结果的请求码
		if (requestCode == 10103) {
			Tencent.handleResultData(data, shareListener);
		}
	}
}
