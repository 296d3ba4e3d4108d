/*
 * Opens the book share screen and hands it the parcelable detail from activity.bookDetail under
 * "key_detail_data". BookDetailCallback sets bookDetail, so a click only works once the detail has
 * loaded.
 */
package app.velrario.me.find.ui;

import android.os.Bundle;
import android.view.View;

import app.velrario.me.base.IntentAction;

class ShareClickListener implements View.OnClickListener {
    final BookDetailsActivity activity;

    ShareClickListener(BookDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_detail_data", activity.bookDetail.getDetail());
        activity.startActivityByKey(IntentAction.ACTION_BOOK_DETAILS_SHARE, bundle);
    }
}
