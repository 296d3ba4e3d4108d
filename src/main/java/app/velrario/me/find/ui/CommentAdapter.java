/*
 * Binds comment items into list rows for BookDetailsActivity: avatar, text, star score, nickname,
 * like count and a divider. convert casts each item and hands it to bindComment, which attaches a
 * new CommentLikeClickListener on each bind so that a like reaches the activity.
 */
package app.velrario.me.find.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.find.type.CommentIem;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.LineImageLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

class CommentAdapter extends CommonAdapter {


    /**
     * The owning activity supplies avatarOptions for image loading, and CommentLikeClickListener
     * reaches the activity through this field.
     */
    final BookDetailsActivity activity;

    CommentAdapter(BookDetailsActivity detailsActivity, Context context, int resId) {
        super(context, resId);
        activity = detailsActivity;
    }

    protected void bindComment(ViewHolderEntity holder, CommentIem comment, int position) {
        // A null item leaves the row's views as an earlier bind left them.
        if (comment != null) {
            ImageView avatarView = (ImageView) holder.getView(R.id.comment_item_avatar);
            String avatarUrl = comment.getUserAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.getInstance().displayImage(avatarUrl, avatarView, activity.avatarOptions);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(avatarView);
                avatarView.setImageDrawable(null);
            }
            ((TextView) holder.getView(R.id.comment_item_content)).setText(comment.getContent());
            LineImageLayout scoreStars = (LineImageLayout) holder.getView(R.id.comment_item_score);
            // Stars are cleared first so that none from an earlier bind remain before this
            // comment's score is applied.
            scoreStars.clearAll();
            scoreStars.setShow((new StringBuilder()).append("{").append(IcomoonIcon.ICON_UNIE60A).append("}").toString(), comment.getScore());
            ((TextView) holder.getView(R.id.comment_item_nickname)).setText(comment.getUserNickname());
            TextView likeText = (TextView) holder.getView(R.id.comment_item_like);
            Drawable drawable;
            // Liked comments get the filled like icon in #fda127 and others get the outline icon
            // in #4e5554, placed left of the count with 2dp padding.
            if (comment.isLiked())
                drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_LIKE01CLICK, Color.parseColor("#fda127"));
            else
            drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_LIKE01, Color.parseColor("#4e5554"));
            likeText.setCompoundDrawables(drawable, null, null, null);
            likeText.setCompoundDrawablePadding(DeviceConfiger.dp2px(2.0F));
            likeText.setText((new StringBuilder()).append(comment.getLikeCount()).append("").toString());
            likeText.setOnClickListener(new CommentLikeClickListener(this, comment, holder));
            View divider = holder.getView(R.id.comment_item_divider);
            // The last item hides its bottom divider
            if (holder.getPosition() == getCount() - 1) {
                // INVISIBLE (4) keeps the row's height, unlike GONE; other rows are set back to
                // VISIBLE because the view may have been hidden on an earlier bind.
                divider.setVisibility(4);
                return;
            } else {
                divider.setVisibility(0);
                return;
            }
        } else {
            return;
        }
    }

    @Override
    protected void convert(ViewHolderEntity holder, Object item, int position) {
        bindComment(holder, (CommentIem) item, position);
    }


}
