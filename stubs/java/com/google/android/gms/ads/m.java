/* Stand-in for AdMob's InterstitialAd (shortened name m): a plain stand-in that never has an ad to give. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class m {
    /** The interstitial that callers ask whether it is loaded and tell to show. */
    public final a_2 a = new a_2();
    private c_2 listener;

    public m(Context context) {
    }

    /** Sets the ad unit id. */
    public final void a(String adUnitId) {
    }

    /** Sets the listener. */
    public final void a(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: later, the listener set by then hears that there is no fill. */
    public final void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(3); // AdMob's no-fill code
                }
            }
        });
    }

    public static final class a_2 {
        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }
    }
}
