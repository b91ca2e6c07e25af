/*
 * Shows rewarded ads for one activity: the constructor starts a load, show hands the held ad to
 * the screen, and the ad's reward listener passes the earned amount to the caller. Closing or
 * failing to show drops the ad and starts the next load, so rewardedAd is null while a replacement
 * loads.
 */
package com.dravolin.admob.ui.rewarded

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.dravolin.admob.data.AdPreference

/**
 * Loads one ad up front while canViewAd() holds. The callback gets the reward's amount and runs
 * only when the user earns it; with no ad loaded, show() starts a new load and gives nothing.
 */
class AdMobRewardAd(private val activity: Activity) {
    private var rewardedAd: RewardedAd? = null

    init {
        loadAd()
    }

    private fun loadAd() {
        if (!AdPreference.getInstance(activity).canViewAd()) return
        RewardedAd.load(
            activity,
            AdPreference.getInstance(activity).getAdUnits().rewarded,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    rewardedAd = null
                }
            })
    }

    fun show(callback: (Int) -> Unit) {
        // With nothing held, the elvis branch returns the Unit result of loadAd, so the caller's
        // callback never runs for this call.
        val ad = rewardedAd ?: return loadAd()
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = closed()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = closed()

            private fun closed() {
                rewardedAd = null
                loadAd()
            }
        })
        // The reward listener is separate from the close callback above: a user who dismisses the
        // ad without earning the reward gets no callback, yet the ad is still dropped and
        // reloaded.
        ad.show(activity) { reward -> callback(reward.amount) }
    }
}
