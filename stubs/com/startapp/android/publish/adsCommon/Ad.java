// Stand-in for the StartApp ads SDK class of the same name, which is not available here.
package com.startapp.android.publish.adsCommon;

/**
 * An ad, as the display listener receives it.
 */
public class Ad {
}
