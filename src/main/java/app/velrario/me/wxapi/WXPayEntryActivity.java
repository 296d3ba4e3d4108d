/*
 * Receives WeChat SDK callbacks for payment results. onCreate and onNewIntent hand the current
 * intent to the IWXAPI, which calls back onResp. A cancelled payment shows a toast and finishes. A
 * success or an error opens the cash result dialog, with this activity as its listener.
 * onDialogClick then posts a finish event on the bus and closes this activity.
 */
package app.velrario.me.wxapi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.velrario.me.EducateApplication;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.event.FinishOneActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WXPayEntryActivity.<br>
 */
public class WXPayEntryActivity extends Activity implements EduCommonUtils.ICashDialogListener, IWXAPIEventHandler {

    private IWXAPI api;
    private EducateSettings mSettings;
    private boolean isRecharge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettings = EducateApplication.getSettings(this);
        // The API is created here and reused by onNewIntent, so onCreate must run before any new
        // intent is handled.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDialogClick(int id) {
        // Any other dialog id leaves this activity open.
        if (12 == id) {
            BusProvider.getInstance().post(new FinishOneActivityEvent());
            finish();
        } else if (13 == id) {
            BusProvider.getInstance().post(new FinishActivityEvent());
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @TargetApi(17)
    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types are logged and then ignored.
        Log.d("pay", "onPayFinish, errCode = " + baseResp.errCode);
        // 5: pay response type
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case -2://用户取消
                    ToastUtils.showMsg(this, "取消支付");
                    finish();
                    break;
                case 0://支付成功
                    EduCommonUtils.showCashResultTipDialog(this, this, true, isRecharge);
                    break;
                case -1://错误
                    EduCommonUtils.showCashResultTipDialog(this, this, false, isRecharge);
                    break;
                // Other error codes leave the activity open with no message.
                default:
                    break;
            }
        }
    }
}
