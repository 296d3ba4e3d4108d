/*
 * Fills each row of a volume list from a DetailData record with a cover image, title, label tags,
 * a shortened introduction and a read count. CommonAdapter calls convert for each row, and convert
 * hands the work to bindBookItem. Covers load through the bitmapLoader held by the owning
 * BookVolumeActivity, so the adapter needs that activity as well as a context.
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
import app.velrario.me.common.utils.EduCommonUtils;
import app.velrario.me.common.view.SmallFlowLayout;
import app.velrario.me.find.type.DetailData;
import app.velrario.me.find.type.RecommendLabels;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;

import java.util.List;

class BookVolumeAdapter extends CommonAdapter<DetailData> {

    /**
     * The owning screen. Only its bitmapLoader is used here, to load covers.
     */
    private final BookVolumeActivity activity;

    BookVolumeAdapter(BookVolumeActivity activity, Context context, int resId) {
        super(context, resId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolderEntity viewHolder, DetailData item, int position) {
        bindBookItem(viewHolder, item, position);
    }

    /**
     * Every view is set on each call, in both branches, because views from a reused
     * ViewHolderEntity would otherwise keep the previous row's tags, text or visibility.
     */
    protected void bindBookItem(ViewHolderEntity holder, DetailData info, int position) {
        final String image = info.getCover();
        // an empty cover falls back to a dummy address so the default image is shown
        final String url = TextUtils.isEmpty(image) ? "http://cover.example" : image;
        ImageView coverImage = (ImageView) holder.getView(R.id.classify_book_cover);
        activity.bitmapLoader.display(coverImage, url, R.drawable.ic_bookcover_default);
        ((TextView) holder.getView(R.id.classify_boook_title)).setText(info.getName());
        final SmallFlowLayout tagsContaner = (SmallFlowLayout) holder.getView(R.id.classify_book_tag_container);
        final List<RecommendLabels> labels = info.getLabels();
        if (labels != null && !labels.isEmpty()) {
            tagsContaner.setVisibility(View.VISIBLE);
            EduCommonUtils.addFindBookTagView(tagsContaner, labels);
        } else {
            // INVISIBLE, unlike GONE, keeps the space the tag row takes up, so a row without
            // labels keeps the same layout as a row with them.
            tagsContaner.setVisibility(View.INVISIBLE);
        }
        final TextView introTextView = (TextView) holder.getView(R.id.classify_book_intro);
        String intro = info.getIntroduction();
        if (!TextUtils.isEmpty(intro)) {
            // Long introductions are cut. A 60-character text shows its first 45 characters plus
            // "...", 48 characters in all. A text of 55 characters or fewer is shown whole.
            if (intro.length() > 55) {
                introTextView.setText(intro.substring(0, 45) + "...");
            } else {
                introTextView.setText(intro);
            }
        } else {
            introTextView.setText("");
        }
        final TextView readStateTextView = (TextView) holder.getView(R.id.classify_book_read_state);
        final Drawable drawable = AppMaterial.getDrawable(IcomoonIcon.ICON_UNIE60B, Color.parseColor("#666666"));
        readStateTextView.setCompoundDrawables(drawable, null, null, null);
        readStateTextView.setCompoundDrawablePadding(DeviceConfiger.dp2px(3.0F));
        String read = info.getRead();
        // A null, empty or "0" read value hides the count. Any other string, such as "12", is
        // shown as it is, next to the icon.
        if (TextUtils.isEmpty(read) || "0".equals(read)) {
            readStateTextView.setVisibility(View.INVISIBLE);
        } else {
            readStateTextView.setVisibility(View.VISIBLE);
            readStateTextView.setText(read);
        }
    }
}
