/*
 * Date-text helpers that join year, month and day with dashes and zero-pad such dates.
 */
package com.rentalor.appformwork.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtils {
	/** "2015", "3", "7" -> "2015-3-7" */
	public static String formatDate(String year, String month, String day) {
		return year + "-" + month + "-" + day;
	}

	/** "2015-3-7" -> "2015-03-07"; text that is no such date comes back as it is. */
	public static String formatStandardDate(String date) {
		try {
			SimpleDateFormat parser = new SimpleDateFormat("yyyy-M-d", Locale.US);
			// Strict parsing rejects text like 2015-2-30 instead of rolling it into March, so that
			// text is returned unchanged.
			parser.setLenient(false);
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US)
					.format(parser.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
