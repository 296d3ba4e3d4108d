/*
 * Click handler for a row's delete area; it forwards the address captured at bind time to
 * AddrListAdapter.deleteAddress.
 */
package app.velrario.me.me.adapter;

import android.view.View;

import app.velrario.me.booklist.type.ShoppingOrderAddress;

class DeleteClickListener implements View.OnClickListener {
  final AddrListAdapter adapter;
  final ShoppingOrderAddress address;

  DeleteClickListener(AddrListAdapter adapter1, ShoppingOrderAddress address) {
    this.adapter = adapter1;
    this.address = address;
  }

  public void onClick(View v) {
    adapter.deleteAddress(address);
  }
}
