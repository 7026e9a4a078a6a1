/*
 * GameView implements this by mapping its 480 by 800 layout onto its own size.
 */
package com.mx.zaldarel;

/**
 * The layout that sprites are placed on: turns layout units into screen pixels.
 */
public interface SpriteListener {

	// Draws collision bounds when true.
	boolean debug = false;

	public int scaleX(int x);
	public int scaleY(int y);
}
