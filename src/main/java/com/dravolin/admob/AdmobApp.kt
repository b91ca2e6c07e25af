/*
 * Sets up ads for the whole process, but only when the stored view-ad flag is true. In that case
 * it initializes the Mobile Ads SDK, creates the app-open helper and listens to both per-activity
 * callbacks and the process lifecycle. Activity starts record the current activity while no
 * app-open ad is showing. Each time the process returns to the foreground, the app-open ad is
 * offered over that recorded activity.
 */
package com.dravolin.admob

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.MobileAds
import com.dravolin.admob.data.AdPreference
import com.dravolin.admob.ui.open.AdMobAppOpen

open class AdmobApp() : Application(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    // Reference to the AppOpenAd object.
    private var appOpenAd: AdMobAppOpen? = null
    private var currentActivity: Activity? = null


    override fun onCreate() {
        super<Application>.onCreate()
        // When the flag is false, no callbacks are registered and appOpenAd stays null, so nothing
        // below ever runs.
        if (AdPreference.getInstance(this).canViewAd()) {
            registerActivityLifecycleCallbacks(this);
            MobileAds.initialize(this) {}
            // Attach listener
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            appOpenAd = AdMobAppOpen()
        }
    }

    /**
     * If appOpenAd is null, the elvis branch calls the listener directly, so callers still get a
     * completion call when ads are off.
     */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: () -> Unit) {
        appOpenAd?.showAdIfAvailable(activity) {
            onShowAdCompleteListener()
        } ?: onShowAdCompleteListener()
    }

    override fun onActivityStarted(activity: Activity) {
        // With a null appOpenAd, null == false is false, so an activity is recorded only when the
        // helper exists and reports no ad on screen.
        if (appOpenAd?.isShowingAd == false) {
            currentActivity = activity
        }
    }


    /**
     * This is the process-level foreground event from ProcessLifecycleOwner, not an activity's;
     * the completion callback here is empty.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        currentActivity?.let { showAdIfAvailable(it) {} }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
