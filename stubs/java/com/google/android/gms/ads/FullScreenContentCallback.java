/* Stand-in for Google Mobile Ads, which no registry here serves. */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked and onAdImpression hooks.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
