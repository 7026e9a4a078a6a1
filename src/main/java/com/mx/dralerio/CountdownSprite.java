/*
 * Sprite that counts down one unit per update from 150. It reports expired only after 151 updates,
 * when the timer reaches -1, and reset restarts the count.
 */
package com.mx.dralerio;

import com.mx.zaldarel.AnimatedBitmap;
import com.mx.zaldarel.Sprite;
import com.mx.zaldarel.SpriteListener;

public class CountdownSprite extends Sprite {

	private final float maxTime = 150.0f;
	private float timer = maxTime;
	
	public CountdownSprite(AnimatedBitmap sourceImg, float x, float y, SpriteListener listener) {
		super(sourceImg, x, y, listener, false);
	}

	@Override
	public void update() {
		super.update();
		timer -= 1.0f;
	}
	
	public boolean isExpired() {
		return timer < 0;
	}
	
	public void reset() {
		timer = maxTime;
	}
}
