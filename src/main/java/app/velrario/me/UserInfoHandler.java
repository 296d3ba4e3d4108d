/*
 * Splash-screen check of the signed-in user: when the response has data but no user info, it logs
 * the user out and clears the cart history. It then starts the home-data request, which
 * RecommendHomeHandler handles. Both success and failure call getRecommonIndexData, so the chain
 * to the next page continues either way.
 */
package app.velrario.me;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.me.type.UserInfoBean;

/**
 * 网络请求回调
 */
class UserInfoHandler extends GsonCallBackHandler<UserInfoBean> {
    final SplashActivity activity;

    UserInfoHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResultSuccess(UserInfoBean t) {
        handleUserInfo(t);
    }

    public void handleUserInfo(UserInfoBean t) {
        // A null response or null data skips the logout and goes straight to the next request.
        if (t != null && t.getData() != null) {
            // 校验用户数据
            if (t.getData().getUserInfo() == null) {
                // logout登录信息
                activity.settings.loginoutUser();
                // 清除购物车当中的信息
                EducateApplication.getCartDBService(activity).clearHistorys();
            }
        }
        // 获取首页数据
        activity.getRecommonIndexData();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        activity.getRecommonIndexData();
    }
}
