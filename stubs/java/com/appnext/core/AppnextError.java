/* Stand-in for Appnext's AppnextError: a plain stand-in that never has an ad to give. */
package com.appnext.core;

public final class AppnextError {
    /** The message of a load that the network had no ad for. */
    public static final String NO_ADS = "No Ads";
}
