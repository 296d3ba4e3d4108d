package com.rentalor.appformwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckBox that a click does not toggle: its click listener decides and calls setChecked.
 */
public class NoToggleCheckBox extends CheckBox {
	public NoToggleCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void toggle() {
	}
}
