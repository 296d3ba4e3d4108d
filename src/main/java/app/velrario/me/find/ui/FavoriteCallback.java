/*
 * Applies the result of a collect or uncollect request on BookDetailsActivity. The response is
 * checked only with EduCommonUtils.isRequestOk, and the new state comes from flipping isCollected;
 * the star icon, its color and its label are set to match. Both success and failure dismiss the
 * load dialog first.
 */
package app.velrario.me.find.ui;

import android.graphics.Color;

import app.velrario.me.common.utils.EduCommonUtils;

import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

class FavoriteCallback extends AjaxCallBack
{

	final BookDetailsActivity activity;

	FavoriteCallback(BookDetailsActivity detailsActivity)
	{
		super();
		activity = detailsActivity;
	}

	public void handleFavoriteResponse(String response)
	{
		super.onSuccess(response);
		activity.dismissLoadDialog();
		if (EduCommonUtils.isRequestOk(activity, response))
		{
			// The branch depends on the state before the request, so a collected book becomes
			// uncollected and the reverse.
			if (activity.isCollected)
			{
				ToastUtils.showMsg(activity, "取消收藏成功");
				activity.collectIconView.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_STARLINE).append("}").toString());
				activity.collectIconView.setTextColor(Color.parseColor("#4e5554"));
				activity.collectText.setText("收藏");
				activity.isCollected = false;
			} else
			{
				ToastUtils.showMsg(activity, "收藏成功");
				activity.collectIconView.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_STARSOILD).append("}").toString());
				activity.collectIconView.setTextColor(Color.parseColor("#fda127"));
				activity.collectText.setText("已收藏");
				activity.isCollected = true;
			}
			// Runs after both branches so that the braced icon name set above is rendered with the
			// ICOMOON_LIBRARY typeface.
			IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, activity.collectIconView);
		}
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String strMsg)
	{
		// On failure, isCollected and the icon stay unchanged and only the server message is
		// shown.
		super.onFailure(error, errorNo, strMsg);
		activity.dismissLoadDialog();
		ToastUtils.showMsg(activity, strMsg);
	}

	@Override
	public void onSuccess(Object response) {

		handleFavoriteResponse((String)response);
	}
}
