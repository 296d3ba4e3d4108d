/*
 * Handles the set-default response for one address row. Either way it closes the loading dialog
 * opened by setDefaultAddress. On a response that isRequestOk accepts, it sets that address's
 * isDefault to 1, redraws the list and calls the adapter's changeListener if one is set. On
 * failure, it shows the error message as a toast.
 */
package app.velrario.me.me.adapter;

import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class SetDefaultCallback extends AjaxCallBack {
  final AddrListAdapter adapter;
  final ShoppingOrderAddress address;

  SetDefaultCallback(AddrListAdapter adapter, ShoppingOrderAddress address) {
    this.adapter = adapter;
    this.address = address;
  }

  public void handleSuccess(String s) {
    super.onSuccess(s);
    adapter.activity.dismissLoadDialog();
    if (EduCommonUtils.isRequestOk(adapter.activity, s)) {
      address.setIsDefault(1);
      adapter.notifyDataSetChanged();
      if (adapter.changeListener != null) {
        adapter.changeListener.onBoxChanged();
      }
    }
  }

  public void onFailure(Throwable throwable, int errorNum, String strMsg) {
    super.onFailure(throwable, errorNum, strMsg);
    adapter.activity.dismissLoadDialog();
    ToastUtils.showMsg(adapter.activity, strMsg);
  }

  public void onSuccess(Object s) {
    handleSuccess((String) s);
  }
}
