package app.velrario.me.swap.scan.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/**
 * The barcode format groups DecodeThread turns on: one-dimensional product and industrial codes
 * (EAN-13 carries the ISBN), and QR codes.
 */
public final class DecodeFormatManager {

	private DecodeFormatManager() {
	}

	public static Collection<BarcodeFormat> getBarCodeFormats() {
		return EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
				BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
				BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	}

	public static Collection<BarcodeFormat> getQrCodeFormats() {
		return EnumSet.of(BarcodeFormat.QR_CODE);
	}
}
