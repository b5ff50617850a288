/*
 * Sends real broadcasts through the application so they reach the BootReceiver that Lock_App
 * registers at run time. send idles the main looper before reading, so the receiver has run by
 * then. It returns null when nothing was started, and each call takes that intent off the started
 * queue.
 */
package com.ralvonia.smartess.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
	Application app = RuntimeEnvironment.getApplication();

	private Intent send(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private boolean keyguardEnabled() {
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// Relies on a fresh lock's shadow reporting the keyguard state the receiver left.
		return ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguard.newKeyguardLock("test"))).isEnabled();
	}

	@Test
	public void screenOffDisablesKeyguardAndStartsLockScreenScreenOnTakesAShortWakeLock() {
		Intent started = send(Intent.ACTION_SCREEN_OFF);
		assertEquals(Lock_Final_Screen.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a receiver's context needs NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(keyguardEnabled());
		assertFalse(BootReceiver.wasScreenOn);
		assertNull(send(Intent.ACTION_SCREEN_ON));
		assertTrue(BootReceiver.wasScreenOn);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// 1001 ms is just past one second, so the wake lock taken on screen on is released after
		// about a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
		assertFalse(lock.isHeld());
	}

	@Test
	public void bootDisablesKeyguardAndStartsLockScreen() {
		Intent started = send(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(Lock_Final_Screen.class.getName(), started.getComponent().getClassName());
		assertFalse(keyguardEnabled());
	}
}
