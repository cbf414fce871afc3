/*
 * Runs each test four times, once per gallery n from 0 to 3, against the screens Gallery12393n and
 * Gallery12393n_Content. Every test starts the gallery through startGallery and then drives it as
 * a user would: by reading the grid, tapping a cell or picking an item from a cell's long-press
 * menu. Resource ids and asset paths are rebuilt from the gallery name, so no check needs
 * per-gallery code. Image checks compare single pixels of decoded assets with pixels of what the
 * screens show.
 */
package com.solrazo.co;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of each of the four gallery screens, run through the screens as the app joins them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	/**
	 * {0} is the row's value, so the runs are reported as Gallery123930 to Gallery123933.
	 */
	@Parameters(name = "Gallery12393{0}")
	public static List<Object[]> galleries() {
		// Each one-element row becomes the constructor's n.
		return Arrays.asList(new Object[][] {{0}, {1}, {2}, {3}});
	}

	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private final String name;
	private final Application app = RuntimeEnvironment.getApplication();

	public GalleryTest(int n) {
		// Every resource name and asset path below starts from this name, for example
		// Gallery123932 for n = 2.
		name = "Gallery12393" + n;
	}

	@Test
	public void screenShowsTitleUpArrowAndEveryPhotoInTheGrid() throws Exception {
		AndromoActivity gallery = startGallery();

		Toolbar toolbar = (Toolbar) gallery.findViewById(R.id.toolbar);
		assertEquals(app.getString(resource("string", "_activity_title")), toolbar.getTitle().toString());
		assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		// Thumbnails come from the _photo_index_files array, but colours are read from the
		// _photo_files assets, so the two arrays must list their photos in the same order.
		String[] photos = app.getResources().getStringArray(resource("array", "_photo_index_files"));
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		assertEquals(photos.length, recycler.getAdapter().getItemCount());
		for (int i = 0; i < photos.length; i++) {
			ImageView thumbnail = thumbnail(recycler, i);
			// Compares the thumbnail's centre pixel with the full asset's top-left pixel, so the
			// check holds only while those two agree, as they do for a photo of one colour.
			assertEquals(assetColor(i), pixel(thumbnail.getDrawable()));
		}

		// The toolbar's Up arrow is an ImageButton child, and clicking each such child presses it;
		// the screen it starts must be MainActivity.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertEquals(MainActivity.class.getName(),
				shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tapOpensTheContentScreenShowingThatPhoto() throws Exception {
		AndromoActivity gallery = startGallery();
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		// Uses position 1 so that the result can't be taken for the first photo.
		recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals("com.solrazo.co." + name + "_Content", open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("index_position", -1));
		// Starts the content screen from the very intent that the gallery sent.
		AndromoActivity content = start(open);
		assertEquals(app.getString(resource("string", "_activity_title")), content.getTitle().toString());
		assertEquals(assetColor(1), pixel(photo(content)));

		// Reuses that intent with other positions: position 0 must show the first photo, and the
		// two colours must differ, or the position checks would prove nothing.
		assertEquals(assetColor(0), pixel(photo(start(new Intent(open).putExtra("index_position", 0)))));
		assertTrue(assetColor(0) != assetColor(1));
		// Position -1 leaves the photo view without a drawable.
		assertNull(photo(start(new Intent(open).putExtra("index_position", -1))));
	}

	@Test
	public void shareSendsTheProvidersStreamOfThePhoto() throws Exception {
		AndromoActivity gallery = startGallery();
		// Group 3 of cell 2's long-press menu is the share item; true means the item was handled.
		assertTrue(gallery.onContextItemSelected(contextItem(gallery, 2, 3)));

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream is a FileAssetProvider URI whose path is the photo's asset path, so the
		// receiving app reads the photo through the provider.
		assertEquals("content://com.solrazo.co.provider.FileAssetProvider/" + assetPath(2), stream.toString());
		// The provider guesses this type from the file name, so the photo's name must carry a JPEG
		// extension.
		assertEquals("image/jpeg", app.getContentResolver().getType(stream));
		assertArrayEquals(bytes(app.getAssets().open(assetPath(2))), bytes(app.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void wallpaperWithoutPermissionAsksForItOrFirstExplainsWhy() throws Exception {
		AndromoActivity gallery = startGallery();
		// Group 1 is the wallpaper item; while WRITE is not granted, the first press asks for it
		// with request code 2.
		assertTrue(gallery.onContextItemSelected(contextItem(gallery, 0, 1)));
		PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);

		// With the rationale flag on, a second press must not ask again but must show a dialog
		// with the file_save_permission_request text.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		gallery.onContextItemSelected(contextItem(gallery, 0, 1));
		// The last request is still the first one, so no new request was made.
		assertSame(request, shadowOf(gallery).getLastRequestedPermission());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// OK in the dialog asks again, still with code 2; idle lets any work the click posted run
		// before the check.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(request, shadowOf(gallery).getLastRequestedPermission());
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		// Nothing is saved while the permission is missing.
		assertFalse(wallpaperFile("wallpaper.jpg").exists());
	}

	@Test
	public void wallpaperGrantedSavesThePhotoUnderAFreeNameAndOpensSetAs() throws Exception {
		// Granted before the screen starts, so the first press goes straight to saving.
		shadowOf(app).grantPermissions(WRITE);
		AndromoActivity gallery = startGallery();
		gallery.onContextItemSelected(contextItem(gallery, 1, 1));
		// The saved file holds exactly the asset's bytes.
		assertArrayEquals(bytes(app.getAssets().open(assetPath(1))), bytes(new FileInputStream(wallpaperFile("wallpaper.jpg"))));

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(wallpaperFile("wallpaper.jpg").getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
		assertTrue(setAs.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		assertEquals("image/*", setAs.getType());

		// A second save finds wallpaper.jpg already taken and writes wallpaper1.jpg instead.
		gallery.onContextItemSelected(contextItem(gallery, 2, 1));
		assertArrayEquals(bytes(app.getAssets().open(assetPath(2))), bytes(new FileInputStream(wallpaperFile("wallpaper1.jpg"))));
	}

	@Test
	public void wallpaperPermissionResultDeniedDoesNothingGrantedGoesOn() throws Exception {
		AndromoActivity gallery = startGallery();
		gallery.onContextItemSelected(contextItem(gallery, 2, 1));
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		// Cleared so that the null check below sees only what the denied result starts.
		shadowOf(gallery).clearNextStartedActivities();
		// Feeds the result in directly, as the system would after its dialog, with the request
		// code the gallery used.
		gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(wallpaperFile("wallpaper.jpg").exists());
		assertNull(shadowOf(gallery).getNextStartedActivity());

		// Granted on the app as well, so any check of the permission after the result passes; the
		// granted result then saves photo 2 and opens the chooser.
		shadowOf(app).grantPermissions(WRITE);
		gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertArrayEquals(bytes(app.getAssets().open(assetPath(2))), bytes(new FileInputStream(wallpaperFile("wallpaper.jpg"))));
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
	}

	@Test
	public void wallpaperWithNoSetAsAppIsSetFromTheAssetAndToastedOnce() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		// With this on, Robolectric fails any startActivity that no installed activity resolves,
		// as on a device with no set-as app.
		shadowOf(app).checkActivities(true);
		AndromoActivity gallery = startGallery();
		gallery.onContextItemSelected(contextItem(gallery, 0, 1));
		// The shadow keeps the bitmap handed to WallpaperManager; its top-left pixel must match
		// the asset's.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(assetColor(0), wallpaper.getPixel(0, 0));

		// The toast appears only after the wallpaper-changed broadcast, and idle delivers that
		// broadcast.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		// A second broadcast must add no toast, so only the first change is announced.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	AndromoActivity startGallery() throws ClassNotFoundException {
		// Starts the screen by class name, as MainActivity does.
		AndromoActivity gallery = start(new Intent().setClassName(app, "com.solrazo.co." + name));
		// Runs the work posted during start-up before the tests inspect the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	static AndromoActivity start(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the named class isn't an AndromoActivity.
		Class<? extends AndromoActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(AndromoActivity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Drawable photo(AndromoActivity content) {
		return ((ImageView) content.findViewById(R.id.photo)).getDrawable();
	}

	/** The long-press menu of the cell at that position, as the view builds it; its item of that group. */
	static MenuItem contextItem(AndromoActivity gallery, int position, int group) {
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		// A standalone menu that collects the items the cell's long-press handler adds.
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		recycler.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
		assertEquals(gallery.getString(R.string.photo_context_menu_title), menu.getHeaderTitle().toString());
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getGroupId() == group) {
				// Each item's id is the position of its cell.
				assertEquals(position, menu.getItem(i).getItemId());
				return menu.getItem(i);
			}
		}
		// Fails the test when the menu has no item in that group.
		throw new AssertionError("no item of group " + group);
	}

	static File wallpaperFile(String name) {
		// The folder under the public Pictures directory where the wallpaper action saves its
		// files.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Long Nails/" + name);
	}

	static byte[] bytes(InputStream input) throws IOException {
		try (InputStream in = input) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads to the end of the stream; the try closes the stream however the loop ends.
			for (int read; (read = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		}
	}

	/** The cell's image once the background decoding and the main looper have run. */
	static ImageView thumbnail(RecyclerView recycler, int position) throws InterruptedException {
		ImageView thumbnail = (ImageView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
		// ImageCache decodes on its own thread and posts the result to the main looper. Each round
		// therefore sleeps 10 ms and then idles the looper, and 500 rounds allow about five
		// seconds.
		for (int tries = 0; thumbnail.getDrawable() == null && tries < 500; tries++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A cell still empty after those rounds fails the test here.
		assertNotNull(thumbnail.getDrawable());
		return thumbnail;
	}

	int resource(String type, String suffix) {
		// For example, Gallery123931 with type string and suffix _activity_title looks up
		// Gallery123931_activity_title; a name that doesn't exist gives 0.
		return app.getResources().getIdentifier(name + suffix, type, app.getPackageName());
	}

	String assetPath(int position) {
		// substring(7) drops the word Gallery: for Gallery123931 the path is
		// Gallery123931/gallery_732506_542273_123931/ plus the file name, the same folder that
		// Gallery123931_Content opens.
		return name + "/gallery_732506_542273_" + name.substring(7) + "/"
				+ app.getResources().getStringArray(resource("array", "_photo_files"))[position];
	}

	int assetColor(int position) throws IOException {
		try (InputStream input = app.getAssets().open(assetPath(position))) {
			// Decodes the full asset, not a thumbnail, and takes its top-left pixel.
			return BitmapFactory.decodeStream(input).getPixel(0, 0);
		}
	}

	static int pixel(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// Takes the centre pixel: a 5 by 3 bitmap gives (2, 1). A drawable that isn't a
		// BitmapDrawable throws ClassCastException.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
