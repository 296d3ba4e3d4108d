/*
 * A compound form field that pairs a summary label with an edit box and an optional focus
 * indicator image, all configured from XML attributes when the view is built. The constructor
 * reads every attribute first, then inflates the layout and pushes the values into the child
 * views. Taps on the inner edit box come back through onClick and are handed to the listener
 * stored by setOnClickListener, with this widget as the source. Focus changes on the edit box can
 * show or hide the indicator image. The setters keep the cached fields and the child views in
 * step.
 */
package com.rentalor.appformwork.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.appformwork.R;

public class FocusHintEditText extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Used as the length limit when the XML leaves the max-length attribute unset.
	 */
	private static final int MAX_length = 50;

	private String summaryText;

	private String inputText;

	private String inputHint;

	private int summaryColor;

	private int inputTextColor;
	
	/**
	 * When false, the edit box cannot take focus and gets an arrow drawable on its right.
	 */
	private boolean inputFocusable;

	/**
	 * Defaults to true, and in that case onFocusChange never touches the indicator image.
	 */
	private boolean isFocusableImgGone;
	
	private TextView summaryTextView;

	private EditText inputEditText;
	
	private ImageView focusImageView;

	/**
	 * Package-private; it is called only from onClick, never by the layout itself.
	 */
	OnClickListener onClickListener;

	public FocusHintEditText(Context context) {
		this(context, null);
	}

	public FocusHintEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public FocusHintEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Values are read by index into the FocusHintEditText styleable array, so each index must
		// match the order in which that styleable is declared.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FocusHintEditText, defStyle, 0);
		summaryText = typedArray.getString(3);
		inputHint = typedArray.getString(5);
		inputText = typedArray.getString(6);
		summaryColor = typedArray.getColor(4, Color.BLACK);
		inputTextColor = typedArray.getColor(7, Color.BLACK);
		inputFocusable = typedArray.getBoolean(8, true);
		isFocusableImgGone = typedArray.getBoolean(9, true);
		int maxLength = typedArray.getInt(0, MAX_length);
		int type = typedArray.getInt(2, 15); 
		String digits = typedArray.getString(1);
		// Recycling happens only after every value has been copied into a local or a field,
		// because the array must not be read afterwards.
		typedArray.recycle();

		// Inflating with this as the root adds the layout's views as children, which is why the
		// findViewById calls below can find them.
		inflate(context, R.layout.focus_hint_edit_text, this);

		summaryTextView = (TextView) findViewById(R.id.summary_text);
		summaryTextView.setTextColor(summaryColor);
		summaryTextView.setText(summaryText);

		inputEditText = (EditText) findViewById(R.id.input_text);
		// setFilters replaces the whole filter list, so the length limit is the only filter on the
		// box.
		inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		inputEditText.setInputType(type);
		// A null or empty digits attribute keeps the key listener that comes from the input type;
		// otherwise the digits listener, set after setInputType, decides which characters are
		// accepted.
		if (!TextUtils.isEmpty(digits)) {
			inputEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
		}
		inputEditText.setTextColor(inputTextColor);
		inputEditText.setHint(inputHint);
		inputEditText.setText(inputText);
		inputEditText.setFocusable(inputFocusable);
		// The click listener is attached even when the box is not focusable, so a tap still
		// reaches onClick.
		inputEditText.setOnClickListener(this);
		if (!inputFocusable) {
			Drawable drawableRight = getResources().getDrawable(R.drawable.focus_edit_arrow);
			// setCompoundDrawables draws nothing unless bounds are set, so the arrow gets its own
			// minimum size.
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
			inputEditText.setCompoundDrawables(null, null, drawableRight, null);
		}
		inputEditText.setOnFocusChangeListener(this);
		focusImageView = (ImageView) findViewById(R.id.focus_image);
	}

	public String getInputText() {
		return inputEditText.getText().toString();
	}



	public EditText getInputTextView() {
		return inputEditText;
	}

	@Override
	public void onClick(View v) {
		if (null != onClickListener) {
			onClickListener.onClick(this);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// INVISIBLE keeps the image's space when focus is lost, so the layout does not shift as
		// focus moves.
		if (!isFocusableImgGone){
			if(hasFocus){
				focusImageView.setVisibility(VISIBLE);
			}else{
				focusImageView.setVisibility(INVISIBLE);
			}
		}
	}
	
	public void setInputHint(String inputHint) {
		this.inputHint = inputHint;
		this.inputEditText.setHint(inputHint);
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
		this.inputEditText.setText(inputText);
	}

	public void setInputTextColor(int inputTextColor) {
		this.inputTextColor = inputTextColor;
		this.inputEditText.setTextColor(this.inputTextColor);
	}

	public void setInputTextSize(float size) {
		inputEditText.setTextSize(size);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The id is copied at call time, so an id set on this widget later is not passed to the
		// edit box; super is never called, so l runs only when the edit box is clicked.
		this.inputEditText.setId(getId());
		this.onClickListener=l;
	}

	public void setSummaryColor(int summaryColor) {
		this.summaryColor = summaryColor;
		summaryTextView.setTextColor(this.summaryColor);
	}

	public void setSummarySize(float size) {
		summaryTextView.setTextSize(size);
	}

	public void setSummaryText(String summaryText) {
		this.summaryText = summaryText;
		this.summaryTextView.setText(summaryText);
	}

}
