/*
 * Recharges the user's balance through Alipay or WeChat Pay. onCreate loads the recharge rate.
 * submitRecharge reads the payment-method label, sets useAlipay and posts the amount and platform.
 * handlePayOrder reads that same useAlipay flag to pick which order inside PayOrdeInfo to use, so
 * it must run after submitRecharge has set it. The Alipay path builds and signs an order string,
 * then runs the payment on a single-thread executor, which onDestroy shuts down. The WeChat path
 * sends a PayReq for the prepay id. The screen closes on dialog types 12 or 13 and on either
 * finish event from the Otto bus.
 */
package app.velrario.me.me.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.event.FinishOneActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.common.view.RelativeHighUIItem;
import app.velrario.me.me.type.RechargeData;
import app.velrario.me.platform.AliPayUtils;
import app.velrario.me.platform.PayRequestFactory;
import app.velrario.me.platform.type.ALiPayOrderData;
import app.velrario.me.platform.type.PayOrdeInfo;
import app.velrario.me.platform.type.WeixinOrderData;

import com.rentalor.appformwork.KeyboardService;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;
import com.rentalor.appformwork.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyTreasureActivity extends BaseTitleActvity
        implements EduCommonUtils.ICashDialogListener {

    private EditText moneyInput;
    TextView balanceText;
    RelativeHighUIItem payMethodItem;
    KeyboardService keyboard;
    EducateSettings settings;
    double amount;
    /**
     * A single worker thread runs Alipay payment runnables one at a time, off the UI thread.
     */
    private ExecutorService
            executor = Executors.newSingleThreadExecutor();

    /**
     * It starts as false, so the WeChat branch of handlePayOrder is taken unless submitRecharge
     * saw the Alipay label.
     */
    private boolean useAlipay;

    Handler handler = new PayResultHandler(this);
    private IWXAPI wxApi;

    private void loadRechargeRate(){
        showLoadDialog();
        getFinalHttp().get(EduUrls.ME_GIVE_POINTS_RATE_URL, new TreasureCallback(this));
    }

    void handlePayOrder(RechargeData data){
        PayOrdeInfo payOrdeInfo = data.getPayOrderInfo();
        // A response without order info is dropped without any message to the user.
        if(payOrdeInfo == null){
            return;
        }
        if(useAlipay){
            ALiPayOrderData alipay = payOrdeInfo.getAlipayAppOrder();
            payWithAlipay(alipay);
        }else{
            WeixinOrderData data1 = payOrdeInfo.getWxAppOrder();
            payWithWeixin(data1);
        }
    }

    private void payWithAlipay(ALiPayOrderData aLiPayOrderData){
        if(aLiPayOrderData == null){
            return;
        }
        // An empty order string shows a toast and stops before signing.
        String rsa2 = AliPayUtils.buildOrderInfo(aLiPayOrderData);
        if(TextUtils.isEmpty(rsa2)){
            ToastUtils.showMsg(this,"支付订单为空");
            return;
        }
        String sign = AliPayUtils.sign(rsa2);
        try {
            // The signature is URL-encoded as UTF-8 before being embedded. If encoding throws, the
            // raw signature is used.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The final string has the form <order>&sign="<encoded signature>"&<sign type>.
        final String orderInfo = rsa2 + "&sign=\"" + sign + "\"&" + AliPayUtils.getSignType();
        Runnable payRunnable = new AlipayRunnable(this,orderInfo);
        executor.execute(payRunnable);
    }

    private void payWithWeixin(WeixinOrderData data){
        if(data == null){
            return;
        }
        // The API object is fetched again on every WeChat payment. A null result shows a toast.
        wxApi = EducateApplication.getWeixinMsgApi(this);
        if(wxApi == null){
            ToastUtils.showMsg(this,"无法获取微信支付对象");
            return;
        }
        String prepay = data.getPrepayId();
        // An empty prepay id skips the request without any message.
        if(!TextUtils.isEmpty(prepay)){
            PayReq req = PayRequestFactory.createPayReq(prepay);
            wxApi.sendReq(req);
        }
    }

    private void initViews(){
        moneyInput = (EditText) findViewById(R.id.money_input);
        balanceText = (TextView) findViewById(R.id.balance_text);
        TextView rechargeSubmit = (TextView) findViewById(R.id.recharge_submit);
        rechargeSubmit.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        rechargeSubmit.setOnClickListener(new TreasureClickListener(this));
        // The watcher is given the submit button so that changes to the amount input can affect
        // it.
        RechargeAmountWatcher watcher = new RechargeAmountWatcher(this,rechargeSubmit);
        moneyInput.addTextChangedListener(watcher);
        payMethodItem = (RelativeHighUIItem) findViewById(R.id.recharge_paymethod_item);
        payMethodItem.getLeftIcon().setVisibility(View.GONE);
        payMethodItem.getRightTextView().setTextColor(Color.parseColor("#666666"));
        payMethodItem.setOnClickListener(new PayTypeClickListener(this));
        TextView rechargeProtocol = (TextView) findViewById(R.id.recharge_protocol);
        rechargeProtocol.setOnClickListener(new RechargeProtocolClickListener(this));
    }

    final void submitRecharge(){
        showLoadDialog();
        String payType = "";
        String defaultText = payMethodItem.getRightTextView().getText().toString();
        // The platform is chosen by exact text match on the payment-method label. A label matching
        // neither option leaves payType empty.
        if("微信支付".equals(defaultText)){
            payType = "wxpay";
            useAlipay = false;
        }else if("支付宝支付".equals(defaultText)){
            payType = "alipay";
            useAlipay = true;
        }
        AjaxParams p = new AjaxParams();
        // The amount is sent as the raw typed text.
        p.put("money",moneyInput.getText().toString());
        p.put("pay_platform",payType);
        getFinalHttp().post(EduUrls.ME_RECHARGE_ORDER_URL,p, new RechargeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_recharge);
        setupNavigationBar(R.id.eduNavTabLayout);
        setTitle("充值");
        addBackBtn(null);
        settings = EducateApplication.getSettings(this);
        keyboard = new KeyboardService(this);
        initViews();
        loadRechargeRate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(executor != null){
            // shutdown lets an already queued payment runnable finish but accepts no new ones.
            executor.shutdown();
        }
    }

    @Override
    public void onDialogClick(int type) {
        if(12 == type || 13 == type){
            finish();
        }
    }

    /**
     * Otto delivers these only while this object is registered on the bus. Either event simply
     * closes the screen.
     */
    @com.squareup.otto.Subscribe
    public void onEventFinishActivity(FinishActivityEvent event){
        finish();
    }

    @com.squareup.otto.Subscribe
    public void onEventFinishOneActivity(FinishOneActivityEvent event){
        finish();
    }
}
