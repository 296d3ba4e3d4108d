/*
 * Receives the parsed AppBasicBean from a request and passes it from onResultSuccess to
 * handleBasicData. handleBasicData stores the bean's data on the fragment and in the app's
 * temporary basic data, then has the fragment apply it.
 */
package app.velrario.me.recommend;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.base.type.AppBasicBean;

/**
 * Turns a successful response into the fragment's basic data.
 */
class BasicDataCallback extends GsonCallBackHandler<AppBasicBean> {
   final RecommendFragment fragment;
   
   BasicDataCallback(RecommendFragment fragment) {
      this.fragment = fragment;
   }
   
   public void handleBasicData(AppBasicBean basicbean) {
      super.onResultSuccess(basicbean);
      // A null bean or null data skips every update, so the fragment keeps its previous basic
      // data.
      if (null != basicbean && null!=basicbean.getData()) {
         fragment.basicData = basicbean.getData();
         fragment.app.setmTempBasicData(fragment.basicData);
         fragment.applyBasicData();
      }
   }

   @Override
   public void onFailure(Throwable error, int statusCode,
         String message) {
      super.onFailure(error, statusCode, message);
   }

   @Override
   public void onResultSuccess(AppBasicBean bean) {
      handleBasicData(bean);
   }

}
