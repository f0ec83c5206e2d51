/*
 * Stand-in for StartApp's StartAppAd, which no registry serves. The StartApp ad service can't be
 * reached here, so there is never an ad to show: showAd only logs that it was asked.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd asked by " + context.getClass().getName() + "; no StartApp ad to show");
    }
}
