/*
 * Receives the parsed basic app data and hands it to FindFragment. The data is stored in the
 * fragment field and copied to its holder. Only then is onBasicDataLoaded called, so that hook
 * sees both values set. A null reply or null data is ignored, and failures get no extra handling.
 */
package app.velrario.me.find;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.AppBasicBean;

/**
 * 基本数据的访问回调句柄
 * 
 *
 */
class BasicDataCallBack extends GsonCallBackHandler<AppBasicBean> {

    final FindFragment fragment ;
    
    BasicDataCallBack(FindFragment fragment) {
        this.fragment = fragment ;
    }
    
    public void handleResult(AppBasicBean res) {
        super.onResultSuccess(res);
        if (res == null || res.getData() == null) {
            return ;
        }
        fragment.basicData = res.getData() ;
        fragment.basicDataHolder.setmTempBasicData(fragment.basicData) ;
        fragment.onBasicDataLoaded() ;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onResultSuccess(AppBasicBean res) {
        handleResult(res);
    }
    
}
