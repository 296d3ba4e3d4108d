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
	public void handleAddToListResponse(String s)
	{
		int i;
		JSONObject jsonobject;
		super.onSuccess(s);
		activity.dismissLoadDialog();
		try
		{
			jsonobject = new JSONObject(s);
			i = jsonobject.getInt("result");
			String s2 = jsonobject.getString("message");
			// 99 means the book was added successfully
			if (i != 99) {
				ToastUtils.showMsg(activity, s2);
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
		} catch (JSONException jsonexception)
		{
			jsonexception.printStackTrace();
			ToastUtils.showMsg(activity, "加入书单失败");
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s)
	{
		super.onFailure(throwable, i, s);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, s);
	}

	@Override
	public void onSuccess(Object t) {
		handleAddToListResponse((String)t);
	}
	
	final boolean added;
	final BookDetailsActivity activity;
	
	AddToBookListCallback(BookDetailsActivity  details,boolean flag)
	{
		super();
		activity =  details;
		added = flag;
	}
}
