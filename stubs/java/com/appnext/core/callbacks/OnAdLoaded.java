/* Stand-in for Appnext's OnAdLoaded callback: a plain stand-in that never has an ad to give. */
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String bannerId, AppnextAdCreativeType creativeType);
}
