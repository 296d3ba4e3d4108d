/*
 * Reached from the logout prompt. Once the user is logged in, it opens child registration with
 * request code 100, and the fragment reloads its home data when that request returns.
 */
package app.velrario.me.recommend;

import android.view.View;

import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.EduCommonUtils;

class LoginClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    LoginClickListener(RecommendFragment mFragment) {
        fragment = mFragment;
    }

    @Override
    public void onClick(View v) {
        if (EduCommonUtils.isHaveLogined(fragment, fragment.settings))
            fragment.startActivityForResultByKey(IntentAction.ACTION_ME_CHILD_ADD, 100);
    }
}
