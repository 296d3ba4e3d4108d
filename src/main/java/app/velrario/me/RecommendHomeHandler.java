/*
 * Handler for the splash screen's home-recommendation request. When the response has data, it
 * stores that data on the activity and in the application object. toNextPage is called on success
 * with data, on success without data, and on failure after an error toast, so the splash screen
 * moves on whatever the result.
 */
package app.velrario.me;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.recommend.type.RecommonHomeBean;

import com.rentalor.appformwork.utils.ToastUtils;

// 获取首页数据网络请求回调
class RecommendHomeHandler extends GsonCallBackHandler<RecommonHomeBean> {
    final SplashActivity activity;

    RecommendHomeHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResultSuccess(RecommonHomeBean t) {
        handleRecommendData(t);
    }

    public void handleRecommendData(RecommonHomeBean t) {
        super.onResultSuccess(t);
        if (t != null && t.getData() != null) {
            activity.mRecommonData = t.getData();
            // 保存数据到temp
            ((EducateApplication) activity.getApplication()).setTempRecommonData(activity.mRecommonData);
            activity.toNextPage();
        } else{
            // With no data, the previously stored recommendation values stay as they were.
            activity.toNextPage();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtils.showMsg(activity, strMsg);
        activity.toNextPage();
    }
}
