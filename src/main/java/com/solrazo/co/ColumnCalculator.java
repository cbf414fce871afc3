package com.solrazo.co;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Number of grid columns for a display: tiles a third of the shorter side wide, one more column
 * when the width is not a whole multiple of that.
 */
public final class ColumnCalculator {
	private ColumnCalculator() {}

	public static int calculate(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Ceiling division: width 1080 with tile 360 gives 3 columns, 1081 gives 4.
		int tile = Math.min(metrics.widthPixels, metrics.heightPixels) / 3;
		return (metrics.widthPixels + tile - 1) / tile;
	}
}
