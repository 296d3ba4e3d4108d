/*
 * Checks the share text before sharing. The text is stored in shareTitle first, where
 * ShareInfoCallback reads it later. An empty text shows a prompt instead of calling submitShare.
 */
package app.velrario.me.find.ui;

import android.text.TextUtils;
import android.view.View;

import com.rentalor.appformwork.utils.ToastUtils;

/**
 * 分享按钮点击监听
 */
class ShareButtonClickListener implements View.OnClickListener {

    private final BookDetailShareActivity activity;

    ShareButtonClickListener(BookDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareTitle = activity.shareEditText.getText().toString();
        if (TextUtils.isEmpty(activity.shareTitle)) {
            ToastUtils.showMsg(activity, "写点分享语吧");
        } else {
            activity.submitShare();
        }
    }
}
