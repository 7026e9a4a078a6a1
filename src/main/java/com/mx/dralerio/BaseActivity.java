/*
 * Base for every screen: it locks portrait orientation, routes the volume keys to the music
 * stream, opens the GamePrefs store and a five-stream sound pool, and ties background music to the
 * visible lifetime. Music is created and started in onStart and stopped and released in onStop, so
 * each return to the screen builds a fresh player.
 */
package com.mx.dralerio;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;

import com.a.a.c;
import com.mx.bb.play.R;
import com.mx.zaldarel.GamePrefs;

public class BaseActivity extends Activity {

	protected SoundPool soundPool;
	protected MediaPlayer musicPlayer;
	
	GamePrefs store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 强制为竖屏    
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    

		// 设置 SystemPropetry, 控制音量键为音乐音量

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 获取存储实例

		store = new GamePrefs(this);

		// 初始化声音
		
		initSound();
		
	}
	
	private void initSound() {
		
		// 初始化声音池

		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		store.isSoundMuted();

	}
	
	/**
	 * Volume is set after start: zero on both channels when the stored mute flag is on, otherwise
	 * half.
	 */
	private void startMusic() {
		musicPlayer = MediaPlayer.create(this, R.raw.bgm);

		musicPlayer.start();
		if (store.isSoundMuted()) {
			musicPlayer.setVolume(0f, 0f);
		} else {
			musicPlayer.setVolume(0.5f, 0.5f);
		}
		
		musicPlayer.setLooping(true);
	}
	
	protected void stopMusic() {
		musicPlayer.stop();
	}
	
    public void openScreen(Class<?> screenClass) {
		Intent intent = new Intent();
		intent.setClass(this, screenClass);
		startActivity(intent);
    }
    

	@Override 
	protected void onStart() { 
		super.onStart(); 
		 startMusic();
	} 

	@Override 
	protected void onStop() { 
		super.onStop();
		 stopMusic();
		 // Release follows stop, so musicPlayer must not be used again until onStart recreates it.
		 musicPlayer.release();
	}  

	@Override 
	protected void onDestroy() { 
		super.onDestroy();
		 soundPool.release();
	}  
		   
	@Override 
	public void onResume() { 
	super.onResume(); 
    c.a(this);
	}    
	   
	@Override 
	public void onPause() { 
	super.onPause(); 
	    c.b(this);
	}    
}
