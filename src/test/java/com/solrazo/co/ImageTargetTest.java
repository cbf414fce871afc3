/*
 * Checks ImageTarget's tag test on one view that now waits for b.jpg: a late image for a.jpg is
 * dropped, leaving the shown drawable in place, and an image for b.jpg replaces it.
 */
package com.solrazo.co;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageTargetTest {

	@Test
	public void lateLoadForARecycledCellIsDroppedAndTheWaitedOneIsSet() {
		ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
		BitmapDrawable shown = new BitmapDrawable(cell.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		BitmapDrawable late = new BitmapDrawable(cell.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		cell.setImageDrawable(shown);
		// ImageTarget compares its own path with this tag.
		cell.setTag("b.jpg");

		// The target for a.jpg stands for a load that a recycled cell no longer waits for.
		new ImageTarget(cell, "a.jpg").setDrawable(late);
		assertSame(shown, cell.getDrawable());

		new ImageTarget(cell, "b.jpg").setDrawable(late);
		assertSame(late, cell.getDrawable());
	}
}
