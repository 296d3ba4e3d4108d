/*
 * Handles the server reply to liking a comment. Once EduCommonUtils.isRequestOk accepts the reply,
 * the comment at the position captured when the request was made is marked liked, given the like
 * count from the reply, and the list is redrawn.
 */
package app.velrario.me.find.ui;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.type.CommentIem;

import com.rentalor.appformwork.http.AjaxCallBack;
import com.rentalor.appformwork.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCommentCallback extends AjaxCallBack
{

	final int position;
	final BookDetailsActivity activity;
	
	LikeCommentCallback(BookDetailsActivity detailsActivity, int commentPosition)
	{
		super();
		activity = detailsActivity;
		position = commentPosition;
	}

	public void handleLikeResponse(String response)
	{
		super.onSuccess(response);
		activity.dismissLoadDialog();
		if (EduCommonUtils.isRequestOk(activity, response))
		{
			try
			{
				JSONObject json = new JSONObject(response);
				CommentIem comment = (CommentIem)activity.commentAdapter.getItem(position);
				comment.setIsLiked(true);
				// optInt yields 0 when "data" is missing or not a number, so the count would then
				// show 0.
				comment.setLikeCount(json.optInt("data"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// This runs even if parsing failed, in which case the item was left unchanged.
			activity.commentAdapter.notifyDataSetChanged();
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
		handleLikeResponse((String)response);
	}
}
