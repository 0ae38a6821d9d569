/* Stand-in for StartApp's StartAppSDK: a plain stand-in that never has an ad to give. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
