/*
 * On click, sends the share screen's current input text, along with a fixed title and link, to
 * SnsUtils.testShareApp.
 */
package app.velrario.me.booklist.ui;

import android.view.View;

import app.velrario.me.common.utils.SnsUtils;

class ShareClickListener implements View.OnClickListener{

	final PayShareActivity activity;
	
	ShareClickListener(PayShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SnsUtils.testShareApp(activity, "示例应用", activity.shareInput.getText().toString(), "http://www.sample-app.example");
	}

}
