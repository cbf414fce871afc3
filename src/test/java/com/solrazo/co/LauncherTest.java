/*
 * Checks that the manifest's launch intent opens MainActivity, that its list holds the four
 * gallery titles in order, and that tapping an entry starts that gallery.
 */
package com.solrazo.co;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherListsTheGalleriesByTitleAndOpensTheChosenOne() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ListView list = launcher.getListView();
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			// Titles are found by resource name, for example Gallery123932_activity_title for i =
			// 2.
			int titleId = app.getResources().getIdentifier("Gallery12393" + i + "_activity_title", "string", app.getPackageName());
			assertEquals(app.getString(titleId), list.getAdapter().getItem(i).toString());
		}

		// Position 2 is the third entry, so this check holds only while activity_000_classes lists
		// the galleries in order from 0 to 3.
		shadowOf(list).performItemClick(2);
		assertEquals(Gallery123932.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}
}
