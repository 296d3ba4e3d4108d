/*
 * Opens the date wheel over an anchor view with a title and the preset year 2015, month 02, day
 * 30, confirms without scrolling, and checks the date handed to dateConfirm, the closing of the
 * popup and the standard format.
 */
package com.rentalor.appformwork.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.appformwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The year/month/day wheel: a preset day past the month's end is brought back to its last day,
 * and the confirmed date formats to yyyy-MM-dd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelDateTest {
	private String[] picked;

	@Test
	public void confirmReportsTheDayInTheMonth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View anchor = new View(activity);
		activity.setContentView(anchor);
		// Only dateConfirm is exercised; the name and pair callbacks stay empty.
		WheelViewUtil.showWheelView(activity, anchor, new WheelViewUtil.OnWheelViewListener() {
			@Override
			public void dateConfirm(String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {
				picked = new String[] { year, month, day };
			}

			@Override
			public void Confirm(String name, int index) {
			}

			@Override
			public void doubleConfirm(String first, String second) {
			}
		}, "生日", "2015", "02", "30");

		// The wheel is found as the last popup window the application shadow saw shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		assertEquals("生日", ((TextView) content.findViewById(R.id.fw_wheel_title)).getText().toString());
		content.findViewById(R.id.fw_wheel_confirm).performClick();

		// February 2015 has 28 days, so the preset day 30 comes back as 28; the month is reported
		// as 2, without the leading zero of the preset.
		assertArrayEquals(new String[] { "2015", "2", "28" }, picked);
		assertFalse(popup.isShowing());
		// Formatting pads the month again, so 2015, 2, 28 gives 2015-02-28.
		assertEquals("2015-02-28", CommonUtils.formatStandardDate(CommonUtils.formatDate(picked[0], picked[1], picked[2])));
	}
}
