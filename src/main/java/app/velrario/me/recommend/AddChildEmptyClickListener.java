/*
 * Opens child registration for result with request code 100, but only when the user is logged in.
 * It reaches the fragment through the home callback, and the fragment reloads its home data when
 * that request returns.
 */
package app.velrario.me.recommend;

import android.view.View;

import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.EduCommonUtils;

class AddChildEmptyClickListener implements View.OnClickListener {

    final RecommendHomeCallback callback;

    AddChildEmptyClickListener(RecommendHomeCallback mCallback) {
        callback = mCallback;
    }

    @Override
    public void onClick(View v) {
        if (EduCommonUtils.isHaveLogined(callback.fragment, callback.fragment.settings))
            callback.fragment.startActivityForResultByKey(IntentAction.ACTION_ME_CHILD_ADD, 100);
    }

}
