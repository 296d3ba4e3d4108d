/*
 * Keeps the loaded share icon on BookDetailShareActivity as coverBitmap, and ShareInfoCallback
 * passes that field to the share call. Until loading completes, the field keeps whatever it held
 * before.
 */
package app.velrario.me.find.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图标加载完成监听
 */
class ShareIconLoadListener extends SimpleImageLoadingListener {

    private final BookDetailShareActivity activity;

    ShareIconLoadListener(BookDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.coverBitmap = loadedImage;
    }
}
