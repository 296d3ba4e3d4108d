/*
 * Receives a payment outcome posted as a message, wraps the raw string in AlipayPayResult and
 * reports the result to MyTreasureActivity. Only messages whose what equals 1 are handled. The
 * status string selects a success dialog, a short toast saying confirmation is pending, or a
 * failure dialog. Every other what value is ignored.
 */
package app.velrario.me.me.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.platform.AlipayPayResult;

/**
 * AlipayPayResult Handler
 */
class PayResultHandler extends Handler {

    final MyTreasureActivity activity;
    PayResultHandler(MyTreasureActivity act) {
        activity = act;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the raw result String, or the cast throws.
                AlipayPayResult payResult = new AlipayPayResult((String) msg.obj);
                // The returned info is discarded; only the status decides the outcome.
                payResult.getResultInfo();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    EduCommonUtils.showCashResultTipDialog(activity, activity, true, true);
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // 8000代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        EduCommonUtils.showCashResultTipDialog(activity, activity, false, true);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
