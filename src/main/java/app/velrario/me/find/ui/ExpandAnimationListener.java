/*
 * Ends one stage of the add-to-cart fly animation. With expand set, it hands the same view to
 * animateToCart for the next stage. Without it, the view is hidden and the cart badge is updated
 * the same way CollapseAnimationListener does.
 */
package app.velrario.me.find.ui;

import android.view.View;
import android.view.animation.Animation;

import com.rentalor.appformwork.utils.DeviceConfiger;

class ExpandAnimationListener implements Animation.AnimationListener{

	
	ExpandAnimationListener(BookDetailsActivity detailsActivity,View flyingView, boolean chainToCart)
	{
		super();
		activity = detailsActivity;
		view = flyingView;
		expand = chainToCart;
	}

		@Override
		public void onAnimationEnd(Animation animation)
        {
            if(expand)
            {
                // The view is not hidden on this path, so it stays shown while animateToCart takes
                // it over.
                activity.animateToCart(view);
            } else
            {
                view.setVisibility(8);
               ((BookDetailsActivity) activity).cartBadgeCount = ((BookDetailsActivity) activity).cartBadgeCount + 1;
                int smallPadding = DeviceConfiger.dp2px(1.0F);
                int largePadding = DeviceConfiger.dp2px(5.0F);
                // Counts above 9 have two digits and get 1dp padding on all sides, while single
                // digits get 5dp left and right; a count of 10 uses the 1dp form.
                if(((BookDetailsActivity) activity).cartBadgeCount > 9)
                    ((BookDetailsActivity) activity).cartBadgeText.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
                else
                    ((BookDetailsActivity) activity).cartBadgeText.setPadding(largePadding, smallPadding, largePadding, smallPadding);
                ((BookDetailsActivity) activity).cartBadgeText.setText((new StringBuilder()).append(((BookDetailsActivity) activity).cartBadgeCount).append("").toString());
                ((BookDetailsActivity) activity).cartBadgeText.setVisibility(0);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
            view.setVisibility(0);
        }

    final BookDetailsActivity activity;
    final View view;
    final boolean expand;
}
