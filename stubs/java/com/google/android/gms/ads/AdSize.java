/* Stand-in for Google Mobile Ads, which no registry here serves: a banner size in dp. */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Always 50 here; the SDK's adaptive height depends on the device.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored banner's standard height, 50 dp, at the given width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
