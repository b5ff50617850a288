/*
 * Hooks screen off and on to BootReceiver for the whole process: the receiver is registered once,
 * before any activity starts, and nothing here unregisters it.
 */
package com.ralvonia.smartess.lock.screen;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers one BootReceiver for screen off and screen on when the process starts. Android
 * delivers these two only to receivers registered at run time, not to the manifest's.
 */
public class Lock_App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(new BootReceiver(), filter);
	}
}
