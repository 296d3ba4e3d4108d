/*
 * A form for recommending a book by name and reason. The activity is both the text watcher for the
 * two inputs and the submit button's click listener. The button is enabled only while both fields
 * hold text. Submitting posts the name and reason to the server, and RecommendBookCallback handles
 * the reply.
 */
package app.velrario.me.me.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.http.AjaxParams;

public class RecommendBookActivity extends BaseTitleActvity
        implements TextWatcher,View.OnClickListener {
    private EditText nameInput;
    private EditText reasonInput;
    private TextView submitButton;

    private void initViews(){
        nameInput = (EditText) findViewById(R.id.recommend_book_name);
        reasonInput = (EditText) findViewById(R.id.recommend_book_reason);
        // One watcher serves both fields, so each change re-checks both inputs.
        nameInput.addTextChangedListener(this);
        reasonInput.addTextChangedListener(this);
        submitButton = (TextView) findViewById(R.id.recommend_submit);
        submitButton.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
        submitButton.setOnClickListener(this);
    }

    private void submitRecommend(){
        showLoadDialog();
        AjaxParams p = new AjaxParams();
        p.put("name",nameInput.getText().toString());
        p.put("reason",reasonInput.getText().toString());
        getFinalHttp().post(EduUrls.ME_RECOOMEND_BOOK_URL,p, new RecommendBookCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is routed here; other ids fall through with no action.
        switch (view.getId()){
            case R.id.recommend_submit:
                submitRecommend();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_book);
        setupNavigationBar(R.id.eduNavTabLayout);
        setTitle("推荐好书给我们");
        addBackBtn(null);
        initViews();
    }

    /**
     * Left empty; only onTextChanged is needed to toggle the button.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Both fields are read directly rather than through charSequence, because the event may
        // come from either input.
        if(!TextUtils.isEmpty(nameInput.getText().toString()) &&
                !TextUtils.isEmpty(reasonInput.getText().toString())){
            submitButton.setEnabled(true);
        }else{
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
