/*
 * Handles screen-off, screen-on and boot-completed broadcasts. Screen off and boot both disable
 * the system keyguard and start Lock_Final_Screen as a new task with clear-top. Screen on takes a
 * partial wake lock for one second and marks the screen as on. The static wasScreenOn flag holds
 * the latest state for the whole process.
 */
package com.ralvonia.smartess.lock.screen;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class BootReceiver extends BroadcastReceiver {
	
	/**
	 * Static because the system creates a new receiver instance for each broadcast, so an instance
	 * field would not keep its value.
	 */
	public static boolean wasScreenOn = true;

	PowerManager.WakeLock wakeLock;
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			KeyguardManager keyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock keyguardLock = keyguardManager
					.newKeyguardLock("IN");
			keyguardLock.disableKeyguard();

			Intent intent1=new Intent(context,Lock_Final_Screen.class);
			// NEW_TASK is required because this starts an activity from a receiver context, not
			// from an activity. CLEAR_TOP removes anything above an existing lock screen.
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent1);

		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE); 
		     PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG");
		     // With a timeout, acquire releases the lock by itself after 1000 ms.
		     wakeLock.acquire(1000);
		     if(wakeLock != null && !wakeLock.isHeld()){    
			        wakeLock.acquire(1000);    
			        wakeLock.release();
			     }
			wasScreenOn = true;
			Intent d = new Intent(context, Lock_Final_Screen.class);
			d.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
			

		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			KeyguardManager keyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
			KeyguardManager.KeyguardLock keyguardLock = keyguardManager
					.newKeyguardLock("IN");
			keyguardLock.disableKeyguard();
			Intent intent1=new Intent(context,Lock_Final_Screen.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent1);
		}

	}

}
