// Stand-in for Google Mobile Ads (play-services-ads 19.x) AdRequest: no registry serves the SDK.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
