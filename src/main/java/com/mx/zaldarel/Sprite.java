/*
 * Represents a drawable game object: an AnimatedBitmap at a position that update moves by
 * velocity, while velocity moves by acceleration. With snapToGrid set, the position passes through
 * the listener's scaleX and scaleY before drawing, hit-testing and collision. Without it, x and y
 * are used directly as canvas coordinates. Touch and collision tests run through a per-sprite
 * Collider, whose last rectangles are outlined when the listener's debug flag is on.
 */
package com.mx.zaldarel;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class Sprite {
	public AnimatedBitmap image;
	public float x, y;
	public float velocityX = 0, velocityY = 0;
	public float accelX = 0, accelY = 0;
	Collider collider = new Collider();
	/**
	 * Supplies the coordinate scaling and the debug flag.
	 */
	SpriteListener layout;
	boolean snapToGrid = true;
	public int layer = 0;

	public Sprite(AnimatedBitmap image, float x, float y,
			SpriteListener layout, boolean snapToGrid) {
		this.image = image;
		this.layout = layout;
		this.x = x;
		this.y = y;
		this.snapToGrid = snapToGrid;
	}
	public Sprite(AnimatedBitmap image, float x, float y,
			SpriteListener layout, boolean snapToGrid,int layer) {
		this.image = image;
		this.layout = layout;
		this.x = x;
		this.y = y;
		this.snapToGrid = snapToGrid;
		this.layer = layer;
	}

	public void update() {
		// Position moves by the old velocity before acceleration is added: x=0, vx=2, ax=1 gives
		// x=2, then vx=3.
		x += velocityX;
		y += velocityY;
		velocityX += accelX;
		velocityY += accelY;
	}

	public void setRotation(float degree) {
		image.rotate(degree);
	}

	public int getHeight() {
		return image.getHeight();
	}

	public int getWidth() {
		return image.getWidth();
	}

	public void draw(Canvas canvas) {
		if (snapToGrid) {
			image.draw(canvas, layout.scaleX((int) x), layout.scaleY((int) y));
		} else {
			image.draw(canvas, x, y);
		}

		// Outlines the rectangles left in the collider by the last hitTest or collidesWith call.
		if (layout.debug) {
			collider.drawBounds(canvas);
		}
	}

	public boolean hitTest(MotionEvent event) {
		if (snapToGrid) {
			return collider.containsPoint(layout.scaleX((int) x),
					layout.scaleY((int) y), image.getWidth(), image.getHeight(),
					(int) event.getX(), (int) event.getY());
		} else {
			return collider.containsPoint((int) x, (int) y, image.getWidth(),
					image.getHeight(), (int) event.getX(), (int) event.getY());
		}
	}

	public boolean collidesWith(Sprite s) {
		if (snapToGrid) {
			// Both sprites are scaled according to this sprite's snapToGrid, whatever s's own flag
			// is; image sizes are passed unscaled.
			return collider.intersects(layout.scaleX((int) x),
					layout.scaleY((int) y), image.getWidth(), image.getHeight(),
					layout.scaleX((int) s.x), layout.scaleY((int) s.y), s.image.getWidth(), s.image.getHeight());
		} else {
			return collider.intersects((int) x, (int) y, image.getWidth(),
					image.getHeight(), (int) s.x, (int) s.y, s.image.getWidth(), s.image.getHeight());
		}
	}

}
