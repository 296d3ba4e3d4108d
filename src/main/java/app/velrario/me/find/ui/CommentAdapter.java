package app.velrario.me.find.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.find.type.CommentIem;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.view.LineImageLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Binds comment rows. Avatar options come from the activity.
 */
class CommentAdapter extends CommonAdapter {


    final BookDetailsActivity activity;

    CommentAdapter(BookDetailsActivity bookdetailsactivity, Context context, int i) {
        super(context, i);
        activity = bookdetailsactivity;
    }

    /**
     * A null item leaves the row as bound before.
     */
    protected void bindComment(ViewHolderEntity viewholderentity, CommentIem commentiem, int i) {
        if (commentiem != null) {
            ImageView imageview = (ImageView) viewholderentity.getView(2131624226);
            String s = commentiem.getUserAvatar();
            if (!TextUtils.isEmpty(s)) {
                ImageLoader.getInstance().displayImage(s, imageview, activity.avatarOptions);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(imageview);
                imageview.setImageDrawable(null);
            }
            ((TextView) viewholderentity.getView(2131624231)).setText(commentiem.getContent());
            LineImageLayout lineimagelayout = (LineImageLayout) viewholderentity.getView(2131624229);
            // Rows are recycled, so old stars are cleared before setShow draws this score.
            lineimagelayout.clearAll();
            lineimagelayout.setShow((new StringBuilder()).append("{").append(IcomoonIcon.ICON_UNIE60A).append("}").toString(), commentiem.getScore());
            ((TextView) viewholderentity.getView(2131624228)).setText(commentiem.getUserNickname());
            TextView textview = (TextView) viewholderentity.getView(2131624230);
            Drawable drawable;
            if (commentiem.isLiked())
                drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_LIKE01CLICK, Color.parseColor("#fda127"));
            else
            drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_LIKE01, Color.parseColor("#4e5554"));
            textview.setCompoundDrawables(drawable, null, null, null);
            textview.setCompoundDrawablePadding(DeviceConfiger.dp2px(2.0F));
            // Appending to "" makes a String. setText(int) would treat the count as a resource id.
            textview.setText((new StringBuilder()).append(commentiem.getLikeCount()).append("").toString());
            // The holder is captured so the row position is read at click time, not bind time.
            textview.setOnClickListener(new CommentLikeClickListener(this, commentiem, viewholderentity));
            View view = viewholderentity.getView(2131624232);
            // The last item hides its bottom divider
            if (viewholderentity.getPosition() == getCount() - 1) {
                view.setVisibility(4);
                return;
            } else {
                view.setVisibility(0);
                return;
            }
        } else {
            return;
        }
    }

    @Override
    protected void convert(ViewHolderEntity viewholderentity, Object obj, int i) {
        bindComment(viewholderentity, (CommentIem) obj, i);
    }


}
