/*
 * Turns the year, month and day picked on a date wheel into the add-book form's publish date.
 * CommonUtils.formatDate joins the parts, formatStandardDate reformats the result, and the text is
 * shown on the publish-date row. The single-value and two-value confirms do nothing.
 */
package app.velrario.me.swap.ui;

import android.util.Log;

import com.rentalor.appformwork.utils.CommonUtils;
import com.rentalor.appformwork.utils.WheelViewUtil;

class AddBookDateWheelListener implements WheelViewUtil.OnWheelViewListener{
		
		final AddBookActivity activity;
		
		AddBookDateWheelListener(AddBookActivity a){
			activity = a;
		}

		/**
		 * The three flag arguments are not read, so any confirmed date is written to the row.
		 */
		@Override
		public void dateConfirm(String mYear, String mMonth, String mDay, int isInputLegal, int isFuture, int isLegal) {
			Log.e("dbg", mYear + "_" + mMonth + "_" + mDay);
			String newDate = CommonUtils.formatDate(mYear, mMonth, mDay);
			Log.e("dbg", "formatDate=" + newDate);
			String pubDate = CommonUtils.formatStandardDate(newDate);
			activity.publishDateItem.setRightText(pubDate);
		}

		@Override
		public void Confirm(String selName, int flag) {}

		@Override
		public void doubleConfirm(String selNumOne, String selNumTwo) {}
	}
