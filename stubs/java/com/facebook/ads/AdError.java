/* Stand-in for Audience Network's AdError: a plain stand-in that never has an ad to give. */
package com.facebook.ads;

public final class AdError {
    /** The error of a load that the network had no ad for. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
