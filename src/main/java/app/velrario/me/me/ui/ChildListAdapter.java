/*
 * Binds each ChildDetail row of the child list. The avatar is loaded through the activity's bitmap
 * loader, with the default avatar as placeholder, and the nickname and age fill the two text
 * views. convert casts the generic item and hands it to bindChild.
 */
package app.velrario.me.me.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.me.type.ChildDetail;

import com.rentalor.appformwork.adapter.CommonAdapter;

class ChildListAdapter extends CommonAdapter {
    final MeChildActivity activity;

    ChildListAdapter(MeChildActivity a, Context c, int layoutRes) {
        super(c, layoutRes);
        activity = a;
    }

    // 显示孩子的头像、昵称和年龄
    protected void bindChild(ViewHolderEntity holder, ChildDetail detail, int position) {
        ImageView avatarView = (ImageView) holder.getView(R.id.me_child_avatar);
        TextView nameView = (TextView) holder.getView(R.id.me_child_nick);
        TextView ageView = (TextView) holder.getView(R.id.me_child_age);
        activity.bitmapLoader.display(avatarView, detail.getAvatarPicUrl(), R.mipmap.default_user_avatar);
        nameView.setText(detail.getNickName());
        // The age gets a dot in front and the years unit after it, so age 5 is shown as ".5"
        // followed by the unit.
        ageView.setText("." + detail.getChildAge() + "岁");
    }

    @Override
    protected void convert(ViewHolderEntity holder, Object item, int position) {
        bindChild(holder, (ChildDetail) item, position);
    }
}
