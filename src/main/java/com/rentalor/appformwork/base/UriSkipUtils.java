/*
 * Launches screens by string key through the EventDispatcher singleton and carries results back
 * through a ResultReceiver. startActivityForResultByKey first lets an optional static permission
 * check veto the launch or rewrite the key. It then packs the request code, receiver and final key
 * into the arguments bundle. setResultForKey later reads that same bundle on the receiving side to
 * send a result code and data back, echoing the request code.
 */
package com.rentalor.appformwork.base;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.rentalor.appformwork.core.EventDispatcher;

public class UriSkipUtils {

    public static final int                     NO_REQUEST_CODE     = -1;

    public static final String                  KEY_REQUEST_CODE    = "request_code";

    public static final String                  KEY_RESULT_RECEIVER = "result_receiver";

    public static final String                  THIS_KEY            = "this_key";

    /**
     * A process-wide hook shared by every launch; set it through setSkipPermissionCheck, or leave
     * it null to skip the check.
     */
    public static PermissionCheckInterface      sParmissionCheck    = null;

    /**
     * @param argument
     * @param resultCode
     * @param data
     */

    public static void setResultForKey(Bundle argument, int resultCode, Bundle data) {
        // Works only on a bundle built by startActivityForResultByKey, or one holding
        // KEY_RESULT_RECEIVER. For example, a launch with request code 7 yields request_code 7 in
        // the result bundle. A non-null data bundle is written into directly.
        if (argument != null && argument.containsKey(KEY_RESULT_RECEIVER)) {
            ResultReceiver recaver = (ResultReceiver)argument.getParcelable(KEY_RESULT_RECEIVER);
            Bundle bundle = data == null ? new Bundle() : data;
            if (argument.containsKey(KEY_REQUEST_CODE)) {
                bundle.putInt(KEY_REQUEST_CODE, argument.getInt(KEY_REQUEST_CODE));
            }
            if (recaver != null) {
                recaver.send(resultCode, bundle);
            }
        }
    }

    public static void setSkipPermissionCheck(PermissionCheckInterface check) {
        sParmissionCheck = check;
    }

    /**
     * 功能描述：通过key启动
     * 
     * @param activity 当前的进行跳转的Activity
     * @param key 提交事件的key
     * @param arguments 参数
     * @param receiver 接受返回参数的地方
     * @param requestCode 需要接受返回参数，但是要区分不同的请求，可以放置相应的requestcode进行识别
     */
    public static void startActivityForResultByKey(BaseActivity activity, String key,
        Bundle arguments, ResultReceiver receiver, int requestCode) {
        // The key is wrapped in a StringBuilder so the check can rewrite it in place. A check
        // returning true stops the launch with nothing dispatched.
        StringBuilder sb = new StringBuilder(key);
        if (sParmissionCheck != null && sParmissionCheck.checkParamission(activity, sb)) {
            return;
        }
        // A non-null arguments bundle is itself filled with the extra entries. The receiver is
        // stored even when it is null, and the request code only when it is not NO_REQUEST_CODE
        // (-1).
        Bundle package_ = arguments == null ? new Bundle() : arguments;
        if (requestCode != NO_REQUEST_CODE) {
            package_.putInt(KEY_REQUEST_CODE, requestCode);
        }
        package_.putParcelable(KEY_RESULT_RECEIVER, receiver);
        // THIS_KEY records the key after any rewrite, which is the same key used for dispatch.
        package_.putString(THIS_KEY, sb.toString());
        EventDispatcher.getInstace().dispatchEvent(sb.toString(), package_);
    }

    public interface PermissionCheckInterface {
        boolean checkParamission(BaseActivity activity, StringBuilder key);
    }
}
