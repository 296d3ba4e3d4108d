/*
 * Runs a password reset in two steps inside the reset_form_layoutId container. A phone step
 * fragment is added on first creation. showStepFragment then replaces it with the new-password
 * fragment and puts that step on the back stack. Both fragments receive this activity.
 * resetPassword posts the mobile number, the transformed password and the verification code to
 * ME_RESET_LOGIN_PSW_URL.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;

public class FindBackPswActivity extends BaseTitleActvity {

    EducateSettings settings;

    boolean stepEnabled=true;
  
    
    
    /**
     * validCode and mobile must be set before resetPassword runs. Both are restored after
     * recreation.
     */
    String validCode;
    String mobile;
    /**
     * Taken from the intent extra key_phone_num each time onCreate runs; it is not saved in the
     * instance state.
     */
    String phone;
    
    final void showStepFragment(){
        ResetPswInputFragment inputFrag=new ResetPswInputFragment(this);
        android.support.v4.app.FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // Replaces the phone step in the same container that onCreate uses.
        transaction.replace(R.id.reset_form_layoutId, inputFrag);
        transaction.setTransition(4097);
        // Adding the transaction to the back stack lets the back button return from the password
        // step to the phone step.
        transaction.addToBackStack((String)null);
        transaction.commit();
    }
    
    
    final void resetPassword(String password){
        showLoadDialog();
        // Only the result of getEncryptPassword is sent; the typed password itself is not put in
        // the request.
        String resetPsw=EduCommonUtils.getEncryptPassword(password);
        AjaxParams ajaxParams=new AjaxParams();
        ajaxParams.put("mobile", mobile);
        ajaxParams.put("password", resetPsw);
        ajaxParams.put("verify_code", validCode);
        getFinalHttp().post(EduUrls.ME_RESET_LOGIN_PSW_URL, ajaxParams, new ResetPswCallBack(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_find_back_psw);
        setupNavigationBar(R.id.various_titlebar_btnId);
        settings=EducateApplication.getSettings(this);
        setTitle("账号");
        addBackBtn(null);
        this.phone=getIntent().getExtras().getString("key_phone_num");
       
        // The phone fragment is added only on the first creation. After recreation the
        // FragmentManager restores the existing fragments, and just the two fields are read back.
        if(savedInstanceState==null){
            ResetPswPhoneFragment resetPswPhoneFragment=new ResetPswPhoneFragment(this);
            getSupportFragmentManager().beginTransaction().add(R.id.reset_form_layoutId, resetPswPhoneFragment).commit();
        }else{
            validCode=savedInstanceState.getString("validCode");
            mobile=savedInstanceState.getString("mobile");
        }
       
    }
    

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("validCode", validCode);
        outState.putString("mobile", mobile);
    }
    
    
}
