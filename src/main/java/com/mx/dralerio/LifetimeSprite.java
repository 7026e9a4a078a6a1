/*
 * Sprite with a life set by the caller that drops by one each update. With a life of 10 it reports
 * expired after the 11th update, when life reaches -1.
 */
package com.mx.dralerio;

import com.mx.zaldarel.AnimatedBitmap;
import com.mx.zaldarel.Sprite;
import com.mx.zaldarel.SpriteListener;

public class LifetimeSprite extends Sprite {

	private float life;
	
	public LifetimeSprite(AnimatedBitmap sourceImg, float x, float y, float life, SpriteListener listener) {
		super(sourceImg, x, y, listener, false);
		this.life = life;
	}
	
	@Override
	public void update() {
		super.update();
		life -= 1.0f;
	}
	
	public boolean isExpired() {
		return life < 0;
	}
}
