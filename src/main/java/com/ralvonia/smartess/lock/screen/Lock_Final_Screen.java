/*
 * Shows a full-screen lock screen above the keyguard that closes when the user draws a gesture
 * whose recognized name matches a stored one, or when a phone call goes off hook. onCreate reads
 * the default SharedPreferences to decide whether the name, clock and date views show, which
 * bundled font they share, and whether the background is a built-in drawable or an image file. A
 * self-reposting Runnable on the main thread redraws the time and date every 10 ms until onDestroy
 * removes it, and onDestroy also unregisters the call-state listener registered at the end of
 * onCreate. Volume, power, camera and home key presses are consumed.
 */
package com.ralvonia.smartess.lock.screen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Lock_Final_Screen extends Activity
{
	int count = 0;
	TextView nameview, timeview, dispass, dateview;
	String nameset, backset, passwordset, datestyle, namestyle;
	RelativeLayout realbackground, animationlayout;
	TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener;
	String gesturename;
	String p0, p1, p2, p3, p4, p5, p6, p7, p8, p9,
			finaltimepass;

	String ImagePath;
	Bitmap effectBitmap, shapBitmap;
	int namecolor;
	int timecolor, datecolor;
	boolean namebol, timebol, datebol, lockbol, passwordbol, clockbol;
	PowerManager.WakeLock wakeLock;
	int shapeint;
	String old, shapename, galbackpath;
	Handler handler, handlertime;
	Bitmap finalbitmap, finalbitmapsec, setbitmap;
	/**
	 * Read throughout onCreate and again on every recognized gesture, so the stored gesture name
	 * is looked up fresh each time rather than cached.
	 */
	SharedPreferences share;
	File file, file1;
	boolean checkback;
	GestureDetector gestureDetector;
	ImageView imageset, helptext, imagelove;
	SharedPreferences.Editor editor;
	/**
	 * Used only as the log tag when the gesture library fails to load.
	 */
	private static final String TAG = "com.example.tap.on.screen";
	/**
	 * Loaded once in onCreate from a raw resource and then queried by handleGestureListener; the
	 * listener relies on the load having succeeded, which is why a failed load finishes the
	 * activity.
	 */
	private GestureLibrary gLib;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, otherwise the framework throws, so
		// the window setup has to stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// FLAG_SHOW_WHEN_LOCKED lets this activity draw over the system keyguard instead of behind
		// it.
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
								| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lock_screen_activity);
		// An intent carrying the int extra "kill" equal to 1 asks this screen to close;
		// getExtras() cannot be null here because hasExtra already returned true.
		if (getIntent() != null && getIntent().hasExtra("kill")
				&& getIntent().getExtras().getInt("kill") == 1)
		{
			finish();
		}
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		handler = new Handler();
		// The recognizer can only match against gestures stored in this raw resource, so every
		// name that can unlock must exist in that file.
		gLib = GestureLibraries.fromRawResource(this, R.raw.gestures);
		if (!gLib.load())
		{
			Log.w(TAG, "could not load gesture library");
			finish();
		}

		GestureOverlayView gestures = (GestureOverlayView) findViewById(R.id.gestures);
		// Gesture strokes drawn on the overlay are delivered to handleGestureListener, which
		// decides whether to unlock.
		gestures.addOnGesturePerformedListener(handleGestureListener);

		handlertime = new Handler();
		// The first clock tick is queued before the text views are looked up, but because this
		// Handler posts to the main looper the Runnable cannot run until onCreate returns, by
		// which time timeview and dateview are assigned.
		handlertime.postDelayed(timerun, 10);

		realbackground = (RelativeLayout) findViewById(R.id.relPhotoViewloversig);

		animationlayout = (RelativeLayout) findViewById(R.id.relPhotoViewloverrrsig);

		timeview = (TextView) findViewById(R.id.txtScTimeloversig);
		dateview = (TextView) findViewById(R.id.txtScDateloversig);
		nameview = (TextView) findViewById(R.id.txtScNameloversig);

		// Holds a word key naming one of the built-in backgrounds; it is only consulted when the
		// "getwall" preference is true.
		backset = share.getString("img", "");

		namebol = share.getBoolean("nameboolean", false);
		nameset = share.getString("displayname", "My Name");
		// The same "color" key also feeds timecolor and datecolor below, so the name, time and
		// date all use one colour choice.
		namecolor = share.getInt("color", Color.WHITE);
		namestyle = share.getString("Set_Font", "");

		// Picks the typeface by comparing the stored font file name case-insensitively against the
		// bundled asset names; when the preference is unset or names a file not in this list, the
		// final else loads hamburgers.ttf.
		if (namebol == true)
		{

			nameview.setText(nameset);
			nameview.setTextColor(namecolor);

			if (namestyle.equalsIgnoreCase("hamburgers.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf"));
			}
			else if (namestyle.equalsIgnoreCase("Amandes Salees.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Amandes Salees.ttf"));
			}
			else if (namestyle.equalsIgnoreCase("glidessketch.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"glidessketch.otf"));
			}
			else if (namestyle.equalsIgnoreCase("cashewappleale.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"cashewappleale.ttf"));
			}
			else if (namestyle
					.equalsIgnoreCase("TTMastersBirdsRegular.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"TTMastersBirdsRegular.otf"));
			}
			else if (namestyle
					.equalsIgnoreCase("CherrySwash-Regular.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"CherrySwash-Regular.otf"));
			}
			else if (namestyle.equalsIgnoreCase("jennings.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"jennings.ttf"));
			}
			else if (namestyle.equalsIgnoreCase("Evelyn.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Evelyn.otf"));
			}
			else if (namestyle.equalsIgnoreCase("Diner.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Diner.otf"));
			}
			else if (namestyle.equalsIgnoreCase("Squimpy.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Squimpy.otf"));
			}
			else if (namestyle.equalsIgnoreCase("Caesar Little SS.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf"));
			}
			else if (namestyle.equalsIgnoreCase("HelloKawaii.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"HelloKawaii.ttf"));
			}
			else if (namestyle.equalsIgnoreCase("Thunder Lord.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Thunder Lord.ttf"));
			}
			else if (namestyle
					.equalsIgnoreCase("Double_Bubble_shadow.otf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf"));
			}
			else if (namestyle
					.equalsIgnoreCase("Gravitation Relationships.ttf"))
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf"));
			}
			
			else
			{
				nameview.setTypeface(Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf"));
			}

		}

		// INVISIBLE hides the view but keeps its space in the RelativeLayout, so views positioned
		// relative to it do not shift.
		if (namebol != true)
		{

			nameview.setVisibility(RelativeLayout.INVISIBLE);
		}
		// Two separate flags govern the clock: "timeboolean" decides whether the time view is
		// shown, while "time" only chooses the 12- or 24-hour format used in updateclock.
		clockbol = share.getBoolean("timeboolean", false);
		timebol = share.getBoolean("time", false);
		timecolor = share.getInt("color", Color.WHITE);
		// Read from the same "Set_Font" key as namestyle, so the name, time and date always end up
		// in the same typeface; both the time and date chains below branch on this value.
		datestyle = share.getString("Set_Font", "");		

		// Same name-to-asset lookup as for the name view, with hamburgers.ttf as the fallback for
		// any unmatched value.
		if (clockbol == true)
		{

			timeview.setVisibility(RelativeLayout.VISIBLE);

			if (datestyle.equalsIgnoreCase("hamburgers.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Amandes Salees.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("glidessketch.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"glidessketch.otf"));
			}
			else if (datestyle.equalsIgnoreCase("cashewappleale.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"cashewappleale.ttf"));
			}
			else if (datestyle
					.equalsIgnoreCase("TTMastersBirdsRegular.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"TTMastersBirdsRegular.otf"));
			}
			else if (datestyle
					.equalsIgnoreCase("CherrySwash-Regular.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"CherrySwash-Regular.otf"));
			}
			else if (datestyle.equalsIgnoreCase("jennings.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"jennings.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("Evelyn.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Evelyn.otf"));
			}
			else if (datestyle.equalsIgnoreCase("Diner.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Diner.otf"));
			}
			else if (datestyle.equalsIgnoreCase("Squimpy.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Squimpy.otf"));
			}
			else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"HelloKawaii.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Thunder Lord.ttf"));
			}
			else if (datestyle
					.equalsIgnoreCase("Double_Bubble_shadow.otf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf"));
			}
			else if (datestyle
					.equalsIgnoreCase("Gravitation Relationships.ttf"))
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf"));
			}

			else
			{
				timeview.setTypeface(Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf"));
			}

		}
		if (clockbol != true)
		{

			timeview.setVisibility(RelativeLayout.INVISIBLE);

		}

		datebol = share.getBoolean("dateboolean", false);

		datecolor = share.getInt("color", Color.TRANSPARENT);

		// The date view repeats the font lookup using datestyle; its text and colour are set only
		// by updateclock.
		if (datebol == true)
		{

			dateview.setVisibility(RelativeLayout.VISIBLE);

			if (datestyle.equalsIgnoreCase("hamburgers.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("Amandes Salees.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Amandes Salees.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("glidessketch.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"glidessketch.otf"));
			}
			else if (datestyle.equalsIgnoreCase("cashewappleale.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"cashewappleale.ttf"));
			}
			else if (datestyle
					.equalsIgnoreCase("TTMastersBirdsRegular.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"TTMastersBirdsRegular.otf"));
			}
			else if (datestyle
					.equalsIgnoreCase("CherrySwash-Regular.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"CherrySwash-Regular.otf"));
			}
			else if (datestyle.equalsIgnoreCase("jennings.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"jennings.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("Evelyn.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Evelyn.otf"));
			}
			else if (datestyle.equalsIgnoreCase("Diner.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Diner.otf"));
			}
			else if (datestyle.equalsIgnoreCase("Squimpy.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Squimpy.otf"));
			}
			else if (datestyle.equalsIgnoreCase("Caesar Little SS.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Caesar Little SS.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("HelloKawaii.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"HelloKawaii.ttf"));
			}
			else if (datestyle.equalsIgnoreCase("Thunder Lord.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Thunder Lord.ttf"));
			}
			else if (datestyle
					.equalsIgnoreCase("Double_Bubble_shadow.otf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Double_Bubble_shadow.otf"));
			}
			else if (datestyle
					.equalsIgnoreCase("Gravitation Relationships.ttf"))
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"Gravitation Relationships.ttf"));
			}

			else
			{
				dateview.setTypeface(Typeface.createFromAsset(getAssets(),
						"hamburgers.ttf"));
			}

		}
		if (datebol != true)
		{

			dateview.setVisibility(RelativeLayout.INVISIBLE);
		}

		// Defaults to true, so a fresh install shows a built-in drawable rather than trying to
		// decode a file path.
		checkback = share.getBoolean("getwall", true);
		galbackpath = share.getString("backstorepath", "");

		if (checkback == true)
		{
			// Keys are compared with case-sensitive equals and must match the stored words
			// exactly; each word maps to the drawable one lower than its number, e.g. "one" gives
			// background_0 and "twentyone" gives background_20, and any other value falls back to
			// background_0.
			if (backset.equals("one"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_0);

			}
			else if (backset.equals("two"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_1);
			}

			else if (backset.equals("three"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_2);
			}

			else if (backset.equals("four"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_3);
			}
			else if (backset.equals("five"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_4);
			}
			else if (backset.equals("six"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_5);
			}
			else if (backset.equals("seven"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_6);
			}
			else if (backset.equals("eight"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_7);
			}
			else if (backset.equals("nine"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_8);
			}
			else if (backset.equals("ten"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_9);
			}
			else if (backset.equals("eleven"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_10);
			}
			else if (backset.equals("twelwe"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_11);
			}
			else if (backset.equals("thirteen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_12);
			}

			else if (backset.equals("fourteen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_13);
			}

			else if (backset.equals("fifteen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_14);
			}

			else if (backset.equals("sixteen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_15);
			}

			else if (backset.equals("seventeen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_16);
			}

			else if (backset.equals("eighteen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_17);
			}

			else if (backset.equals("nighteen"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_18);
			}

			else if (backset.equals("twenty"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_19);
			}

			else if (backset.equals("twentyone"))
			{
				realbackground
						.setBackgroundResource(R.drawable.background_20);
			}
			else
			{
				realbackground
						.setBackgroundResource(R.drawable.background_0);
			}

		}
		else if (checkback != true)
		{
			// Uses the image stored at the "backstorepath" preference, decoded at full size on the
			// main thread each time the screen is created.
			realbackground.setBackground(new BitmapDrawable(getResources(),
					BitmapFactory.decodeFile(galbackpath)));
		}

		// Registered last so the call-state callback is active for the whole life of the screen;
		// onDestroy must pass LISTEN_NONE with this same listener instance to stop it.
		phoneStateListener = new StateListener();
		telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

	}

	// Closes the lock screen once a call is picked up
	class StateListener extends PhoneStateListener
	{
		@Override
		public void onCallStateChanged(int state, String incomingNumber)
		{
			super.onCallStateChanged(state, incomingNumber);

			// Only the off-hook state acts: a call that is merely ringing or has ended leaves the
			// lock screen in place, while answering or dialling a call closes it so the call UI is
			// reachable.
			switch (state)
			{
				case TelephonyManager.CALL_STATE_IDLE:
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					System.out.println("call Activity off hook");
					finish();
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					break;
			}
		}
	};

	/**
	 * Acquires a partial wake lock with a 3500 ms timeout, so the CPU stays on for that period and
	 * the lock releases itself when the timeout expires without an explicit release.
	 */
	public void wakeDevice()
	{
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG").acquire(3500);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The null check lets onPause run when no lock has been stored in the wakeLock field.
		if (wakeLock != null)
		{
			wakeLock.release();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removing timerun stops the 10 ms loop; without it the Handler would keep reposting and
		// updating views of a destroyed activity and keep the activity reachable from the message
		// queue.
		handlertime.removeCallbacks(timerun);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
	}

	Runnable rr = new Runnable()
	{

		@Override
		public void run()
		{
			count = 0;
		}
	};

	/**
	 * Reposts itself before updating, so the clock keeps ticking about every 10 ms from the first
	 * run in onCreate until onDestroy removes it.
	 */
	Runnable timerun = new Runnable()
	{

		@Override
		public void run()
		{
			handlertime.postDelayed(this, 10);

			updateclock();
		}
	};

	// Unlocks when the drawn gesture matches the stored one
	private GestureOverlayView.OnGesturePerformedListener handleGestureListener = new GestureOverlayView.OnGesturePerformedListener()
	{

		@Override
		public void onGesturePerformed(GestureOverlayView overlay,
				Gesture gesture)
		{
			// GestureLibrary returns predictions ordered best score first, so index 0 is the
			// closest stored gesture.
			ArrayList<Prediction> predictions = gLib.recognize(gesture);

			if (predictions.size() > 0)
			{
				Prediction prediction = predictions.get(0);

				gesturename = prediction.name;

				// Both conditions must hold: a score above 1.0 filters out weak matches, and the
				// best match's name must equal the "tee" preference ignoring case; a strong match
				// to any other stored gesture leaves the screen locked.
				if (prediction.score > 1.0
						&& gesturename.equalsIgnoreCase(share.getString("tee", "")))
				{
					finish();
				}

			}
		}
	};

	/**
	 * Formats the current date as full weekday name, full month name and two-digit day with a
	 * trailing space, and the time as hours and minutes. When the "time" preference is false the
	 * 12-hour "hh:mm" pattern is always used, so 14:05 shows as 02:05; when it is true the
	 * system's 24-hour setting decides, showing 14:05 as 14:05 in 24-hour mode and 02:05
	 * otherwise.
	 */
	public void updateclock()
	{
		dateview.setText(new SimpleDateFormat("EEEE, MMMM dd ")
				.format(new Date()));
		// The date text is coloured with timecolor, which comes from the shared "color" key.
		dateview.setTextColor(timecolor);
		if (timebol == false)
		{
			timeview.setText(new SimpleDateFormat("hh:mm").format(Calendar
					.getInstance().getTime()));
			timeview.setTextColor(timecolor);
		}
		else
		{

			if (DateFormat.is24HourFormat(this))
			{
				timeview.setText(new SimpleDateFormat("HH:mm")
						.format(Calendar.getInstance().getTime()));
				timeview.setTextColor(timecolor);
			}

			else
			{
				timeview.setText(new SimpleDateFormat("hh:mm").format(Calendar
						.getInstance().getTime()));
				timeview.setTextColor(timecolor);
			}
		}
	}

	@Override
	public boolean onKeyDown(int code, KeyEvent event)
	{

		// Returning true for these codes marks the press as consumed, so the Activity's default
		// behaviour for them does not run; keys not listed return false without calling super.
		switch (code)
		{
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return true;
		case KeyEvent.KEYCODE_POWER:
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			return true;
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		case KeyEvent.KEYCODE_HOME:
			return true;

		}
		// Any other key, including back, is reported as unhandled from here.
		return false;
	}

	// Key events go on to onKeyDown; only the home key is reported as handled here
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{

		// The power and volume-down branches are empty, so those events fall through to
		// super.dispatchKeyEvent, which routes them on to onKeyDown where they are consumed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
		{

		}
		else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
		{

		}

		else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER)
		{

		}
		else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME)
		{
			// Returning true here stops dispatch before onKeyDown, so the home case in onKeyDown
			// is only reached by events that bypass this method.
			return true;
		}
		// Hands every other key to the normal Activity dispatch, which calls onKeyDown for
		// key-down events.
		return super.dispatchKeyEvent(event);
	}

}
