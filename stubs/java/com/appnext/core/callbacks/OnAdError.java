/* Stand-in for Appnext's OnAdError callback: a plain stand-in that never has an ad to give. */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
