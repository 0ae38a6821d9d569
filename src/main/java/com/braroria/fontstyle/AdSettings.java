package com.braroria.fontstyle;

/**
 * The AdMob ids that the first entry of the cross-promotion list carries.
 */
public final class AdSettings {
    public static String interstitialId;
    public static String bannerId;
    public static String nativeId;
    public static String appId;
    public static boolean enabled;
}
