/*
 * Opens the add-child screen for a result with request code 100, but only when the login check for
 * the fragment and its settings passes.
 */
package app.velrario.me.recommend;

import android.view.View;

import app.velrario.me.base.IntentAction;
import app.velrario.me.common.utils.EduCommonUtils;

class ChildAddClickListener implements
View.OnClickListener {
   final RecommendFragment fragment;
   
   ChildAddClickListener(RecommendFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onClick(View v) {
      if(EduCommonUtils.isHaveLogined(fragment, fragment.settings)){
         fragment.startActivityForResultByKey(IntentAction.ACTION_ME_CHILD_ADD, 100);
      }
   }

}
