/*
 * Receives the parsed global-settings response for the splash screen. When the response has data,
 * it stores that data both on the activity and in the application object, so later screens can
 * read it. Failures go to the base handler and nothing else is done.
 */
package app.velrario.me;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.AppBasicBean;

class BasicDataHandler extends GsonCallBackHandler<AppBasicBean> {
    final SplashActivity activity;

    // 获取全局参数
    BasicDataHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResultSuccess(AppBasicBean t) {
        handleBasicData(t);
    }

    public void handleBasicData(AppBasicBean t) {
        super.onResultSuccess(t);
        // A null response or missing data leaves both stored values as they were.
        if (t != null && t.getData() != null) {
            activity.mBasicData = t.getData();
            ((EducateApplication) activity.getApplication()).setmTempBasicData(activity.mBasicData);
        }
    }// 请求网络失败的回调方法

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
