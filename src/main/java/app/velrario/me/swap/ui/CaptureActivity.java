package app.velrario.me.swap.ui;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import app.velrario.me.R;
import app.velrario.me.common.utils.EduUrls;
import app.velrario.me.swap.scan.camera.CameraManager;
import app.velrario.me.swap.scan.decode.CaptureActivityHandler;
import app.velrario.me.swap.scan.utils.BeepManager;
import app.velrario.me.swap.scan.utils.InactivityTimer;

import com.google.zxing.Result;
import com.rentalor.appformwork.base.BaseTitleActvity;
import com.rentalor.appformwork.utils.ToastUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 扫描书籍条形码(ISBN): the camera preview fills the screen, frames inside the crop frame are
 * decoded, and a decoded ISBN is looked up and opens the swap detail of that book.
 */
public class CaptureActivity extends BaseTitleActvity implements SurfaceHolder.Callback {

	private CameraManager cameraManager;
	private CaptureActivityHandler handler;
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private SurfaceView previewView;
	private View cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);
		setupNavigationBar(R.id.navigation_bar);
		setTitle("扫一扫");
		addBackBtn(null);
		previewView = (SurfaceView) findViewById(R.id.capture_preview);
		cropView = findViewById(R.id.capture_crop_frame);
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraManager = new CameraManager();
		handler = null;
		SurfaceHolder holder = previewView.getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
		inactivityTimer.registerPowerReceiver();
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.unregisterPowerReceiver();
		cameraManager.closeDriver();
		if (!hasSurface) {
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.cancel();
		beepManager.close();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder holder) {
		try {
			cameraManager.openDriver(holder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, cameraManager);
			}
		} catch (Exception e) {
			// No camera, or the camera is in use or not permitted.
			showCameraErrorDialog();
		}
	}

	private void showCameraErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("无法打开相机，请检查相机权限");
		builder.setPositiveButton("确定", new CaptureDialogConfirmListener(this));
		builder.setOnCancelListener(new CaptureDialogCancelListener(this));
		builder.show();
	}

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * The crop frame in the coordinates of the upright frame (the camera's landscape frame turned
	 * 90 degrees), or the whole frame before the views are laid out. Null without a camera.
	 */
	public Rect getCropRect() {
		Camera.Size size = cameraManager == null ? null : cameraManager.getPreviewSize();
		if (size == null) {
			return null;
		}
		int frameWidth = size.height;
		int frameHeight = size.width;
		int viewWidth = previewView.getWidth();
		int viewHeight = previewView.getHeight();
		if (viewWidth == 0 || viewHeight == 0 || cropView.getWidth() == 0) {
			return new Rect(0, 0, frameWidth, frameHeight);
		}
		return new Rect(cropView.getLeft() * frameWidth / viewWidth, cropView.getTop() * frameHeight / viewHeight,
				cropView.getRight() * frameWidth / viewWidth, cropView.getBottom() * frameHeight / viewHeight);
	}

	/**
	 * A barcode was decoded: its text is the ISBN to look up.
	 */
	public void handleDecode(Result rawResult, Bundle barcode) {
		inactivityTimer.onActivity();
		beepManager.playBeepAndVibrate();
		showLoadDialog();
		String url = EduUrls.getUrlAppendPath(EduUrls.ISBN_SEARCH_URL, new BasicNameValuePair("isbn", rawResult.getText()));
		getFinalHttp().get(url, new IsbnLookupCallBack(this));
	}

	/**
	 * The ISBN is unknown or the lookup failed: say so and scan again.
	 */
	void onLookupFailed() {
		ToastUtils.showMsg(this, "没有找到这本书");
		if (handler != null) {
			handler.restartPreviewAndDecode();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
