/*
 * Holds bitmap frames for drawing on a Canvas. draw shows a pinned frame or steps through the
 * frames on a time gate, and rotate rebuilds the drawn frames from separate unrotated source
 * frames, so repeated rotations do not compound.
 */
package com.mx.zaldarel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;

public class AnimatedBitmap {

	int frameIndex = 0;
	private float rotation = 0;
	long lastFrameTime = SystemClock.uptimeMillis();
	
	public Paint paint = new Paint();
	
	public static int MODE_ONCE = 0;
	public static int MODE_LOOP = 1;
	
	private int fixedFrame = -1;
	
	Bitmap[] frames = new Bitmap[1];
	Bitmap[] sourceFrames = new Bitmap[1];
	
	int speedOffset;
	
	// Scales to the given width keeping the aspect ratio; a negative value keeps the original size
	public AnimatedBitmap(Bitmap sourceImg, float scale) {		
		// Width becomes scale and height follows the ratio: a 200x100 source with scale 50 gives
		// 50x25. A side that truncates to zero is rejected by createScaledBitmap.
		if (scale >= 0) {
			frames[0] = sourceFrames[0] = Bitmap.createScaledBitmap(sourceImg, (int)scale, (int)(scale/sourceImg.getWidth()*sourceImg.getHeight()), true);
		} else {
			frames[0] = sourceFrames[0] = sourceImg;
		}
	}
	
	// Scales to the given height keeping the aspect ratio; a negative value keeps the original size
	public AnimatedBitmap(Bitmap sourceImg, float scale, boolean byHeight) {
		if (scale >= 0) {
			frames[0] = sourceFrames[0] = Bitmap.createScaledBitmap(sourceImg, (int)(scale / sourceImg.getHeight() * sourceImg.getWidth()), (int)scale, true);
		} else {
			frames[0] = sourceFrames[0] = sourceImg;
		}
	}
	
	public int getWidth() {
		return frames[0].getWidth();
	}
	
	public int getHeight() {
		return frames[0].getHeight();
	}
	
	public void draw(Canvas canvas, float x, float y) {
		drawWithPaint(canvas, x, y, paint);
	}
	
	public void drawWithPaint(Canvas canvas, float x, float y, Paint paint) {
		if (fixedFrame >= 0) {
			canvas.drawBitmap(frames[fixedFrame], x, y, paint);
		} else {
			canvas.drawBitmap(frames[frameIndex], x, y, paint);
			// Frames advance only while being drawn, at most once per 500 - speedOffset
			// milliseconds. With speedOffset at 0, each frame shows for at least half a second.
			if (frames.length > 1 && SystemClock.uptimeMillis() > lastFrameTime + (500 - speedOffset)) {
				lastFrameTime = SystemClock.uptimeMillis();

				frameIndex++;
				// With three frames, index 2 becomes 3, and since 3 + 1 exceeds 3 it wraps to 0.
				if (frameIndex + 1 > frames.length) { // Reset when we reach the end of the sequence
					frameIndex = 0;
				}
			}
		}
	}
	
	public void rotate(float degree) {

		rotation = degree;
		Paint paint = new Paint(); 
		paint.setAntiAlias(true);
		
		Bitmap blank = Bitmap.createBitmap(5,5,Bitmap.Config.ARGB_8888);
		RectF rotateFrame = new RectF(0,0,sourceFrames[0].getWidth(),sourceFrames[0].getHeight());
		Matrix matrix = new Matrix();
		matrix.setRotate(degree, sourceFrames[0].getWidth()/2, sourceFrames[0].getHeight()/2);
		// mapRect turns the box into the rotated bounds, so a 100x50 source at 90 degrees gives a
		// 50x100 frame that holds it without clipping.
		matrix.mapRect(rotateFrame);
		for (int i = 0; i < frames.length; i ++) {
			// The transparent 5x5 blank is stretched to the bounds size to give an empty canvas
			// for each frame.
			frames[i] = Bitmap.createScaledBitmap(blank, (int)rotateFrame.width(), (int)rotateFrame.height(), true);
			Canvas canvas = new Canvas(frames[i]);
			canvas.rotate(degree, frames[i].getWidth()/2, frames[i].getHeight()/2);
			canvas.drawBitmap(sourceFrames[i],  frames[i].getWidth()/2 - sourceFrames[i].getWidth()/2, frames[i].getHeight()/2 - sourceFrames[i].getHeight()/2, paint);
			canvas.rotate(-degree, frames[i].getWidth()/2, frames[i].getHeight()/2);
		}
	}
}
