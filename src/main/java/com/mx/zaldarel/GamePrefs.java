/*
 * Wraps the app's private SharedPreferences with typed getters and setters for level progress,
 * power-up counts, sound, and daily-login and menu flags. Each setter opens an editor, writes one
 * key and commits synchronously, so the value is stored by the time the call returns. Per-level
 * and per-day flags append the number to a base key, giving each level or day its own entry.
 * Getters return a fixed default when a key has never been written, and most defaults are false or
 * 0.
 */
package com.mx.zaldarel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GamePrefs {
	SharedPreferences prefs;
	/**
	 * The level number is appended to this base key, so level 3 is stored under
	 * "PREF_LEVEL_LOCKED3".
	 */
	String keyLevelUnlocked="PREF_LEVEL_LOCKED";
	String keyCurrentLevel = "PREF_CURRENT_LEVEL";
	
	String keyShield = "PREF_SHIELD";
	String keyAddBall = "PREF_ADD_BALL";
	String keyLonger = "PREF_LONGER";
	String keyRevive = "PREF_FUHUO";
	
	
	String keySoundMute = "PREF_SOUND_MUTE";
	String keyIsFirstLogin = "PREF_IS_FIRST_LOGIN";
	String keyRegDate = "PREF_REG_DATE";
	String keyLoginFlag = "PREF_LOGIN_FLAG";
	String keyLoginDay = "PREF_LOGIN_DAY";
	
	String keyFirstEnterLevel = "PREF_FIRST_ONTER_LEVEL";
	String keyIfFromMenu = "PREF_IF_FROM_MENU";
	
	Activity activity;
	public GamePrefs(Activity activity){
		this.activity = activity;
		// The preferences file is named after the package and opened in private mode.
		prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
	}
	
	public void setLevelUnlocked(int level){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyLevelUnlocked+level, true);
		editor.commit();
	}
	public boolean isLevelUnlocked(int level){
		// A level that was never stored reads as false.
		return prefs.getBoolean(keyLevelUnlocked+level,false);
	}
	
	public void setCurrentLevel(int level){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(keyCurrentLevel, level);
		editor.commit();
	}
	
	public int getCurrentLevel(){
		return prefs.getInt(keyCurrentLevel,0);
	}
	
	public int getShield(){
		return prefs.getInt(keyShield, 0);
	}
	/**
	 * Reads the count and writes it back one lower with no floor, so a stored 0, or a missing key,
	 * becomes -1.
	 */
	public void decrementShield(){
		int shieldCount = getShield();
		shieldCount--;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(keyShield, shieldCount);
		editor.commit();
	}
	public int getAddBall(){
		return prefs.getInt(keyAddBall, 0);
	}
	
	public void decrementAddBall(){
		// Uses the same read, subtract-one and commit pattern as decrementShield, with the same
		// lack of a floor.
		int count = getAddBall();
		count--;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(keyAddBall, count);
		editor.commit();
	}
	public int getLonger(){
		return prefs.getInt(keyLonger,0);
	}
	public void decrementLonger(){
		// Uses the same pattern as decrementShield for its own key.
		int count = getLonger();
		count--;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(keyLonger, count);
		editor.commit();
	}
	
	public void setSoundMuted(boolean muted){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keySoundMute, muted);
		editor.commit();
	}
	public boolean isSoundMuted(){
		return prefs.getBoolean(keySoundMute,false); 
	}
	
	public String getRegDate(){
		// Returns an empty string until setRegDate has stored a value.
		return prefs.getString(keyRegDate, "");
	}
	public void setRegDate(String dateStr){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyRegDate, dateStr);
		editor.commit();
	}
	public boolean isLoginFlagged(int day){
		// Each day number gets its own key, so day 2 reads keyLoginFlag plus "2".
		return prefs.getBoolean(keyLoginFlag+day, false);
	}
	
	public void setLoginFlagged(int day,boolean yes){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyLoginFlag+day, yes);
		editor.commit();
	}
	
	public void setLoginDay(int day){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(keyLoginDay,day);
		editor.commit();
	}
	public int getLoginDay(){
		// Defaults to 1, not 0, when no day has been stored.
		return prefs.getInt(keyLoginDay,1);
	}
	
	public void setFirstEnterLevel(boolean yes){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyFirstEnterLevel,yes);
		editor.commit();
	}
	public boolean isFirstEnterLevel(){
		// Reads as true until setFirstEnterLevel(false) is committed.
		return prefs.getBoolean(keyFirstEnterLevel,true);
		
	}
	
	public void setIfFromMenu(boolean yes){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyIfFromMenu,yes);
		editor.commit();
		
	}
	
	public boolean isIfFromMenu(){
		// Also defaults to true when the key is unset.
		return prefs.getBoolean(keyIfFromMenu,true);
	
	}
}
