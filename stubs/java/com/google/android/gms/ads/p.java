/* Stand-in for AdMob's MobileAds (shortened name p): a plain stand-in that never has an ad to give. */
package com.google.android.gms.ads;

import android.content.Context;

public final class p {
    /** Initializes the SDK for the given app id. */
    public static void a(Context context, String appId) {
    }
}
