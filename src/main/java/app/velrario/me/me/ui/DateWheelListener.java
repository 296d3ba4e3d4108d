/*
 * Date wheel listener for the add-child screen. On confirm it joins the chosen year, month and day
 * with CommonUtils, reformats the result into the standard form and shows it in the birthday row.
 * The other two callbacks do nothing.
 */
package app.velrario.me.me.ui;

import android.util.Log;

import com.rentalor.appformwork.utils.CommonUtils;
import com.rentalor.appformwork.utils.WheelViewUtil;

class DateWheelListener implements WheelViewUtil.OnWheelViewListener {
    final AddChildActivity activity;

    DateWheelListener(AddChildActivity addChildActivity) {
        this.activity = addChildActivity;
    }

    @Override 
    public void dateConfirm(String year, String month, String day, int yearIndex, int monthIndex, int dayIndex) {
        Log.e("debug", year + "_" + month + "_" + day);
        // The index arguments are ignored; only the text values build the date.
        String date = CommonUtils.formatDate(year, month, day);
        String formatStandardDate = CommonUtils.formatStandardDate(date);
        activity.birthdayItem.setRightText(formatStandardDate);
    }

    @Override 
    public void Confirm(String cfgID, int id) {
    }

    @Override 
    public void doubleConfirm(String cfgID1, String cfgID2) {
    }
}
