/*
 * Handles the reply to a swap cancellation. Every outcome dismisses the loading dialog, and a
 * failure toasts the server message. An accepted reply hides the cancel controls and shows the
 * status as cancelled in a fixed color.
 */
package app.velrario.me.swap.ui;

import android.graphics.Color;
import android.view.View;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class CancelSwapCallBack extends AjaxCallBack{
		
		final SwapBookLIstDetailActivity activity;
		
		CancelSwapCallBack(SwapBookLIstDetailActivity a){
			activity = a;
		}
		
		
		@Override
		public void onSuccess(Object obj) {
			handleResponse((String)obj);
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			activity.dismissLoadDialog();
			ToastUtils.showMsg(activity, strMsg);
		}
		
		public void handleResponse(String result){
			// Calls the base onSuccess rather than the override, so handleResponse is not
			// re-entered.
			super.onSuccess(result);
			activity.dismissLoadDialog();
			if(EduCommonUtils.isRequestOk(activity, result)){
				activity.cancelLayout.setVisibility(View.GONE);
				activity.statusView.setText("已取消");
				activity.statusView.setTextColor(Color.parseColor("#32c980"));
			}
		}
	}
