package app.velrario.me.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import app.velrario.me.base.IntentAction;

import com.rentalor.appformwork.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture sources for avatars and covers: the system camera, the gallery and the clip screen.
 */
public class BitmapPickUtils {

    /** Extra that carries an image path to the clip screen, and back from it. */
    public static final String KEY_IMAGE_PATH = "imagePath";

    /** A new file name for a camera picture, e.g. "IMG_20150704_103015.jpg". */
    public static String createCameraPictureName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    /** Opens the camera; the photo is written to out, and the result comes back under requestCode. */
    public static void startSystemCamera(Activity activity, int requestCode, File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        activity.startActivityForResult(intent, requestCode);
    }

    /** The file path of the image picked in the gallery, or null when it has none. */
    public static String pickResultFromGalleryImage(Activity activity, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Opens the clip screen on the image at path; the clipped file's path comes back to
     * onResultReceive(requestCode, ..., {imagePath}).
     */
    public static void startPhotoClip(BaseActivity activity, String path, int requestCode) {
        Bundle args = new Bundle();
        args.putString(KEY_IMAGE_PATH, path);
        activity.startActivityForResultByKey(IntentAction.ACTION_CLIPPICTURE, args, requestCode);
    }
}
