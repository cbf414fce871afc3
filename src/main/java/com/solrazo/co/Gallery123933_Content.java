package com.solrazo.co;

/**
 * A photo of Gallery123933, full size.
 */
public class Gallery123933_Content extends PhotoContent {
	public Gallery123933_Content() {
		// Keep the trailing slash; PhotoContent joins path and file name without one.
		super("Gallery123933/gallery_732506_542273_123933/", R.array.Gallery123933_photo_files,
				R.string.Gallery123933_activity_title);
	}
}
