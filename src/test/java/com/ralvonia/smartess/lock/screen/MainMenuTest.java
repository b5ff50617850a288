/*
 * Checks Main_Menu end to end: it is the launcher entry, and its buttons start the two settings
 * screens. What its gesture dialog and switches save changes a Lock_Final_Screen started in the
 * same test with LockFinalScreenTest's helpers, which read the same default SharedPreferences.
 */
package com.ralvonia.smartess.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(app);

	@Test
	public void launcherEntryOpensBothSettingsScreens() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Main_Menu.class.getName(), launch.getComponent().getClassName());
		Main_Menu menu = Robolectric.buildActivity(Main_Menu.class, launch).setup().get();
		menu.findViewById(R.id.background).performClick();
		// getNextStartedActivity takes the intent off the queue, so each check sees only the click
		// just before it.
		assertEquals(Background_Choose.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.name).performClick();
		assertEquals(Name_Set.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedGestureIsShownAndUnlocksTheLockScreen() {
		Main_Menu menu = Robolectric.setupActivity(Main_Menu.class);
		Button gesture = (Button) menu.findViewById(R.id.gesture);
		// none is the label before any gesture is saved.
		assertEquals("Unlock gesture: none", gesture.getText().toString());
		gesture.performClick();
		// The names are listed sorted: check, circle, triangle, zigzag.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("triangle", share.getString("tee", ""));
		assertEquals("Unlock gesture: triangle", gesture.getText().toString());
		Lock_Final_Screen lock = LockFinalScreenTest.start(null);
		LockFinalScreenTest.draw(lock, "triangle");
		assertTrue(lock.isFinishing());
	}

	@Test
	public void switchesAreSavedAtOnceAndShowTheClockAndDate() {
		Main_Menu menu = Robolectric.setupActivity(Main_Menu.class);
		for (int id : new int[] { R.id.timeboolean, R.id.time, R.id.dateboolean }) {
			// Each click flips a switch from its unsaved false to true, and the menu saves it at
			// once.
			menu.findViewById(id).performClick();
		}
		assertTrue(share.getBoolean("timeboolean", false) && share.getBoolean("time", false)
				&& share.getBoolean("dateboolean", false));
		// A second menu reads the saved value back in onResume, so the time switch comes up
		// checked.
		assertTrue(((CompoundButton) Robolectric.setupActivity(Main_Menu.class).findViewById(R.id.time)).isChecked());
		Lock_Final_Screen lock = LockFinalScreenTest.start(null);
		// The lock screen shows clock and date because it reads the keys the menu just saved.
		assertEquals(View.VISIBLE, lock.findViewById(R.id.txtScTimeloversig).getVisibility());
		assertEquals(View.VISIBLE, lock.findViewById(R.id.txtScDateloversig).getVisibility());
	}
}
