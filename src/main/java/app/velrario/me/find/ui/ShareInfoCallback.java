/*
 * Takes the share-info response, pulls the share link out of its data object and starts the
 * platform share. The title, content, cover bitmap, icon address and platform all come from
 * BookDetailShareActivity. The loading dialog is closed first on success and on failure, and a
 * failure shows its message in a toast.
 */
package app.velrario.me.find.ui;

import android.text.TextUtils;
import android.util.Log;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.SnsUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShareInfoCallback extends AjaxCallBack {

    private final BookDetailShareActivity activity;

    ShareInfoCallback(BookDetailShareActivity activity) {
        this.activity = activity;
    }

    public void handleShareInfoResponse(String result) {
        super.onSuccess(result);
        activity.dismissLoadDialog();
        // Only a response that EduCommonUtils.isRequestOk accepts is parsed. A missing data object
        // or an empty share_url shares nothing, and malformed JSON only prints a stack trace.
        if (EduCommonUtils.isRequestOk(activity, result)) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                JSONObject mcObject = jsonObj.optJSONObject("data");
                if (mcObject != null) {
                    String shareUrl = mcObject.optString("share_url");
                    if (!TextUtils.isEmpty(shareUrl)) {
                        Log.e("ShareInfo", "mIconBitmap=" + String.valueOf(activity.coverBitmap));
                        SnsUtils.shareDeatailPage(activity, activity.shareTitle,
                                activity.shareContent, shareUrl, activity.coverBitmap, activity.shareIconUrl, activity.selectedPlatform);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to String, so it must arrive as text.
        handleShareInfoResponse((String) response);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.dismissLoadDialog();
        ToastUtils.showMsg(activity, strMsg);
    }
}
