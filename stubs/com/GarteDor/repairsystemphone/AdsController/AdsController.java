/*
 * Stand-in for the ad service, which is not rebuilt here: it loads and shows no ad, so the
 * screens that call it run as they would with no ad to show.
 */
package com.GarteDor.repairsystemphone.AdsController;

import android.app.Activity;

public class AdsController {

    /** The banner ad: none is loaded. */
    public static void LoadAdmobBan(Activity activity) {
    }

    /** The interstitial ad: none is shown. */
    public static void showInterestial(Activity activity) {
    }
}
