/*
 * Binds DBBookData rows and writes each box change back into the same book objects, so the list
 * itself holds the selection. editMode chooses which of the two flags, isChecked or isEditCheck, a
 * box reads and writes. checkable hides the boxes completely.
 */
package app.velrario.me.swap.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.common.IChcekBoxChangeListener;
import app.velrario.me.find.type.DBBookData;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;

/**
 * Rows of a swap list: cover, name, condition level and the points offered. The row box shows
 * isChecked, or isEditCheck in edit mode; every change of a box is reported to the listener.
 */
public class SwapBookAdapter extends CommonAdapter<DBBookData> implements CompoundButton.OnCheckedChangeListener {

	private final BitmapLoader imageLoader;
	private IChcekBoxChangeListener checkBoxChangeListener;
	private boolean editMode;
	/**
	 * Starts true. Unlike setEditMode, setCheckable does not call notifyDataSetChanged, so rows
	 * already drawn keep their boxes until the list is next refreshed.
	 */
	private boolean checkable = true;

	public SwapBookAdapter(Context context, int layoutResId, BitmapLoader imageLoader) {
		super(context, layoutResId);
		this.imageLoader = imageLoader;
	}

	public void setCheckBoxChangeListener(IChcekBoxChangeListener checkBoxChangeListener) {
		this.checkBoxChangeListener = checkBoxChangeListener;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraws every row so each box switches to the flag of the new mode.
		notifyDataSetChanged();
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	@Override
	protected void convert(ViewHolderEntity holder, DBBookData book, int position) {
		CheckBox checkBox = holder.getView(R.id.add_swap_item_checkbox);
		if (checkable) {
			Drawable d = AppMaterial.getStateGrayDrawable(IcomoonIcon.ICON_2, IcomoonIcon.ICON_1, 20, 20);
			checkBox.setCompoundDrawables(d, null, null, null);
			// The tag and the listener come first, so a box that now shows another state reports it.
			checkBox.setTag(book);
			checkBox.setOnCheckedChangeListener(this);
			checkBox.setChecked(editMode ? book.isEditCheck : book.isChecked);
			checkBox.setVisibility(View.VISIBLE);
		} else {
			checkBox.setVisibility(View.GONE);
		}

		ImageView cover = holder.getView(R.id.add_swap_item_cover);
		imageLoader.display(cover, book.picUrl, R.mipmap.skin_book_default);
		((TextView) holder.getView(R.id.add_swap_item_name)).setText(book.bookName);
		((TextView) holder.getView(R.id.add_swap_level_text)).setText(book.level + "成新");
		((TextView) holder.getView(R.id.add_swap_coupon_text)).setText("+" + book.coupon + "点券");

		View line = holder.getView(R.id.share_swap_detail_line);
		// Only the last row hides its divider; with five rows, position 4 gets INVISIBLE, which
		// still keeps the divider's space.
		line.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag set in convert names the book this box now shows, because a recycled row gets
		// its new tag before setChecked runs.
		DBBookData book = (DBBookData) buttonView.getTag();
		if (editMode) {
			book.isEditCheck = isChecked;
		} else {
			book.isChecked = isChecked;
		}
		// A null listener is allowed; without one the book's flag is still updated.
		if (checkBoxChangeListener != null) {
			checkBoxChangeListener.onBoxChanged();
		}
	}
}
