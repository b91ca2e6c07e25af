package com.ixlalin.data.model.general.entity

import com.google.gson.annotations.SerializedName

/**
 * The app's project from GET Project/{id}: the API root of the other endpoints, the FCM topic,
 * the ad unit ids and the launch background. Stored as Gson JSON, whose keys AboutActivity also
 * reads back by name. show_back and show_logo are 1 or 0.
 */
data class Project(
    @SerializedName("api_url")
    val api_url: String = "",
    @SerializedName("fcm_topic")
    val fcm_topic: String = "",
    @SerializedName("show_back")
    val show_back: Int = 0,
    @SerializedName("back_url")
    val back_url: String = "",
    @SerializedName("show_logo")
    val show_logo: Int = 1,
    @SerializedName("ad_project_key")
    val ad_project_key: String = "",
    @SerializedName("ad_banner_key")
    val ad_banner_key: String = "",
    @SerializedName("ad_interstitial_key")
    val ad_interstitial_key: String = "",
    @SerializedName("ad_native_key")
    val ad_native_key: String = "",
    @SerializedName("ad_video_key")
    val ad_video_key: String = "",
    @SerializedName("open_app_ads")
    val open_app_ads: String = ""
)
