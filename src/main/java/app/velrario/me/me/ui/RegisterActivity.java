/*
 * A two-step phone flow used either to register or to bind a phone to a platform account. onCreate
 * reads register_type from the intent; it becomes the title, and the value "注册" selects
 * registration. onCreate also adds PhoneRegisterFragment on a fresh start. showPasswordFragment
 * replaces that fragment with PasswordLoginFragment on the back stack, so Back returns to the
 * phone step. The fragments receive this activity, and the package-private fields phone and
 * checkCode are read by submitPassword. submitPassword sends the password to the registration or
 * the binding URL.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.velrario.me.EducateApplication;
import app.velrario.me.R;
import app.velrario.me.base.EducateSettings;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.BaseTitleActvity;

import org.apache.http.message.BasicNameValuePair;

public class RegisterActivity extends BaseTitleActvity {

    boolean isRegister;
    boolean isPasswordStep = true;
    String phone;
    String checkCode;
    String userCode;
    EducateSettings settings;

    final void showPasswordFragment(){
        setTitle("设置密码");
        // Because of addToBackStack, pressing Back returns to the phone fragment.
        PasswordLoginFragment fragment = new PasswordLoginFragment(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        t.replace(R.id.phone_container, fragment);
        t.setTransition(4097);
        t.addToBackStack(null);
        t.commit();
    }

    final void submitPassword(String password){
        showLoadDialog();
        String url;
        // The two endpoints name their parameters differently. Registration sends mobile and
        // check_code, while binding sends login_mobile and code, plus user_code from the intent.
        if(isRegister){
            url = EduUrls.getUrlAppendPath(EduUrls.REGIST_SET_PSW_URL,
                    new BasicNameValuePair("mobile",phone),
                    new BasicNameValuePair("login_password",password),
                    new BasicNameValuePair("check_code",checkCode));
        }else{
            url = EduUrls.getUrlAppendPath(EduUrls.BIND_PHONE_PLATFORM_URL,
                    new BasicNameValuePair("login_mobile",phone),
                    new BasicNameValuePair("login_password",password),
                    new BasicNameValuePair("user_code",userCode),
                    new BasicNameValuePair("code",checkCode));
        }
        getFinalHttp().get(url, new RegisterCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        setupNavigationBar(R.id.eduNavTabLayout);
        settings = EducateApplication.getSettings(this);
        // The intent extras are assumed present; a null bundle would throw here.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("register_type");
        setTitle(type);
        addBackBtn(null);
        userCode = bundle.getString("key_user_code");
        if("注册".equals(type)){
            isRegister = true;
        }else{
            isRegister = false;
        }
        // On recreation the fragment manager restores the fragments itself, so adding the phone
        // fragment again would stack a duplicate.
        if(savedInstanceState == null){
            PhoneRegisterFragment phoneFragment =
                    new PhoneRegisterFragment(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.phone_container,
                            phoneFragment)
                    .commit();
        }else{
            // Only phone is restored from the saved state. userCode is read again from the intent
            // above.
            phone = savedInstanceState.getString("phone");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone",phone);
    }
}
