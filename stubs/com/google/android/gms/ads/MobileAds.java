// Stand-in for the ad SDK's MobileAds (the real SDK is served by no registry here): no network,
// no account.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        // Nothing to set up: the stand-in AdView shows its placeholder without an account.
    }
}
