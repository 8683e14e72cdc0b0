// Stand-in for the StartApp ads SDK class of the same name, which is not available here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * SDK set-up; with no ad network there is nothing to initialise.
 */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
