package app.velrario.me.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.velrario.me.base.IntentAction;

import com.rentalor.appformwork.core.EventDispatcher;

class BannerClickListener implements View.OnClickListener {
   final RecommendFragment fragment;

   BannerClickListener(RecommendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // A clickHide of 1 stores this ad id in settings and hides the banner.
      if (fragment.banner.getClickHide() == 1) {
         fragment.settings.RECOMMON_BANNER_ID.setValue(fragment.banner.getAdId());
         fragment.bannerView.setVisibility(View.GONE);
      }
      String linkUrl = fragment.banner.getLinkUrl();
      if (!TextUtils.isEmpty(linkUrl)) {
         if (linkUrl.contains("mod://")) {
            if (linkUrl.contains("main")) {
               linkUrl = "mod://qsg_page_Home@def_uri=" + linkUrl;
            }
            EventDispatcher.getInstace().dispatchEvent(linkUrl, null);
         } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", linkUrl);
            fragment.startActivityByKey(IntentAction.ACTION_WEBVIEW_PAGE, bundle);
         }
      }
   }

}
