/*
 * Retry button of the load-failure view: asks the fragment, through the failed callback, for a
 * fresh home load with the full loading area.
 */
package app.velrario.me.recommend;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {

    final RecommendHomeCallback callback;

    RetryLoadClickListener(RecommendHomeCallback mCallback) {
        callback = mCallback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadHome(false, false);
    }

}
