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
		// The bitmap matches the window size, or the display size before the window is laid out.
		int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		int height = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// draw the activity's window into the bitmap that gets blurred
		canvas.setBitmap(bitmap);
		view.draw(canvas);
		getWindow().setBackgroundDrawable(new BitmapDrawable(FastBlur.doBlur(bitmap, 30, true)));
	}
}
