/* Stand-in for Appnext's OnAdClosed callback: a plain stand-in that never has an ad to give. */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
