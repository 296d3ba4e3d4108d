/*
 * Row view configured from XML: the constructor reads icon text, left text and right text from the
 * UIItem styleable, inflates relative_high_ui_item into itself and fills the matching child views.
 * Callers can later replace the left and right text, or reach the icon, right text and arrow views
 * directly.
 */
package app.velrario.me.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.velrario.me.R;

public class RelativeHighUIItem extends DividerLineLayout {
	private TextView leftIconTextView;
	private ImageView rightArrow;
	private TextView rightTextView;
	private TextView leftTextView;

	public RelativeHighUIItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this two-argument constructor exists, so the view is created from layout XML or
		// with an attribute set; attributes that are missing come back as null strings.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.UIItem);
		String icon = a.getString(R.styleable.UIItem_left_icon_text);
		String textLeft = a.getString(R.styleable.UIItem_left_text1);
		String text = a.getString(R.styleable.UIItem_right_text);
		// The values are copied out before recycle, because the TypedArray must not be read
		// afterwards.
		a.recycle();
		inflate(context, R.layout.relative_high_ui_item, this);
		leftIconTextView = (TextView) findViewById(R.id.left_icon);
		leftTextView = (TextView) findViewById(R.id.left_text);
		rightTextView = (TextView) findViewById(R.id.right_text);
		rightArrow = (ImageView) findViewById(R.id.right_arrow);
		leftIconTextView.setText(icon);
		leftTextView.setText(textLeft);
		rightTextView.setText(text);
	}

	public TextView getLeftIcon() {
		return leftIconTextView;
	}

	public ImageView getRightArrow() {
		return rightArrow;
	}

	public TextView getRightTextView() {
		return rightTextView;
	}

	public void setLeftText(String text) {
		leftTextView.setText(text);
	}

	public void setRightText(String text) {
		rightTextView.setText(text);
	}

}
