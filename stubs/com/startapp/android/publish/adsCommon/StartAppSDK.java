// Stand-in for the StartApp SDK's set-up call. It shows no ads and reaches no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Ignores appId and returnAdsEnabled, which the SDK uses to register the app and turn on
     * return ads.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
