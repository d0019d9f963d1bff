// Stand-in for Google Mobile Ads OnInitializationCompleteListener: no registry serves the SDK.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
