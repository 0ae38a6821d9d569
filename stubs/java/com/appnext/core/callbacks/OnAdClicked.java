/* Stand-in for Appnext's OnAdClicked callback: a plain stand-in that never has an ad to give. */
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
