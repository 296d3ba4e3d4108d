/*
 * Receives the volume list for a book and either hands it to BookVolumeActivity.dispatchVolumes or
 * tells the user there is no data. The loading layout is hidden on success and on failure, before
 * anything else is shown.
 */
package app.velrario.me.find.ui;

import app.velrario.me.base.GsonCallBackHandler;
import app.velrario.me.find.type.VolumeBookData;

import com.rentalor.appformwork.utils.ToastUtils;

class BookVolumeCallback extends GsonCallBackHandler<VolumeBookData> {

    private final BookVolumeActivity activity;

    BookVolumeCallback(BookVolumeActivity activity) {
        this.activity = activity;
    }

    public void handleVolumeResult(VolumeBookData result) {
        activity.hideLoadingLayout();
        // A null result, null data and an empty list all show the same no-data toast.
        if (result == null || result.getData() == null || result.getData().isEmpty()) {
            ToastUtils.showMsg(activity.getActivity(), "无数据");
        } else {
            BookVolumeActivity.dispatchVolumes(activity, result.getData());
        }
    }

    @Override
    public void onResultSuccess(VolumeBookData result) {
        handleVolumeResult(result);
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        super.onFailure(error, errorNo, strMsg);
        activity.hideLoadingLayout();
        ToastUtils.showMsg(activity.getActivity(), strMsg);
    }
}
