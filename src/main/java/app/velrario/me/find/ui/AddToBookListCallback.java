package app.velrario.me.find.ui;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddToBookListCallback extends AjaxCallBack
{
	/**
	 * getInt and getString throw if "result" or "message" is absent. Then a generic error is shown,
	 * as the loading dialog is already gone.
	 */
	public void handleAddToListResponse(String response)
	{
		int result;
		JSONObject json;
		super.onSuccess(response);
		activity.dismissLoadDialog();
		try
		{
			json = new JSONObject(response);
			result = json.getInt("result");
			String message = json.getString("message");
			// 99 means the book was added successfully
			if (result != 99) {
				ToastUtils.showMsg(activity, message);
			} else {
				// Order matters: the flag and local DB are updated before markInCart
				// reads them, then the fly animation starts.
				activity.settings.BOOKLIST_IS_HAVE_NEW.setValue(Boolean.valueOf(true));
				activity.saveToCartDb(activity.bookDetail.getDetail().getId());
				activity.markInCart();
				// added picks which animation runs: from the cover or into the cart.
				if (added)
					activity.flyFromCover();
				else
					activity.flyAddToCart();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			ToastUtils.showMsg(activity, "加入书单失败");
		}
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String strMsg)
	{
		super.onFailure(error, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, strMsg);
	}

	@Override
	public void onSuccess(Object response) {
		handleAddToListResponse((String)response);
	}
	
	final boolean added;
	final BookDetailsActivity activity;
	
	AddToBookListCallback(BookDetailsActivity  details,boolean fromCover)
	{
		super();
		activity =  details;
		added = fromCover;
	}
}
