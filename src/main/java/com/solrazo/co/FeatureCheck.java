package com.solrazo.co;

/**
 * The app's switches for optional actions.
 */
public final class FeatureCheck {
	/**
	 * Static switches only; the class is never instantiated.
	 */
	private FeatureCheck() {}

	/** This app offers "set as wallpaper". */
	public static boolean isWallpaperDisabled() {
		return false;
	}
}
