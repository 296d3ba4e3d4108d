/*
 * A form row with a left label, a right edit box, an arrow icon and a one-pixel underline whose
 * color follows focus. Everything is set from XML attributes in the constructor, and the focus and
 * click listeners are attached only when attributes are present. Taps on the edit box are handed
 * to the listener set through setOnClickListener, with this row as the source.
 */
package com.rentalor.appformwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.IcomoonIcon;
import com.rentalor.appformwork.utils.DeviceConfiger;

public class InputItem extends LinearLayout implements View.OnClickListener,View.OnFocusChangeListener{

	/**
	 * Used as the length limit when the max-length attribute is missing.
	 */
	private static final int MAX_length = 30;
	
	private LinearLayout line;
	private TextView tvLeft;
	private ImageView rightIcon;
	private EditText etRight;
	OnClickListener onClickListener;
	private Context context;
	
	public InputItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_input, this);
		line = (LinearLayout) findViewById(R.id.item_input_line);
		rightIcon = (ImageView) findViewById(R.id.item_input_arrow);
		tvLeft = (TextView) findViewById(R.id.item_input_tvLeft);
		etRight = (EditText) findViewById(R.id.item_input_tvRight);

		// With no attributes the constructor stops here, so no length filter, icon drawable, focus
		// listener or click listener is attached, and the underline never changes color.
		if (attrs == null)
			return;

		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.InputItem);

		// read but not used
		a.getInt(4, 0);

		// 0表示显示箭头 其他表示不显示箭头
		int arrow_visible = a.getInt(5, 1);
		// -1 removes the arrow and its space, 1 (the default) hides it but keeps the space, and 0
		// shows it and hides the cursor; any other value leaves the inflated visibility.
		switch (arrow_visible) {
		case -1:
			rightIcon.setVisibility(View.GONE);
			break;
		case 0:
			rightIcon.setVisibility(View.VISIBLE);
			etRight.setCursorVisible(false);
			break;
		case 1:
			rightIcon.setVisibility(View.INVISIBLE);
			break;
		}
		
		//0表示靠左  1表示靠右
		int input_gravity = a.getInt(7, 0);
		// Values other than 0 and 1 leave the gravity set in the layout file.
		switch (input_gravity) {
		case 0:
			etRight.setGravity(Gravity.LEFT);
			break;
		case 1:
			etRight.setGravity(Gravity.RIGHT);
			break;
		}

		tvLeft.setText(a.getString(6));

		//设置最大输入字数
		int maxLength = a.getInt(1, MAX_length);
		
		// Replaces every existing filter with a single length limit.
		etRight.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength)});
		etRight.setText(a.getString(8));
		etRight.setHint(a.getString(0));
		etRight.setInputType(a.getInt(2, 15));
		etRight.setFocusable(a.getBoolean(10, true));
		etRight.setOnFocusChangeListener(this);
		etRight.setOnClickListener(this);
		
		// The same glyph and the same gray color are passed for both states.
		rightIcon.setImageDrawable(AppMaterial.getStateDrawable(IcomoonIcon.ICON_UNIE603, context.getResources().getColor(R.color.gray_text_sub1), IcomoonIcon.ICON_UNIE603, context.getResources().getColor(R.color.gray_text_sub1),  12,12));
		
		// A height of 1 is in pixels, so the underline is one pixel thick at any screen density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		//设置下划线的边距
		int input_line_margin_left = (int) a.getDimension(9, DeviceConfiger.dp2px(10));
		params.setMargins(input_line_margin_left, 0, 0, 0);
		line.setLayoutParams(params);
		
		a.recycle();

	}

	public EditText getEditText() {
		return etRight;
	}

	public String getInputText() {
		// Leading and trailing whitespace is removed, so "  abc " comes back as "abc".
		return etRight.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		if (null != onClickListener) {
			onClickListener.onClick(this);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		setLineFocus(hasFocus);
	}
	
	public void setHintTextColor(int color) {
		etRight.setHintTextColor(color);
	}

	public void setInputText(String text) {
		etRight.setText(text);
	}

	public void setLeftText(String text) {
		tvLeft.setText(text);
	}

	/**
	 * 是否获得到焦点
	 * @param hasFocus
	 */
	public void setLineFocus(boolean hasFocus) {
		if(hasFocus){//获得焦点
			line.setBackgroundColor(AppMaterial.NUMBER_1_INT);
		}else{//失去焦点
			// The unfocused color is looked up from resources on every focus loss.
			line.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
		}
	}
	
	/**
	 * 设置下划线的左边距
	 * @param dpValue
	 */
	public void setLineLeftMargins(int dpValue) {
		// Unlike the constructor, this takes a dp value and converts it; the new params replace
		// the old ones and keep the one-pixel height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params.setMargins(DeviceConfiger.dp2px(dpValue), 0, 0, 0);
		line.setLayoutParams(params);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The id is copied when this is called, and super is not called, so l is reached only
		// through taps on the edit box.
		this.etRight.setId(getId());
		this.onClickListener = l;
	}
	

}
