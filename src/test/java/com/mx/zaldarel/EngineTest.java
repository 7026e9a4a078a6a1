/*
 * Robolectric tests of the sprite engine. They cover movement with acceleration, hit tests and
 * collisions on a scaled layout, how TextSprite measures and draws, AnimatedBitmap scaling and
 * rotation, and when the timed sprites expire. DOUBLE makes layout units and pixels differ, so
 * each check shows which of the two a method works in.
 */
package com.mx.zaldarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.mx.dralerio.CountdownSprite;
import com.mx.dralerio.LifetimeSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	// A layout twice the size of its units
	static final SpriteListener DOUBLE = new SpriteListener() {
		public int scaleX(int x) {
			return 2 * x;
		}

		public int scaleY(int y) {
			return 2 * y;
		}
	};

	static AnimatedBitmap image(int width, int height) {
		return new AnimatedBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), -1);
	}

	static MotionEvent touch(float x, float y) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	@Test
	public void spriteMovesHitsAndCollidesOnItsLayout() {
		Sprite sprite = new Sprite(image(10, 10), 5, 5, DOUBLE, true);
		sprite.velocityX = 2;
		sprite.accelX = 1;
		// The numbers hold only if update moves by the old velocity before adding acceleration. x
		// goes from 5 to 7 as velocity becomes 3, then from 7 to 10 as it becomes 4.
		sprite.update();
		sprite.update();
		assertEquals(10f, sprite.x, 0f);
		assertEquals(4f, sprite.velocityX, 0f);

		// Drawn at (20, 10) in pixels, 10 x 10
		assertTrue(sprite.hitTest(touch(25, 15)));
		assertFalse(sprite.hitTest(touch(35, 15)));
		// Collisions compare pixel bounds. A sprite at layout x 12 spans pixels 24 to 34 and
		// overlaps this one's 20 to 30. One at 15 starts at pixel 30, exactly where this one ends,
		// and does not count.
		assertTrue(sprite.collidesWith(new Sprite(image(10, 10), 12, 5, DOUBLE, true)));
		assertFalse(sprite.collidesWith(new Sprite(image(10, 10), 15, 5, DOUBLE, true)));
	}

	@Test
	public void textSpriteMeasuresItsImageOrText() {
		TextSprite label = new TextSprite(image(30, 10), 0, 0, DOUBLE, false);
		assertEquals(30, label.getWidth());
		label.mode = label.MODE_PLAIN;
		label.text = "Level";
		Rect bounds = new Rect();
		label.textPaint.getTextBounds("Level", 0, 5, bounds);
		// In MODE_PLAIN the width comes from the text's measured bounds, not the image.
		assertEquals(bounds.width(), label.getWidth());
		label.width = 40;
		label.height = 20;
		assertTrue(label.hitTest(touch(39, 10)));

		// With snapToGrid the shape is drawn where hitTest looks, at (20, 10) in pixels
		TextSprite button = new TextSprite(null, 10, 5, DOUBLE, true);
		button.mode = button.MODE_RECT;
		button.text = "Go";
		button.width = 40;
		button.height = 20;
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		button.draw(canvas);
		// 20 is layout x 10 doubled by DOUBLE.
		assertEquals(20f, shadowOf(canvas).getDrawnRect(0).left, 0f);
		assertTrue(button.hitTest(touch(21, 11)));
	}

	@Test
	public void animatedBitmapScalesAndRotates() {
		Bitmap source = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		AnimatedBitmap byWidth = new AnimatedBitmap(source, 100);
		AnimatedBitmap byHeight = new AnimatedBitmap(source, 150, true);
		// Scaling by width keeps the aspect, so 200 by 300 at width 100 gives height 150. Passing
		// true makes 150 the height instead, giving width 100.
		assertEquals(150, byWidth.getHeight());
		assertEquals(100, byHeight.getWidth());

		AnimatedBitmap wide = image(100, 50);
		wide.rotate(90);
		wide.rotate(90);
		// Two 90 degree turns would bring a 100 by 50 image back to 100 by 50, so 50 by 100 holds
		// only if a repeated rotate(90) leaves the image at 90 degrees.
		assertEquals(50, wide.getWidth());
		assertEquals(100, wide.getHeight());
	}

	@Test
	public void timedSpritesExpireAfterTheirCount() {
		CountdownSprite countdown = new CountdownSprite(null, 0, 0, null);
		LifetimeSprite lifetime = new LifetimeSprite(null, 0, 0, 3, null);
		for (int i = 0; i < 150; i++) {
			countdown.update();
		}
		for (int i = 0; i < 3; i++) {
			lifetime.update();
		}
		// Neither sprite expires on reaching its count: the countdown is still live after 150
		// updates and the lifetime sprite of 3 after 3. Each expires on the update after.
		assertFalse(countdown.isExpired() || lifetime.isExpired());
		countdown.update();
		lifetime.update();
		assertTrue(countdown.isExpired() && lifetime.isExpired());
	}
}
