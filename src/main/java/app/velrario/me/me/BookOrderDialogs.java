/*
 * Static helpers for the book order screens. Two modal prompt dialogs hand their button click to
 * an OnRefreshListener, and two requests on an order code show the activity's loading dialog
 * before sending. The return request is answered by BackBookCallback, which closes that dialog and
 * may open the order detail; the receipt confirmation goes through ActionCallback with the
 * caller's listener. Both dialogs share one layout and the same top-anchored placement.
 */
package app.velrario.me.me;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.DeviceConfiger;

import org.apache.http.message.BasicNameValuePair;

public class BookOrderDialogs {

	public static void showTipDialog(Context context, final OnRefreshListener listener) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog_style);
		View coustomView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
		TextView vector = (TextView) coustomView.findViewById(R.id.common_dialog_status_icon);
		TextView cancel = (TextView) coustomView.findViewById(R.id.common_dialog_btn_right);
		vector.setText("{" + IcomoonIcon.ICON_UNIE64F + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, vector);
		// The right-hand button gets a ConfirmDialogListener holding both the listener and this
		// dialog; no other control in the layout is given a handler here.
		cancel.setOnClickListener(new ConfirmDialogListener(listener, dialog));
		dialog.setContentView(coustomView);

		final int y = DeviceConfiger.dp2px(150.0F);
		final int width = DeviceConfiger.dp2px(300.0F);
		Window dialogWindow = dialog.getWindow();
		// With top gravity, layoutParams.y is an offset from the top edge, so the dialog sits
		// 150dp down and is 300dp wide; dp2px turns both into pixels for the current screen
		// density.
		dialogWindow.setGravity(Gravity.TOP);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.y = y;
		layoutParams.width = width; // 设置宽度
		dialogWindow.setAttributes(layoutParams);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showResultDialog(Context context, boolean returnBook, final OnRefreshListener listener) {
		final Dialog dialog = new Dialog(context, R.style.common_dialog_style);
		View coustomView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
		TextView vector = (TextView) coustomView.findViewById(R.id.common_dialog_status_icon);
		TextView title = (TextView) coustomView.findViewById(R.id.common_dialog_text1);
		// returnBook picks the title and body pair: true for a return order that was placed, false
		// for the prompt to keep choosing books.
		if (returnBook)
			title.setText("还书单下达成功");
		else
			title.setText("请继续选书");
		TextView content = (TextView) coustomView.findViewById(R.id.common_dialog_text2);
		if (returnBook)
			content.setText("我们将在明天上门收书");
		else
			content.setText("我们在送新书的同时回收旧书");
		TextView cancel = (TextView) coustomView.findViewById(R.id.common_dialog_btn_right);
		vector.setText("{" + IcomoonIcon.ICON_82 + "}");
		IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, vector);
		// Unlike showTipDialog, the button here uses DismissDialogListener, with the dialog passed
		// before the listener.
		cancel.setOnClickListener(new DismissDialogListener(dialog, listener));
		dialog.setContentView(coustomView);

		final int y = DeviceConfiger.dp2px(150.0F);
		final int width = DeviceConfiger.dp2px(300.0F);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.TOP);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.y = y;
		layoutParams.width = width; // 设置宽度
		dialogWindow.setAttributes(layoutParams);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void requestBackBook(BaseTitleActvity activity, String orderCode) {
		// The loading dialog is shown before the request; BackBookCallback dismisses it on success
		// and failure alike.
		activity.showLoadDialog();
		// appendPath
		String url = EduUrls.getUrlAppendPath(EduUrls.BOOKLIST_GET_BACK_BOOK_URL,
				new BasicNameValuePair("order_code", orderCode));
		// A new BackBookCallback bound to this activity is created for each request.
		activity.getFinalHttp().get(url, new BackBookCallback(activity));
	}

	public static void confirmReceiveBook(BaseTitleActvity activity, final String orderCode, final OnRefreshListener listener) {
		activity.showLoadDialog();
		AjaxParams pp = new AjaxParams();
		pp.put("order_code", orderCode);
		// Unlike the return request, the order code is sent as a POST form field, and the listener
		// is passed on to ActionCallback, which the return request does not do.
		activity.getFinalHttp().post(EduUrls.ME_BOOKLIST_CONFIRM_RECEIVE_URL, pp, new ActionCallback(activity, listener));
	}

}
