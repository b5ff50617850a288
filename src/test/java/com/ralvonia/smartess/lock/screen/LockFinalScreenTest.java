/*
 * Starts Lock_Final_Screen against prepared default SharedPreferences and checks its background,
 * its name, clock and date labels, gesture unlock, key handling, the call listener and its
 * clean-up. Choreographer frames are paused and the main looper is advanced by fixed spans. The
 * screen's clock reposts itself every 10 ms, so idling until the queue is empty would never end. A
 * test that changes the JVM default time zone gets it back in restoreZone.
 */
package com.ralvonia.smartess.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LockFinalScreenTest {
	Context app = RuntimeEnvironment.getApplication();
	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(app);
	TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		// Without this, later tests would format times in the shifted zone from the clock test.
		TimeZone.setDefault(zone);
	}

	/** Starts the lock screen and lets its clock tick; its 10 ms clock never lets a running choreographer settle. */
	static Lock_Final_Screen start(Intent intent) {
		ShadowChoreographer.setPaused(true);
		Lock_Final_Screen activity = Robolectric.buildActivity(Lock_Final_Screen.class, intent).setup().get();
		// 100 ms lets about ten clock ticks run, so the time label already has text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	/** Draws the stroke of the named gesture of R.raw.gestures on the lock screen. */
	static void draw(Activity activity, String name) {
		GestureLibrary library = GestureLibraries.fromRawResource(activity, R.raw.gestures);
		library.load();
		// Only the first stroke of the first gesture with that name is drawn; points holds x and y
		// in turns.
		float[] points = library.getGestures(name).get(0).getStrokes().get(0).points;
		View overlay = activity.findViewById(R.id.gestures);
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i += 2) {
			// With i stepping by two, a 40-float stroke gives 20 events: DOWN at i 0, MOVE up to i
			// 36, UP at i 38, each 10 ms after the last.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 5, action, points[i], points[i + 1], 0));
		}
		// Advances a second so whatever the overlay or activity posts after the UP event has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsChosenBackgroundNameClockAndDateInSavedColourAndFont() {
		// twelwe with getwall true picks the built-in background; it is the key the grid tile at
		// position 12 stores in BackgroundChooseTest.
		share.edit().putString("img", "twelwe").putBoolean("getwall", true).putBoolean("nameboolean", true)
				.putString("displayname", "Ann").putInt("color", Color.RED).putString("Set_Font", "Evelyn.otf")
				.putBoolean("timeboolean", true).putBoolean("dateboolean", true).commit();
		Lock_Final_Screen activity = start(null);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		assertEquals(R.drawable.background_11,
				shadowOf(activity.findViewById(R.id.relPhotoViewloversig).getBackground()).getCreatedFromResId());
		for (int id : new int[] { R.id.txtScNameloversig, R.id.txtScTimeloversig, R.id.txtScDateloversig }) {
			TextView view = (TextView) activity.findViewById(id);
			assertEquals(View.VISIBLE, view.getVisibility());
			assertEquals(Color.RED, view.getCurrentTextColor());
			assertEquals("Evelyn.otf", NameSetTest.font(view));
		}
		assertEquals("Ann", text(activity, R.id.txtScNameloversig));
		// Full weekday, full month, two-digit day and a trailing space, in the default zone and
		// locale.
		assertEquals(new SimpleDateFormat("EEEE, MMMM dd ").format(new Date()),
				text(activity, R.id.txtScDateloversig));
	}

	@Test
	public void showsOwnPictureWhenGetwallIsFalse() throws Exception {
		File picture = BackgroundChooseTest.picture(new File(app.getCacheDir(), "own.jpg"));
		// img names a built-in background, but getwall false makes the screen load backstorepath
		// instead.
		share.edit().putString("img", "five").putBoolean("getwall", false)
				.putString("backstorepath", picture.getAbsolutePath()).commit();
		Lock_Final_Screen activity = start(null);
		BitmapDrawable background = (BitmapDrawable) activity.findViewById(R.id.relPhotoViewloversig).getBackground();
		// The bitmap's recorded source path proves it was decoded from that file.
		assertEquals(picture.getAbsolutePath(), shadowOf(background.getBitmap()).getCreatedFromPath());
	}

	@Test
	public void nothingSavedShowsFirstBackgroundAndHidesNameClockAndDate() {
		Lock_Final_Screen activity = start(null);
		assertEquals(R.drawable.background_0,
				shadowOf(activity.findViewById(R.id.relPhotoViewloversig).getBackground()).getCreatedFromResId());
		for (int id : new int[] { R.id.txtScNameloversig, R.id.txtScTimeloversig, R.id.txtScDateloversig }) {
			// INVISIBLE, not GONE, so the hidden labels keep their place in the layout.
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void clockIsTwelveHourUnlessTimeFollowsTheSystemsTwentyFourHours() {
		// A zone where it is now about 15 o'clock, so the two formats differ.
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// If the UTC hour is 10, (39 - 10) % 24 = 5 and GMT+5 gives 15; at hour 20 it gives
		// GMT+19, which is again 15.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (39 - hour) % 24));
		// The system says 24 hours, yet with time unset the label shows 03, so only the time
		// preference brings 24-hour display.
		Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
		share.edit().putBoolean("timeboolean", true).commit();
		// Each start builds a new activity that reads the preferences afresh.
		assertTrue(text(start(null), R.id.txtScTimeloversig).startsWith("03:"));
		share.edit().putBoolean("time", true).commit();
		assertTrue(text(start(null), R.id.txtScTimeloversig).startsWith("15:"));
	}

	@Test
	public void drawingTheChosenGestureUnlocksAndAnotherDoesNot() {
		share.edit().putString("tee", "circle").commit();
		Lock_Final_Screen activity = start(null);
		// A wrong gesture leaves the screen open.
		draw(activity, "zigzag");
		assertFalse(activity.isFinishing());
		draw(activity, "circle");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swallowsKeysAndClosesWhenACallGoesOffHook() {
		Lock_Final_Screen activity = start(null);
		// true means the screen consumed volume down.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing alone keeps the screen; only OFFHOOK closes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(activity.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closedLockScreenStopsItsClockAndCallListener() {
		ShadowChoreographer.setPaused(true);
		ActivityController<Lock_Final_Screen> controller = Robolectric.buildActivity(Lock_Final_Screen.class).setup();
		Lock_Final_Screen activity = controller.get();
		controller.pause().stop().destroy();
		// handlertime and timerun are read directly, so they must stay visible to this package;
		// after destroy no tick is queued.
		assertFalse(activity.handlertime.hasCallbacks(activity.timerun));
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// OFFHOOK after destroy no longer finishes the activity, which shows the call listener was
		// removed.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void killExtraClosesAtOnce() {
		// An int extra kill of 1 makes the screen finish during start.
		Intent intent = new Intent(app, Lock_Final_Screen.class).putExtra("kill", 1);
		assertTrue(start(intent).isFinishing());
	}
}
