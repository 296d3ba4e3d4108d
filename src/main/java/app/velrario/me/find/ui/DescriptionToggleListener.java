/*
 * Toggles the book introduction between its short and full text and flips the arrow icon to match.
 * The state lives in flyToCartPending on BookDetailsActivity: true means the full text is showing,
 * so a click collapses it.
 */
package app.velrario.me.find.ui;

import android.view.View;

import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;

class DescriptionToggleListener implements android.view.View.OnClickListener {

    DescriptionToggleListener(BookDetailsActivity detailsActivity) {
        super();
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (((BookDetailsActivity) activity).flyToCartPending) {
            ((BookDetailsActivity) activity).introArrow.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_ARROWDOWN).append("}").toString());
            ((BookDetailsActivity) activity).introText.setText(((BookDetailsActivity) activity).shortIntroduction);
        } else {
            ((BookDetailsActivity) activity).introArrow.setText((new StringBuilder()).append("{").append(Library_IcomoonIcon.ICON_ICONS_ARROW_UP).append("}").toString());
            ((BookDetailsActivity) activity).introText.setText(((BookDetailsActivity) activity).fullIntroduction);
        }
        // addIcons runs after either branch so that the braced icon name just set is rendered with
        // the ICOMOON_LIBRARY typeface, and the flag flips only after the views change.
        IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, ((BookDetailsActivity) activity).introArrow);
        ((BookDetailsActivity) activity).flyToCartPending = !((BookDetailsActivity) activity).flyToCartPending;
    }

    final BookDetailsActivity activity;


}
