/* Stand-in for AdMob's AdLoader (shortened name d_2): a plain stand-in that never has an ad to give. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.k;

public final class d_2 {
    /** Loads native ads: with no fill and no AdListener to tell, nothing follows. */
    public final void a(e_2 request) {
    }

    /** Builder. */
    public static final class a_2 {
        public a_2(Context context, String adUnitId) {
        }

        /** Sets the listener for loaded unified native ads. */
        public final a_2 a(k.a_2 listener) {
            return this;
        }

        /** Builds the loader. */
        public final d_2 a() {
            return new d_2();
        }
    }
}
