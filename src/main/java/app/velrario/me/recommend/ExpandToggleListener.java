/*
 * Toggles the fragment's recommendation list on each click, using the fragment's reloading flag as
 * the current state. When the flag is true the click hides the list, otherwise it shows it, and
 * the flag is flipped afterwards. Each switch also changes the arrow icon and swaps the green and
 * grey colours between the icon and the count text.
 */
package app.velrario.me.recommend;

import android.graphics.Color;
import android.view.View;

import com.rentalor.appformwork.fonticon.IconifyUtils;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.fonticon.TypefaceManager;

class ExpandToggleListener implements View.OnClickListener {
   final RecommendFragment fragment;

   ExpandToggleListener(RecommendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (fragment.reloading) {
         //隐藏推荐列表
         fragment.recommendView.setVisibility(View.GONE);
         fragment.iconTextView.setTextColor(Color.parseColor("#30bf7a"));
         fragment.iconTextView.setText("{" + Library_IcomoonIcon.ICON_ICON_DROW + "}");
         fragment.recommendCountView.setTextColor(Color.parseColor("#989d9a"));
      } else {
         //显示推荐列表
         fragment.recommendView.setVisibility(View.VISIBLE);
         fragment.iconTextView.setTextColor(Color.parseColor("#989d9a"));
         fragment.iconTextView.setText("{" + Library_IcomoonIcon.ICON_ICON_UP + "}");
         fragment.recommendCountView.setTextColor(Color.parseColor("#30bf7a"));
      }
      // addIcons runs after either branch so the braced icon name just set is drawn in both cases.
      IconifyUtils.addIcons(TypefaceManager.IconicTypeface.ICOMOON_LIBRARY, fragment.iconTextView);
      fragment.reloading = fragment.reloading ? false : true;

   }

}
