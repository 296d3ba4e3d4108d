/*
 * Drives the add-book cover upload. onPrepare shows the loading dialog, and both outcomes dismiss
 * it. On success the local file is displayed as the cover and the remote URL goes into
 * activity.imageUrl, which AddBookRequestCallBack copies into picUrl.
 */
package app.velrario.me.swap.ui;

import android.view.View;

import app.velrario.me.R;
import app.velrario.me.common.utils.UploadUtils;

import com.rentalor.appformwork.utils.ToastUtils;

class AddBookUploadCallBack implements UploadUtils.UploadCallback{
		
		final AddBookActivity activity;
		
		AddBookUploadCallBack(final AddBookActivity a){
			activity = a;
		}

		@Override
		public void onFail(String desc) {
			activity.dismissLoadDialog();
			ToastUtils.showMsg(activity.getApplication(), desc);
		}

		@Override
		public void onPrepare() {
			activity.showLoadDialog();
		}

		@Override
		public void onSuccess(String loclUrl, String url) {
			activity.dismissLoadDialog();
			activity.bitmapLoader.display(activity.coverImage, loclUrl, R.drawable
					.icon_readinfo_book_default);
			activity.pictureHint.setVisibility(View.GONE);
			activity.imageUrl = url;
		}
		
	}
