/*
 * Sends a like for one comment through BookDetailsActivity.likeComment, but only when
 * EduCommonUtils reports that the user is logged in. The comment id is passed as a string, and the
 * row position is read from the holder at click time rather than fixed at bind time.
 */
package app.velrario.me.find.ui;

import android.view.View;

import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.find.type.CommentIem;

import com.rentalor.appformwork.adapter.CommonAdapter;

class CommentLikeClickListener implements android.view.View.OnClickListener {

	CommentLikeClickListener(CommentAdapter commentAdapter, CommentIem commentItem, CommonAdapter.ViewHolderEntity viewHolder) {
		super();
		adapter = commentAdapter;
		comment = commentItem;
		holder = viewHolder;
	}

	@Override
	public void onClick(View view) {
		if (EduCommonUtils.isHaveLogined(adapter.activity, adapter.activity.settings)) {
			adapter.activity.likeComment((new StringBuilder()).append(comment.getId()).append("").toString(), holder.getPosition());
		}
	}

	final CommentAdapter adapter;
	final CommentIem comment;
	final CommonAdapter.ViewHolderEntity holder;
}
