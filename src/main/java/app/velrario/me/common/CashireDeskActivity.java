/*
 * Reads the amount and order code in onCreate, then lets either pay button post that code to its
 * own pay-order URL with a typed callback. A callback that gets result 99 and data hands them to
 * payWithWeixin or payWithAlipay, and a failed or refused reply ends in a toast. The Alipay
 * payment runs on a worker thread, and mainHandler returns its status to showAlipayResult on the
 * main thread. The result dialog reports back through onDialogClick, which may post
 * FinishActivityEvent before closing; both bus events close this screen when they are delivered.
 */
package app.velrario.me.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.event.FinishOneActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.me.type.UserBookCartList;
import app.velrario.me.platform.AliPayUtils;
import app.velrario.me.platform.AlipayPayResult;
import app.velrario.me.platform.PayRequestFactory;
import app.velrario.me.platform.type.ALiPayOrderBean;
import app.velrario.me.platform.type.ALiPayOrderData;
import app.velrario.me.platform.type.WeixinOrderBean;

import com.alipay.sdk.app.PayTask;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The cash desk: shows what an order still needs (extras "key_need_pay" and "key_order_code", or
 * the order itself as "key_order_data") and pays it with WeChat or Alipay. Each asks the backend
 * for a pay order of its own for the order code. WeChat answers in WXPayEntryActivity, Alipay here;
 * a payment that went through closes the pay flow (FinishActivityEvent).
 */
public class CashireDeskActivity extends BaseTitleActvity implements EduCommonUtils.ICashDialogListener {

    /**
     * Set once in onCreate and read by requestPayOrder; when it is null or empty, neither button
     * sends a request.
     */
    String orderCode;
    /**
     * Bound to the main looper so the Alipay worker thread can hand its status to code that shows
     * dialogs and toasts.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashire_desk);
        setupNavigationBar(R.id.navigation_bar);
        setTitle("收银台");
        addBackBtn(null);
        Bundle extras = getIntent().getExtras();
        // An empty Bundle lets the getString and getParcelable calls below return null rather than
        // fail on a missing extras bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        String needPay = extras.getString("key_need_pay");
        orderCode = extras.getString("key_order_code");
        UserBookCartList order = extras.getParcelable("key_order_data");
        // The parcelable order overrides both loose extras. For example, key_need_pay "10.00"
        // together with an order whose need-pay is "12.00" shows "￥12.00" and that order's code.
        if (order != null) {
            needPay = order.getNeedPayMoney();
            orderCode = order.getOrderCode();
        }
        ((TextView) findViewById(R.id.cashire_desk_money)).setText("￥" + (needPay == null ? "" : needPay));
        ((TextView) findViewById(R.id.cashire_desk_order_code)).setText(orderCode);
        TextView wxpay = (TextView) findViewById(R.id.cashire_desk_wxpay);
        wxpay.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayOrder(EduUrls.PAY_WEIXIN_GET_ORDER_URL, new WeixinOrderCallback());
            }
        });
        TextView alipay = (TextView) findViewById(R.id.cashire_desk_alipay);
        alipay.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayOrder(EduUrls.PAY_ALiPay_GET_ORDER_URL, new AlipayOrderCallback());
            }
        });
    }

    /**
     * Shared by both payment methods. It shows the load dialog that each callback's
     * onResultSuccess or onFailure dismisses, and sends the order code as "order_code".
     */
    private void requestPayOrder(String url, GsonCallBackHandler<?> callback) {
        if (TextUtils.isEmpty(orderCode)) {
            ToastUtils.showMsg(this, "订单号为空");
            return;
        }
        showLoadDialog();
        AjaxParams params = new AjaxParams();
        params.put("order_code", orderCode);
        getFinalHttp().post(url, params, callback);
    }

    /** Sends the WeChat pay request; WeChat then starts WXPayEntryActivity with the outcome. */
    final void payWithWeixin(String prepayId) {
        // Thanks to ||, sendReq is not called for an empty prepay id. That case and a false return
        // from sendReq end in the same toast.
        if (TextUtils.isEmpty(prepayId)
                || !EducateApplication.getWeixinMsgApi(this).sendReq(PayRequestFactory.createPayReq(prepayId))) {
            ToastUtils.showMsg(this, "无法调起微信支付");
        }
    }

