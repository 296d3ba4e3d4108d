/*
 * Handles the reply to a swap request from the book detail screen. On an accepted reply it builds
 * a DBBookData from the activity's book fields, the level given at construction and the isUpdate
 * flag. It shows and stores the coupon from the reply, then either keeps the record on the
 * activity or posts it on the event bus.
 */
package app.velrario.me.swap.ui;

import app.velrario.me.common.event.UpdateSwapEvent;
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.bus.BusProvider;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SwapBookDetailRequestCallBack extends AjaxCallBack{
		
		final SwapBookDetailActivity activity;
		final String level;
		final boolean isUpdate;
		
		SwapBookDetailRequestCallBack(SwapBookDetailActivity a, String l, boolean isUpdate){
			activity = a;
			level = l;
			this.isUpdate = isUpdate;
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
			// Calls the base onSuccess, not the override, so this method is not re-entered.
			super.onSuccess(result);
			activity.dismissLoadDialog();
			if(EduCommonUtils.isRequestOk(activity, result)){
				DBBookData addBookData = new DBBookData();
				addBookData.picUrl = activity.cover;
				addBookData.bookName = activity.name;
				addBookData.level = level;
				addBookData.price = activity.price;
				addBookData.pubDate = activity.publishDate;
				addBookData.isUpdate = isUpdate;
				addBookData.isChecked = true;
				try {
					JSONObject data = new JSONObject(result);
					// 服务端返回的点数
					int coupon = data.optInt("data");
					// optInt falls back to 0, so {"data":12} shows "12" and a reply without data
					// shows "0". Invalid JSON leaves the label and coupon unchanged.
					activity.assessLabel.setText("" + coupon);
					addBookData.coupon = "" + coupon;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only additions grow the count. A count of 3 becomes 4, and both buttons read
				// "换书单(4)". Updates leave the count alone.
				if(!isUpdate){
					activity.swapListSize++;
					activity.addSwapButton.setText("换书单(" + activity.swapListSize + ")");
					activity.addSwapBottomButton.setText("换书单(" + activity.swapListSize + ")");
				}
				// With fromDetail set, the record waits on activity.addBookData. Otherwise it is
				// broadcast as an UpdateSwapEvent.
				if(activity.fromDetail){
					activity.addBookData = addBookData;
				} else {
					BusProvider.getInstance().post(new UpdateSwapEvent(addBookData));
				}
			}
		}
	}
