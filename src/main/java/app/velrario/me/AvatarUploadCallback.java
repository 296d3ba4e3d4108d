/*
 * Turns avatar upload events into screen feedback: a loading dialog while the upload runs, a toast
 * on failure, and on success the local file shown in the avatar view.
 */
package app.velrario.me;

import android.view.View;

import app.velrario.me.common.utils.UploadUtils.UploadCallback;

import com.rentalor.appformwork.utils.ToastUtils;

class AvatarUploadCallback implements UploadCallback {
	final GuidanceActivity	activity;

	AvatarUploadCallback(final GuidanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFail(String errorMsg) {
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity.getApplication(), errorMsg);
	}

	@Override
	public void onPrepare() {
		activity.showLoadDialog();
	}

	@Override
	public void onSuccess(String localUrl, String imageUrl) {
		activity.dismissLoadDialog();
		activity.mBabyIv.setVisibility(View.VISIBLE);
		activity.mBitmapLoader.display(activity.mBabyIv, localUrl, R.drawable.edu_ic_default_avatar);
		// The remote URL is stored, not the local one, because the info step later submits this
		// value as avatar_pic_url.
		activity.mAvarUrl = imageUrl;
	}

}
