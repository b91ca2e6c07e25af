/*
 * Shows interstitial ads for one activity with a single shared field: the constructor starts a
 * load, the load callback fills interstitialAd, and showAdRandomly either runs the caller's
 * callback at once or shows the held ad and runs the callback after it closes. Closing clears the
 * field and starts the next load, so at most one ad is held at a time.
 */
package com.dravolin.admob.ui.interstitial

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.dravolin.admob.data.AdPreference

import kotlin.random.Random

/**
 * Loads one ad up front while canViewAd() holds. The callback always runs: at once when no ad is
 * shown, or when the shown ad closes.
 */
class AdMobInterstitial(private val activity: Activity) {
    /**
     * Null until a load succeeds, and null again from the moment a shown ad closes until the next
     * load finishes.
     */
    private var interstitialAd: InterstitialAd? = null

    init {
        loadAd()
    }

    private fun loadAd() {
        // When canViewAd() is false no request starts, so interstitialAd stays null and every
        // later showAdRandomly just runs its callback.
        if (!AdPreference.getInstance(activity).canViewAd()) return
        InterstitialAd.load(
            activity,
            AdPreference.getInstance(activity).getAdUnits().interstitial,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    /** A loaded ad is shown on about half the calls. */
    fun showAdRandomly(callback: () -> Unit) {
        val ad = interstitialAd
        // When nextBoolean() gives false the held ad is not used and stays for a later call.
        if (ad == null || !Random.nextBoolean()) {
            callback()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = closed()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = closed()

            private fun closed() {
                interstitialAd = null
                callback()
                loadAd()
            }
        })
        ad.show(activity)
    }
}
