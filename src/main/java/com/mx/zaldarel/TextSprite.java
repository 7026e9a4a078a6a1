/*
 * Extends Sprite to show a label in one of four modes: the inherited bitmap, plain text, or text
 * centred on a rectangle or circle filled with shapePaint. In the text modes, the size comes from
 * width and height when both are non-zero and is otherwise measured from the text. hitTest uses
 * that size instead of the bitmap's. Tinting targets the bitmap's paint in sprite mode and
 * textPaint otherwise.
 */
package com.mx.zaldarel;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class TextSprite extends Sprite {
	public String text;
	public float width, height;
	public final int MODE_PLAIN = 0;
	public final int MODE_SPRITE = 1;
	public final int MODE_RECT = 2;
	public final int MODE_CIRCLE = 3;
	public Paint textPaint = new Paint(),shapePaint = new Paint();
	/**
	 * Starts in sprite mode; the other modes measure and draw text, so text must be set before
	 * switching.
	 */
	public int mode = MODE_SPRITE;
	public TextSprite(AnimatedBitmap image, float x, float y,
			SpriteListener layout, boolean snapToGrid) {
		super(image, x, y, layout, snapToGrid);
	}
	
	public void setTint(int color){
		LightingColorFilter f = new LightingColorFilter(1, color);
		// Only one paint carries the filter at a time, chosen by the current mode; changing mode
		// afterwards leaves it on the other paint.
		if(mode == MODE_SPRITE) image.paint.setColorFilter(f);
		else textPaint.setColorFilter(f);
	}
	
	public void clearTint(){
		if(mode == MODE_SPRITE) image.paint.setColorFilter(null);
		else textPaint.setColorFilter(null);
	}
	
	@Override
	public int getWidth(){
		if(mode == MODE_SPRITE) return super.getWidth();
		else{
			// without a fixed size, measure the text
			if(height == 0 || width == 0){
				// A zero in either dimension falls back to measuring, so width 80 with height 0
				// returns the text's measured width rather than 80.
				Rect r = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), r);
				return r.width();
			}else{
				return (int)width;
			}
		}
	}
	
	@Override
	public int getHeight(){
		if(mode == MODE_SPRITE) return super.getHeight();
		else{
			if(height == 0 || width == 0){
				Rect r = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), r);
				return r.height();
			}else{
				return (int)height;
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		// Scaled like hitTest, so the text is drawn where it is touched
		float x = snapToGrid ? layout.scaleX((int) this.x) : this.x;
		float y = snapToGrid ? layout.scaleY((int) this.y) : this.y;
		if(mode==MODE_RECT){
			Rect r = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), r);
			canvas.drawRect(x, y, x+width, y+height, shapePaint);
			// Centres the text horizontally, but drawText takes a baseline, so at mid-height the
			// glyphs sit above the rectangle's centre line.
			canvas.drawText(text, x+getWidth()/2-r.width()/2, y+getHeight()/2, textPaint);
		}else if(mode==MODE_CIRCLE){
			Rect r = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), r);
			// The radius is half the width; height only moves the centre.
			canvas.drawCircle(x+width/2, y+height/2, width/2, shapePaint);
			// Adding half the text height lowers the baseline so the glyphs sit around the
			// circle's centre.
			canvas.drawText(text, x+getWidth()/2-r.width()/2, y+getHeight()/2+r.height()/2, textPaint);
		}else{
			if(mode == MODE_SPRITE){
				super.draw(canvas);
			}else canvas.drawText(text, x, y+getHeight(), textPaint);
		}
		if (layout.debug) {
			collider.drawBounds(canvas);
		}
	}

	@Override
	public boolean hitTest(MotionEvent event) {
		// Calls the overridden getWidth and getHeight, so text modes test touches against the
		// label size instead of the bitmap's.
		if (snapToGrid) {
			return collider.containsPoint(layout.scaleX((int) x),
					layout.scaleY((int) y), getWidth(), getHeight(), (int)event.getX(),
					(int)event.getY());
		} else {
			return collider.containsPoint((int) x, (int) y, getWidth(), getHeight(),(int)event.getX(),
					(int)event.getY());
		}
	}
}
