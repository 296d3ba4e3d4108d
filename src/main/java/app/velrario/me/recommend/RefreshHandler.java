/*
 * Drives pull-to-refresh for the recommendation home. A pull is allowed only when the fragment's
 * list view can be pulled down; the list view is checked, not the content view passed in. A
 * started refresh resets the search to the home url with no params and reloads the home list. In
 * the logged-out state the refresh is ended at once instead.
 */
package app.velrario.me.recommend;

import android.view.View;

import app.velrario.me.common.utils.EduUrls;

import com.rentalor.appformwork.view.ptr.PtrDefaultHandler;
import com.rentalor.appformwork.view.ptr.PtrFrameLayout;
import com.rentalor.appformwork.view.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
   final RecommendFragment fragment;
   
   RefreshHandler(RecommendFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean checkCanDoRefresh(final PtrFrameLayout frame,
         final View content, final View header) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame,
            fragment.listView, header);
   }

   @Override
   public void onRefreshBegin(final PtrFrameLayout frame) {
      if(fragment.loggedOut ) {
         //被踢出状态下，不可刷新数据
         fragment.refreshLayout.refreshComplete();
      }else{
         //重置搜索参数重置为起始地址
         fragment.searchParams.setUrl(EduUrls.RECOMMON_INDEX_HOME_URL);
         fragment.searchParams.clearParams();
         //重新加载推荐首页列表数据
         fragment.loadHome(true, false);
      }
   }
}
