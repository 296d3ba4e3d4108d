/*
 * Answers the fragment's full home request. On success it ends every loading indicator and either
 * binds the returned home data or, when the body has no data, shows an add-child prompt. On
 * failure it shows the message as a toast and a retry view. The click listeners it creates reach
 * the fragment through its fragment field.
 */
package app.velrario.me.recommend;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.recommend.type.RecommonHomeBean;

import com.rentalor.appformwork.base.AppMaterial;
import com.rentalor.appformwork.fonticon.Library_IcomoonIcon;
import com.rentalor.appformwork.utils.ToastUtils;

class RecommendHomeCallback extends GsonCallBackHandler<RecommonHomeBean> {

    final RecommendFragment fragment;

    RecommendHomeCallback(RecommendFragment mFragment) {
        super();
        fragment = mFragment;
    }

    public void handleHomeBean(RecommonHomeBean data) {
        super.onResultSuccess(data);
        fragment.hideLoadingArea();
        fragment.refreshLayout.refreshComplete();
        fragment.hideLoadingView();
        // A missing bean or data body is shown as the no-child prompt, not as an error.
        if (data == null || data.getData() == null) {
            Drawable drawable = AppMaterial.getDrawable(Library_IcomoonIcon.ICON_ICONS_EMOJI02,
                    Color.parseColor("#989d9a"), 45, 45);
            fragment.setCommonEmptyViewWithBtn(drawable, "您尚未登记孩子信息", "登记后可以针对性推荐书籍", "马上登记",
                    new AddChildEmptyClickListener(this));
        } else {
            // homeData is stored before binding because bindChildData reads it from the field.
            fragment.homeData = data.getData();
            fragment.bindChildData();
        }
    }


    @Override
    public void onResultSuccess(RecommonHomeBean data) {
        handleHomeBean(data);
    }


    @Override
    public void onFailure(Throwable throwable, int errorNo, String msg) {
        super.onFailure(throwable, errorNo, msg);
        fragment.hideLoadingArea();
        fragment.refreshLayout.refreshComplete();
        ToastUtils.showMsg(fragment.getActivity(), msg);
        // Retry repeats loadHome without resetting the page cursor.
        fragment.setCommonEmptyLoadingFaileView(new RetryLoadClickListener(this));
    }

}
