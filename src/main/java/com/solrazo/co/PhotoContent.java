/*
 * Subclasses pass the asset folder, the photo_files array and the title to the constructor.
 * onCreate then lets the base class set the layout and toolbar, sets the title, and decodes the
 * chosen asset into the photo view on the main thread.
 */
package com.solrazo.co;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one photo of a gallery full size: the one at the "index_position" extra of the gallery's
 * photo_files array. A position of -1 (a thumbnail tapped while rebound) shows none.
 */
public abstract class PhotoContent extends AndromoActivity {
	private final String photosPath;
	private final int photoFilesArrayId;
	private final int titleId;

	protected PhotoContent(String photosPath, int photoFilesArrayId, int titleId) {
		this.photosPath = photosPath;
		this.photoFilesArrayId = photoFilesArrayId;
		this.titleId = titleId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run first: the base onCreate sets the photo layout and makes R.id.toolbar the
		// action bar, and both the title and findViewById below rely on that.
		super.onCreate(savedInstanceState);
		setToolbarTitle(titleId);
		int position = getIntent().getIntExtra("index_position", -1);
		if (position != -1) {
			String photoFile = getResources().getStringArray(photoFilesArrayId)[position];
			// The folder path ends with a slash, so for Gallery123931_Content and an entry b.jpg
			// the asset opened is Gallery123931/gallery_732506_542273_123931/b.jpg.
			try (InputStream input = getAssets().open(photosPath + photoFile)) {
				((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeStream(input));
			} catch (IOException e) {
				// A missing or unreadable asset is only logged; the screen stays open with an
				// empty photo view.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_content_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// The Up arrow is always shown; where it leads comes from the parent that the manifest
		// names, not from getParentClassNamesArray.
		return true;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return new String[0];
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(titleId);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}
}
