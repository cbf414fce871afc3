package com.solrazo.co;

/**
 * A photo of Gallery123930, full size.
 */
public class Gallery123930_Content extends PhotoContent {
	public Gallery123930_Content() {
		// The path ends in a slash because PhotoContent appends each file name directly.
		super("Gallery123930/gallery_732506_542273_123930/", R.array.Gallery123930_photo_files,
				R.string.Gallery123930_activity_title);
	}
}
