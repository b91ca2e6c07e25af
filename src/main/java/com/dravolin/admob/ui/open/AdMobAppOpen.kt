/*
 * Holds one app-open ad and shows it on request, with two flags guarding the flow: isLoadingAd
 * stops a second load while one is pending, and isShowingAd stops a second show while the ad is on
 * screen. showAdIfAvailable either hands control straight to onDone and starts a load, or shows
 * the held ad and, once it closes or fails to show, clears it, runs onDone and loads the next one.
 */
package com.dravolin.admob.ui.open

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.dravolin.admob.data.AdPreference

/**
 * Loads lazily: the first showAdIfAvailable finds no ad, runs onDone at once and starts a load
 * for the next time.
 */
class AdMobAppOpen {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false

    private fun loadAd(context: Context) {
        // A pending load or a held ad makes this return at once, so repeated calls start at most
        // one request.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(
            context,
            AdPreference.getInstance(context).getAdUnits().open,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Only the flag is reset, so a later showAdIfAvailable with no ad tries to
                    // load again.
                    isLoadingAd = false
                }
            })
    }

    /**
     * While an ad is on screen this does nothing; onDone then runs when that ad closes.
     */
    fun showAdIfAvailable(activity: Activity, onDone: () -> Unit) {
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null) {
            onDone()
            loadAd(activity)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = closed()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = closed()

            private fun closed() {
                appOpenAd = null
                isShowingAd = false
                onDone()
                loadAd(activity)
            }
        })
        // Set before show(), so a call that arrives while the ad is up returns early instead of
        // showing it a second time.
        isShowingAd = true
        ad.show(activity)
    }
}
