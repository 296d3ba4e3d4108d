/*
 * Decodes the picture into source in onCreate, subsampled by powers of two so that its shorter
 * side stays at least MAX_SIDE. The preview shows source, and the 确定 button runs saveClip.
 * saveClip cuts the centred square out of source, scales it down when needed, writes it as a
 * quality-90 JPEG and returns through setResultForKey.
 */
package app.velrario.me.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.velrario.me.R;
import app.velrario.me.common.utils.BitmapPickUtils;

import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.core.AppFilePath;
import com.rentalor.appformwork.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clips the picture at extra "imagePath" to the square in its centre, as the preview shows it. 确定
 * saves the square (at most 640px a side) as a new JPEG and returns its path under "imagePath".
 */
public class ClipPictureActivity extends BaseTitleActvity {

    /**
     * Both the floor for decode's subsampling and the upper limit on the saved square's side.
     */
    private static final int MAX_SIDE = 640;

    /**
     * Decoded once in onCreate and cropped by saveClip; it is non-null whenever the screen stays
     * open.
     */
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        setupNavigationBar(R.id.navigation_bar);
        setTitle("裁剪图片");
        addBackBtn(null);
        Bundle extras = getIntent().getExtras();
        String path = extras == null ? null : extras.getString(BitmapPickUtils.KEY_IMAGE_PATH);
        source = path == null ? null : decode(path);
        // Both a missing path and a file BitmapFactory cannot decode leave source null, and the
        // screen closes with a toast.
        if (source == null) {
            ToastUtils.showMsg(this, "无法读取图片");
            finish();
            return;
        }
        ImageView preview = (ImageView) findViewById(R.id.clip_picture_image);
        preview.setImageBitmap(source);
        addRightButtonText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClip();
            }
        });
    }

    /**
     * The first pass reads only the size. The sample doubles while the next halving still keeps
     * the shorter side at 640 or more. For a 3000x2000 image, 2000/2 = 1000 gives sample 2, and
     * 2000/4 = 500 stops the loop, so the image decodes at 1500x1000.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void saveClip() {
        // The offsets centre the square. For 1500x1000, side is 1000 and the crop starts at x 250,
        // y 0.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        // Continuing the example, a side of 1000 is scaled to 640x640, while a side of 640 or less
        // is kept as is.
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        File out = AppFilePath.getPictureFile("clip_" + BitmapPickUtils.createCameraPictureName());
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            ToastUtils.showMsg(this, "图片保存失败");
            return;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle result = new Bundle();
        result.putString(BitmapPickUtils.KEY_IMAGE_PATH, out.getAbsolutePath());
        // The path goes back under the same KEY_IMAGE_PATH that BitmapPickUtils.startPhotoClip
        // used to send it.
        setResultForKey(Activity.RESULT_OK, result);
        finish();
    }
}
