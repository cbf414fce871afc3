/*
 * STAND-IN for the ad service's banner loader, which is not rebuilt here: it loads no ad and
 * leaves the banner area empty, so that the screens run without the ad service.
 */
package com.solrazo.co;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBannerLoader {
	private AdBannerLoader() {}

	public static void load(Activity activity, LinearLayout bannerLayout) {
	}
}
