/*
 * Main menu whose start action either shows the daily login reward or opens level selection.
 */
package com.mx.dralerio;

import android.os.Bundle;
import android.view.View;

import com.a.a.a_2;
import com.a.a.c;
import com.mx.bb.play.R;

public class MenuScene extends BaseActivity {
	

    DayTracker dayTracker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	   setContentView(R.layout.menu);
	   dayTracker = new DayTracker(this);
	   c.a(this, "YOUR_APP_ID", "PLAY");
	   a_2.a(c.a(this)).a(a_2.a.ANONYMOUS);
	    
	}

	public void startGame(View view) {
		if (dayTracker.checkNewDay()) {
    		// The dialog reads the day flags while it is being built, so it shows them as they
    		// were before markDay records today. On a new day the level screen is not opened; the
    		// next tap on the same day opens it.
    		RewardDialog rewardDialog = new RewardDialog(this, R.layout.dialog_login);
    		rewardDialog.show();
    		
    		int currentDay = dayTracker.getCurrentDay();
    		dayTracker.markDay(currentDay);
    		
    	} else {
    		store.setIfFromMenu(true);   		
    		openScreen(LevelScene.class);
    	}
	}


}
