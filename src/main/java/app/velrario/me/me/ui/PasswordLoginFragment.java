/*
 * Shows the password step of RegisterActivity: a numeric password field with a show/hide eye
 * toggle and a submit button. Each text change enables or disables the button depending on whether
 * the field is empty. The host activity holds the visibility state in isPasswordStep and receives
 * the typed password through submitPassword. Views are looked up in onViewCreated, so the click
 * and text-change handlers depend on that having run first.
 */
package app.velrario.me.me.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.velrario.me.R;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.view.ClearEditText;

@SuppressLint("ValidFragment")
public class PasswordLoginFragment extends Fragment
        implements View.OnClickListener, ClearEditText.IEditTextChangeListener {

    private TextView lockIcon;
    private TextView eyeToggle;
    private ClearEditText passwordInput;
    private TextView submitButton;

    /**
     * Host activity; the constructor sets it and onAttach sets it again, which also covers the
     * no-argument constructor the framework uses to recreate the fragment.
     */
    RegisterActivity activity;
    PasswordLoginFragment(RegisterActivity act) {
        activity = act;
    }

    /**
     * Required by the framework for recreation; with this constructor, activity comes only from
     * onAttach.
     */
    public PasswordLoginFragment() {
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (RegisterActivity) host;
    }
    /**
     * 提交按钮设置
     */
    private void updateSubmitButton() {
        // Reads the current text on every change, so clearing the field disables the button again.
        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_register_password_eye:
                // A true flag means the digits are currently masked: the toggle then shows them as
                // plain numbers, otherwise it masks them, and the flag is flipped afterwards to
                // match.
                if (activity.isPasswordStep) {
                    // 切换文字显示模式
                    passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                // Setting the input type resets the cursor, so it is put back after the last
                // character.
                Editable etext = passwordInput.getText();
                Selection.setSelection(etext, etext.length());
                // 切换模式
                activity.isPasswordStep = !activity.isPasswordStep;
                break;

            case R.id.phone_register_password_submit_button:
                // The password is passed as typed, with no trimming or checks; the button's
                // enabled state is the only guard against an empty value.
                String password = passwordInput.getText().toString();
                activity.submitPassword(password);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout parameters from a
        // container.
        return inflater.inflate(R.layout.phone_register_password_fragment, null);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.rentalor.appformwork.view.ClearEditText.IEditTextChangeListener
     * #onTextChange()
     */
    @Override
    public void onTextChange() {
        updateSubmitButton();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onViewCreated(android.view.View,
     * android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 锁图标
        lockIcon = (TextView) getView().findViewById(R.id.phone_register_password_lock_icon);
        lockIcon.setText("{" + IcomoonIcon.ICON_UNIE643 + "}");
        eyeToggle = (TextView) getView().findViewById(R.id.phone_register_password_eye);
        eyeToggle.setText("{" + IcomoonIcon.ICON_EYE + "}");
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, lockIcon, eyeToggle);
        eyeToggle.setOnClickListener(this);
        // 密码输入框
        passwordInput = (ClearEditText) getView().findViewById(R.id.phone_register_password_input);
        // Registers this fragment for text changes, which drive updateSubmitButton.
        passwordInput.setTextListener(this);
        // 提交按钮
        submitButton = (TextView) getView().findViewById(R.id.phone_register_password_submit_button);
        submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        submitButton.setOnClickListener(this);
    }
}
