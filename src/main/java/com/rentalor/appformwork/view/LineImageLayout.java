/*
 * Draws a row of five icon-font glyphs as a rating, coloring the first ones with the selected
 * color and the rest with the normal color. Size, colors and typeface choice are applied only
 * while the glyphs are being created, so they must be set before setShow. Each setShow appends
 * five more glyphs, so clearAll must run before the row is shown again.
 */
package com.rentalor.appformwork.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.TypefaceManager;
import com.rentalor.appformwork.utils.DeviceConfiger;

public class LineImageLayout extends LinearLayout {

	/**
	 * A float, so the highlight uses i <= imgCount: a value of 3.5 highlights glyphs 1 to 3, and 0
	 * highlights none.
	 */
	private float imgCount = 0;
	private int imageSize = 12;
	private boolean isNewVersino;
	/**
	 * Both colors go through Color.parseColor when glyphs are made, so a malformed string throws
	 * IllegalArgumentException at that point.
	 */
	private String normalColor = "#e3e8e5";
	private String selColor = "#fda127";

	public LineImageLayout(Context context) {
		super(context);
	}

	public LineImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void addDataView(String text) {
		for (int i = 1; i <= 5; i++) {
			TextView textView = new TextView(getContext());
			int scaledFontSize = DeviceConfiger.dp2sp(imageSize);
			textView.setText(text);
			textView.setTextSize(scaledFontSize);
			if (imgCount > 0 && i <= imgCount)
				textView.setTextColor(Color.parseColor(selColor));
			else
				textView.setTextColor(Color.parseColor(normalColor));

			// 设置margin值
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The default size of 12 gets a 2dp gap to the right of each glyph; any other size
			// gets 3dp.
			if (imageSize == 12) {
				params.setMargins(0, 0, DeviceConfiger.dp2px(2), 0);
			} else {
				params.setMargins(0, 0, DeviceConfiger.dp2px(3), 0);
			}

			// Picks which icon typeface fills in the glyph text.
			if (isNewVersino) {
				IconifyUtils.addIcons(
						TypefaceManager.IconicTypeface.ICOMOON_LIBRARY,
						textView);
			} else {
				IconifyUtils.addIcons(
						TypefaceManager.IconicTypeface.ICOMOON,
						textView);
			}
			this.addView(textView, params);
		}
	}

	public void clearAll() {
		imgCount = 0;
		this.removeAllViews();
	}

	public void setColorState(String normal, String sel) {
		normalColor = normal;
		selColor = sel;
	}

	public void setImageSize(int size) {
		imageSize = size;
	}

	public void setShow(String text, float img_step) {
		imgCount = img_step;
		addDataView(text);
	}

	public void setVersionInfo(boolean newVer) {
		isNewVersino = newVer;
	}
}
