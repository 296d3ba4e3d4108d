/*
 * Click handler for a record row's cancel button: it reads the row's exchange id and asks the
 * adapter's owning activity to cancel that order.
 */
package app.velrario.me.swap.ui;

import android.text.TextUtils;
import android.view.View;

import app.velrario.me.swap.type.ShareRecordItem;

/**
 * Story: 换书订单点击事件监听
 */

class ExchangeClickListener implements View.OnClickListener {

    final ShareRecordAdapter adapter;
    final ShareRecordItem item;

    ExchangeClickListener(ShareRecordAdapter adapter, ShareRecordItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String exchangeId = item.getExchangeId();
        // A null or empty id makes the click do nothing.
        if (!TextUtils.isEmpty(exchangeId)) {
            adapter.activity.cancelOrder(exchangeId);
        }
    }
}
