/*
 * Turns a tap on a row of UserAddrActivity's address list into a selection of that address, but
 * only when the activity's isFromUse flag is set.
 */
package app.velrario.me.me.ui;

import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.booklist.type.ShoppingOrderAddress;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    final UserAddrActivity activity;
    AddressItemClickListener(UserAddrActivity act) {
        activity = act;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 判断是否是从用书界面点击进去的
        if (activity.isFromUse) {
            // The adapter item is cast to ShoppingOrderAddress, so an item of any other type makes
            // this throw.
            ShoppingOrderAddress addr = (ShoppingOrderAddress) activity.adapter.getItem(position);

            // 选择地址
            activity.selectAddress(addr);
        }
    }
}
