/*
 * Shows NumberPicker wheels in a focusable, full-width popup at the bottom of the anchor's window,
 * and reports the pick to a listener when confirm is tapped. Both public methods build their
 * wheels and hand them, with a confirm callback, to show. show inflates the popup layout, adds the
 * wheels side by side, and dismisses the popup before running the callback. The date wheels keep
 * the day range in step with the chosen year and month.
 */
package com.rentalor.appformwork.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.type.CfgCommonType;

import java.util.Calendar;
import java.util.List;

/**
 * Wheel pickers shown in a popup at the bottom of the anchor's window, with a title and a confirm
 * button: one wheel over a list of CfgCommonType, or year/month/day wheels.
 */
public class WheelViewUtil {
	/**
	 * Lowest selectable year. It is also the offset that turns a year into its wheel index, so
	 * 1950 is index 0 and 2015 is index 65.
	 */
	private static final int FIRST_YEAR = 1950;

	public static void showSingleWheel(Activity activity, View anchor, final List<CfgCommonType> items,
			final OnCfgWheelListener listener, String title, String selectedName) {
		// An empty list would give a wheel whose max value is -1, so the popup is never shown and
		// the listener is never called.
		if (items.isEmpty()) {
			return;
		}
		final NumberPicker wheel = new NumberPicker(activity);
		String[] names = new String[items.size()];
		// Defaults to the first entry. If several names equal selectedName, the last one wins
		// because the loop does not stop early.
		int selected = 0;
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).getName();
			if (names[i] != null && names[i].equals(selectedName)) {
				selected = i;
			}
		}
		wheel.setMinValue(0);
		// Wheel values are list indexes, and setDisplayedValues shows the names in their place.
		// The array length must therefore equal max - min + 1.
		wheel.setMaxValue(names.length - 1);
		wheel.setDisplayedValues(names);
		wheel.setWrapSelectorWheel(false);
		wheel.setValue(selected);
		show(activity, anchor, title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel value is the list index, so it both picks the item and is reported as
				// its index.
				listener.Confirm(items.get(wheel.getValue()), wheel.getValue());
			}
		}, wheel);
	}

	/**
	 * Year, month and day wheels, preset to the given numbers ("" = today). Confirm reports the
	 * picked numbers as text and their wheel indexes.
	 */
	public static void showWheelView(Activity activity, View anchor, final OnWheelViewListener listener,
			String title, String year, String month, String day) {
		// Today's date supplies the presets for empty arguments and sets the last selectable year.
		Calendar today = Calendar.getInstance();
		final int lastYear = today.get(Calendar.YEAR);
		final NumberPicker years = createWheel(activity, FIRST_YEAR, lastYear,
				parse(year, lastYear));
		final NumberPicker months = createWheel(activity, 1, 12, parse(month, today.get(Calendar.MONTH) + 1));
		// Days run from 1 to 31 here; dayRange below trims the maximum to the length of the chosen
		// month.
		final NumberPicker days = createWheel(activity, 1, 31, parse(day, today.get(Calendar.DAY_OF_MONTH)));
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Takes the real length of the chosen month from a cleared calendar set to its
				// first day. For example, 2016 and month 2 give 29. NumberPicker pulls a current
				// value of 31 down to the new maximum.
				Calendar month = Calendar.getInstance();
				month.clear();
				month.set(years.getValue(), months.getValue() - 1, 1);
				days.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		};
		years.setOnValueChangedListener(dayRange);
		months.setOnValueChangedListener(dayRange);
		// Called once by hand so that a preset such as 2015-2-31 starts on a valid day; the
		// listener ignores its arguments.
		dayRange.onValueChange(null, 0, 0);
		show(activity, anchor, title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the values as unpadded text (e.g. "3") plus zero-based indexes: year
				// minus 1950, month minus 1, and day minus 1.
				listener.dateConfirm(String.valueOf(years.getValue()), String.valueOf(months.getValue()),
						String.valueOf(days.getValue()), years.getValue() - FIRST_YEAR, months.getValue() - 1,
						days.getValue() - 1);
			}
		}, years, months, days);
	}

	private static int parse(String number, int preset) {
		// Null or empty text gives the preset. Any other text is trimmed and must parse as an int,
		// or NumberFormatException is thrown.
		return TextUtils.isEmpty(number) ? preset : Integer.parseInt(number.trim());
	}

	private static NumberPicker createWheel(Activity activity, int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(activity);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		// The range is set first because NumberPicker clamps the value into it. A preset year of
		// 1940, for example, shows as 1950.
		wheel.setValue(value);
		return wheel;
	}

	private static void show(Activity activity, View anchor, String title, final View.OnClickListener confirm,
			NumberPicker... wheels) {
		View content = activity.getLayoutInflater().inflate(R.layout.fw_wheel_popup, null);
		// The true argument makes the popup focusable, so it receives key input such as back.
		final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		((TextView) content.findViewById(R.id.fw_wheel_title)).setText(title);
		LinearLayout container = (LinearLayout) content.findViewById(R.id.fw_wheel_container);
		for (NumberPicker wheel : wheels) {
			// Blocks focus on each wheel's inner text field, so values change only by scrolling,
			// not by typing.
			wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// Zero width with weight 1 splits the row evenly among the wheels.
			container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		content.findViewById(R.id.fw_wheel_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes first, then the wrapped callback reports the pick.
				popup.dismiss();
				confirm.onClick(v);
			}
		});
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public interface OnCfgWheelListener {
		void Confirm(CfgCommonType item, int index);

		void CustomSalayConfirm(String min, String max);
	}

	public interface OnWheelViewListener {
		void Confirm(String name, int index);

		void doubleConfirm(String first, String second);

		void dateConfirm(String year, String month, String day, int yearIndex, int monthIndex, int dayIndex);
	}
}
