/*
 * Opens the contact-editing screen in create mode from UserAddrActivity. It passes a title and a
 * new-entry flag in a Bundle and starts that screen through the activity's result-returning
 * launcher with request code 33.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.base.IntentAction;

class AddContactClickListener implements View.OnClickListener {

    final UserAddrActivity activity;

    AddContactClickListener(UserAddrActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {

        // 添加新的联系地址，Bundle
        Bundle data = new Bundle();
        // 设置Title
        data.putString("key_title", "新建联系方式");
        // 新建
        data.putBoolean("key_type_is_new", true);
        // 跳转页面
        activity.startActivityForResultByKey(IntentAction.ACTION_BOOKLIST_PAY_CONTACT, data, 33);
    }
}
