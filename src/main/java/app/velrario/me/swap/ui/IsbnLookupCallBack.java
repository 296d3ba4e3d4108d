/*
 * Receives the parsed ISBN lookup for the capture screen. A reply carrying book data opens the
 * swap book detail screen with that data under key_data. A null reply, a reply without data, or a
 * failed request calls onLookupFailed instead, and a failure also toasts the server message. Every
 * path dismisses the loading dialog first.
 */
package app.velrario.me.swap.ui;

import android.os.Bundle;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.IntentAction;
import app.velrario.me.swap.type.ISBNBean;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * Receives the ISBN lookup reply parsed into an ISBNBean.
 */
class IsbnLookupCallBack extends GsonCallBackHandler<ISBNBean> {
		
		final CaptureActivity activity;
		
		IsbnLookupCallBack(CaptureActivity a){
			activity = a;
		}

		public void handleIsbn(ISBNBean bean) {
			activity.dismissLoadDialog();
			if(bean == null || bean.getData() == null){
				activity.onLookupFailed();
				return;
			}
			Bundle data = new Bundle();
			data.putParcelable("key_data", bean.getData());
			activity.startActivityByKey(IntentAction.ACTION_SWAP_BOOK_DETAIL, data);
		}

		@Override
		public void onFailure(Throwable arg0, int arg1, String arg2) {
			super.onFailure(arg0, arg1, arg2);
			activity.dismissLoadDialog();
			activity.onLookupFailed();
			ToastUtils.showMsg(activity.getActivity(), arg2);
		}

		@Override
		public void onResultSuccess(ISBNBean obj) {
			handleIsbn((ISBNBean)obj);
		}
		
	}
