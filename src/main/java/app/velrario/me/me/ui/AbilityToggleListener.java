/*
 * Click handler that adds or removes one ability item in the activity's shared selectedAbilities
 * collection. It then makes the row's check box, a companion text view and the box's text colour
 * match the new state. Each instance is bound to one data item and its two views.
 */
package app.velrario.me.me.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.velrario.me.me.type.AbilityCategrayData;

import com.rentalor.appformwork.view.NoToggleCheckBox;

class AbilityToggleListener implements View.OnClickListener {
    final AddChildActivity activity;
    final AbilityCategrayData data;
    final NoToggleCheckBox box;
    final TextView view;

    AbilityToggleListener(AddChildActivity addChildActivity, AbilityCategrayData abilityCategrayData, NoToggleCheckBox noToggleCheckBox, TextView textView) {
        this.activity = addChildActivity;
        this.data = abilityCategrayData;
        this.box = noToggleCheckBox;
        this.view = textView;
    }

    @Override
    public void onClick(View v) {
        // Membership in the shared collection decides which way the toggle goes, not the check box
        // state. contains and remove rely on the data item's equality, so an equal item added
        // elsewhere is removed here too.
        if (activity.selectedAbilities.contains(this.data)) {
            activity.selectedAbilities.remove(this.data);
            this.box.setChecked(false);
            this.view.setVisibility(View.INVISIBLE);
            this.box.setTextColor(Color.parseColor("#666666"));
        } else {
            activity.selectedAbilities.add(this.data);
            this.box.setChecked(true);
            this.view.setVisibility(View.VISIBLE);
            this.box.setTextColor(Color.parseColor("#32c980"));
        }
    }
}
