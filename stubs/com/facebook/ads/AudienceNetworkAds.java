/* Stand-in for Facebook Audience Network: there is no ad network here. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
