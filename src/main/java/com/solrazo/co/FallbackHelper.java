package com.solrazo.co;

import android.app.Activity;
import android.content.Intent;

/**
 * How the wallpaper action behaves where the "set as" chooser can't be used.
 */
public final class FallbackHelper {
	/**
	 * Holds only static switches and is never instantiated.
	 */
	private FallbackHelper() {}

	/** The chooser is not used before API 9; the wallpaper is set straight from the asset. */
	public static boolean isChooserForced() {
		return false;
	}

	/** The app ships no fallback wallpaper screen of its own. */
	public static boolean isFallbackAvailable() {
		return false;
	}

	/** Opens the system's wallpaper picker. */
	public static void showFallback(Activity activity) {
		// The user picks the image in the system picker, not in this app.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
