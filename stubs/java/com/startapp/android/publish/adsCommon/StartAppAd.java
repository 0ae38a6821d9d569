/* Stand-in for StartApp's StartAppAd: a plain stand-in that never has an ad to give. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    /** Shows an interstitial: there is none, so nothing shows. */
    public static void showAd(Context context) {
    }
}
