/*
 * When the filter panel opens, smoothly scrolls the list over 200ms so that row 1 sits 45dp below
 * the top, the same 45dp used as the sticky header's minimum height.
 */
package app.velrario.me.recommend;

import app.velrario.me.find.searchfilterview.OnFilterOpenListener;

import com.rentalor.appformwork.utils.DeviceConfiger;

class FilterScrollListener implements OnFilterOpenListener {

    final RecommendFragment fragment;

    FilterScrollListener(RecommendFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onOpen() {
        fragment.listView.smoothScrollToPositionFromTop(1, DeviceConfiger.dp2px(45), 200);
    }


}
