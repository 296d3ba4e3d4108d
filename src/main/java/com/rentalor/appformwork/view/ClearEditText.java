/*
 * EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and not empty. showClear recomputes the icon after construction, on each focus change and on
 * each text change. A touch released over that right end empties the text, which then triggers
 * afterTextChanged and the listener.
 */
package com.rentalor.appformwork.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; a tap on the icon
 * empties it. Every change of the text is reported to the IEditTextChangeListener.
 */
public class ClearEditText extends EditText implements TextWatcher {
	private final Drawable mClear;
	private IEditTextChangeListener mListener;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A right drawable set in XML becomes the clear icon; otherwise a platform icon is used.
		Drawable right = getCompoundDrawables()[2];
		mClear = right != null ? right : getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// The bounds are fixed at 20dp square because setCompoundDrawables draws each drawable at
		// the bounds already set on it.
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		mClear.setBounds(0, 0, size, size);
		addTextChangedListener(this);
		showClear();
	}

	public void setTextListener(IEditTextChangeListener listener) {
		mListener = listener;
	}

	private void showClear() {
		Drawable[] d = getCompoundDrawables();
		// Keeps the left, top and bottom drawables and switches only the right slot.
		setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? mClear : null, d[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		showClear();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tap counts only while the icon is shown and the touch is released inside the icon's
		// width next to the right padding. For example, with width 400, padding 10 and icon 60 px,
		// x must be above 330.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
			setText("");
			// The UP event is consumed and not passed on to EditText.
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including the clear tap, so the icon hides once the text is
		// empty.
		showClear();
		if (mListener != null) {
			mListener.onTextChange();
		}
	}

	public interface IEditTextChangeListener {
		void onTextChange();
	}
}
