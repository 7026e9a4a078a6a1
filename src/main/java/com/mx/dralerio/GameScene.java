/*
 * Runs one brick-breaking level. While the activity is resumed, step reposts itself every 30 ms
 * and moves the ball through play() before GameView redraws. GameView creates the paddle, ball and
 * bricks once it has a size, and maps a 480 by 800 layout onto its pixels for the sprites. Touches
 * move the paddle. finish() ends the level when the last brick goes, which unlocks level + 1, or
 * when the ball falls below HEIGHT.
 */
package com.mx.dralerio;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.mx.bb.play.R;
import com.mx.zaldarel.AnimatedBitmap;
import com.mx.zaldarel.Sprite;
import com.mx.zaldarel.SpriteListener;

import java.util.ArrayList;

/**
 * Plays the level stored by LevelScene: level n has n + 1 bricks, and clearing them all opens
 * the next level.
 */
public class GameScene extends BaseActivity {

	// The fixed layout size that sprite positions are given in
	static final int WIDTH = 480, HEIGHT = 800;
	static final int BRICK_W = 80, BRICK_H = 24, PADDLE_W = 96, BALL_W = 16;

	int level;
	GameView gameView;
	Sprite paddle, ball;
	ArrayList<Sprite> bricks = new ArrayList<Sprite>();
	Handler handler = new Handler();

	Runnable step = new Runnable() {
		public void run() {
			// Until onSizeChanged has run, ball is null and the loop only redraws. Once play()
			// returns true the activity is finishing, and returning here stops the loop from being
			// posted again.
			if (ball != null && play()) {
				return;
			}
			gameView.invalidate();
			handler.postDelayed(this, 30);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		level = store.getCurrentLevel();
		gameView = new GameView(this);
		setContentView(gameView);
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.post(step);
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacks(step);
	}

	// Moves the ball one step; true when the level is over
	boolean play() {
		ball.update();
		if (ball.x < 0 || ball.x > WIDTH - BALL_W) {
			ball.velocityX = -ball.velocityX;
		}
		if (ball.y < 0) {
			ball.velocityY = -ball.velocityY;
		}
		if (ball.velocityY > 0 && ball.collidesWith(paddle)) {
			ball.velocityY = -ball.velocityY;
			// Where the ball meets the paddle steers it sideways
			ball.velocityX = (ball.x + BALL_W / 2 - paddle.x - PADDLE_W / 2) / 6;
		}
		for (Sprite brick : bricks) {
			if (ball.collidesWith(brick)) {
				// The break right after remove keeps the for-each from going on over the changed
				// list and throwing ConcurrentModificationException. It also limits each step to
				// one brick.
				bricks.remove(brick);
				ball.velocityY = -ball.velocityY;
				break;
			}
		}
		if (bricks.isEmpty()) {
			store.setLevelUnlocked(level + 1);
		} else if (ball.y < HEIGHT) {
			return false;
		}
		finish();
		return true;
	}

	class GameView extends View implements SpriteListener {

		GameView(Context context) {
			super(context);
		}

		public int scaleX(int x) {
			return x * getWidth() / WIDTH;
		}

		public int scaleY(int y) {
			return y * getHeight() / HEIGHT;
		}

		// The sprites' images are scaled to the view, so they are built once it has its size
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			paddle = new Sprite(image(R.drawable.paddle, PADDLE_W), (WIDTH - PADDLE_W) / 2, HEIGHT - 64, this, true);
			ball = new Sprite(image(R.drawable.ball, BALL_W), (WIDTH - BALL_W) / 2, HEIGHT - 96, this, true);
			ball.velocityY = -12;
			bricks.clear();
			for (int i = 0; i <= level; i++) {
				// Rows of five, each centred
				int inRow = Math.min(5, level + 1 - i / 5 * 5);
				bricks.add(new Sprite(image(R.drawable.brick, BRICK_W), (WIDTH - inRow * BRICK_W) / 2 + i % 5 * BRICK_W,
						80 + i / 5 * (BRICK_H + 8), this, true));
			}
		}

		AnimatedBitmap image(int res, int width) {
			return new AnimatedBitmap(BitmapFactory.decodeResource(getResources(), res), scaleX(width));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Turns the touch's pixel x into layout units and centres the paddle under it. On a
			// 960-pixel-wide view, a touch at 480 puts paddle.x at 240 - 48 = 192.
			paddle.x = event.getX() * WIDTH / getWidth() - PADDLE_W / 2;
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			paddle.draw(canvas);
			ball.draw(canvas);
			for (Sprite brick : bricks) {
				brick.draw(canvas);
			}
		}
	}
}
