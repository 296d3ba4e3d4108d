/*
 * Receives the parsed share-record detail for the swap detail screen. Success and failure both
 * stop the list's load-more state and dismiss the loading dialog. A null reply or one without data
 * toasts "无数据", data is passed to handleDetailData, and a failure toasts the server message.
 */
package app.velrario.me.swap.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.swap.type.ShareRecordDetailBean;

import com.rentalor.appformwork.utils.ToastUtils;

class ShareRecordDetailCallBack extends GsonCallBackHandler<ShareRecordDetailBean> {
		
		final SwapBookLIstDetailActivity activity;
		
		ShareRecordDetailCallBack(SwapBookLIstDetailActivity a){
			activity = a;
		}

		public void handleDetail(ShareRecordDetailBean bean) {
			activity.listView.stopLoadMore();
			activity.dismissLoadDialog();
			if(bean == null || bean.getData() == null){
				ToastUtils.showMsg(activity.getActivity(), "无数据");
			} else {
				activity.handleDetailData(bean.getData());
			}
		}

		@Override
		public void onFailure(Throwable arg0, int arg1, String arg2) {
			super.onFailure(arg0, arg1, arg2);
			activity.listView.stopLoadMore();
			activity.dismissLoadDialog();
			ToastUtils.showMsg(activity.getActivity(), arg2);
		}

		@Override
		public void onResultSuccess(ShareRecordDetailBean obj) {
			handleDetail((ShareRecordDetailBean)obj);
		}
		
	}
