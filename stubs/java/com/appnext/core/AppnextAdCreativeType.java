/* Stand-in for Appnext's AppnextAdCreativeType: a plain stand-in that never has an ad to give, so no ad has a type. */
package com.appnext.core;

public enum AppnextAdCreativeType {
}
