/*
 * Passes avatar upload events to the add-child screen. The loading dialog opens on prepare and
 * closes on either outcome. Success shows the local file in the avatar view, hides the hint and
 * keeps the returned image path in avatarUrl, while failure toasts the message.
 */
package app.velrario.me.me.ui;

import android.view.View;

import app.velrario.me.R;
import app.velrario.me.common.utils.UploadUtils;

import com.rentalor.appformwork.utils.ToastUtils;

class UploadCallbackAdapter implements UploadUtils.UploadCallback {
    final AddChildActivity activity;

    UploadCallbackAdapter(AddChildActivity addChildActivity) {
        this.activity = addChildActivity;
    }

    @Override
    public void onPrepare() {
        activity.showLoadDialog();
    }

    @Override
    public void onSuccess(String filePath, String imagePath) {
        activity.dismissLoadDialog();
        activity.bitmapLoader.display(activity.avatarView, filePath, R.drawable.img_default_bg);
        activity.avatarHint.setVisibility(View.GONE);
        // avatarUrl holds the uploaded path, not the local file path shown in the view.
        activity.avatarUrl = imagePath;
    }

    @Override
    public void onFail(String msg) {
        activity.dismissLoadDialog();
        // The toast uses the application context rather than the activity.
        ToastUtils.showMsg(activity.getApplication(), msg);
    }
}
