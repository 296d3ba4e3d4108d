/*
 * Handles the reply for the Find home page. Success and failure both first end the loading state
 * and the pull-to-refresh. Then an empty reply, a reply that cannot be parsed, or parsed data each
 * lead to a different outcome. Each empty view gets a retry listener that asks FindFragment for
 * the data again.
 */
package app.velrario.me.find;

import android.text.TextUtils;

import app.velrario.me.R;
import app.velrario.me.find.type.FindDataNew;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 发现频道首页数据的回调处理句柄
 * 
 *
 */
class FindDataCallBack extends AjaxCallBack {
    
    final FindFragment fragment ;
    
    FindDataCallBack(FindFragment fragment) {
        this.fragment = fragment ;
    }
    
    public void handleResponse(String strData) {
        super.onSuccess(strData);
        fragment.onLoadFinished() ;
        fragment.hideLoadingView();
        fragment.refreshView.refreshComplete(); // 刷新完成
        // 处理回来的数据
        if (TextUtils.isEmpty(strData)) {
            fragment.setCommonEmptyView(R.drawable.common_empty_data, "没有获取到数据", new NoDataRetryListener(FindDataCallBack.this)) ;
        } else {
            final FindDataNew fdn = FindUtils.parseFindData(strData) ;
            if (fdn == null) {
                fragment.setCommonEmptyView(R.drawable.common_empty_data, "没有获取到数据", new FindNullRetryListener(FindDataCallBack.this)) ;
            } else {
                FindFragment.showFindData(fragment, fdn) ;
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.onLoadFinished() ;
        fragment.hideLoadingView();
        fragment.refreshView.refreshComplete(); // 刷新完成
        ToastUtils.showMsg(fragment.getActivity(), strMsg) ;
        // The failure view is set only while the fragment is still added, so a reply that arrives
        // after it is removed only shows a toast.
        if (fragment.isAdded()) {
            fragment.setCommonEmptyLoadingFaileView(new LoadFailRetryListener(FindDataCallBack.this)) ;
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }
}
