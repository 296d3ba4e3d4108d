package app.velrario.me.recommend;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.recommend.type.RecommonHomeBean;

/**
 * Receives prefetched next pages and stores them through applyHomeData without rendering. Failures
 * show nothing: no toast and no retry view.
 */
class HomeDataCallback extends GsonCallBackHandler<RecommonHomeBean> {

    final RecommendFragment fragment;

    HomeDataCallback(RecommendFragment mFragment) {
        super();
        fragment = mFragment;
    }

    public void handleHomeBean(RecommonHomeBean data) {
        super.onResultSuccess(data);
        // A null bean or null data, or a page asked for before the screen last reloaded, leaves
        // the page and the hasMore state unchanged.
        if (data != null && data.getData() != null && fragment.nextPageCallback == this) {
            fragment.applyHomeData(data.getData());
        }
    }


    @Override
    public void onResultSuccess(RecommonHomeBean data) {
        handleHomeBean(data);
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo, String msg) {
        super.onFailure(throwable, errorNo, msg);
    }

}
