/*
 * Drives Background_Choose through Robolectric and checks what it writes to default
 * SharedPreferences. A built-in tile stores its key with getwall true. An own picture goes through
 * a system chooser with a crop request and ends in a stored file path with getwall false. Gallery
 * gives the activity's path lookup a row to read, and picture writes a tiny JPEG wherever a test
 * needs a real file.
 */
package com.ralvonia.smartess.lock.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChooseTest {
	SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Reads the private field by name, so renaming startAppAd breaks every test that counts ad
	 * calls; NameSetTest uses this on Name_Set too, so both activities need a field of that name.
	 */
	static StartAppAd ad(Activity activity) {
		return ReflectionHelpers.getField(activity, "startAppAd");
	}

	/**
	 * Creates the parent folders, then writes a 4 by 4 JPEG at quality 90 so the file decodes as
	 * an image, and returns the same file.
	 */
	static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void showsFullScreenGridOfAddTileAndBackgroundsWithAds() {
		Background_Choose activity = Robolectric.setupActivity(Background_Choose.class);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		GridView grid = (GridView) activity.findViewById(R.id.gridviewonesig);
		// 22 tiles: the add tile at position 0, then background_0 to background_20 at positions 1
		// to 21.
		assertEquals(22, grid.getAdapter().getCount());
		assertEquals(R.drawable.add_image_background, tile(grid, 0));
		assertEquals(R.drawable.background_0, tile(grid, 1));
		assertEquals(R.drawable.background_20, tile(grid, 21));
		assertTrue(activity.findViewById(R.id.google_ad_banner) instanceof AdView);
		assertEquals(1, ad(activity).loads);
	}

	private static int tile(GridView grid, int position) {
		ImageView image = (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.imageView);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void builtInTileStoresItsKeyAndCloses() {
		Background_Choose activity = Robolectric.setupActivity(Background_Choose.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridviewonesig);
		// Position 12 is background_11, one past its number because of the add tile;
		// LockFinalScreenTest maps the same key back to background_11.
		grid.performItemClick(null, 12, 12);
		assertEquals("twelwe", share.getString("img", ""));
		assertTrue(share.getBoolean("getwall", false));
		assertTrue(activity.isFinishing());
	}

	/** Taps the add tile and returns the chooser it started. */
	private static Intent pickOwnPicture(Background_Choose activity) {
		((GridView) activity.findViewById(R.id.gridviewonesig)).performItemClick(null, 0, 0);
		// Position 0 is the add tile; it starts a chooser for result, whose EXTRA_INTENT holds the
		// actual pick intent.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** A gallery whose every picture has the DATA path given. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider itself; it must be set before
		 * setupContentProvider so that query returns it.
		 */
		static String path;

		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// The row holds one value, so a projection of more than one column would make addRow
			// throw.
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { path });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void ownPictureStoresACopyAndKeepsTheGalleryPhoto() throws Exception {
		Background_Choose activity = Robolectric.setupActivity(Background_Choose.class);
		Intent chooser = pickOwnPicture(activity);
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("true", pick.getStringExtra("crop"));
		File picture = picture(new File(activity.getCacheDir(), "gallery.jpg"));
		byte[] photo = Files.readAllBytes(picture.toPath());
		Gallery.path = picture.getAbsolutePath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/images/7")));
		// The gallery file must be unchanged: the activity copies it rather than moving or
		// cropping it in place.
		assertArrayEquals(photo, Files.readAllBytes(picture.toPath()));
		File copy = new File(share.getString("backstorepath", ""));
		assertTrue(copy.exists() && !copy.equals(picture));
		assertFalse(share.getBoolean("getwall", true));
	}

	@Test
	public void pictureWithoutGalleryPathFallsBackToTheCropFile() throws Exception {
		ActivityController<Background_Choose> controller = Robolectric.buildActivity(Background_Choose.class).setup();
		Background_Choose activity = controller.get();
		Intent chooser = pickOwnPicture(activity);
		// The output extra is the Uri the crop should write to; the test creates that file itself
		// below.
		Uri crop = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra("output");
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertFalse(share.contains("backstorepath"));
		picture(new File(crop.getPath()));
		// With no data Intent there is no gallery row to look up, so the activity falls back to
		// the crop file.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
		assertEquals(crop.getPath(), share.getString("backstorepath", ""));
		assertFalse(share.getBoolean("getwall", true));
		// Recreated while the picker was open, the screen no longer knows the crop file.
		chooser = pickOwnPicture(activity);
		// The preferences already hold the crop path from the step before, so this checks that the
		// recreated screen leaves them alone rather than storing another path or failing.
		shadowOf(controller.recreate().get()).receiveResult(chooser, Activity.RESULT_OK, null);
		assertEquals(crop.getPath(), share.getString("backstorepath", ""));
	}
}
