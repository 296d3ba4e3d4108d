/*
 * Takes the share home page response for SwapBookFragment. On success with non-null data it stores
 * the data in the fragment and calls refreshView. On failure it shows the message as a toast.
 */
package app.velrario.me.swap;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.swap.type.ShareBean;

import com.rentalor.appformwork.utils.ToastUtils;

class SwapBookCallback extends GsonCallBackHandler<ShareBean> {

	final SwapBookFragment fragment;
	SwapBookCallback(SwapBookFragment fragment){
		this.fragment=fragment;
	}
	
	public void applyShareBean(ShareBean eduSahrebean) {
		super.onResultSuccess(eduSahrebean);
		// A null bean or null data leaves the fragment's shareBean and views unchanged.
		if(eduSahrebean!=null&&eduSahrebean.getData()!=null){
			fragment.shareBean=eduSahrebean.getData();
			fragment.refreshView();	
		}
	}

	@Override
	public void onFailure(Throwable error, int errorNo,String strMsg) {
		super.onFailure(error, errorNo, strMsg);
		ToastUtils.showMsg(fragment.getActivity(), strMsg);
	}

	@Override
	public void onResultSuccess(ShareBean bean) {
		applyShareBean((ShareBean)bean);
	}

}
