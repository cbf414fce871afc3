package com.solrazo.co;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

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

/** The jobs of each of the four gallery screens, run through the screens as the app joins them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

	@Parameters(name = "Gallery12393{0}")
	public static List<Object[]> galleries() {
		return Arrays.asList(new Object[][] {{0}, {1}, {2}, {3}});
	}

	private final String name;
	private final Application app = RuntimeEnvironment.getApplication();

	public GalleryTest(int n) {
		name = "Gallery12393" + n;
	}

	@Test
	public void screenShowsTitleUpArrowAndEveryPhotoInTheGrid() throws Exception {
		AndromoActivity gallery = startGallery();

		Toolbar toolbar = (Toolbar) gallery.findViewById(R.id.toolbar);
		assertEquals(app.getString(resource("string", "_activity_title")), toolbar.getTitle().toString());
		assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		String[] photos = app.getResources().getStringArray(resource("array", "_photo_index_files"));
		RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
		assertEquals(photos.length, recycler.getAdapter().getItemCount());
		for (int i = 0; i < photos.length; i++) {
			ImageView thumbnail = thumbnail(recycler, i);
			assertEquals(assetColor(i), pixel(thumbnail.getDrawable()));
		}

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
		recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals("com.solrazo.co." + name + "_Content", open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("index_position", -1));
		AndromoActivity content = start(open);
		assertEquals(app.getString(resource("string", "_activity_title")), content.getTitle().toString());
		assertEquals(assetColor(1), pixel(photo(content)));

		assertEquals(assetColor(0), pixel(photo(start(new Intent(open).putExtra("index_position", 0)))));
		assertTrue(assetColor(0) != assetColor(1));
		assertNull(photo(start(new Intent(open).putExtra("index_position", -1))));
	}

	AndromoActivity startGallery() throws ClassNotFoundException {
		AndromoActivity gallery = start(new Intent().setClassName(app, "com.solrazo.co." + name));
		shadowOf(Looper.getMainLooper()).idle();
		return gallery;
	}

	static AndromoActivity start(Intent intent) throws ClassNotFoundException {
		Class<? extends AndromoActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(AndromoActivity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Drawable photo(AndromoActivity content) {
		return ((ImageView) content.findViewById(R.id.photo)).getDrawable();
	}

	/** The cell's image once the background decoding and the main looper have run. */
	static ImageView thumbnail(RecyclerView recycler, int position) throws InterruptedException {
		ImageView thumbnail = (ImageView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
		for (int tries = 0; thumbnail.getDrawable() == null && tries < 500; tries++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(thumbnail.getDrawable());
		return thumbnail;
	}

	int resource(String type, String suffix) {
		return app.getResources().getIdentifier(name + suffix, type, app.getPackageName());
	}

	String assetPath(int position) {
		return name + "/gallery_732506_542273_" + name.substring(7) + "/"
				+ app.getResources().getStringArray(resource("array", "_photo_files"))[position];
	}

	int assetColor(int position) throws IOException {
		try (InputStream input = app.getAssets().open(assetPath(position))) {
			return BitmapFactory.decodeStream(input).getPixel(0, 0);
		}
	}

	static int pixel(Drawable drawable) {
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}
}
