/*
 * Handles the reply to saving a child record. It closes the loading dialog and reads result,
 * message and data from the JSON. On success with a non-empty child_code, it reports success, sets
 * RESULT_OK for the caller and finishes the activity.
 */
package app.velrario.me.me.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveChildCallBack extends AjaxCallBack {
    final AddChildActivity activity;

    SaveChildCallBack(AddChildActivity addChildActivity) {
        this.activity = addChildActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        String respBody = (String) obj;
        super.onSuccess(respBody);
        activity.dismissLoadDialog();
        try {
            JSONObject json = new JSONObject(respBody);
            int result = json.getInt("result");
            // getString throws when message is absent; that lands in the catch and shows the
            // save-failed toast even if result was 99.
            String msg = json.getString("message");
            // 99 marks a successful request
            if (result != 99) {
                ToastUtils.showMsg(activity, msg);
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // A success reply whose child_code is empty shows nothing and keeps the screen open. A
            // missing data object or child_code key throws and goes to the catch.
            if (!TextUtils.isEmpty(data.getString("child_code"))) {
                ToastUtils.showMsg(activity, "保存成功");
                activity.setResultForKey(Activity.RESULT_OK, null);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showMsg(activity, "保存失败");
        }
    }

    @Override
    public void onFailure(Throwable throwable, int code, String strMsg) {
        super.onFailure(throwable, code, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
