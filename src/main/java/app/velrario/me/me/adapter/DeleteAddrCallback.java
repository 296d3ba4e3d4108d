/*
 * Handles the delete response for one AddrListAdapter row. Either way it closes the loading dialog
 * opened by deleteAddress. On a response that EduCommonUtils.isRequestOk accepts, it removes that
 * address from the adapter data and redraws the list. On failure, it shows the error message as a
 * toast.
 */
package app.velrario.me.me.adapter;

import app.velrario.me.booklist.type.ShoppingOrderAddress;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class DeleteAddrCallback extends AjaxCallBack {
  final AddrListAdapter adapter;
  final ShoppingOrderAddress address;

  DeleteAddrCallback(AddrListAdapter adapter, ShoppingOrderAddress address) {
    this.adapter = adapter;
    this.address = address;
  }

  public void handleSuccess(String s) {
    super.onSuccess(s);
    adapter.activity.dismissLoadDialog();
    if (EduCommonUtils.isRequestOk(adapter.activity, s)) {
      adapter.getData().remove(address);
      adapter.notifyDataSetChanged();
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
