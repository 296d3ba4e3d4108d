/*
 * Takes the share home page response for ShareBookActivity. On success it stores the data and
 * refreshes the screen; on failure it shows the message as a toast. The load dialog is dismissed
 * in both cases.
 */
package app.velrario.me.swap;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.swap.type.ShareBean;

import com.rentalor.appformwork.utils.ToastUtils;

class ShareBookCallback extends GsonCallBackHandler<ShareBean> {

	final ShareBookActivity activity;
	ShareBookCallback(ShareBookActivity activity){
		this.activity=activity;
	}
	
    public void applyShareBean(ShareBean eduSahrebean) {
        super.onResultSuccess(eduSahrebean);
        activity.dismissLoadDialog();
        // A null bean or null data only dismisses the dialog; the previous shareBean and the
        // screen stay unchanged.
        if(eduSahrebean!=null&&eduSahrebean.getData()!=null){
		   activity.shareBean=eduSahrebean.getData();
		   activity.refreshView();	
	}
}

@Override
public void onFailure(Throwable error, int errorNo,String strMsg) {
    
	super.onFailure(error, errorNo, strMsg);
	activity.dismissLoadDialog();
    ToastUtils.showMsg(activity.getActivity(), strMsg);
}

@Override
public void onResultSuccess(ShareBean bean) {
	applyShareBean((ShareBean)bean);
}

}
