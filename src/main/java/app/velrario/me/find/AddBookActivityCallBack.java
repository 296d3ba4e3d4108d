/*
 * Handles the server's reply to an add-to-cart request that an activity started. The loading
 * dialog is closed first, so it also closes when parsing fails. A result other than 99 shows the
 * server message as a toast. A result of 99 tells the listener and then opens the confirmation
 * dialog. Network failures close the dialog and show the error text as a toast.
 */
package app.velrario.me.find;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图书添加到购物车的回调句柄，给{@link BaseTitleActvity}类的
 * 子类用的
 * 
 *
 */
final class AddBookActivityCallBack extends AjaxCallBack {
    
    final BaseTitleActvity activity ;
    final CartActionListener listener ;
    final int position ;
    final String volumeId ;
    
    AddBookActivityCallBack(BaseTitleActvity activity, CartActionListener listener, int position, String bookName) {
        this.activity = activity ;
        this.listener = listener ;
        this.position = position ;
        // This field holds the constructor's bookName and is later shown in the dialog message.
        this.volumeId = bookName ;
    }
    
    public void handleResponse(String strData) {
        // Calls the parent's onSuccess directly, because this class's onSuccess routes back into
        // handleResponse and would recurse.
        super.onSuccess(strData) ;
        activity.dismissLoadDialog() ;
        try {
            JSONObject json = new JSONObject(strData) ;
            // getInt and getString throw when a key is missing, so such replies end in the catch
            // block with no toast.
            int result = json.getInt("result") ; // 结果字段
            String message = json.getString("message") ; // 消息
            if (result != 99) { // 错误的结果
                ToastUtils.showMsg(activity, message) ;
            } else { // 添加成功
                if (listener != null) {
                    listener.onCartAdded(position) ;
                }
                FindUtils.showAddCartDialog(activity, listener, volumeId, position) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog() ;
        ToastUtils.showMsg(activity, strMsg) ;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

}
