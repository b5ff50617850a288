/*
 * Lets the user choose a lock screen background, either one of 21 bundled drawables or an image
 * from the gallery. Tapping tile 0 opens an image picker with crop extras that point its output at
 * a new file on external storage. Tapping tiles 1 to 21 stores a word key under "img" in the
 * default shared preferences and closes the screen. A picker result goes through onActivityResult
 * to imageFromGallery, which resolves a file path, writes a JPEG copy and stores that path under
 * "backstorepath". "getwall" is written as true after a bundled pick and false after a gallery
 * pick. Ads are loaded in onCreate and told about back presses.
 */
package com.ralvonia.smartess.lock.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Background_Choose extends Activity {

	SharedPreferences share;
	SharedPreferences.Editor editor;
   /**
    * Key of the last bundled pick; it is static, so it outlives this activity instance for the
    * life of the process, and it is also saved to preferences.
    */
   public static String img;
	private StartAppAd startAppAd = new StartAppAd(this);

	static int position;
	public static boolean enabled = true;

	
	ActionBar actionBar;
	/**
	 * Grid position of the last tap, set before the branch on that position is chosen.
	 */
	int pic;
	Button button1;
	
	GridView gridview;
	GridView listViewRingtone;
	GridView grid = null;
	/**
	 * Holds the 22-tile adapter built in onCreate; its order defines what each tapped position
	 * means.
	 */
	ImageAdapter adapter = null;
	/**
	 * Path of the most recent crop target from getTempFile; the fallback in imageFromGallery reads
	 * it back after the picker returns.
	 */
	File filec;
	/**
	 * Request code 2, passed to startActivityForResult and matched again in onActivityResult.
	 */
	int getpic = 2;

	/**
	 * Value written under "getwall": true for a bundled drawable, false for a gallery or cropped
	 * image.
	 */
	boolean check_gal_def;
	File file;

	// Method of Open Screen

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws;
		// the same order is needed for the fullscreen setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.set_background);
		
		// The ad SDK is initialised before loadAd so the interstitial shown on back press has been
		// requested.
		StartAppSDK.init(this,getString(R.string.ApplicationID), true);
		startAppAd.loadAd();
		AdmobLoad();

	    // The default preferences hold every value this screen writes: "img", "getwall" and
	    // "backstorepath".
	    share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

			// The "grid" mode makes getView inflate the eachimg layout for each tile.
			adapter = new ImageAdapter(this, "grid");
			gridview = (GridView) findViewById(R.id.gridviewonesig);
			gridview.setAdapter(adapter);

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position1, long arg3) {

					pic = position1;

					// 1st if condition for gallery picture opening to select
					// image background

					if (position1 == 0) {
						Intent intent = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						// These crop extras ask a picker that supports them to crop to 480 by 600
						// and write a JPEG to the temp URI, instead of putting the bitmap in the
						// result intent.
						intent.putExtra("crop", "true");

						intent.putExtra("aspectX", 0);
						intent.putExtra("aspectY", 0);
						intent.putExtra("outputX", 480);
						intent.putExtra("outputY", 600);
						intent.putExtra("scale", true);
						intent.putExtra("return-data", false);
						// Each getTempUri call makes a new timestamped file and overwrites filec,
						// so only the latest target is remembered.
						intent.putExtra("output", getTempUri());
						intent.putExtra("outputFormat",
								Bitmap.CompressFormat.JPEG.toString());
						intent.putExtra("noFaceDetection", false);
						startActivityForResult(
								Intent.createChooser(intent, "Choose Image"),
								getpic);

					}

					else if (position1 == 1) {
						// Tile n shows background_(n-1) and stores the English word for n; for
						// example tile 1 shows background_0 and stores "one".
						img = "one";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						// commit writes synchronously, so the key and flag are saved before finish
						// closes the screen.
						editor.commit();
						finish();
					} else if (position1 == 2) {
						img = "two";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 3) {
						img = "three";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 4) {
						img = "four";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 5) {
						img = "five";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 6) {
						img = "six";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 7) {
						img = "seven";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 8) {
						img = "eight";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					}

					else if (position1 == 9) {
						img = "nine";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 10) {
						img = "ten";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();

					} else if (position1 == 11) {
						img = "eleven";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 12) {
						img = "twelwe";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 13) {
						img = "thirteen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 14) {
						img = "fourteen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 15) {
						img = "fifteen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 16) {
						img = "sixteen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 17) {
						img = "seventeen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 18) {
						img = "eighteen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 19) {
						img = "nighteen";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 20) {
						img = "twenty";
						editor =share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						finish();
					} else if (position1 == 21) {
						img = "twentyone";
						editor = share.edit();
						editor.putString("img", img);
						check_gal_def = true;
						editor.putBoolean("getwall", check_gal_def);
						editor.commit();
						// getCount returns 22, so positions 0 to 21 are the only ones the grid can
						// deliver, and each has a branch.
						finish();
					}  
				}
			});

		}

	/**
	 * Requests a banner for the google_ad_banner view in set_background, so it must run after
	 * setContentView.
	 */
	private void AdmobLoad() {
		AdView mAdView = (AdView) findViewById(R.id.google_ad_banner);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

		// --------- create empty image uri --- //

		public Uri getTempUri() {
			return Uri.fromFile(getTempFile());
		}

		/**
		 * Builds the path Photo<millis>.jpg in a ".Image" folder at the external storage root,
		 * creating the folder and any missing parents. The image file itself is only created when
		 * the cropper writes to it.
		 */
		private File getTempFile() {

			try {
				String picName = "Photo"
						+ String.valueOf(System.currentTimeMillis()) + ".jpg";
				String folderPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/.Image";
				File destDir = new File(folderPath);
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
				filec = new File(folderPath, picName);

			} catch (Exception e) {
				// If this fails on the first call, filec is still null and is returned as is.
				Toast.makeText(this, "file not found", Toast.LENGTH_LONG).show();
			}
			return filec;
		}

		// --------- activity result method
		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			// A null data still goes to imageFromGallery, where the exception handler uses the
			// temp file.
			if (requestCode == getpic && resultCode == RESULT_OK && data != null) {

				imageFromGallery(resultCode, data);
			} else if (requestCode == getpic && resultCode == RESULT_OK) {
				imageFromGallery(resultCode, data);

			}
		}

		// -------- finally select image from gallery to this
		private void imageFromGallery(int resultCode, Intent data) {

			try {

				// The DATA column of the media store gives the image's file path.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// A null result intent, a null cursor or an empty cursor all throw here, and the
				// generic catch below falls back to the crop file.
				Cursor cursor = getContentResolver().query(data.getData(),
						filePathColumn, null, null, null);
				String fileName;
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					fileName = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
				// false records that a user image, not a bundled one, is now in use.
				check_gal_def = false;

				File file = new File(fileName);
				if (file.exists()) {
					String path = file.getAbsolutePath();
					// The image is decoded and written as JPEG at quality 80 to a copy in the
					// app's own files, so the user's photo stays as it was. The copy's path is
					// then stored.
					Bitmap bmp = BitmapFactory.decodeFile(path);
					// The copy keeps the source file's name, so two picks with the same name
					// overwrite the same copy.
					path = new File(getFilesDir(), file.getName()).getAbsolutePath();
					try {

						OutputStream outputFile = new FileOutputStream(path);
						// If decodeFile cannot read the image it returns null; the
						// NullPointerException passes the inner IOException catch and reaches the
						// outer generic catch.
						bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputFile);
						outputFile.close();
					} catch (IOException e) {
						e.toString();
					}

					// The path is saved even when writing the copy threw an IOException.
					editor = share.edit();
					editor.putString("backstorepath", path);
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
				}
			} catch (OutOfMemoryError e) {
				Toast.makeText(this, "Image Cann't load.Try Again!!",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				// No gallery path available: fall back to the cropped temp file
				check_gal_def = false;
				// filec is the crop target set by the last getTempUri call, or null when the
				// screen was recreated since.
				File file = filec;
				if (file != null && file.exists()) {
					// Here the cropped temp file is decoded and written back over itself at JPEG
					// quality 80, so the stored path stays on external storage.
					String path = file.getAbsolutePath();
					Bitmap bmp = BitmapFactory.decodeFile(path);
					try {

						OutputStream outputFile = new FileOutputStream(path);
						bmp.compress(Bitmap.CompressFormat.JPEG, 80, outputFile);
						outputFile.close();
					} catch (IOException e2) {
						e2.toString();
					}

					editor =share.edit();
					editor.putString("backstorepath", path);
					editor.putBoolean("getwall", check_gal_def);
					editor.commit();
				}
			}
		}

		/**
		 * Supplies the 22 tiles: index 0 is the add-image tile and index n is background_(n-1).
		 * The mode string chooses the row layout.
		 */
		public class ImageAdapter extends BaseAdapter {
			private Activity activity;
			private LayoutInflater inflater;
			private String mode = "";

			/**
			 * The order here must match the position branches in the click listener, or taps would
			 * save a key for a different picture.
			 */
			int[] images = {

			R.drawable.add_image_background, R.drawable.background_0,
					R.drawable.background_1, R.drawable.background_2,
					R.drawable.background_3, R.drawable.background_4,
					R.drawable.background_5, R.drawable.background_6,
					R.drawable.background_7, R.drawable.background_8,
					R.drawable.background_9, R.drawable.background_10,
					R.drawable.background_11, R.drawable.background_12,
					R.drawable.background_13, R.drawable.background_14,
					R.drawable.background_15, R.drawable.background_16,
					R.drawable.background_17, R.drawable.background_18,
					R.drawable.background_19, R.drawable.background_20 };

			@Override
			public int getCount() {
				return images.length;
			}

			public ImageAdapter(Activity a, String type) {
				inflater = (LayoutInflater) a
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				activity = a;
				mode = type;
			}

			@SuppressLint("UseValueOf")
			@Override
			public Object getItem(int position) {
				// Returns the drawable resource id at that position, boxed.
				return new Integer(images[position]);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused and only its image is reset; a new row is inflated
				// only when there is none to reuse.
				View vi = convertView;

				// The mode is compared without regard to case; with any mode other than grid or
				// gallery, no image is set.
				if (mode.equalsIgnoreCase("grid")) {
					if (convertView == null)
						vi = inflater.inflate(R.layout.eachimg, null);
					ImageView image = (ImageView) vi
							.findViewById(R.id.imageView);
					image.setImageResource(images[position]);
				} else if (mode.equalsIgnoreCase("gallery")) {
					if (convertView == null)
						vi = inflater.inflate(R.layout.eachimage, null);
					ImageView image = (ImageView) vi
							.findViewById(R.id.imageView);
					image.setImageResource(images[position]);
				}

				return vi;
			}

		}
	@Override
	public void onBackPressed() {
		// The super call finishes the screen, and the ad library is told about the back press
		// after that.
		super.onBackPressed();
		startAppAd.onBackPressed();}

	}
