package com.solrazo.co;

/**
 * A photo of Gallery123932, full size.
 */
public class Gallery123932_Content extends PhotoContent {
	public Gallery123932_Content() {
		// The trailing slash is needed: the file name from the array is appended as is.
		super("Gallery123932/gallery_732506_542273_123932/", R.array.Gallery123932_photo_files,
				R.string.Gallery123932_activity_title);
	}
}
