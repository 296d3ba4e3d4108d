/*
 * Click handler for one first-level category cell: it inverts the item's isChecked flag and tells
 * the adapter to rebind, which redraws the tick and colour.
 */
package app.velrario.me;

import android.view.View;

import app.velrario.me.base.type.GuideFirstCategory;

class FirstCategoryClickListener implements View.OnClickListener {
    final GuideFirstCategory category;
    final FirstCategoryAdapter adapter;

    FirstCategoryClickListener(FirstCategoryAdapter adapter, GuideFirstCategory category) {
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
        // The flag alone changes no view; this rebind makes the grid show the new state.
        adapter.notifyDataSetChanged();
    }
}
