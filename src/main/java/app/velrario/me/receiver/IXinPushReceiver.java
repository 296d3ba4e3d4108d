/*
 * Receives the push service's broadcasts and handles three actions. Plain messages and command
 * results are only logged, but a result that carries an addition also stores that value as the
 * push token in the app settings. A notification click parses the message JSON with
 * pushClickActionParser. It then dispatches the home-page event and, unless the URL is "None", a
 * second event built from that URL. Any other action is ignored.
 */
package app.velrario.me.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.velrario.me.EducateApplication;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;

import com.rentalor.appformwork.core.EventDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @intro: 推送消息Receiver
 */
public class IXinPushReceiver extends BroadcastReceiver {

    static final String TAG = "IXinPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        /**
         * Message接收器
         */
        if (action.equals("com.ixintui.action.MESSAGE")) {
            // Plain push messages are only logged; neither their text nor their extra payload is
            // acted on here.
            String extra = intent.getStringExtra("com.ixintui.MESSAGE");
            String addition = intent.getStringExtra("com.ixintui.ADDITION");
            Log.d(TAG, "message received, msg is: " + extra + "extra: "
                    + addition);
        /**
         * 操作结果返回接收器
         */
        } else if (action.equals("com.ixintui.action.RESULT")) {
            String command = intent.getStringExtra("com.ixintui.COMMAND");
            // A missing code reads as 0, so it is logged as a success.
            int resultCode = intent.getIntExtra("com.ixintui.CODE", 0);

            if (resultCode != 0) {
                String error = intent.getStringExtra("com.ixintui.ERROR");
                Log.d(TAG, "command is: " + command + " result error: " + error);
            } else {
                Log.d(TAG, "command is: " + command + "result OK");
            }
            /** 注册的token返回 */
            String addition = intent.getStringExtra("com.ixintui.ADDITION");
            // Any result that carries an addition overwrites the stored push token, whatever the
            // command or result code. Results without one leave the stored token as it was.
            if (addition != null) {
                Log.d(TAG, "result extra: " + addition);

                EducateSettings settings = (EducateSettings) EducateApplication.getInstance().getSettings();
                settings.EDU_PUSH_TOKEN.setValue(addition);

            }
        /**
         * 通知点击接收器
         */
        } else if (action.equals("com.ixintui.action.notification.CLICK")) {
            String extra = intent.getStringExtra("com.ixintui.MESSAGE");
            Log.d(TAG, "notification click received, msg is: " + extra);
            // If the message is not valid JSON, the parser can return a map without "open_url",
            // and the check below then skips all routing.
            Map<String, String> dataMap = pushClickActionParser(extra);
            if (dataMap.containsKey("open_url") && !TextUtils.isEmpty(dataMap.get("open_url"))) {
                String openURL = dataMap.get("open_url");
                // The home-page event is sent first for every click with a non-empty open_url, the
                // "None" case included, so the app lands on home before any deeper route.
                EventDispatcher.getInstace().dispatchEvent(IntentAction.ACTION_EDU_HOME_PAGE, null);
                if (!"None".equals(openURL)) {
                    String action2 = openURL;
                    if (openURL.contains("main")) {
                        action2 = "mod://qsg_page_Home@def_uri=" + openURL;
                    }
                    EventDispatcher.getInstace().dispatchEvent(action2, null);
                }
            }
        }
    }

    /**
     * 解析推送点击事件的json
     */
    public Map<String, String> pushClickActionParser(String json) {
        Map<String, String> dataMap = new HashMap<String, String>();
        JSONObject jsonObject = null;
        JSONObject notificationJsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            // optString gives an empty string when "extra" is absent, and the click handler treats
            // that as no URL.
            String openUrlStr = jsonObject.optString("extra");
            /** 通知栏点击事件URL */
            dataMap.put("open_url", openUrlStr);
            /** 点击事件执行后，是否打开应用 */
            notificationJsonObject = jsonObject.optJSONObject("click_action");
            if (notificationJsonObject != null) {
                // open_app is stored only when a click_action object is present. A missing
                // open_app inside that object becomes an empty string.
                dataMap.put("open_app", notificationJsonObject.optString("open_app", ""));
            }

        } catch (JSONException e) {
            // On malformed JSON the exception is printed, and the map holds only what was put
            // before the failure, which may be nothing.
            e.printStackTrace();
        }
        return dataMap;
    }


}
