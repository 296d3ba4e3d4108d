/*
 * Handles the server's reply to an add-to-cart request that a fragment started. The loading dialog
 * is closed before parsing. A result other than 99 shows the server message as a toast. A result
 * of 99 calls onCartAdded before showing the confirmation dialog on the fragment's activity.
 * Failures close the dialog and show the error text as a toast.
 */
package app.velrario.me.find;

import com.rentalor.appformwork.base.BaseTitleSelfFragment;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图书添加到购物车的回调句柄，给{@link BaseTitleSelfFragment}的子类用的
 * 
 *
 */
final class AddBookFragmentCallBack extends AjaxCallBack {
    
    final BaseTitleSelfFragment fragment ;
    final CartActionListener listener ;
    final int position ;
    final String volumeId ;
    
    /**
     * 固定构造方法
     * 
     * @param fragment
     * @param listener
     * @param position
     * @param bookName
     */
    AddBookFragmentCallBack(BaseTitleSelfFragment fragment, CartActionListener listener, int position, String bookName) {
        this.fragment = fragment ;
        this.listener = listener ;
        this.position = position ;
        // Holds the constructor's bookName, which reaches showAddCartDialog as the book name in
        // the message.
        this.volumeId = bookName ;
    }
    
    public void handleResponse(String strData) {
        // Uses the parent's onSuccess, since this class's override sends control back into
        // handleResponse.
        super.onSuccess(strData) ;
        fragment.dismissLoadingDialog() ; // 隐藏加载对话框
        try {
            JSONObject json = new JSONObject(strData) ;
            // A missing result or message key throws here, so the reply is only logged in the
            // catch block and nothing is shown.
            int result = json.getInt("result") ; // 结果字段
            String message = json.getString("message") ; // 消息
            if (result != 99) { // 错误的结果
                ToastUtils.showMsg(fragment.getActivity(), message) ;
            } else { // 添加成功
                if (listener != null) {
                    listener.onCartAdded(position) ;
                }
                FindUtils.showAddCartDialog(fragment.getActivity(), 
                        listener, volumeId, position) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        fragment.dismissLoadingDialog() ; // 隐藏加载对话框
        ToastUtils.showMsg(fragment.getActivity(), strMsg) ;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }
    
}
