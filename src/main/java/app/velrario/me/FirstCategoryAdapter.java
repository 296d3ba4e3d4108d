/*
 * Binds each first-level category to a grid cell as a styled check box with a tick icon that
 * follows the item's isChecked flag. Each bind sets the background, label, colours and size again,
 * then attaches a FirstCategoryClickListener. That listener flips the flag and calls
 * notifyDataSetChanged, so this bind runs again with the new state. The check state is held in the
 * items themselves.
 */
package app.velrario.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.velrario.me.base.type.GuideFirstCategory;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager.IconicTypeface;
import com.rentalor.appformwork.utils.DeviceConfiger;
import com.rentalor.appformwork.utils.MaterialUtils;
import com.rentalor.appformwork.view.NoToggleCheckBox;

/**
 * 一级分类的适配器
 */
class FirstCategoryAdapter extends CommonAdapter<GuideFirstCategory> {
    final GuideCategoryFragment fragment;

    // 一级分类的适配器
    FirstCategoryAdapter(GuideCategoryFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolderEntity holder, GuideFirstCategory item, int position) {
        bindItem(holder, item, position);
    }

    /**
     * All visual state is reset here because a recycled cell may show a different item. The
     * checked and unchecked branches both set the check state, the icon visibility and the text
     * colour.
     */
    protected void bindItem(ViewHolderEntity holder, GuideFirstCategory item, int position) {
        TextView icon_tv = holder.getView(R.id.guide_step2_grid_icon);
        icon_tv.setText("{" + IcomoonIcon.ICON_1 + "}");
        IconifyUtils.addIcons(IconicTypeface.ICOMOON, icon_tv);
        // Hidden by default and shown only for checked items. INVISIBLE rather than GONE keeps the
        // cell's layout stable.
        icon_tv.setVisibility(View.INVISIBLE);
        final NoToggleCheckBox cb = holder.getView(R.id.guide_step2_grid_check);
        Drawable bg = MaterialUtils.createGuideCanSelectSolidStrokeBg(Color.parseColor("#99becb"), Color.parseColor("#ffffff"));
        cb.setBackgroundDrawable(bg);
        // The empty bitmap removes the default check-box graphic, leaving the background and the
        // text.
        cb.setButtonDrawable(new BitmapDrawable());
        cb.setText(item.getLabel());
        if (item.isChecked) {
            cb.setChecked(true);
            icon_tv.setVisibility(View.VISIBLE);
            cb.setTextColor(Color.parseColor("#32c980"));
        } else {
            cb.setChecked(false);
            icon_tv.setVisibility(View.INVISIBLE);
            cb.setTextColor(Color.parseColor("#99becb"));
        }
        cb.setTextSize(DeviceConfiger.dp2sp(14.0F));
        // The listener is bound to this item at bind time, so a reused view always toggles the
        // item it currently displays.
        cb.setOnClickListener(new FirstCategoryClickListener(this, item));
    }
}
