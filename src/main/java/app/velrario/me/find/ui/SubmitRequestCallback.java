/*
 * Handles the reply to a request sent from the search screen. It closes the loading dialog and
 * reads the integer result and the message from the JSON. Code 99 greys out and disables
 * emptyButton and shows a thank-you toast. Any other code shows the server's message.
 */
package app.velrario.me.find.ui;

import android.graphics.Color;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitRequestCallback extends AjaxCallBack {

    private final BookSearchActivity activity;

    SubmitRequestCallback(BookSearchActivity activity) {
        this.activity = activity;
    }

    public void handleSubmitResponse(String result) {
        super.onSuccess(result);
        activity.dismissLoadDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt and getString throw JSONException when a key is missing or has the wrong
            // type. That skips the toast and only prints the stack trace.
            int resultCode = jsonObject.getInt("result");
            String msg = jsonObject.getString("message");
            switch (resultCode) {
                case 99:
                    activity.emptyButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#999999")));
                    activity.emptyButton.setTextColor(Color.parseColor("#999999"));
                    // Disabling the button stops a second tap from sending the same request again.
                    activity.emptyButton.setEnabled(false);
                    ToastUtils.showMsg(activity, "您的申请我们已经看到，谢谢");
                    break;
                default:
                    ToastUtils.showMsg(activity, msg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object response) {
        handleSubmitResponse((String) response);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
