/*
 * Binds each ShareRecordItem to a row of the exchange-record list: status, time, up to four book
 * covers, names and count, a points block and a cancel button. convert casts each element and
 * hands it to bindItem, which parses the status once and sets visibility, colours and labels from
 * it. Covers load through the owning activity's bitmapLoader, and each cancel button gets an
 * ExchangeClickListener for its own item, which routes back to that activity.
 */
package app.velrario.me.swap.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.swap.type.ShareRecordItem;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.utils.DeviceConfiger;

import java.util.List;

/**
 * Story: 换书记录列表适配器
 */
class ShareRecordAdapter extends CommonAdapter {

    /**
     * Owning activity; supplies bitmapLoader here and cancelOrder to the cancel listener.
     */
    final SwapBookRecordActivity activity;

    ShareRecordAdapter(SwapBookRecordActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    protected void bindItem(ViewHolderEntity holder, ShareRecordItem object, int position) {
        // The status string must parse as an int; a null or non-numeric value makes parseInt throw
        // before any view is touched.
        int status = Integer.parseInt(object.getStatus());

        TextView textView = (TextView) holder.getView(R.id.item_share_order_status_tv);
        textView.setText(object.getStatusName());

        ((TextView) holder.getView(R.id.item_share_order_time_tv)).setText(object.getCreateTime());

        ImageView[] imageViews = new ImageView[4];
        imageViews[0] = (ImageView) holder.getView(R.id.item_share_order_book_sdv1);
        imageViews[1] = (ImageView) holder.getView(R.id.item_share_order_book_sdv2);
        imageViews[2] = (ImageView) holder.getView(R.id.item_share_order_book_sdv3);
        imageViews[3] = (ImageView) holder.getView(R.id.item_share_order_book_sdv4);
        // Rows are recycled, so every cover slot is cleared first; otherwise a row with fewer
        // pictures would keep covers from the item it last showed.
        for (ImageView imageView : imageViews) {
            imageView.setImageDrawable(null);
        }

        List<String> picList = object.getPicList();
        if (picList != null && !picList.isEmpty()) {
            int size = picList.size();
            // Only the first four URLs are shown; entries past index 3 match no branch. A list of
            // two fills slots 0 and 1 and leaves slots 2 and 3 empty.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    activity.bitmapLoader.display(imageViews[0], picList.get(i), R.mipmap.skin_book_default);
                } else if (i == 1) {
                    activity.bitmapLoader.display(imageViews[1], picList.get(i), R.mipmap.skin_book_default);
                } else if (i == 2) {
                    activity.bitmapLoader.display(imageViews[2], picList.get(i), R.mipmap.skin_book_default);
                } else if (i == 3) {
                    activity.bitmapLoader.display(imageViews[3], picList.get(i), R.mipmap.skin_book_default);
                }
            }
        }

        TextView nameView = (TextView) holder.getView(R.id.item_share_order_book_name_tv);
        nameView.setText(object.getBooksName());

        TextView countView = (TextView) holder.getView(R.id.item_share_order_book_num_tv);
        // The count is wrapped in the volume prefix and suffix, so a count of 3 gives 共3册.
        countView.setText("共" + object.getBooksCount() +"册");

        //显示积分
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.item_share_order_point_layout);
        TextView pointTitleView = (TextView) holder.getView(R.id.item_share_order_point_title_tv);
        TextView pointValueView = (TextView) holder.getView(R.id.item_share_order_point_value_tv);
        // The points text is set for every status, even -10, where the block is hidden.
        pointValueView.setText(object.getPointAmount() + "点券");
        TextView cancelView = (TextView) holder.getView(R.id.item_share_order_point_cancel_tv);
        cancelView.setBackgroundDrawable(AppMaterial.BUTTON_BG_SOLID_STROKE(Color.parseColor("#999999")));
        //cancel click listener
        cancelView.setOnClickListener(new ExchangeClickListener(this, object));
        // handle status
        switch (status) {
            // Status 0 is the only case that shows the cancel button; otherwise it matches status
            // 10, with the points title in grey at 13sp.
            case 0:
                layout.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.parseColor("#fc4c24"));
                pointTitleView.setTextColor(Color.parseColor("#666666"));
                pointTitleView.setTextSize(DeviceConfiger.dp2sp(13f));
                pointTitleView.setText("将获得");
                break;
            case 10:
                layout.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#fc4c24"));
                pointTitleView.setTextColor(Color.parseColor("#666666"));
                pointTitleView.setTextSize(DeviceConfiger.dp2sp(13f));
                pointTitleView.setText("将获得");
                break;
            // Status 99 switches the title to the 已获得 wording in green at 15sp and greys the
            // status text.
            case 99:
                layout.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#333333"));
                pointTitleView.setTextColor(Color.parseColor("#32c980"));
                pointTitleView.setTextSize(DeviceConfiger.dp2sp(15f));
                pointTitleView.setText("已获得");
                break;
            // Status -10: the points block is hidden and the status greyed; cancel is hidden.
            case -10:
                layout.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                textView.setTextColor(Color.parseColor("#b3b3b3"));
                break;
            // Any other status changes nothing, so visibility and colours stay as the recycled row
            // last had them.
            default:
                break;
        }
    }

    @Override
    protected void convert(ViewHolderEntity holder, Object object, int position) {
        // The cast assumes every element in the adapter's data is a ShareRecordItem; any other
        // type throws ClassCastException.
        ShareRecordItem item = (ShareRecordItem) object;
        bindItem(holder, item, position);
    }
}
