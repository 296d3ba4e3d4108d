/*
 * Row click handler for MeStatusAdapter. It reads popItemListener at click time and passes it the
 * entry captured at bind time; with no listener set, it does nothing.
 */
package app.velrario.me.me.adapter;

import android.view.View;

import app.velrario.me.me.type.MeBooklistEnumList;

class StatusClickListener implements View.OnClickListener {
  final MeStatusAdapter adapter;
  final MeBooklistEnumList status;

  StatusClickListener(MeStatusAdapter adapter, MeBooklistEnumList status) {
    this.adapter = adapter;
    this.status = status;
  }

  public void onClick(View v) {
    if (adapter.popItemListener != null) {
      adapter.popItemListener.popItemClick(status);
    }
  }
}
