/*
 * Binds each DetailData into a row that shows only a cover image and a name, and it always hides
 * the recommend badge. The host supplies the layout id and the image options. CommonAdapter drives
 * the rows and calls convert, which passes straight to bindView.
 */
package app.velrario.me.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.find.type.DetailData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BookCoverAdapter extends CommonAdapter<DetailData> {
    private DisplayImageOptions imageOptions;

    public BookCoverAdapter(Context context, int layoutId, DisplayImageOptions options) {
        super(context, layoutId);
        imageOptions = options;
    }

    @Override
    protected void convert(ViewHolderEntity holder, DetailData item, int position) {
        bindView(holder, item, position);
    }

    protected void bindView(ViewHolderEntity holder, DetailData data, int position) {
        // A null item leaves the recycled row's views as they were.
        if (data != null) {
            ImageView iconIcon = holder.getView(R.id.index_item_new_cover);
            String coverUrl = data.getCover();
            // A null or empty cover becomes a fixed URL, so ImageLoader is always handed a
            // non-empty address.
            coverUrl = TextUtils.isEmpty(coverUrl) ? "http://nimei.com" : coverUrl;
            ImageLoader.getInstance().displayImage(coverUrl, iconIcon, imageOptions);
            ImageView recommendIcon = holder.getView(R.id.index_item_new_recommend);
            holder.getPosition();
            // The badge is hidden on every bind, so a recycled row never shows it.
            recommendIcon.setVisibility(View.GONE);
            TextView title = holder.getView(R.id.index_item_new_title);
            title.setText(data.getName());
        }
    }
}