    /** Runs the Alipay payment off the main thread and shows its outcome here. */
    final void payWithAlipay(ALiPayOrderData data) {
        String orderInfo = AliPayUtils.buildOrderInfo(data);
        // An empty order string stops here before anything is signed or sent to Alipay.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtils.showMsg(this, "支付订单为空");
            return;
        }
        String sign = AliPayUtils.sign(orderInfo);
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run. If it did, the sign would go on unencoded.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The string has the form orderInfo&sign="<encoded sign>"&<sign type>. The sign is quoted
        // and URL-encoded so it sits inside orderInfo's own key="value" pairs.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AliPayUtils.getSignType();
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread rather than on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(CashireDeskActivity.this).pay(payInfo);
                // showAlipayResult opens dialogs and toasts, so the status goes back through the
                // main-looper handler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showAlipayResult(new AlipayPayResult(result).getResultStatus());
                    }
                });
            }
        }).start();
    }

    /** 9000: paid; 8000: still being confirmed; anything else: not paid. */
    final void showAlipayResult(String resultStatus) {
        // The status can arrive after the screen has started finishing; nothing is shown then.
        if (isFinishing()) {
            return;
        }
        // TextUtils.equals accepts null, so a null status reaches the last branch and shows the
        // not-paid dialog.
        if (TextUtils.equals(resultStatus, "9000")) {
            EduCommonUtils.showCashResultTipDialog(this, this, true, false);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtils.showMsg(this, "支付结果确认中");
        } else {
            EduCommonUtils.showCashResultTipDialog(this, this, false, false);
        }
    }

    @Override
    public void onDialogClick(int id) {
        // Only the success-done id broadcasts FinishActivityEvent, which closes the other screens
        // of the pay flow. Every id closes this screen.
        if (EduCommonUtils.ICashDialogListener.WHAT_SUCCESS_DONE == id) {
            BusProvider.getInstance().post(new FinishActivityEvent());
        }
        finish();
    }

    @Subscribe
    public void onEventFinishActivity(FinishActivityEvent event) {
        finish();
    }

    @Subscribe
    public void onEventFinishOneActivity(FinishOneActivityEvent event) {
        finish();
    }

    private class WeixinOrderCallback extends GsonCallBackHandler<WeixinOrderBean> {
        @Override
        public void onResultSuccess(WeixinOrderBean bean) {
            dismissLoadDialog();
            // A reply is usable only with result 99 and non-null data; otherwise the server's own
            // message is toasted.
            if (bean == null || bean.getResult() != 99 || bean.getData() == null) {
                ToastUtils.showMsg(CashireDeskActivity.this, bean == null ? "获取支付订单失败" : bean.getMessage());
            } else {
                payWithWeixin(bean.getData().getPrepayId());
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            // Dismisses the dialog opened by requestPayOrder. For a body that does not parse,
            // strMsg is the "数据解析失败" that GsonCallBackHandler passes.
            super.onFailure(t, errorNo, strMsg);
            dismissLoadDialog();
            ToastUtils.showMsg(CashireDeskActivity.this, strMsg);
        }
    }

    /**
     * Applies the same result-99 and data checks as the WeChat callback, then passes the order
     * data on to be signed and paid.
     */
    private class AlipayOrderCallback extends GsonCallBackHandler<ALiPayOrderBean> {
        @Override
        public void onResultSuccess(ALiPayOrderBean bean) {
            dismissLoadDialog();
            if (bean == null || bean.getResult() != 99 || bean.getData() == null) {
                ToastUtils.showMsg(CashireDeskActivity.this, bean == null ? "获取支付订单失败" : bean.getMessage());
            } else {
                payWithAlipay(bean.getData());
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            dismissLoadDialog();
            ToastUtils.showMsg(CashireDeskActivity.this, strMsg);
        }
    }
}
