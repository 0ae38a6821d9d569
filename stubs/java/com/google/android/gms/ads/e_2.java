/* Stand-in for AdMob's AdRequest (shortened name e_2): a plain stand-in that never has an ad to give. */
package com.google.android.gms.ads;

public final class e_2 {
    /** Builder. */
    public static final class a_2 {
        /** Adds a test device id. */
        public final a_2 a(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public final e_2 a() {
            return new e_2();
        }
    }
}
