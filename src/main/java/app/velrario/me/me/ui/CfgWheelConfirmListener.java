/*
 * Wheel picker listener that writes the chosen option's name into the right-hand text of the
 * activity's relation row; the custom salary callback does nothing.
 */
package app.velrario.me.me.ui;

import com.rentalor.appformwork.type.CfgCommonType;
import com.rentalor.appformwork.utils.WheelViewUtil;

class CfgWheelConfirmListener implements WheelViewUtil.OnCfgWheelListener {
    final AddChildActivity activity;

    @Override
    public void CustomSalayConfirm(String customSalaryFrom, String customSalaryTo) {
    }

    @Override
    public void Confirm(CfgCommonType type, int id) {
        // Only the display text is set; the id argument is not kept.
        activity.relationItem.getRightTextView().setText(type.getName());
    }

    CfgWheelConfirmListener(AddChildActivity addChildActivity) {
        this.activity = addChildActivity;
    }
}
