/*
 * Decodes camera preview frames on a looper thread: each decode message's frame is rotated a
 * quarter turn, cropped to the activity's crop rectangle and passed to one reusable
 * MultiFormatReader. The outcome goes to the activity's handler as decode_succeeded, with the
 * result and a JPEG thumbnail, or as decode_failed. After quit, the running flag turns any queued
 * message into a no-op.
 */
package app.velrario.me.swap.scan.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.velrario.me.R;
import app.velrario.me.swap.ui.CaptureActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class DecodeHandler extends Handler {
	private final CaptureActivity activity;
	private final MultiFormatReader reader;
	private boolean running;

	public DecodeHandler(CaptureActivity activity,
                         Map<DecodeHintType, Object> hints) {
		this.running = true;
		this.reader = new MultiFormatReader();
		// Hints are set once here; decodeWithState reuses them for every frame.
		this.reader.setHints(hints);
		this.activity = activity;
	}

	private static void saveBarcodeBitmap(PlanarYUVLuminanceSource source,
                                          Bundle bundle) {
		int[] pixels = source.renderThumbnail();
		int width = source.getThumbnailWidth();
		int height = source.getThumbnailHeight();
		Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Stores the crop region's thumbnail as JPEG bytes at quality 50.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
				out);
		bundle.putByteArray("barcode_bitmap",
				out.toByteArray());
	}

	private void decodeFrame(byte[] data, int width, int height) {
		Camera.Size previewSize = this.activity.getCameraManager().getPreviewSize();
		// Without a preview size nothing is sent, not even decode_failed.
		if (previewSize != null) {
			// rotate the frame by 90 degrees
			byte[] rotatedData = new byte[data.length];
			// Pixel (row i, column j) of a W-wide, H-tall frame moves to index H*(j+1)-i-1; with
			// W=4 and H=3, row 0 column 0 lands at index 2, the end of the first row of the 3-wide
			// rotated image.
			for (int i = 0; i < previewSize.height; i++)
				for (int j = 0; j < previewSize.width; j++)
					rotatedData[(-1 + (previewSize.height * (j + 1) - i))] = data[j
							+ i * previewSize.width];
			int k = previewSize.width;
			int m = previewSize.height;
			// Swapped so the luminance source sees the rotated frame, which is H wide and W tall.
			previewSize.width = m;
			previewSize.height = k;
			Object rawResult = null;
			PlanarYUVLuminanceSource source = this.createLuminanceSource(
					rotatedData, previewSize.width, previewSize.height);
			Object decoded = null;
			if (source != null) {
				BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
						source));
				try {
					decoded = reader.decodeWithState(binaryBitmap);
					rawResult = decoded;
				} catch (ReaderException re) {
					// no barcode found in this frame
					rawResult = decoded;
				} finally {
					// Runs after every attempt, found or not, so reader state never carries into
					// the next frame.
					reader.reset();
				}
			}
			Handler resultHandler = activity.getHandler();
			// A missing crop rectangle or a ReaderException leaves rawResult null, which gives
			// decode_failed; without a result handler nothing is sent.
			if (rawResult != null) {
				if (resultHandler != null) {
					Message message = Message.obtain(resultHandler,
							R.id.decode_succeeded, rawResult);
					Bundle bundle = new Bundle();
					saveBarcodeBitmap(source, bundle);
					message.setData(bundle);
					message.sendToTarget();
				}
			} else if (resultHandler != null)
				Message.obtain(resultHandler, R.id.decode_failed)
						.sendToTarget();
		}
	}

	public PlanarYUVLuminanceSource createLuminanceSource(byte[] data,
                                   int width, int height) {
		Rect rect = this.activity.getCropRect();
		if (rect == null)
			return null;
		// The crop is in rotated-frame coordinates; false means the image is not mirrored
		// horizontally.
		return new PlanarYUVLuminanceSource(data, width, height,
				rect.left, rect.top, rect.width(),
				rect.height(), false);
	}

	@Override
	public void handleMessage(Message message) {
		if (this.running)
			switch (message.what) {
			case R.id.decode:
				decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case R.id.quit:
				this.running = false;
				// Ends the loop on this handler's own thread.
				Looper.myLooper().quit();
				break;
			default:
				break;
			}
	}
}
