/*
 * Handles the reply to the baby info save. On failure it closes the dialog and shows the message
 * in a toast; on an accepted reply it stores the returned child code and the nickname on the
 * activity and moves to the category step.
 */
package app.velrario.me;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveInfoCallback extends AjaxCallBack{
	final GuideBabyInfoFragment	infoFragment;

	SaveInfoCallback(GuideBabyInfoFragment fragment) {
		super();
		this.infoFragment = fragment;
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		infoFragment.activity.dismissLoadDialog();
		ToastUtils.showMsg(infoFragment.activity, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		parseSaveResponse((String)t);
	}
	
	public void parseSaveResponse(String json){
		super.onSuccess(json);
		infoFragment.activity.dismissLoadDialog();
		if(EduCommonUtils.isRequestOk(infoFragment.activity,json)){
			try {
				JSONObject jsonObject = new JSONObject(json);
				// If parsing throws, only the stack trace is printed and the step still advances.
				infoFragment.activity.mChildCode = jsonObject.optString("data");
				// mNickName feeds the third step's notice text.
				infoFragment.activity.mNickName = infoFragment.nickNameEdit.getText().toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			infoFragment.activity.toNextSetpFragment();
		}
	}
}
