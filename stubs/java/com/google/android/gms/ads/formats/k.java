/* Stand-in for AdMob's UnifiedNativeAd (shortened name k): a plain stand-in that never has an ad to give. */
package com.google.android.gms.ads.formats;

public abstract class k {
    /** Listener for a loaded unified native ad. */
    public interface a_2 {
        void a(k nativeAd);
    }
}
