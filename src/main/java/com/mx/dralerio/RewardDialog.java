/*
 * Non-cancelable dialog that shows the five-day login rewards. Each day already flagged in
 * DayTracker gets its claimed image, and the confirm button pulses by alternating zoom animations.
 * Flags are read once during construction, so later changes do not update an open dialog.
 */
package com.mx.dralerio;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mx.bb.play.R;

public class RewardDialog extends Dialog implements Animation.AnimationListener {

	private ImageView day1Image;
	private ImageView day2Image;
	private ImageView day3Image;
	private ImageView day4Image;
	private ImageView day5Image;

	/**
	 * The image for day d is at index d - 1.
	 */
	static int[] dayImages = { R.drawable.entry_k2_1, R.drawable.entry_k2_2,
			R.drawable.entry_k2_3, R.drawable.entry_k2_4, R.drawable.entry_k2_5 };

	private ImageButton confirmButton;
	private ImageButton cancelButton;
	/**
	 * The owning menu is the context for the views, the animations and the DayTracker's prefs.
	 */
	protected MenuScene owner;

	Animation zoomInAnim;
	Animation zoomOutAnim;
	DayTracker dayTracker;

	public RewardDialog(MenuScene menuScene, int layout) {
		super(menuScene, R.style.Theme_Transparent);
		this.owner = menuScene;
		setContentView(layout);

		setupViews();

		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void setupViews() {

		// The tracker must exist before bindDayImages, which queries it for each day.
		dayTracker = new DayTracker(owner);

		bindDayImages();

		confirmButton = findViewById(R.id.dialog_confirm);
		cancelButton = findViewById(R.id.dialog_cancel);

		// Confirm and cancel behave the same here and only close the dialog. The day is marked by
		// MenuScene.startGame, not by this dialog.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dismiss();
			}
		});

		zoomInAnim = AnimationUtils.loadAnimation(owner, R.anim.zoom_in);
		zoomOutAnim = AnimationUtils.loadAnimation(owner, R.anim.zoom_out);
		zoomInAnim.setAnimationListener(this);
		zoomOutAnim.setAnimationListener(this);

		// Starting zoom-out begins the pulse loop that onAnimationEnd keeps alternating.
		confirmButton.startAnimation(zoomOutAnim);
	}

	void bindDayImages() {
		day1Image = findViewById(R.id.day1_get);
		day2Image = findViewById(R.id.day2_get);
		day3Image = findViewById(R.id.day3_get);
		day4Image = findViewById(R.id.day4_get);
		day5Image = findViewById(R.id.day5_get);

		showDayReward(1, day1Image, dayImages[0]);
		showDayReward(2, day2Image, dayImages[1]);
		showDayReward(3, day3Image, dayImages[2]);
		showDayReward(4, day4Image, dayImages[3]);
		showDayReward(5, day5Image, dayImages[4]);
	}

	/**
	 * Unflagged days keep the image the layout gives them; only flagged days are replaced.
	 */
	private void showDayReward(int day, ImageView dayGetImage, int imageRes) {
		if (dayTracker.isDayRewarded(day)) {
			dayGetImage.setImageResource(imageRes);
		}
	}

	// Alternate the zoom animations so the confirm button keeps pulsing
	@Override
	public void onAnimationEnd(Animation animation) {
		if (zoomInAnim == animation) {
			confirmButton.startAnimation(zoomOutAnim);
		} else if (zoomOutAnim == animation) {
			confirmButton.startAnimation(zoomInAnim);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
