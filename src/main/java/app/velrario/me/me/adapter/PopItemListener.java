/*
 * Callback that delivers the status entry of a clicked row.
 */
package app.velrario.me.me.adapter;

import app.velrario.me.me.type.MeBooklistEnumList;

public interface PopItemListener {
	/**
	 * 回调传递值
	 * @param status
	 */
	void popItemClick(MeBooklistEnumList status);
}
