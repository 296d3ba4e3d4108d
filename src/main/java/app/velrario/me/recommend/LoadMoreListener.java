/*
 * Answers a load-more request by adding the fragment's buffered books to the adapter. If more
 * pages exist, it requests the next page and then empties the buffer; otherwise it ends the
 * pull-to-refresh and finishes the load-more container.
 */
package app.velrario.me.recommend;

import com.rentalor.appformwork.view.loadmore.LoadMoreContainer;
import com.rentalor.appformwork.view.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {
   final RecommendFragment fragment;
   
   LoadMoreListener(RecommendFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onLoadMore(LoadMoreContainer loadMoreContainer) {
      // A null buffer ends this load-more call without touching the adapter.
      if (fragment.books == null) {
         fragment.loadMoreContainer.loadMoreFinish(false, true);
         return;
      }
      if (fragment.hasMore) {
         fragment.adapter.addAll(fragment.books);
         fragment.loadNextPage();
         fragment.books.clear();
      } else {
         fragment.adapter.addAll(fragment.books);
         fragment.refreshLayout.refreshComplete();
         fragment.loadMoreContainer.loadMoreFinish(false, false);
      }
   }

}
