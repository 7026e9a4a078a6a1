/*
 * Robolectric tests that take the menu, level list and game screens through their lifecycles. They
 * check the music player, dialogs and started intents, and read the analytics and ads stub logs
 * back through ShadowLog. The play() helper chains the level list into the game screen and
 * advances the main looper in the same 30 ms steps that GameScene's loop uses.
 */
package com.mx.dralerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mx.bb.play.R;
import com.mx.zaldarel.GamePrefs;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

	@Before
	public void setUp() {
		// Gives every media data source a 500 ms length and no preparation delay, so the scenes'
		// music players can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowView.setUseRealViewAnimations(true);
	}

	@After
	public void tearDown() {
		// The setting is static, so it is turned back off to keep it from carrying into other
		// tests.
		ShadowView.setUseRealViewAnimations(false);
	}

	static void idle() {
		// Runs only the main-looper tasks already due, without moving the clock, so a post delayed
		// by 30 ms, such as GameScene's step, stays queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String logs(String tag) {
		// Each message is followed by a newline, so a test can compare a whole ordered sequence
		// exactly or search it with contains.
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void launch() throws Exception {
		// The launcher activity is resolved from the manifest, so the cast to MenuScene below also
		// checks that the menu is the launcher.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mx.bb.play");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		MenuScene menu = (MenuScene) controller.get();
		assertTrue(menu.findViewById(android.R.id.content).isShown());
		ShadowMediaPlayer music = shadowOf(menu.musicPlayer);
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		assertTrue(menu.musicPlayer.isLooping());
		assertEquals(0.5f, music.getLeftVolume(), 0f);
		controller.pause().stop();
		// END rather than STOPPED means the player had been released by the time the activity
		// stopped.
		assertEquals(ShadowMediaPlayer.State.END, music.getState());
		// Every analytics line must match in order, so any added, dropped or moved report call
		// fails here.
		assertEquals("start YOUR_APP_ID PLAY\nresume MenuScene\nmode ANONYMOUS\nresume MenuScene\npause MenuScene\n", logs("analytics"));
	}

	@Test
	public void mutedMusicPlaysSilently() {
		// The preference is written through an activity that is built but never set up, before the
		// menu under test exists, so that menu reads the muted flag as it creates its player.
		new GamePrefs(Robolectric.buildActivity(MenuScene.class).get()).setSoundMuted(true);
		MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
		assertEquals(0f, shadowOf(menu.musicPlayer).getLeftVolume(), 0f);
	}

	@Test
	public void startTapShowsRewardOncePerDay() {
		MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
		ViewGroup content = menu.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The first tap only shows the reward dialog, and no activity is started.
		assertEquals(2, menu.dayTracker.getCurrentDay());
		assertNull(shadowOf(menu).getNextStartedActivity());

		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		// getNextStartedActivity takes the intent off the queue. The second tap, on a day already
		// rewarded, opens LevelScene and leaves the day tracker at 2.
		assertEquals(LevelScene.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, menu.dayTracker.getCurrentDay());
	}

	@Test
	public void loginCycleRestartsAfterDayFive() {
		DayTracker tracker = new DayTracker(Robolectric.buildActivity(MenuScene.class).get());
		for (int day = 1; day <= 5; day++) {
			tracker.markDay(tracker.getCurrentDay());
		}
		assertEquals(1, tracker.getCurrentDay());
		assertTrue(tracker.isDayRewarded(1));
		assertFalse(tracker.isDayRewarded(5));
	}

	@Test
	public void rewardDialogShowsFlaggedDays() {
		MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
		// The flag is set before the dialog is built, so day 2's image is chosen from it when the
		// dialog shows.
		new GamePrefs(menu).setLoginFlagged(2, true);
		RewardDialog dialog = new RewardDialog(menu, R.layout.dialog_login);
		dialog.show();
		ImageView day1 = dialog.findViewById(R.id.day1_get), day2 = dialog.findViewById(R.id.day2_get);
		assertEquals(R.drawable.day_default, shadowOf(day1.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.entry_k2_2, shadowOf(day2.getDrawable()).getCreatedFromResId());
		// Back is expected not to dismiss this dialog; only the cancel button closes it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void levelGridOpensOnlyOpenLevels() {
		LevelScene scene = Robolectric.buildActivity(LevelScene.class).setup().get();
		// Runs the work queued during setup, so the grid has its cells before they are read.
		idle();
		GridView grid = scene.findViewById(R.id.level_grid);
		assertEquals(40, grid.getAdapter().getCount());
		assertCell(grid, 0, R.drawable.ll_lv, "1");
		// A locked level shows the lock image and no number, while open cells show position + 1.
		assertCell(grid, 1, R.drawable.ll_lv_lock, "");

		shadowOf(grid).performItemClick(1);
		assertNull(shadowOf(scene).getNextStartedActivity());

		shadowOf(grid).performItemClick(0);
		assertEquals(GameScene.class.getName(), shadowOf(scene).getNextStartedActivity().getComponent().getClassName());
		// The stored current level is the tapped position, which GameScene reads in onCreate.
		assertEquals(0, new GamePrefs(scene).getCurrentLevel());
		assertTrue(logs("analytics").contains("event LEVEL {ID=0}"));
		// Leaving for the game stops the list's music.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(scene.musicPlayer).getState());

		scene.findViewById(R.id.btn_back).performClick();
		assertTrue(scene.isFinishing());
	}

	static void assertCell(GridView grid, int position, int image, String text) {
		// getChildAt counts visible children, so it matches adapter positions only while the grid
		// shows cells from position 0.
		ViewGroup cell = (ViewGroup) grid.getChildAt(position);
		assertEquals(image, shadowOf(((ImageView) cell.findViewById(R.id.ItemImage)).getDrawable()).getCreatedFromResId());
		assertEquals(text, ((TextView) cell.findViewById(R.id.ItemText)).getText().toString());
	}

	// Taps the level at position in the list and plays it until the game screen finishes
	static GameScene play(ActivityController<LevelScene> list, int position, MotionEvent touch) {
		shadowOf((GridView) list.get().findViewById(R.id.level_grid)).performItemClick(position);
		Intent intent = shadowOf(list.get()).getNextStartedActivity();
		// The list is paused and stopped before the game is built, as in a real change of screen.
		list.pause().stop();
		GameScene game = Robolectric.buildActivity(GameScene.class, intent).setup().get();
		// Runs the step posted by onResume, by which time the view has a size and the ball exists.
		idle();
		if (touch != null) {
			game.gameView.dispatchTouchEvent(touch);
		}
		// Each idleFor lets one 30 ms step run. The cap of 1000 steps, 30 s of game time, makes a
		// level that never ends fail the assertion instead of hanging.
		for (int i = 0; i < 1000 && !game.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		}
		assertTrue(game.isFinishing());
		return game;
	}

	@Test
	public void clearedLevelOpensTheNext() {
		ActivityController<LevelScene> list = Robolectric.buildActivity(LevelScene.class).setup();
		GameScene game = play(list, 0, null);
		assertTrue(new GamePrefs(game).isLevelUnlocked(1));
		// Bringing the list back through restart and resume makes it show the level just unlocked.
		list.restart().resume();
		idle();
		assertCell((GridView) list.get().findViewById(R.id.level_grid), 1, R.drawable.ll_lv, "2");
		// Level 1 is cleared only with the ball turned back by the paddle
		play(list, 1, null);
		assertTrue(new GamePrefs(game).isLevelUnlocked(2));
	}

	@Test
	public void lostBallOpensNothing() {
		ActivityController<LevelScene> list = Robolectric.buildActivity(LevelScene.class).setup();
		// Unlocks level 1 directly, so its cell can be tapped without playing level 0.
		new GamePrefs(list.get()).setLevelUnlocked(1);
		long now = SystemClock.uptimeMillis();
		// A touch at x 0 puts paddle.x at -48, away from the ball that starts at the centre, so
		// the ball falls past the bottom.
		GameScene game = play(list, 1, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(new GamePrefs(game).isLevelUnlocked(2));
	}

	@Test
	public void adDialogButtonsAndInterstitial() {
		MenuScene menu = Robolectric.buildActivity(MenuScene.class).setup().get();
		final StringBuilder calls = new StringBuilder();
		// Both dialogs share this callback, so calls records which button fired in which order.
		DialogCallback callback = new DialogCallback() {
			public void onConfirm() {
				calls.append("confirm ");
			}

			public void onCancel() {
				calls.append("cancel ");
			}
		};
		AdDialog confirmed = new AdDialog(menu, R.layout.dialog_ad, callback);
		confirmed.show();
		confirmed.findViewById(R.id.dialog_confirm).performClick();
		AdDialog cancelled = new AdDialog(menu, R.layout.dialog_ad, callback);
		cancelled.show();
		cancelled.findViewById(R.id.dialog_cancel).performClick();
		assertEquals("confirm cancel ", calls.toString());
		assertFalse(confirmed.isShowing() || cancelled.isShowing());

		// The stub answers a load through a post on the main looper, so the show that follows
		// appears in the log only after idle.
		confirmed.loadAd();
		idle();
		assertTrue(logs("ads").contains("show YOUR_AD_UNIT_ID"));
	}
}
