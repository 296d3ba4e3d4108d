/*
 * Shows or hides authorLayout on BookDetailsActivity and points authorArrow up or down to match.
 * flyFromCoverPending holds the state: true means the section is open, so a click hides it as GONE
 * (8), and the flag flips afterward.
 */
package app.velrario.me.find.ui;

import android.view.View;

import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;

class ToggleSectionListener implements android.view.View.OnClickListener {

    ToggleSectionListener(BookDetailsActivity detailsActivity) {
        super();
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (((BookDetailsActivity) activity).flyFromCoverPending) {
            ((BookDetailsActivity) activity).authorArrow.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_ARROWDOWN).append("}").toString());
            ((BookDetailsActivity) activity).authorLayout.setVisibility(8);
        } else {
            ((BookDetailsActivity) activity).authorArrow.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_ARROW_UP).append("}").toString());
            ((BookDetailsActivity) activity).authorLayout.setVisibility(0);
        }
        // The braced icon text set in either branch is rendered by addIcons with the
        // ICOMOON_LIBRARY typeface.
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, ((BookDetailsActivity) activity).authorArrow);
        ((BookDetailsActivity) activity).flyFromCoverPending = !((BookDetailsActivity) activity).flyFromCoverPending;
    }

    final BookDetailsActivity activity;

}
