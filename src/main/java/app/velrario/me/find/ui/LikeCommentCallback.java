package app.velrario.me.find.ui;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.type.CommentIem;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a like result to the comment at the position captured when the like was sent.
 */
class LikeCommentCallback extends AjaxCallBack
{

	final int position;
	final BookDetailsActivity activity;
	
	LikeCommentCallback(BookDetailsActivity bookdetailsactivity, int i)
	{
		super();
		activity = bookdetailsactivity;
		position = i;
	}

	public void handleLikeResponse(String s)
	{
		super.onSuccess(s);
		activity.dismissLoadDialog();
		// Nothing changes unless the server reports success.
		if (EduCommonUtils.isRequestOk(activity, s))
		{
			try
			{
				JSONObject jsonobject = new JSONObject(s);
				CommentIem commentiem = (CommentIem)activity.commentAdapter.getItem(position);
				commentiem.setIsLiked(true);
				// optInt yields 0 when "data" is missing or not numeric.
				commentiem.setLikeCount(jsonobject.optInt("data"));
			}
			catch (JSONException jsonexception)
			{
				jsonexception.printStackTrace();
			}
			// Runs even if parsing failed, so the list redraws either way.
			activity.commentAdapter.notifyDataSetChanged();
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
	public void onSuccess(Object obj) {
		handleLikeResponse((String)obj);
	}
}
