/* Stand-in for Audience Network's Ad: a plain stand-in that never has an ad to give. */
package com.facebook.ads;

public interface Ad {
}
