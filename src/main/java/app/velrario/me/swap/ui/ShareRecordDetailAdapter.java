/*
 * Binds share-record items into rows of the swap detail list. It reuses the add-swap row layout
 * with the checkbox always hidden, and shows the cover, name, condition and points of each item.
 */
package app.velrario.me.swap.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.swap.type.ShareRecordDetailItem;

import com.rentalor.appformwork.adapter.CommonAdapter;

class ShareRecordDetailAdapter extends CommonAdapter<ShareRecordDetailItem>{
		
		final SwapBookLIstDetailActivity activity;
		
		ShareRecordDetailAdapter(SwapBookLIstDetailActivity a, Context context, int layoutId) {
			super(context, layoutId);
			activity = a;
		}

		@Override
		protected void convert(ViewHolderEntity holder, ShareRecordDetailItem item, int position) {
			CheckBox checkBox = (CheckBox)holder.getView(R.id.add_swap_item_checkbox);
			checkBox.setVisibility(View.GONE);
			ImageView coverImage = (ImageView)holder.getView(R.id.add_swap_item_cover);
			// Covers load through the activity's bitmapLoader and fall back to the default book
			// image.
			activity.bitmapLoader.display(coverImage, item.getCover(), R.mipmap.skin_book_default);
			((TextView)holder.getView(R.id.add_swap_item_name)).setText(item.getBooksName());
			TextView levelView = (TextView)holder.getView(R.id.add_swap_level_text);
			String level = item.getUserDepreciationCondition();
			// Only the part before the first dot is kept. "8.5" has its dot at 1 and shows "8成新",
			// and "9" has no dot and shows "9成新". In ".5" the dot is at 0, so the value is shown
			// whole as ".5成新".
			int index = level.indexOf(".");
			if(index > 0){
				levelView.setText(level.substring(0, index) + "成新");
			} else {
				levelView.setText(level + "成新");
			}
			((TextView)holder.getView(R.id.add_swap_coupon_text)).setText("+" + item.getPoint() + "点券");
			View line = holder.getView(R.id.share_swap_detail_line);
			// Only the last row hides its divider. With three items, position 2 becomes INVISIBLE
			// and keeps its space.
			if(holder.getPosition() == this.getCount() - 1){
				line.setVisibility(View.INVISIBLE);
			} else {
				line.setVisibility(View.VISIBLE);
			}
		}
		
	}
