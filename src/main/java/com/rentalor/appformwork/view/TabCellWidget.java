/*
 * A tab cell built in code with a vertical stack centered in the cell: a 24dp icon over a label.
 * Both children are neither focusable nor clickable, so touches land on the cell. setSelected
 * passes the cell's selected state to the stack, icon and label, so state-based drawables and
 * colors switch together.
 */
package com.rentalor.appformwork.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.appformwork.utils.DeviceConfiger;

public class TabCellWidget extends RelativeLayout{

	private LinearLayout mLayout;
	private ImageView mIconImage;
	private TextView mLableText;
	
	public TabCellWidget(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Centers the vertical stack in the cell.
		rl.addRule(CENTER_IN_PARENT, LayoutParams.FILL_PARENT);
		addView(mLayout, rl);
		
		//icon
		mIconImage = new ImageView(context);
		int ICON_WIDTH = DeviceConfiger.dp2px(24);
		int ICON_HEIGHT = DeviceConfiger.dp2px(24);
		LinearLayout.LayoutParams ll =new LinearLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
		ll.gravity=Gravity.CENTER_HORIZONTAL;
		mIconImage.setFocusable(false);
		mIconImage.setClickable(false);
		mLayout.addView(mIconImage, ll);
		
		//label
		mLableText = new TextView(context);
		LinearLayout.LayoutParams llr =new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		llr.gravity=Gravity.CENTER_HORIZONTAL;
		mLableText.setFocusable(false);
		mLableText.setClickable(false);
		// The label size comes from DeviceConfiger.dp2sp(10) and goes through setTextSize.
		mLableText.setTextSize(DeviceConfiger.dp2sp(10));
		mLayout.addView(mLableText, llr);
	}

	public ImageView getIconImage() {
		return mIconImage;
	}

	public TextView getLableText() {
		return mLableText;
	}

	public LinearLayout getLayout() {
		return mLayout;
	}

	/**
	 * Only the field is replaced; the new view is not added to the layout, but later calls such as
	 * setImageRange and setSelected act on it.
	 */
	public void setIconImage(ImageView mIconImage) {
		this.mIconImage = mIconImage;
	}

	public void setImageRange(int width,int height){
		// The new params carry no gravity, so the horizontal centering set in init no longer
		// applies to the icon.
		LinearLayout.LayoutParams ll =new LinearLayout.LayoutParams(width, height);
		mIconImage.setLayoutParams(ll);
		invalidate();
	}

	public void setLable(String lable){
		mLableText.setText(lable);
	}

	public void setLableColor(int color) {
		mLableText.setTextColor(color);
	}

	public void setLableColor(ColorStateList color) {
		mLableText.setTextColor(color);
	}

	/**
	 * Only the field changes; the new label is not added to the layout, but setLable and
	 * setSelected act on it.
	 */
	public void setLableText(TextView mLableText) {
		this.mLableText = mLableText;
	}

	public void setLayout(LinearLayout mLayout) {
		this.mLayout = mLayout;
	}

	@Override
	public void setSelected(boolean selected) {
		// Each of the three fields is updated, so views swapped in through the setters receive the
		// state as well.
		super.setSelected(selected);
		this.mLayout.setSelected(selected);
		this.mIconImage.setSelected(selected);
		this.mLableText.setSelected(selected);
	}

}
