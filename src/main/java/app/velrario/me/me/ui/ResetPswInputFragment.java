/*
 * Second step of password recovery: the user types a new numeric password, may toggle whether it
 * is masked, and submits it through the host FindBackPswActivity's resetPassword. The fragment
 * keeps no password state of its own. The mask flag lives in the activity's stepEnabled field, and
 * the host reference comes from either the constructor or onAttach. The submit button's enabled
 * state follows the text through the ClearEditText change listener.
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

/**
 * The lint suppression covers the non-default constructor; the public no-argument constructor is
 * still there so the system can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class ResetPswInputFragment extends Fragment implements View.OnClickListener, ClearEditText.IEditTextChangeListener {
    private ClearEditText pswInput;
    private TextView titleIcon;
    private TextView eyeIcon;
    private TextView submitButton;
    FindBackPswActivity activity;

    /**
     * Sets the host directly; onAttach replaces it with the attached activity anyway, which also
     * covers instances built with the empty constructor.
     */
    ResetPswInputFragment(FindBackPswActivity findBackPswActivity) {
        this.activity = findBackPswActivity;
    }

    public ResetPswInputFragment() {
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (FindBackPswActivity) host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied.
        return inflater.inflate(R.layout.fragment_reset_psw_step2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleIcon = (TextView) getView().findViewById(R.id.reg_psw_title_icon);
        this.titleIcon.setText("{" + IcomoonIcon.ICON_UNIE643 + "}");
        this.eyeIcon = (TextView) getView().findViewById(R.id.reg_psw_eye_button);
        this.eyeIcon.setText("{" + IcomoonIcon.ICON_EYE + "}");
        // Both icon views are registered with the icon font in one call, after their text is set.
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON, this.titleIcon, this.eyeIcon);
        this.eyeIcon.setOnClickListener(this);
        this.pswInput = (ClearEditText) getView().findViewById(R.id.reg_valid_psw_input);
        this.pswInput.setTextListener(this);
        this.submitButton = (TextView) getView().findViewById(R.id.reg_psw_next);
        this.submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onTextChange() {
        updateSubmitButton();
    }

    /**
     * Enabled only while the field holds at least one character; whitespace counts, since the text
     * is not trimmed.
     */
    private void updateSubmitButton() {
        if (!TextUtils.isEmpty(this.pswInput.getText().toString())) {
            this.submitButton.setEnabled(true);
        } else {
            this.submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_psw_eye_button:
                // toggle between showing and masking the numeric password
                if (activity.stepEnabled) {
                    // When stepEnabled is true the plain number type is set and the digits show;
                    // otherwise the password variation masks them.
                    this.pswInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    this.pswInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }
                // The cursor is placed after the last character so typing continues at the end
                // after the type change.
                Editable etext = this.pswInput.getText();
                Selection.setSelection(etext, etext.length());
                // The flag flips after the type is applied, so the next tap takes the other
                // branch.
                activity.stepEnabled = !activity.stepEnabled;
                return;
            case R.id.reg_psw_next:
                // The text is sent as typed, with no trimming or length check; an empty field is
                // blocked only by the disabled button.
                String password = this.pswInput.getText().toString();
                activity.resetPassword(password);
                return;
            default:
                return;
        }
    }
}
