/*
 * Parses the balance response by hand. Result 99 stores the numeric data field in the activity's
 * amount, and RechargeAmountWatcher later multiplies that amount by the typed number. Any other
 * result shows the message as a toast. Malformed JSON is only logged.
 */
package app.velrario.me.me.ui;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TreasureCallback extends AjaxCallBack {
    final MyTreasureActivity activity;
    TreasureCallback(MyTreasureActivity a) { activity = a; }

    public void parseTreasure(String response) {
        super.onSuccess(response);
        activity.dismissLoadDialog();

        try {
            JSONObject object = new JSONObject(response);
            // optInt returns 0 when result is missing, so a missing code takes the error branch.
            int result = object.optInt("result");
            String msg = object.optString("message");
            if (result != 99) {
                ToastUtils.showMsg(activity, msg);
            } else {
                // optDouble returns NaN when data is absent or not numeric.
                activity.amount = object.optDouble("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        parseTreasure((String) obj);
    }
}
