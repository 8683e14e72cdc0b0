// Stand-in for the StartApp ads SDK class of the same name, which is not available here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Interstitial ad. There is no ad network, so no ad is ever shown.
 */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Reports at once that no ad was displayed, so flows that go on after an ad go on.
     */
    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onBackPressed() {
    }
}
