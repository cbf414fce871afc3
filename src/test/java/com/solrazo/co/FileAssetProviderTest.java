/*
 * Opens provider URIs through the app's ContentResolver: an existing gallery photo must yield at
 * least one byte, and a name with no asset must throw FileNotFoundException.
 */
package com.solrazo.co;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

	@Test
	public void aUriNamingNoAssetFails() throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The authority must match the provider's; the path after it is the asset folder, and it
		// ends with a slash so that file names can be appended.
		String root = "content://com.solrazo.co.provider.FileAssetProvider/Gallery123930/gallery_732506_542273_123930/";
		assertTrue(resolver.openInputStream(Uri.parse(root + "photo_1.jpg")).read() != -1);
		try {
			resolver.openInputStream(Uri.parse(root + "missing.jpg"));
			// Reached only if opening the missing asset did not throw.
			fail();
		} catch (FileNotFoundException expected) {
		}
	}
}
