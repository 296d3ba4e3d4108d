/*
 * Runs a looper thread hosting a DecodeHandler built with format hints chosen from the scan mode;
 * getHandler blocks callers on a one-shot latch until run has created that handler.
 */
package app.velrario.me.swap.scan.decode;

import android.os.Handler;
import android.os.Looper;

import app.velrario.me.swap.ui.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread {
	private final CaptureActivity activity;
	private Handler handler;
	private final CountDownLatch handlerInitLatch;
	private final Map<DecodeHintType, Object> hints;

	public DecodeThread(CaptureActivity activity, int scanTotalCode) {
		this.activity = activity;
		this.handlerInitLatch = new CountDownLatch(1);
		this.hints = new EnumMap<>(DecodeHintType.class);
		Collection<BarcodeFormat> decodeFormats = new ArrayList<>();
		decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
		decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));
		// AZTEC and PDF_417 are always allowed; 256 adds barcode formats, 512 adds QR formats, 768
		// (256 + 512) adds both, and any other value adds nothing more.
		switch (scanTotalCode) {
		default:
			break;
            case 768:
                decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
                decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
                break;
            case 256:
				decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
				break;
			case 512:
				decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
				break;
		}
		this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
	}

	public Handler getHandler() {
		try {
			// If interrupted before run counts down, this returns without waiting and the handler
			// may still be null.
			this.handlerInitLatch.await();
		} catch (InterruptedException e) {
		}
		return this.handler;
	}

	@Override
	public void run() {
		// The looper comes first because the handler binds to it; the latch opens only once the
		// field is set.
		Looper.prepare();
		this.handler = new DecodeHandler(this.activity, this.hints);
		this.handlerInitLatch.countDown();
		Looper.loop();
	}
}
