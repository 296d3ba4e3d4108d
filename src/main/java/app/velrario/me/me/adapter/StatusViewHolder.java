/*
 * Holds a status row's name text and divider so getView avoids repeated lookups.
 */
package app.velrario.me.me.adapter;

import android.view.View;
import android.widget.TextView;

class StatusViewHolder {
	public TextView nameView;
	public View dividerView;
}
