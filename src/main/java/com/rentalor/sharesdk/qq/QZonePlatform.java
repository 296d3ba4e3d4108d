/*
 * Shares to Qzone through the Tencent SDK, using the Tencent instance, activity and share listener
 * that come from QQCorePlatform. doShare turns the share parameters into a Bundle and hands it to
 * shareToQzone. The result comes back through onActivityResult, which passes share-result data to
 * that same listener.
 */
package com.rentalor.sharesdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rentalor.sharesdk.core.Platform.ShareParams;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.utils.Utils;
import com.tencent.tauth.Tencent;

public class QZonePlatform extends QQCorePlatform {

	public QZonePlatform(Activity activity) {
		super(activity);
	}

	private Bundle getShateParams(ShareParams prams) {
		Bundle params = new Bundle();
		// 分享类型,选填
		params.putInt("cflag", 1);
		// 标题，选填
		params.putString("appName", Utils.getApplicationName(mActivity));
		params.putString("title", prams.getTitle());
		// 内容字段，选填
		params.putString("summary", prams.getText());
		// 消息点击后跳转连接，选填
		params.putString("targetUrl", prams.getUrl());
		// 图片地址 选填
		if (!TextUtils.isEmpty(prams.getImagePath())
				|| !TextUtils.isEmpty(prams.getImageUrl())) {
			// A local image path is preferred over an image URL when both are set. If neither is
			// set, no imageUrl key is added.
			String image = prams.getImagePath();
			params.putString("imageUrl",
					TextUtils.isEmpty(image) ? prams.getImageUrl() : image);
		}
		return params;
	}

	@Override
	protected void doShare(ShareParams prams) {
		final Bundle params = getShateParams(prams);
		mTencent.shareToQzone(mActivity, params, shareListener);
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.QZONE;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parent handler runs first, and only then are share results passed on to
		// shareListener.
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("QZonePlatform", "requestCode=" + requestCode + "_resultCode="
				+ resultCode);
		// 分享结果的请求码
		if (requestCode == 10103) {
			Tencent.handleResultData(data, shareListener);
		}
	}
}
