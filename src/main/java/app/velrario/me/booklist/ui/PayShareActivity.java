/*
 * Shows a share screen with a text input and a share button. The button gets AppMaterial's solid
 * rounded background, and on click ShareClickListener reads the current input text. An
 * IntroRowClickListener watches the input and is also given the button.
 */
package app.velrario.me.booklist.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.velrario.me.R;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.base.BaseTitleActvity;

/**
 * 分享给好友
 */
public class PayShareActivity extends BaseTitleActvity{
	
	EditText shareInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_share);
		setupNavigationBar(R.id.actionbar);
		setTitle("分享给好友");
		addBackBtn(null);
		initShareViews();
		
	}
	private void initShareViews() {
		final TextView shareTofriend = (TextView) findViewById(R.id.pay_share_tofriend);
		shareTofriend.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_CORNER());
		shareTofriend.setOnClickListener(new ShareClickListener(this));
		// shareInput is assigned during onCreate, and ShareClickListener reads it only when
		// clicked, so the field is set before any click.
		shareInput = (EditText) findViewById(R.id.pay_share_input);
		shareInput.addTextChangedListener(new IntroRowClickListener(PayShareActivity.this, shareTofriend));
	}
}
