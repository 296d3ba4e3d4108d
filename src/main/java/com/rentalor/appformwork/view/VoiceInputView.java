/*
 * Draws a microphone outline centered in the view and, inside it, a flipped slice of a wave image
 * whose height follows the input level. setAF scales and clamps the level, cuts the slice and
 * invalidates, and onDraw then places the slice using the width and height saved in onMeasure. The
 * wave is drawn only while the scaled level is above zero.
 */
package com.rentalor.appformwork.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.rentalor.appformwork.R;
import com.rentalor.appformwork.utils.DeviceConfiger;

/**
 * 结合所给图片并根据手机麦克风分贝大小来画出波浪视图
 */

public class VoiceInputView extends View {

	private static final float COEFFICIENT = 0.05f;  //用来量化手机从麦克风接受的分贝值
	
	Bitmap mic_normal; //最大边界的麦克风
	Bitmap mic_wave; //波浪图片
	Bitmap drawBitmap; //波浪截取图片
	Rect rect;
	Matrix matrix; //翻转

	private int width;
	private int height;
	private int offsetHeight;
	private int mAf = 0;
	private int buttomMargin;
	private int leftMargin;
	private int mic_wave_width;
	private int mic_wave_height;
	private int mic_normal_width;
	private int mic_normal_height;
	private float quantized_value;

	public VoiceInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public VoiceInputView(Context context) {
		super(context);
		init();
	}

	private void init() {
		mic_normal = BitmapFactory.decodeResource(getResources(), R.drawable.voice_outer);
		mic_wave = BitmapFactory.decodeResource(getResources(), R.drawable.voice_inner);
		mic_wave_width = mic_wave.getWidth();
		mic_wave_height = mic_wave.getHeight();
		mic_normal_width = mic_normal.getWidth();
		mic_normal_height = mic_normal.getHeight();
		// Offset that centers the wave image horizontally inside the outline.
		leftMargin = (mic_normal_width - mic_wave_width) / 2;
		buttomMargin = mic_normal_height - mic_wave_width;
		Log.e("WAVE", "wave-----> mic_wave_width = " + mic_wave_width + "   mic_normal_height = " + mic_normal_height);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centers the outline within the size taken from the measure specs.
		int align_left = width / 2 - mic_normal_width / 2;
		int align_top = height / 2 - mic_normal_height / 2;
		Paint paint = new Paint();
		canvas.drawBitmap(mic_normal, align_left, align_top, paint);
		int bottom_offset = DeviceConfiger.dp2px(9);
		if(mAf > 0){
			// The slice is pushed down by the unfilled height (offsetHeight), so a higher level
			// places it higher, plus a fixed 9dp shift.
			canvas.drawBitmap(drawBitmap, align_left + leftMargin, align_top + offsetHeight - buttomMargin + bottom_offset, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getSize returns the spec's size whatever its mode, so a wrap_content view still centers
		// within the size it was offered.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}

	public void setAF(int progress) {
		mAf = progress;
		// The step is 5% of the wave height: with a wave 200 pixels tall, each unit of progress
		// adds 10 pixels.
		quantized_value = mic_wave_height * COEFFICIENT;
		// The compound multiply casts back to int, so with a step of 10, a progress of 7 gives 70
		// and a progress of 25 gives 250, which is then clamped to 200.
		mAf *= quantized_value;
		Log.i("progress", "--->"+mAf);
		if (mAf > mic_wave_height) {
			mAf = mic_wave_height;
		}else if(mAf < 0){
			mAf = 0;
		}
		// How much of the wave is left unfilled; onDraw adds it to the top position.
		offsetHeight = mic_wave_height - mAf;
		matrix = new Matrix();
	    matrix.preScale(1.f, -1.0f); // 上下翻转
		if(mAf > 0){
			// Above 5 the slice keeps 5 fewer rows (a level of 70 gives 65), and the matrix flips
			// it vertically; at 0 the old slice is kept but onDraw skips it.
			if(mAf > 5)
				drawBitmap = Bitmap.createBitmap(mic_wave, 0, 0, mic_wave_width, mAf-5, matrix, false);
			else
				drawBitmap = Bitmap.createBitmap(mic_wave, 0, 0, mic_wave_width, mAf, matrix, false);
		}

		invalidate();
	}

}
