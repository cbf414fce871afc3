package com.solrazo.co;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * The view that waits for an image loaded in the background. The image is set only while the
 * view's tag still names the loaded path: a recycled view now waits for another image.
 */
public class ImageTarget {
	private final ImageView view;
	private final String path;

	public ImageTarget(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	void setDrawable(BitmapDrawable drawable) {
		// Written this way, a view with a null tag gets no image.
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
