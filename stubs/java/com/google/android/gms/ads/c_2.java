/* Stand-in for AdMob's AdListener (shortened name c_2): a plain stand-in that never has an ad to give. */
package com.google.android.gms.ads;

public abstract class c_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }
}
