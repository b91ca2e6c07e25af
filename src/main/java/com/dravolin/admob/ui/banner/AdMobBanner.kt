/*
 * Builds an anchored adaptive banner sized to the screen width, but only when the stored view-ad
 * flag is true. The constructor decides the flow. With a LinearLayout, the banner is added and
 * loaded at once. With a callback, the view and request are handed over unloaded. With only an
 * activity, nothing happens.
 */
package com.dravolin.admob.ui.banner

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.LinearLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dravolin.admob.data.AdPreference

class AdMobBanner {
    private val activity: Activity

    constructor(activity: Activity) {
        this.activity = activity
    }

    constructor(activity: Activity, container: LinearLayout) {
        this.activity = activity
        loadAd(container, null)
    }

    constructor(activity: Activity, callback: (AdView, AdRequest) -> Unit) {
        this.activity = activity
        loadAd(null, callback)
    }


    private fun loadAd(
        container: LinearLayout?,
        callback: ((AdView, AdRequest) -> Unit)?
    ) {
        if (AdPreference.getInstance(activity).canViewAd() ) {
            val adView = createAdView()
            val adRequest = AdRequest.Builder().build()

            // apply returns the non-null container, so the callback runs only when no container
            // was given, and then the caller must call loadAd.
            container?.apply {
                addView(adView)
                adView.loadAd(adRequest)
            } ?: callback?.invoke(adView, adRequest)
        }
    }

    private fun createAdView(): AdView {
        return AdView(activity).apply {
            adUnitId = AdPreference.getInstance(activity).getAdUnits().banner
            // Weight 0 keeps the banner at its wrapped height instead of sharing spare layout
            // space.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            )
            setAdSize(getAdSize())
        }
    }

    /**
     * Converts full display width from pixels to dp; for example, 1080 px at density 2.75 gives
     * 392.7, truncated to 392 dp for the adaptive size.
     */
    private fun getAdSize(): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
