package com.solrazo.co;

/**
 * A photo of Gallery123931, full size.
 */
public class Gallery123931_Content extends PhotoContent {
	public Gallery123931_Content() {
		// The path must end in a slash; PhotoContent appends the photo file name.
		super("Gallery123931/gallery_732506_542273_123931/", R.array.Gallery123931_photo_files,
				R.string.Gallery123931_activity_title);
	}
}
