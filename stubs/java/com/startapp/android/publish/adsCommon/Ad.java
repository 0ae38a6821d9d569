/* Stand-in for StartApp's Ad: a plain stand-in that never has an ad to give. */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
