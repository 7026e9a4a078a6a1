/*
 * Tracks a five-day login cycle in GamePrefs, keeping a stored day key, the current day and a
 * claimed flag for each day.
 */
package com.mx.dralerio;

import android.app.Activity;

import com.mx.zaldarel.GamePrefs;

import java.util.Date;

public class DayTracker {

	GamePrefs store;

	public DayTracker(Activity activity) {
		store = new GamePrefs(activity);
	}
	
	/**
	 * The check has a side effect: on a new day it stores today's key, so a second call on the
	 * same day returns false. The key uses Date's year offset and zero-based month, which works
	 * because it is only compared for equality.
	 */
	public boolean checkNewDay() {
		boolean ifNewDay = true;
		Date date = new Date();
		String todayString = new StringBuilder()
				.append(date.getYear()).append("-")
				.append(date.getMonth()).append("-").append(date.getDate())
				.toString();
		
		if(todayString.equalsIgnoreCase(store.getRegDate())){
			ifNewDay = false;
		} else {
			store.setRegDate(todayString);
			ifNewDay = true;
		}
		
		return ifNewDay;
	}

	// Flags the given day and advances; after day 5 the cycle restarts at day 1
	public void markDay(int currentDay) {
		store.setLoginFlagged(currentDay, true);
		currentDay++;
		// For example, markDay(5) flags day 5 and then sees 6. It clears all five flags, flags day
		// 1 again and stores day 1.
		if (currentDay > 5) {
			for (int i = 1; i <= 5; i++) {
				store.setLoginFlagged(i, false);
			}
			store.setLoginFlagged(1, true);
			store.setLoginDay(1);
		} else {
			store.setLoginDay(currentDay);
		}
	}
	
	public boolean isDayRewarded(int day) {
		return store.isLoginFlagged(day);
	}

	public int getCurrentDay() {
		return store.getLoginDay();
	}
}
