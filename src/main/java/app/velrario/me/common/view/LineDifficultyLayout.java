/*
 * Shows a rating as a strip of five fixed-size coloured cells: setShow stores the rating and
 * builds the cells, and clearAll resets the rating and removes them. Each setShow call appends
 * five new cells without removing existing ones, so clearAll is needed before showing a different
 * rating.
 */
package app.velrario.me.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.utils.DeviceConfiger;

import app.velrario.me.R;

public class LineDifficultyLayout extends LinearLayout {
	/**
	 * The rating is compared against each cell's 1-based position, so fractions round down in
	 * effect: 2.5 fills cells 1 and 2.
	 */
	private float imgCount = 0;

	public LineDifficultyLayout(Context context) {
		super(context);
	}

	public LineDifficultyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LineDifficultyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void addDataView() {
		// Cells at positions up to the rating take a colour fixed by that position; the others, or
		// all five when the rating is zero or below, take one shared background colour.
		for (int i = 1; i <= 5; i++) {
			TextView text = new TextView(getContext());
			float width = getResources().getDimension(R.dimen.dimen_level_width);
			float height = getResources().getDimension(R.dimen.dimen_level_height);
			LayoutParams textParams = new LayoutParams((int) width, (int) height);
			// The 1 dp right margin keeps adjacent cells visually apart.
			textParams.setMargins(0, 0, DeviceConfiger.dp2px(1), 0);
			text.setLayoutParams(textParams);
			if (imgCount > 0 && i <= imgCount) {
				switch (i) {
				case 1:
					text.setBackgroundColor(Color.parseColor("#1ab638"));
					break;
				case 2:
					text.setBackgroundColor(Color.parseColor("#fff600"));
					break;
				case 3:
					text.setBackgroundColor(Color.parseColor("#ffdd00"));
					break;
				case 4:
					text.setBackgroundColor(Color.parseColor("#fda127"));
					break;
				case 5:
					text.setBackgroundColor(Color.parseColor("#ff5121"));
					break;
				}
			} else {
				text.setBackgroundColor(Color.parseColor("#f2f5f3"));
			}
			addView(text);
		}
	}

	public void clearAll() {
		imgCount = 0;
		removeAllViews();
	}

	public void setShow(float ratingCount) {
		this.imgCount = ratingCount;
		addDataView();
	}
}
