/*
 * Loads book detail data into BookDetailsActivity and closes the screen when there is nothing to
 * show. Success goes through onResultSuccess to onDetailLoaded, and both success and failure hide
 * the cover mask before anything else.
 */
package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.BookDetailNewBean;

import com.rentalor.appformwork.utils.ToastUtils;

class BookDetailCallback extends GsonCallBackHandler<BookDetailNewBean> {

    public void onDetailLoaded(BookDetailNewBean result) {
        super.onResultSuccess(result);
        activity.hideCoverMask();
        // A null response, or one without data, is handled like a failure: a message is shown and
        // the activity finishes.
        if (result != null && result.getData() != null) {
            // bookDetail is stored before bindVolume runs, and ShareClickListener reads this same
            // field later.
            activity.bookDetail = result.getData();
            activity.bindVolume();
            return;
        } else {
            ToastUtils.showMsg(activity, "没有获取到详情数据");
            activity.finish();
            return;
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.hideCoverMask();
        ToastUtils.showMsg(activity, strMsg);
        activity.finish();
    }

    @Override
    public void onResultSuccess(BookDetailNewBean result) {
        onDetailLoaded(result);
    }

    final BookDetailsActivity activity;


    BookDetailCallback(BookDetailsActivity detailsActivity) {
        super();
        activity = detailsActivity;
    }
}
