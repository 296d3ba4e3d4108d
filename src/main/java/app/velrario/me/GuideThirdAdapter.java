/*
 * Binds each book of the third guide step to a grid cell. The cover is loaded through the
 * activity's bitmap loader with a default book drawable, the name is shown as text, and a tick and
 * text colour follow item.isChecked. GuideThirdItemClickListener does the toggling: it flips the
 * flag and calls notifyDataSetChanged, so this bind runs again.
 */
package app.velrario.me;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.base.type.GuideThirdData;

import com.rentalor.appformwork.adapter.CommonAdapter;

class GuideThirdAdapter extends CommonAdapter<GuideThirdData> {
    final GuideThirdStepFragment fragment;

    GuideThirdAdapter(GuideThirdStepFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolderEntity holder, GuideThirdData item, int position) {
        bindItem(holder, item, position);
    }

    protected void bindItem(ViewHolderEntity holder, GuideThirdData item, int position) {
        ImageView iv = holder.getView(R.id.guide_third_grid_cover);
        fragment.activity.mBitmapLoader.display(iv, item.getCover(), R.drawable.ic_default_book);
        ImageView check_iv = holder.getView(R.id.guide_third_checked_icon);
        TextView tv = holder.getView(R.id.guide_third_grid_item_name);
        tv.setText(item.getName());
        // Both branches set the tick visibility and the text colour, so a reused cell never keeps
        // the previous book's state. Green marks a selected book and grey-blue an unselected one.
        if (item.isChecked) {
            check_iv.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#32c980"));
        } else {
            check_iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(Color.parseColor("#99becb"));
        }
    }
}
