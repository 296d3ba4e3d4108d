/*
 * Shows or hides publicationLayout and flips publicationArrow, using collectPending on
 * BookDetailsActivity as the open flag. When the flag is true, the section is hidden as GONE (8);
 * when false, it is shown as VISIBLE (0). The flag flips only after the views and icon are
 * updated.
 */
package app.velrario.me.find.ui;

import android.view.View;

import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;

class ToggleVisibilityListener implements android.view.View.OnClickListener {

    final BookDetailsActivity activity;

    ToggleVisibilityListener(BookDetailsActivity detailsActivity) {
        super();
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.collectPending) {
            activity.publicationArrow.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_ARROWDOWN).append("}").toString());
            activity.publicationLayout.setVisibility(8);
        } else {
            activity.publicationArrow.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_ARROW_UP).append("}").toString());
            activity.publicationLayout.setVisibility(0);
        }
        // addIcons renders the braced icon text set above with the ICOMOON_LIBRARY typeface.
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, activity.publicationArrow);
        activity.collectPending = !activity.collectPending;
    }
}
