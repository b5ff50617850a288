/*
 * Drives Name_Set and checks the keys it shares with Lock_Final_Screen: nameboolean, displayname,
 * color and Set_Font. click presses a real dialog button and then idles the main looper, because
 * AlertDialog hands button clicks to its listener through a posted message. font reads the family
 * name Robolectric recorded for a Typeface, which the asserts show is the font's file name;
 * LockFinalScreenTest uses it too.
 */
package com.ralvonia.smartess.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class NameSetTest {
	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	static String font(TextView view) {
		return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
	}

	private static TextView name(Activity activity) {
		return (TextView) activity.findViewById(R.id.set_name);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsSavedNameInSavedColourFontAndSwitchState() {
		share.edit().putBoolean("nameboolean", true).putString("displayname", "Ann")
				.putInt("color", Color.RED).putString("Set_Font", "Diner.otf").commit();
		Name_Set activity = Robolectric.setupActivity(Name_Set.class);
		assertEquals("Ann", name(activity).getText().toString());
		assertEquals(Color.RED, name(activity).getCurrentTextColor());
		assertEquals("Diner.otf", font(name(activity)));
		assertEquals(View.VISIBLE, name(activity).getVisibility());
		ImageView box = (ImageView) activity.findViewById(R.id.btn_name);
		// The saved switch state shows as the switch_on background, not as a checked state.
		assertEquals(R.drawable.switch_on, shadowOf(box.getBackground()).getCreatedFromResId());
	}

	@Test
	public void nothingSavedHidesTheDefaultNameInTheFirstFont() {
		Name_Set activity = Robolectric.setupActivity(Name_Set.class);
		// With nothing saved the screen uses a default text, the first font and a hidden label.
		assertEquals("My Name", name(activity).getText().toString());
		assertEquals("hamburgers.ttf", font(name(activity)));
		assertEquals(View.INVISIBLE, name(activity).getVisibility());
	}

	@Test
	public void switchSavesAtOnceAndShowsAnInterstitialOnlyWhenSwitchingOn() {
		Name_Set activity = Robolectric.setupActivity(Name_Set.class);
		View box = activity.findViewById(R.id.btn_name);
		box.performClick();
		// The switch commits at once; no save step is needed.
		assertTrue(share.getBoolean("nameboolean", false));
		assertEquals(View.VISIBLE, name(activity).getVisibility());
		// Switching on shows one interstitial by the ad stub's counter; switching off below leaves
		// the count at 1.
		assertEquals(1, BackgroundChooseTest.ad(activity).shows);
		box.performClick();
		assertFalse(share.getBoolean("nameboolean", true));
		assertEquals(View.INVISIBLE, name(activity).getVisibility());
		assertEquals(1, BackgroundChooseTest.ad(activity).shows);
	}

	@Test
	public void nameDialogSavesOnOkIncludingEmptyAndNothingOnCancel() {
		share.edit().putInt("color", Color.RED).commit();
		Name_Set activity = Robolectric.setupActivity(Name_Set.class);
		// The dialog opener takes null, so it does not use its View argument.
		activity.name(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputlover)).setText("Bob");
		// Cancel with text typed stores nothing.
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(share.contains("displayname"));
		activity.name(null);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogUserInputlover)).setText("Bob");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Bob", share.getString("displayname", ""));
		assertEquals("Bob", name(activity).getText().toString());
		// The saved red is applied to the new text as well.
		assertEquals(Color.RED, name(activity).getCurrentTextColor());
		activity.name(null);
		// OK with the field left empty stores the empty string instead of keeping a name.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("", share.getString("displayname", "My Name"));
	}

	@Test
	public void colourPickerSavesOnOkAndChangesNothingOnCancel() {
		Name_Set activity = Robolectric.setupActivity(Name_Set.class);
		activity.color(null);
		// Cancel stores no colour at all.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(share.contains("color"));
		activity.color(null);
		// OK without touching the picker stores Color.BLUE and colours the name with it.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.BLUE, share.getInt("color", 0));
		assertEquals(Color.BLUE, name(activity).getCurrentTextColor());
	}

	@Test
	public void fontPickerSavesAndAppliesTheChosenFont() {
		Name_Set activity = Robolectric.setupActivity(Name_Set.class);
		activity.style(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// font13 is one of the font choices, drawn in its own font, Thunder Lord.ttf.
		TextView choice = (TextView) dialog.findViewById(R.id.font13);
		assertEquals("Thunder Lord.ttf", font(choice));
		// One click saves the font, applies it to the name and closes the dialog.
		choice.performClick();
		assertEquals("Thunder Lord.ttf", share.getString("Set_Font", ""));
		assertEquals("Thunder Lord.ttf", font(name(activity)));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backClosesEitherSettingsScreenAndTellsTheAdSdk() {
		for (Activity activity : new Activity[] { Robolectric.setupActivity(Name_Set.class),
				Robolectric.setupActivity(Background_Choose.class) }) {
			// Back on each screen goes to the ad stub exactly once and finishes it.
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
			assertEquals(1, BackgroundChooseTest.ad(activity).backPresses);
		}
	}
}
