package com.solrazo.co;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.util.Arrays;

/**
 * Base of the app's screens: sets the screen's layout and its toolbar, with an Up arrow when the
 * parent screen lists this one.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Tells whether Up leads somewhere: the activity's own class is among its parent's entries.
	 */
	public static class ParentHelper {
		public boolean isReachable(AndromoActivity activity, String style) {
			return Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, or the toolbar lookup by id below finds nothing.
		setContentView();
		if (isToolbarEnabled()) {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
			// Only screens reporting a reachable parent get the Up arrow; the toolbar shows either
			// way.
			getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	/** Up returns to the parent screen that the manifest names, closing this one. */
	@Override
	public boolean onSupportNavigateUp() {
		// The manifest must name a parent for this screen. CLEAR_TOP reuses a parent already on
		// the stack instead of stacking another.
		startActivity(getSupportParentActivityIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
		return true;
	}

	protected void setToolbarTitle(int titleId) {
		setTitle(titleId);
	}

	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();
}
