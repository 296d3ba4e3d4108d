/*
 * Click handler for one ability cell: it inverts the item's isChecked flag and makes the adapter
 * rebind, which redraws the tick and the text colour from the new flag.
 */
package app.velrario.me;

import android.view.View;

import app.velrario.me.base.type.GuideFirstCategory;

class AbilityClickListener implements View.OnClickListener {
    final GuideFirstCategory category;
    final AbilityAdapter adapter;

    AbilityClickListener(AbilityAdapter adapter, GuideFirstCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        if (category.isChecked) {
            category.isChecked = false;
        } else {
            category.isChecked = true;
        }
        // Without this the flag changes but the grid keeps showing the old state until it next
        // rebinds.
        adapter.notifyDataSetChanged();
    }
}
