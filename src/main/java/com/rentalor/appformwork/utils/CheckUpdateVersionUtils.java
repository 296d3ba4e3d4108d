/*
 * Runs a version check over HTTP and, when the server reports a newer version, asks the user
 * through a dialog whether to start a download. checkUpdateVersion cancels any pending check,
 * stores a new PackageCallBack in the static field and issues a GET. The response arrives in
 * onSuccess or onFailure, which notify the optional UpdateCallBack, dismiss the host activity's
 * loading dialog and clear the static field.
 */
package com.rentalor.appformwork.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rentalor.appformwork.DownloadService;
import com.rentalor.appformwork.R;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.FinalHttp;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.view.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查版本
 */
public class CheckUpdateVersionUtils {


    public interface UpdateCallBack {
        public void onSuccess();
        public void onFail();
    }

    /**
     * Shared in-flight request callback. It lets a new check cancel an older one, and every
     * completion path resets it to null.
     */
    static PackageCallBack callBack;

    static class PackageCallBack extends AjaxCallBack<String> {
        Context context;

        UpdateCallBack updataCallBack;
        private CommonDialog dialog;

        public PackageCallBack(Context context, UpdateCallBack updataCallBack, boolean finish) {
            this.context = context;
            this.updataCallBack = updataCallBack;
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            // On a network failure the caller is told onFail, the loading dialog is closed when
            // the context is a BaseTitleActvity, and the server message is shown only when it is
            // non-empty.
            if (updataCallBack != null)
                updataCallBack.onFail();
            if (context instanceof BaseTitleActvity) {
                ((BaseTitleActvity) context).dismissLoadDialog();
            }
            if (!TextUtils.isEmpty(strMsg)) {
                ToastUtils.showMsg(context, strMsg);
            }
            callBack = null;
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int result = jsonObject.optInt("result");
                String msg = jsonObject.optString("message");
                // Result code 99 means an update is available and the "data" object carries
                // download_url. Any other code, including a missing "result" (optInt gives 0), is
                // treated as already up to date.
                if (result == 99) {
                    JSONObject jo = jsonObject.optJSONObject("data");

                    String ver= jo.optString("version");
                    String introduction= jo.optString("introduction");

                    final String downloadUrl = jo.optString("download_url");
                    // The dialog is built lazily per PackageCallBack. Each check creates a new
                    // callback, so each check gets its own dialog.
                    if (dialog == null) {
                        dialog = new CommonDialog(context, new CommonDialog.OnFinishInterface() {

                            @Override
                            public void onCancel(String msg) {
                                if (updataCallBack != null)
                                    updataCallBack.onFail();
                            }

                            @Override
                            public void onConfirm(String msg) {
                                if (updataCallBack != null)
                                    updataCallBack.onSuccess();
                                // On confirm, the download URL goes to DownloadService under the
                                // extra key "url". On cancel, only onFail is reported.
                                Intent onServiceIntent = new Intent(context,DownloadService.class);
                                onServiceIntent.putExtra("url",downloadUrl);
                                context.startService(onServiceIntent);

                            }
                        });}
                    // Shows the dialog only when it is not already visible, so a repeated response
                    // does not stack dialogs.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.setTitle(context.getString(R.string.system_msg));
                        dialog.setMessage(context.getString(R.string.update_version_msg));
                        dialog.setBottomText(context.getString(R.string.cancel), context.getString(R.string.update));
                        dialog.show();
                    }
                    callBack = null;
                }else{
                    ToastUtils.showMsg(context,"已经是最新版本");
                    if (updataCallBack != null)
                        updataCallBack.onFail();
                    callBack = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (updataCallBack != null)
                    updataCallBack.onFail();
                callBack = null;
            }
            // Runs after every branch above, including the JSON error, so the loading dialog is
            // always closed once a response arrives.
            if (context instanceof BaseTitleActvity) {
                ((BaseTitleActvity) context).dismissLoadDialog();
            }
        }
    }

    public static void checkUpdateVersion(Context context, FinalHttp finalHttp, String url, UpdateCallBack back, boolean finish) {

        // Cancels the earlier request so its callback does not show a second dialog or reset the
        // shared field after the new check starts.
        if (callBack != null) {
            callBack.cancelTask();
        }
        callBack = new PackageCallBack(context, back, finish);
        finalHttp.get(url, callBack);
    }
}
