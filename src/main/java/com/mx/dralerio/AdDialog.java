/*
 * Shows a non-cancelable dialog whose confirm button pulses by alternating zoom animations and
 * whose optional foreground image spins, and reports the button pressed through a DialogCallback
 * before closing. All setup runs from the constructor, so the layout must contain the confirm and
 * cancel buttons. Separately, loadAd requests an interstitial ad, shows it as soon as it loads and
 * requests again each time loading fails.
 */
package com.mx.dralerio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mx.bb.play.R;

public class AdDialog extends Dialog implements Animation.AnimationListener {

	Animation zoomInAnim;
	Animation zoomOutAnim;
	Animation spinAnim;
	
	protected Context context;
	
	private ImageButton confirmButton;
	private ImageButton cancelButton;
	private ImageView fgView;
	
	InterstitialAd interstitialAd;
	
	private DialogCallback callback;
	
	/**
	 * The context is cast to Activity when confirm is pressed, so callers must pass an Activity.
	 * Back presses and outside touches are disabled below, so only the two buttons close the
	 * dialog.
	 */
	public AdDialog(Context context, int layout, DialogCallback callback) {
		super(context, R.style.Theme_Transparent);
		this.context = context;
		this.callback = callback;
        setContentView(layout);
        
        setupViews();
        
        setCancelable(false);
        setCanceledOnTouchOutside(false);
	}

    private void setupViews() {

        confirmButton = findViewById(R.id.dialog_confirm);
        cancelButton = findViewById(R.id.dialog_cancel);
        
        confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				((Activity)context).runOnUiThread(new Runnable() 
                { 
                  public void run() 
                  { 
                    	callback.onConfirm();
                  } 
                });
				

				
				dismiss();
			}
		});
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

            	callback.onCancel();
				dismiss();
			}
		});
        
        zoomInAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        zoomOutAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        spinAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
        zoomInAnim.setAnimationListener(this);
        zoomOutAnim.setAnimationListener(this);
        spinAnim.setAnimationListener(this);
        
        
        // Starting zoom-out here begins the loop that onAnimationEnd keeps alternating.
        confirmButton.startAnimation(zoomOutAnim); 
        
        fgView = findViewById(R.id.dialog_fg);
        
        
        // The foreground view is optional; layouts without it simply skip the spin.
        if(fgView != null){
            // Spin the foreground at a constant speed
            spinAnim.setInterpolator(new LinearInterpolator());
            fgView.startAnimation(spinAnim);
        }
    } 
    
    
    final String adUnitId = "YOUR_AD_UNIT_ID";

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

	public void loadAd() {
		// A new ad object is built on every call and replaces the one that reloadAd reuses.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(adUnitId);
		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The listener stays attached, so every failed load triggers another request
				// through reloadAd.
				AdDialog.this.reloadAd();
			}
		});
	}

    
    /**
     * Reuses the ad object and listener set up by loadAd, so it must run only after loadAd. This
     * request leaves out the emulator test device.
     */
    private void reloadAd() {       
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
    } 
}
