/*
 * A feedback form with one text field and a submit button. The watcher and click listener are
 * separate classes that receive this activity. submitSuggestion posts the field's text to the
 * server and shows the load dialog while SuggestionCallback waits for the reply.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;

public class SuggestionActivity extends BaseTitleActvity  {
    private EditText contentInput;
    /**
     * Package-private, unlike contentInput, so it can be reached from other classes in this
     * package.
     */
    TextView submitButton;

    private void initViews(){
        contentInput = (EditText)findViewById(R.id.suggestion_content);
        contentInput.addTextChangedListener(new SuggestionTextWatcher(this));
        submitButton = (TextView) findViewById(R.id.suggestion_submit);
        submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        submitButton.setOnClickListener(new SuggestionClickListener(this));
    }

    final void submitSuggestion(){
        showLoadDialog();
        AjaxParams p = new AjaxParams();
        // The text is sent exactly as typed; no length or emptiness check is made here.
        p.put("content",contentInput.getText().toString());
        getFinalHttp().post(EduUrls.ME_SUGGESTION_URL,p,new SuggestionCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion);
        setupNavigationBar(R.id.eduNavTabLayout);
        setTitle("建议反馈");
        addBackBtn(null);
        initViews();
    }
}
