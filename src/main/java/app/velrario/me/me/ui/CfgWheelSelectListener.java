/*
 * Wheel picker listener that logs the chosen option's name and then shows it in the activity's sex
 * row; the custom salary callback is left empty.
 */
package app.velrario.me.me.ui;

import android.util.Log;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

class CfgWheelSelectListener implements WheelViewUtil.OnCfgWheelListener {
    final AddChildActivity activity;

    @Override
    public void CustomSalayConfirm(String customSalaryFrom, String customSalaryTo) {
    }

    @Override
    public void Confirm(CfgCommonType type, int id) {
        Log.e("debug", "selName=" + type.getName());
        // Only the name reaches the view; the id passed in is dropped.
        activity.sexItem.getRightTextView().setText(type.getName());
    }

    CfgWheelSelectListener(AddChildActivity addChildActivity) {
        this.activity = addChildActivity;
    }
}
