/*
 * Shows a flying view while its animation runs, then hides it and raises the cart badge count on
 * BookDetailsActivity. When the animation ends, the badge text, padding and visibility are all
 * refreshed from cartBadgeCount.
 */
package app.velrario.me.find.ui;

import android.view.View;
import android.view.animation.Animation;

import com.rentalor.appformwork.utils.DeviceConfiger;

class CollapseAnimationListener implements Animation.AnimationListener{


    CollapseAnimationListener(BookDetailsActivity detailsActivity, View flyingView)
    {
        super();
        activity = detailsActivity;
        view = flyingView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // 8 is View.GONE, so the flying view stops taking layout space once it lands.
        view.setVisibility(8);
        ((BookDetailsActivity) activity).cartBadgeCount = ((BookDetailsActivity) activity).cartBadgeCount + 1;
        int smallPadding = DeviceConfiger.dp2px(1.0F);
        int largePadding = DeviceConfiger.dp2px(5.0F);
        // Counts above 9 have two or more digits and get 1dp padding on every side, while 1 to 9
        // get 5dp left and right and 1dp top and bottom; going from 9 to 10 switches to the tight
        // form.
        if(((BookDetailsActivity) activity).cartBadgeCount > 9)
            ((BookDetailsActivity) activity).cartBadgeText.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        else
            ((BookDetailsActivity) activity).cartBadgeText.setPadding(largePadding, smallPadding, largePadding, smallPadding);
        ((BookDetailsActivity) activity).cartBadgeText.setText((new StringBuilder()).append(((BookDetailsActivity) activity).cartBadgeCount).append("").toString());
        ((BookDetailsActivity) activity).cartBadgeText.setVisibility(0);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(0);

    }

    final BookDetailsActivity activity;
    final View view;
}
