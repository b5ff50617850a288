/*
 * Settings hub whose every method works on the default SharedPreferences set in onCreate. onResume
 * rereads the gesture label and the three switches each time the screen returns, so changes made
 * on other screens show. The gesture dialog and check write through at once with commit. A switch
 * finds its key through its view tag, so the ids in switches and the tags in the main_menu layout
 * must stay paired.
 */
package com.ralvonia.smartess.lock.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import java.util.Arrays;

/**
 * The launcher screen. Opens Background_Choose and Name_Set, and writes the keys that
 * Lock_Final_Screen reads: "tee" (the unlock gesture's name), "timeboolean" (show the clock),
 * "time" (follow the system's 24-hour setting) and "dateboolean" (show the date).
 */
public class Main_Menu extends Activity {
	SharedPreferences share;
	SharedPreferences.Editor editor;
	Button gesturebutton;
	// Each switch holds its preference key in android:tag.
	int[] switches = { R.id.timeboolean, R.id.time, R.id.dateboolean };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		gesturebutton = (Button) findViewById(R.id.gesture);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showgesture();
		for (int id : switches) {
			CompoundButton box = (CompoundButton) findViewById(id);
			// An unsaved key reads as false, so a fresh install shows all three switches off.
			box.setChecked(share.getBoolean((String) box.getTag(), false));
		}
	}

	public void background(View v) {
		startActivity(new Intent(this, Background_Choose.class));
	}

	public void name(View v) {
		startActivity(new Intent(this, Name_Set.class));
	}

	/**
	 * Lists the gesture names of R.raw.gestures; the picked one is saved under "tee".
	 */
	public void gesture(View v) {
		GestureLibrary gLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		gLib.load();
		final String[] names = gLib.getGestureEntries().toArray(new String[0]);
		// The entries come as an unordered set; sorting fixes the list order, and which indexes
		// this same sorted array.
		Arrays.sort(names);
		new AlertDialog.Builder(this).setTitle("Unlock gesture")
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor = share.edit();
						editor.putString("tee", names[which]);
						// commit is synchronous, so a screen that reads tee right after sees the
						// new name.
						editor.commit();
						showgesture();
					}
				}).show();
	}

	/**
	 * Saves a switch at once under the key in its tag.
	 */
	public void check(View v) {
		editor = share.edit();
		// The casts need the clicked view to be a CompoundButton tagged with a String key.
		editor.putBoolean((String) v.getTag(), ((CompoundButton) v).isChecked());
		editor.commit();
	}

	private void showgesture() {
		gesturebutton.setText("Unlock gesture: " + share.getString("tee", "none"));
	}
}
