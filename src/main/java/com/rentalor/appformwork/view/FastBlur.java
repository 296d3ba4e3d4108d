/*
 * Blurs a bitmap by averaging each pixel with its neighbours within radius, per ARGB channel. It
 * does this first along rows, then along columns of the result.
 */
package com.rentalor.appformwork.view;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap, one horizontal and one vertical pass.
 */
public class FastBlur {
	public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
		// The source is changed in place only when the caller allows it and it is mutable.
		// Otherwise a mutable ARGB_8888 copy is blurred and returned.
		Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source
				: source.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// Rows use n = w pixels one apart and h lines w apart; the next call swaps these values to
		// walk columns.
		blur(pixels, w, h, 1, w, radius);
		blur(pixels, h, w, w, 1, radius);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Averages each line of n pixels (step apart; lines stride apart) over 2 * radius + 1. */
	private static void blur(int[] pixels, int n, int lines, int step, int stride, int radius) {
		int[] line = new int[n];
		for (int l = 0; l < lines; l++) {
			int base = l * stride;
			for (int i = 0; i < n; i++) {
				line[i] = pixels[base + i * step];
			}
			for (int i = 0; i < n; i++) {
				// The window is cut at the edges, so fewer pixels are averaged there. With radius
				// 2, i = 0 uses pixels 0 to 2.
				int from = Math.max(0, i - radius), to = Math.min(n - 1, i + radius);
				int a = 0, r = 0, g = 0, b = 0;
				for (int j = from; j <= to; j++) {
					int c = line[j];
					// The unsigned shift keeps alpha in 0..255 even when the pixel int is
					// negative.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				int count = to - from + 1;
				pixels[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
			}
		}
	}
}
