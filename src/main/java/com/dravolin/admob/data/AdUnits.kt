/*
 * Bundles the app ID and one unit ID per ad format, and builds one of two fixed sets. AdPreference
 * uses the true set in test mode and the false set when no JSON has been saved.
 */
package com.dravolin.admob.data

/**
 * Gson maps these property names to the JSON keys written by saveAdUnits, so renaming a property
 * breaks reading previously stored data.
 */
data class AdUnits (

    val project: String,
    val banner: String,
    val open: String,
    val native: String,
    val interstitial: String,
    val rewarded: String,

    )
fun AdUnitsKeys(isStage: Boolean): AdUnits {
    return if (isStage) {
        AdUnits(
            project = "ca-app-pub-3940256099942544~3347511713",
            banner = "ca-app-pub-3940256099942544/6300978111",
            open = "ca-app-pub-3940256099942544/3419835294",
            native = "ca-app-pub-3940256099942544/2247696110",
            interstitial = "ca-app-pub-3940256099942544/1033173712",
            rewarded = "ca-app-pub-3940256099942544/5224354917"
        )
    }else{
        AdUnits(
            project = "YOUR_ADMOB_APP_ID",
            banner = "YOUR_BANNER_AD_UNIT_ID",
            open = "YOUR_APP_OPEN_AD_UNIT_ID",
            native = "YOUR_NATIVE_AD_UNIT_ID",
            interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID",
            rewarded = "YOUR_REWARDED_AD_UNIT_ID"
        )
    }
}
