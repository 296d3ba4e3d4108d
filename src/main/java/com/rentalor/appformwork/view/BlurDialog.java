package com.rentalor.appformwork.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class BlurDialog extends Dialog {
	/**
	 * Takes an Activity because it snapshots that activity's window decor view as the dialog
	 * background.
	 */
	public BlurDialog(Activity context) {
		super(context);
		View view = context.getWindow().getDecorView();
		Canvas canvas = new Canvas();
		// The bitmap is always 1080 by 1920 px, whatever the window size.
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		// draw the activity's window into the bitmap that gets blurred
		canvas.setBitmap(bitmap);
		view.draw(canvas);
		getWindow().setBackgroundDrawable(new BitmapDrawable(FastBlur.doBlur(bitmap, 30, true)));
	}
}
