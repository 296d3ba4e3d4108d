/*
 * Builds the account screen: it shows the bound phone number and gives rows for the login
 * password, the payment password and the address, plus a logout button. The bound phone comes from
 * EducateSettings and is shown in the form that EduCommonUtils.getDisPhoneNumber returns. Tapping
 * one of the three rows calls onClick, which opens the next screen through startActivityByKey with
 * a matching IntentAction key. Logout is handled by its own LogoutClickListener. The method is
 * annotated as an Otto subscriber, so when a FinishActivityEvent is delivered to it, the screen
 * closes.
 */
package app.velrario.me.me.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.base.IntentAction;
import app.velrario.me.common.event.FinishActivityEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.view.RelativeHighUIItem;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.utils.DeviceConfiger;

public class AccountActivity extends BaseTitleActvity implements View.OnClickListener{
    EducateSettings settings;
    private RelativeHighUIItem payPswItem;
    

    private void initViews(){
        RelativeHighUIItem bindPhoneNumItem=(RelativeHighUIItem) findViewById(R.id.bind_phone_num_itemId);
        RelativeHighUIItem userMobileItem=(RelativeHighUIItem) findViewById(R.id.user_mobile_itemId);
        // These two rows get no click listener, so their arrows are hidden so they do not look
        // tappable; the user mobile row is also hidden completely.
        bindPhoneNumItem.getRightArrow().setVisibility(View.GONE);
        userMobileItem.getRightArrow().setVisibility(View.GONE);
        userMobileItem.setVisibility(View.GONE);
        
        // When no phone is stored, the row keeps whatever right text the layout gives it.
        String phone=settings.USER_BIND_PHONE.getValue();
        if(!TextUtils.isEmpty(phone)){
            bindPhoneNumItem.setRightText(EduCommonUtils.getDisPhoneNumber(phone));
        }
        
        RelativeHighUIItem loginPswItem=(RelativeHighUIItem) findViewById(R.id.login_psw_itemId);
        payPswItem=(RelativeHighUIItem) findViewById(R.id.pay_psw_itemId);
        RelativeHighUIItem addrItem=(RelativeHighUIItem) findViewById(R.id.usr_addr_itemId);
        loginPswItem.setOnClickListener(this);
        payPswItem.setOnClickListener(this);
        addrItem.setOnClickListener(this);

        // The 12 is converted by DeviceConfiger.dp2sp, and setTextSize(float) reads the result in
        // sp. All three clickable rows then share this size and color.
        int textSize=DeviceConfiger.dp2sp(12);
        loginPswItem.getRightTextView().setTextSize(textSize);
        loginPswItem.getRightTextView().setTextColor(Color.parseColor("#999999"));
        payPswItem.getRightTextView().setTextSize(textSize);
        payPswItem.getRightTextView().setTextColor(Color.parseColor("#999999"));
        addrItem.getRightTextView().setTextSize(textSize);
        addrItem.getRightTextView().setTextColor(Color.parseColor("#999999"));
        
        TextView logoutView=(TextView) findViewById(R.id.logout_btnId);
        logoutView.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered in initViews reach this switch; any other id falls
        // through and does nothing.
        switch(v.getId()){
        case R.id.login_psw_itemId:
            startActivityByKey(IntentAction.ACTION_ME_SET_LOGIN_PSW);
            break;
        case R.id.pay_psw_itemId:
            startActivityByKey(IntentAction.ACTION_ME_SET_PAY_PSW);
            break;
        case R.id.usr_addr_itemId:
            startActivityByKey(IntentAction.ACTION_USER_ADDR);
            break;
        
      }
      
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_account);
        setupNavigationBar(R.id.various_titlebar_btnId);
        setTitle("账号");
        addBackBtn(null);
        // This must run before initViews, because initViews reads USER_BIND_PHONE from settings.
        settings=EducateApplication.getSettings(this);
        initViews();
    }
    

    @Override
    protected void onResume() {
        super.onResume();
    }
    

    @com.squareup.otto.Subscribe
    public void onEventFinishActivity(FinishActivityEvent event){
        finish();
    }
}
