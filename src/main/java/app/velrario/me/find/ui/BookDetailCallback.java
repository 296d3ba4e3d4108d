package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.BookDetailNewBean;

import com.rentalor.appformwork.utils.ToastUtils;

class BookDetailCallback extends GsonCallBackHandler<BookDetailNewBean> {

    /**
     * The cover mask is hidden on both paths. Missing data shows a toast and closes the screen, so
     * later code can assume bookDetail is set.
     */
    public void onDetailLoaded(BookDetailNewBean bookdetailnew) {
        super.onResultSuccess(bookdetailnew);
        activity.hideCoverMask();
        if (bookdetailnew != null && bookdetailnew.getData() != null) {
            activity.bookDetail = bookdetailnew.getData();
            activity.bindVolume();
            return;
        } else {
            ToastUtils.showMsg(activity, "没有获取到详情数据");
            activity.finish();
            return;
        }
    }

    @Override
    public void onFailure(Throwable throwable, int i, String s) {
        // A failed load also closes the screen and shows the server message.
        super.onFailure(throwable, i, s);
        activity.hideCoverMask();
        ToastUtils.showMsg(activity, s);
        activity.finish();
    }

    @Override
    public void onResultSuccess(BookDetailNewBean obj) {
        onDetailLoaded((BookDetailNewBean) obj);
    }

    final BookDetailsActivity activity;


    BookDetailCallback(BookDetailsActivity bookdetailsactivity) {
        super();
        activity = bookdetailsactivity;
    }
}
