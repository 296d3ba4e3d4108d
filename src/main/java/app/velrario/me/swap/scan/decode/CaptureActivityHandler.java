package app.velrario.me.swap.scan.decode;

import android.os.Handler;
import android.os.Message;

import app.velrario.me.R;
import app.velrario.me.swap.scan.camera.CameraManager;
import app.velrario.me.swap.ui.CaptureActivity;

import com.google.zxing.Result;

/**
 * Runs the scan loop on the UI thread: each failed frame asks the camera for the next one, a
 * decoded frame goes to the activity and stops the loop until restartPreviewAndDecode.
 */
public final class CaptureActivityHandler extends Handler {

	/** 256: one-dimensional barcodes, which carry the ISBN. */
	private static final int SCAN_MODE_BARCODE = 256;

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final DecodeThread decodeThread;
	private boolean scanning;

	public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		decodeThread = new DecodeThread(activity, SCAN_MODE_BARCODE);
		decodeThread.start();
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			scanning = false;
			activity.handleDecode((Result) message.obj, message.getData());
		} else if (message.what == R.id.decode_failed) {
			if (scanning) {
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			}
		}
	}

	public void restartPreviewAndDecode() {
		scanning = true;
		cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
	}

	/**
	 * Stops the preview and the decode thread; no result arrives after this returns.
	 */
	public void quitSynchronously() {
		scanning = false;
		cameraManager.stopPreview();
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}
}
