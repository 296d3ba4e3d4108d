/*
 * Click handler for a row's edit area; it forwards the address captured at bind time to
 * AddrListAdapter.editAddress.
 */
package app.velrario.me.me.adapter;

import android.view.View;

import app.velrario.me.booklist.type.ShoppingOrderAddress;

class EditClickListener implements View.OnClickListener {
  final AddrListAdapter adapter;
  final ShoppingOrderAddress address;

  EditClickListener(AddrListAdapter adapter1, ShoppingOrderAddress address) {
    this.adapter = adapter1;
    this.address = address;
  }

  public void onClick(View v) {
    adapter.editAddress(address);
  }
}
