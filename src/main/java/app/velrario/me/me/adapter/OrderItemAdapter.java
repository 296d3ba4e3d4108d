/*
 * Renders order item rows with a cover image, title, price, rent and pledge texts, plus a check
 * box tied to each item's isChecked flag. Toggling a box writes 1 or 0 back into the item, redraws
 * every row and notifies changeListener, so the item objects themselves hold the selection.
 * showDetail and editable switch the detail area and the check boxes for all rows at once.
 */
package app.velrario.me.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.common.IChcekBoxChangeListener;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.adapter.CommonAdapter.ViewHolderEntity;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;

/**
 * 我的订单子项适配器
 * 
 */
public class OrderItemAdapter extends CommonAdapter implements
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Supplied by the caller and used for every cover image, with R.drawable.loading as the
	 * placeholder.
	 */
	private BitmapLoader imageLoader;
	private boolean showDetail = true;
	private boolean editable = true;
	/**
	 * Called after every toggle in onCheckedChanged; when null, the call is skipped.
	 */
	private IChcekBoxChangeListener changeListener;

	public OrderItemAdapter(Context context, int layoutId,
			BitmapLoader imageLoader) {
		super(context, layoutId);
		this.imageLoader = imageLoader;
	}

	protected void bindView(ViewHolderEntity entity, ShoppinOrderItems item,
			int position) {
		View line = entity.getView(R.id.line1);
		// The last row's line is made INVISIBLE rather than GONE, so it keeps its space; with
		// three items, only position 2 hides it.
		if (entity.getPosition() == getCount() - 1) {
			line.setVisibility(View.INVISIBLE);
		} else {
			line.setVisibility(View.VISIBLE);
		}
		// 整个详情部分
		LinearLayout detailLayout = (LinearLayout) entity.getView(R.id.order_content_layout);
		// 勾选框
		CheckBox checkBox = (CheckBox) entity.getView(R.id.order_checkbox);
		checkBox.setCompoundDrawables(AppMaterial.getStateRedDrawable(
				IcomoonIcon.ICON_2, IcomoonIcon.ICON_1, 20, 20), null, null,
				null);
		checkBox.setOnCheckedChangeListener(this);
		// The tag lets onCheckedChanged find the item behind the box.
		checkBox.setTag(item);
		// Only getIsChecked() == 1 counts as checked; any other value shows an unchecked box.
		boolean isChecked = item.getIsChecked() == 1 ? true : false;
		checkBox.setChecked(isChecked);
		// Hiding uses GONE, so a read-only row leaves no gap for the box.
		checkBox.setVisibility(editable ? View.VISIBLE : View.GONE);
		TextView statusText = (TextView) entity.getView(R.id.order_status);
		TextView pledgeText = (TextView) entity.getView(R.id.order_pledge);

		if (!showDetail) {
			detailLayout.setVisibility(View.GONE);
		} else {
			detailLayout.setVisibility(View.VISIBLE);
			// Checked rows use a 13sp pledge size, unchecked rows 14sp, each with its own colors;
			// nothing is restyled when the detail area is hidden.
			if (isChecked) {
				pledgeText.setTextColor(Color.parseColor("#666666"));
				pledgeText.setTextSize(DeviceConfiger.dp2sp(13));
				statusText.setTextColor(Color.parseColor("#fc4c24"));
			} else {
				pledgeText.setTextColor(Color.parseColor("#32c980"));
				pledgeText.setTextSize(DeviceConfiger.dp2sp(14));
				statusText.setTextColor(Color.parseColor("#999999"));
			}
		}
		// With an empty cover URL, no image load is started and the image view is cleared.
		ImageView imageView = (ImageView) entity.getView(R.id.order_item_image);
		if (!TextUtils.isEmpty(item.getCoverPicUrl())) {
			imageLoader.display(imageView, item.getCoverPicUrl(),
					R.drawable.loading);
		} else {
			imageView.setImageDrawable(null);
		}
		TextView bookName = (TextView) entity.getView(R.id.order_book_name);
		TextView bookPrice = (TextView) entity.getView(R.id.order_price);
		TextView rentText = (TextView) entity.getView(R.id.order_rent);
		String bookTitle = item.getVolumeName();
		// Each text below is set only when its value is non-empty. Otherwise the view is
		// cleared.
		if (!TextUtils.isEmpty(bookTitle)) {
			bookName.setText(bookTitle);
		} else {
			bookName.setText("");
		}
		String price = item.getPrice();
		if (!TextUtils.isEmpty(price)) {
			// A price of "25" shows as "书价￥25"; rent and pledge get their own prefixes the same
			// way.
			bookPrice.setText("书价￥" + price);
		} else {
			bookPrice.setText("");
		}
		String rent = item.getRent();
		if (!TextUtils.isEmpty(rent)) {
			rentText.setText("￥" + rent);
		} else {
			rentText.setText("");
		}
		String pledge = item.getPledge();
		if (!TextUtils.isEmpty(pledge)) {
			pledgeText.setText("押金￥" + pledge);
		} else {
			pledgeText.setText("");
		}
	}

	/**
	 * Takes effect on the next bind, as the setter does not redraw.
	 */
	public void setShowDetail(boolean showDetail) {
		this.showDetail = showDetail;
	}

	/**
	 * A read-only list (false) shows no check boxes.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	protected void convert(ViewHolderEntity entity, Object item, int position) {
		// Every item is cast, so the data must hold only ShoppinOrderItems objects.
		bindView(entity, (ShoppinOrderItems) item, position);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ShoppinOrderItems checkedItem = (ShoppinOrderItems) buttonView.getTag();
		// Stores the new state in the tagged item, so every later bind shows it.
		checkedItem.setIsChecked(isChecked ? 1 : 0);
		notifyDataSetChanged();
		if (changeListener != null) {
			changeListener.onBoxChanged();
		}
	}
}
