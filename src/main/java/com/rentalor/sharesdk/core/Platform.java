package com.rentalor.sharesdk.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.rentalor.sharesdk.ClientNotInstalledException;

/**
 * One share and sign-in target, run inside ShareHookActivity. Each request ends in exactly one
 * notify call, which sends the result to the requester and closes the hook activity.
 */
public abstract class Platform {

	private final Activity activity;

	public Platform(Activity activity) {
		this.activity = activity;
	}

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	protected abstract void doAuthorize();

	protected abstract void doShare(ShareParams params);

	public abstract PlatformEntity getPlatformEntity();

	/**
	 * Whether the platform's own app is on the phone.
	 */
	public abstract boolean isClientValid();

	public abstract boolean isValid();

	public abstract void release();

	public PlatformDB getPlatformDB() {
		return new PlatformDB(activity, getPlatformEntity());
	}

	/**
	 * A platform that needs its app throws ClientNotInstalledException when it is missing; that
	 * is reported as an error.
	 */
	public void authorize() {
		if (!isValid()) {
			notifyError(Config.ACTION_AUTH, new IllegalStateException("暂不支持该平台"));
			return;
		}
		try {
			doAuthorize();
		} catch (ClientNotInstalledException e) {
			notifyError(Config.ACTION_AUTH, e);
		}
	}

	public void share(ShareParams params) {
		if (!isValid()) {
			notifyError(Config.ACTION_SHARE, new IllegalStateException("暂不支持该平台"));
			return;
		}
		try {
			doShare(params);
		} catch (ClientNotInstalledException e) {
			notifyError(Config.ACTION_SHARE, e);
		}
	}

	protected void notifyComplete(int action, Bundle data) {
		ShareHookActivity.sendResult(activity, 1, action, getPlatformEntity().id, data);
	}

	protected void notifyError(int action, Throwable t) {
		Bundle data = new Bundle();
		data.putString("message", t == null ? null : t.getMessage());
		ShareHookActivity.sendResult(activity, 2, action, getPlatformEntity().id, data);
	}

	protected void notifyCancel(int action) {
		ShareHookActivity.sendResult(activity, 3, action, getPlatformEntity().id, null);
	}

	/**
	 * What to share. It travels as intent extras, so a bitmap should be a small one.
	 */
	public static class ShareParams {

		private final Bundle params;

		public ShareParams() {
			params = new Bundle();
		}

		ShareParams(Bundle params) {
			this.params = params;
		}

		public void setTitle(String title) {
			params.putString("title", title);
		}

		public String getTitle() {
			return params.getString("title");
		}

		public void setText(String text) {
			params.putString("text", text);
		}

		public String getText() {
			return params.getString("text");
		}

		public void setUrl(String url) {
			params.putString("url", url);
		}

		public String getUrl() {
			return params.getString("url");
		}

		public void setImagePath(String imagePath) {
			params.putString("image_path", imagePath);
		}

		public String getImagePath() {
			return params.getString("image_path");
		}

		public void setImageUrl(String imageUrl) {
			params.putString("image_url", imageUrl);
		}

		public String getImageUrl() {
			return params.getString("image_url");
		}

		public void setImageData(Bitmap bitmap) {
			params.putParcelable("image_data", bitmap);
		}

		public Bitmap getBitmapData() {
			return params.getParcelable("image_data");
		}

		public void setStrParams(String key, String value) {
			params.putString(key, value);
		}

		public Bundle toBundle() {
			return new Bundle(params);
		}
	}
}
