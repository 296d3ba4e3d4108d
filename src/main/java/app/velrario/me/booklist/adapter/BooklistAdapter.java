/*
 * Binds each ShoppinOrderItems row of the book list: cover, name, price, rent, deposit, rent-type
 * tag and a check box. The box reads and writes one of two flags on the item: editCheck in edit
 * mode, and isChecked (1 or 0) otherwise. setEditMode therefore switches which selection the list
 * shows and edits. Each box carries its item as a tag, and a user toggle updates that item,
 * redraws the list and then notifies the registered IChcekBoxChangeListener.
 */
package app.velrario.me.booklist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;
import app.velrario.me.booklist.type.ShoppinOrderItems;
import app.velrario.me.common.IChcekBoxChangeListener;

import com.rentalor.appformwork.adapter.CommonAdapter;
import com.rentalor.appformwork.adapter.CommonAdapter.ViewHolderEntity;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.core.BitmapLoader;
import com.rentalor.appformwork.fonticon.IcomoonIcon;

public class BooklistAdapter extends CommonAdapter<ShoppinOrderItems>
						implements CompoundButton.OnCheckedChangeListener {

    private BitmapLoader imageLoader;
    private IChcekBoxChangeListener checkBoxChangeListener;
    /**
     * When false, convert hides each box it binds.
     */
    private boolean checkBoxVisible = true;
    /** 编辑（管理）模式*/
    private boolean editMode;
    /**
     * When true, convert hides the rent-type tag on every row.
     */
    private boolean hideRentTag;
    
    public void setCheckBoxChangeListener(IChcekBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    public BooklistAdapter(Context context, int layoutResId,
                           BitmapLoader imageLoader) {
        super(context, layoutResId);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(ViewHolderEntity holder, ShoppinOrderItems item, int position) {
        ShoppinOrderItems orderItems = (ShoppinOrderItems) item;

        CheckBox checkBox = (CheckBox) holder.getView(R.id.book_checkbox);
        Drawable d = AppMaterial.getStateGrayDrawable(
        		IcomoonIcon.ICON_2, IcomoonIcon.ICON_1, 20, 20);
        checkBox.setCompoundDrawables(d, null, null, null);
        
        // The tag is set before setChecked. A change fired while rebinding a recycled view is
        // therefore applied to the item now being bound, which receives the value just read from
        // it.
        checkBox.setTag(orderItems);
        if (editMode) {
            checkBox.setChecked(orderItems.isEditCheck());
        } else {
            checkBox.setChecked(orderItems.getIsChecked() == 1);
        }
        
        if (!checkBoxVisible) {
            checkBox.setVisibility(View.GONE);
        }
        
        checkBox.setOnCheckedChangeListener(BooklistAdapter.this);

        ImageView bookImg = (ImageView) holder.getView(R.id.book_img);
        if (!TextUtils.isEmpty(orderItems.getCoverPicUrl())) {
            imageLoader.display(bookImg, orderItems.getCoverPicUrl(), R.mipmap.skin_book_default);
        } else {
            bookImg.setImageResource(R.mipmap.skin_book_default);
        }

        TextView bookName = (TextView) holder.getView(R.id.book_name);
        TextView bookPrice = (TextView) holder.getView(R.id.book_price);
        TextView bookRent = (TextView) holder.getView(R.id.book_rent);
        TextView bookDeposit = (TextView) holder.getView(R.id.book_deposit);
        TextView typeText = (TextView) holder.getView(R.id.type);

        // A missing or "null" rent type counts as 1; any other value is parsed as an integer, so
        // "02" becomes "2" and a non-numeric value throws NumberFormatException. 1 shows 新借, 2
        // shows 续借, and other numbers leave the tag's text and background as they were.
        String type = Integer.parseInt(TextUtils.isEmpty(orderItems
                .getRenttype())
                || "null".equalsIgnoreCase(orderItems.getRenttype()) ? "1"
                : orderItems.getRenttype()) + "";
        if (Integer.parseInt(type) == 1) {
            typeText.setText("新借");
            typeText.setBackgroundResource(R.drawable.xin_bg);
        } else if (Integer.parseInt(type) == 2) {
            typeText.setText("续借");
            typeText.setBackgroundResource(R.drawable.xu_bg);
        }
        
        if(hideRentTag){
        	typeText.setVisibility(View.GONE);
        }

        String volumeName = orderItems.getVolumeName();
        if (!TextUtils.isEmpty(volumeName)) {
            bookName.setText(volumeName);
        }

        String price = orderItems.getPrice();
        if (!TextUtils.isEmpty(price)) {
            bookPrice.setText("书价￥" + price);
        }

        // A missing or "null" rent shows ￥0, and a missing or "null" deposit shows 押金￥0.00. A
        // missing price leaves the price text unchanged.
        String rent = orderItems.getRent();
        bookRent.setText("￥" + (TextUtils.isEmpty(rent)
                || "null".equalsIgnoreCase(rent) ? "0" : rent));

        String bookPledge = orderItems.getPledge();
        bookDeposit
                .setText("押金￥"
                        + (TextUtils.isEmpty(bookPledge)
                        || "null".equalsIgnoreCase(bookPledge) ? "0.00"
                        : bookPledge));

        View line = holder.getView(R.id.book_line);
        // The divider under the last row is made invisible rather than gone, so it still takes up
        // its space. With five rows, the row at position 4 hides it.
        if (holder.getPosition() == getCount() - 1) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ShoppinOrderItems ot = (ShoppinOrderItems) buttonView.getTag();

        if (editMode) {
            ot.setEditCheck(isChecked);
        } else {
            ot.setIsChecked(isChecked ? 1 : 0);
        }

        // The listener is called after the item's flag is written, so any state it reads from the
        // items already includes this change.
        notifyDataSetChanged();

        if (checkBoxChangeListener != null) {
            checkBoxChangeListener.onBoxChanged();
        }
    }

    public void setCheckBoxVisible(boolean checkBoxVisible) {
        this.checkBoxVisible = checkBoxVisible;
    }
    
    /**
     * Changing the mode redraws every row, so each box switches to showing the other flag.
     */
    public void setEditMode(boolean editMode){
    	this.editMode = editMode;
    	notifyDataSetChanged();
    }
}
