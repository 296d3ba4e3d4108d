/*
 * Opens the detail screen for a tapped exchange record, passing its exchange id and status in a
 * Bundle, or shows a toast when the id is empty.
 */
package app.velrario.me.swap.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.base.IntentAction;
import app.velrario.me.swap.type.ShareRecordItem;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * Story: 记录item点击事件
 */

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final SwapBookRecordActivity activity;

    RecordItemClickListener(SwapBookRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before the adapter lookup, so a tap at position
        // 1 reads adapter item 0.
        ShareRecordItem item = (ShareRecordItem) activity.adapter.getItem(position - 1);
        if (item != null) {
            String exchangeId = item.getExchangeId();
            if (TextUtils.isEmpty(exchangeId)) {
                ToastUtils.showMsg(activity.getActivity(), "id为空");
            } else {
                Bundle params = new Bundle();
                // The detail screen receives the id under exchange_code and the raw status string
                // under key_type.
                params.putString("exchange_code", exchangeId);
                params.putString("key_type", item.getStatus());
                activity.startActivityByKey(IntentAction.ACTION_SWAP_BOOK_ITEM_DETAIL, params);
            }
        }
    }
}
