/*
 * Handles the server reply to an add-book request. If EduCommonUtils.isRequestOk accepts the
 * reply, a DBBookData is built from the strings given at construction and the activity's current
 * imageUrl, and the coupon count comes from the reply. The record is returned as the activity
 * result and the activity closes. A failure dismisses the loading dialog and toasts the message.
 */
package app.velrario.me.swap.ui;

import android.app.Activity;
import android.os.Bundle;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddBookRequestCallBack extends AjaxCallBack{
		
		final AddBookActivity activity;
		final String bookName;
		final String level;
		final String price;
		final String pubDate;
		
		AddBookRequestCallBack(AddBookActivity a, final String name, final String l, final String p, final String d){
			activity = a;
			bookName = name;
			level = l;
			price = p;
			pubDate = d;
		}
		
		@Override
		public void onSuccess(Object obj) {
			handleResponse((String)obj);
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			activity.dismissLoadDialog();
			ToastUtils.showMsg(activity, strMsg);
		}
		
		public void handleResponse(String result){
			// Calls the base onSuccess, not this class's override, which would loop back into this
			// method.
			super.onSuccess(result);
			activity.dismissLoadDialog();
			if(EduCommonUtils.isRequestOk(activity, result)){
				DBBookData addBookData = new DBBookData();
				addBookData.picUrl = activity.imageUrl;
				addBookData.bookName = bookName;
				addBookData.level = level;
				addBookData.price = price;
				addBookData.pubDate = pubDate;
				addBookData.isChecked = true;
				try {
					JSONObject data = new JSONObject(result);
					// 服务端返回的点数
					int coupon = data.optInt("data");
					// optInt falls back to 0, so {"data":15} gives "15" and a reply without data
					// gives "0". If the reply is not valid JSON, the coupon stays unset but the
					// record is still returned.
					addBookData.coupon = "" + coupon;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Bundle resultData = new Bundle();
				resultData.putParcelable("key_add_book_data", addBookData);
				// The result is set before finish so the caller receives the record under
				// key_add_book_data.
				activity.setResultForKey(Activity.RESULT_OK, resultData);
				activity.finish();
			}
		}
	}
