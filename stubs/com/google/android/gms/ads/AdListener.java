// Stand-in for Google Mobile Ads (play-services-ads 19.x) AdListener: no registry serves the SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {
    // No ad is ever served here: ERROR_CODE_NO_FILL.
    static final int NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    // Posted to the main looper, as the SDK does, so a listener set after loadAd still hears it;
    // both failure forms are called since screens override one or the other.
    static void postNoFill(final Listeners source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                    listener.onAdFailedToLoad(new LoadAdError());
                }
            }
        });
    }

    // The listener an ad holds when the failure is delivered.
    interface Listeners {
        AdListener listener();
    }
}
