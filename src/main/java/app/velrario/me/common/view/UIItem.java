/*
 * Row view with an icon, two left text lines and a right text: the constructor reads four UIItem
 * styleable strings, inflates ui_item into itself and copies each string into its child view.
 * Afterwards the setters change the texts and the right text colour, while the getters expose the
 * first left line, the icon and the right text.
 */
package app.velrario.me.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import app.velrario.me.R;

public class UIItem extends DividerLineLayout {
	private TextView leftIconTextView;
	private TextView left1TextView;
	private TextView left2TextView;
	private TextView rightTextView;

	public UIItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses the same UIItem styleable as RelativeHighUIItem but also reads left_text2.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.UIItem);
		String icon = a.getString(R.styleable.UIItem_left_icon_text);
		String textLeft1 = a.getString(R.styleable.UIItem_left_text1);
		String textLeft2 = a.getString(R.styleable.UIItem_left_text2);
		String text = a.getString(R.styleable.UIItem_right_text);
		a.recycle();
		// The child lookups must follow the inflate, since those views exist only once ui_item is
		// attached to this layout.
		inflate(context, R.layout.ui_item, this);
		leftIconTextView = (TextView) findViewById(R.id.ui_item_left_icon);
		left1TextView = (TextView) findViewById(R.id.left_text_1);
		left2TextView = (TextView) findViewById(R.id.left_text_2);
		rightTextView = (TextView) findViewById(R.id.ui_item_right_text);
		leftIconTextView.setText(icon);
		left1TextView.setText(textLeft1);
		left2TextView.setText(textLeft2);
		rightTextView.setText(text);
	}

	public TextView getLeft1TextView() {
		return left1TextView;
	}

	public TextView getLeftIcon() {
		return leftIconTextView;
	}

	public TextView getRightTextView() {
		return rightTextView;
	}

	public void setLeft1Text(String text) {
		left1TextView.setText(text);
	}

	public void setLeft2Text(String text) {
		left2TextView.setText(text);
	}

	public void setRightText(String text) {
		rightTextView.setText(text);
	}
	public void setRightTextColor(int color) {
		rightTextView.setTextColor(color);
	}
}
