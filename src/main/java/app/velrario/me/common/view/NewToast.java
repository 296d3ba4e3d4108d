/*
 * Creates toasts from the toast layout, giving its container DeviceConfiger.sWidth as minimum
 * width and anchoring it at the top-left corner with no offset. Both factories return a plain
 * Toast rather than a NewToast; the resource-id variant only resolves the string and delegates.
 */
package app.velrario.me.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.appformwork.utils.DeviceConfiger;

import app.velrario.me.R;

/**
 * 新toast 特点：toast长度充满屏幕
 * 
 */
public class NewToast extends Toast {

	public NewToast(Context context) {
		super(context);
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getString(resId), duration);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		Toast result = new Toast(context);
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must contain a LinearLayout with id toast_layout and a TextView with id
		// textview_toast, or the casts or calls below fail.
		View v = inflate.inflate(R.layout.toast, null);
		LinearLayout toast_layout = (LinearLayout) v.findViewById(R.id.toast_layout);
		toast_layout.setMinimumWidth(DeviceConfiger.sWidth);
		TextView tv = (TextView) v.findViewById(R.id.textview_toast);
		tv.setText(text);
		result.setView(v);
		result.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);
		result.setDuration(duration);
		return result;
	}
}
