// Stand-in for Google Mobile Ads formats.NativeAd (its Image type): no registry serves the SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
