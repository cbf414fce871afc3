/*
 * Pads every grid cell by the same pixel gap on all four sides, so two neighbouring cells end up
 * two gaps apart.
 */
package com.solrazo.co;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A small even gap around every grid cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int gap;

	public GridSpacingDecoration(Context context) {
		// One dp in pixels, rounded: density 2.75 gives 3 pixels, and 0.75 gives 1.
		gap = Math.round(context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(gap, gap, gap, gap);
	}
}
