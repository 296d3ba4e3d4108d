/*
 * Item-click handler for the book grid: it looks up the tapped book in the fragment's bookAdapter
 * by position, inverts its isChecked flag and refreshes the grid, so GuideThirdAdapter redraws the
 * tick and colour.
 */
package app.velrario.me;

import android.view.View;
import android.widget.AdapterView;

import app.velrario.me.base.type.GuideThirdData;

// 点击图书处理类
class GuideThirdItemClickListener implements AdapterView.OnItemClickListener {
    final GuideThirdStepFragment fragment;

    GuideThirdItemClickListener(GuideThirdStepFragment sf) {
        this.fragment = sf;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the grid index and matches the adapter's item order.
        GuideThirdData bean = (GuideThirdData) fragment.bookAdapter.getItem(position);
        if (bean.isChecked) {
            bean.isChecked = false;
        } else {
            bean.isChecked = true;
        }
        fragment.bookAdapter.notifyDataSetChanged();
    }
}
