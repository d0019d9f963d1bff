// Stand-in for Google Mobile Ads (play-services-ads 19.x) AdError: no registry serves the SDK.
package com.google.android.gms.ads;

/**
 * Has no code or message here, unlike the SDK's AdError.
 */
public class AdError {
}
