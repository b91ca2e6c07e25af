package com.ixlalin

import android.app.Application
import com.dravolin.admob.AdmobApp
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.dravolin.admob.data.AdPreference
import com.ixlalin.data.preference.SharedPreference

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(AdmobApp::class)
class App : Hilt_App() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install needs the base context, so it must run after super.attachBaseContext.
        MultiDex.install(this)
    }

    override fun onCreate() {
        AdPreference.getInstance(this).saveCanViewAd(false)
        AdPreference.getInstance(this).saveIsTestAd(false)
        if (!AdPreference.getInstance(this).canViewAd())
            SharedPreference(this).saveAdBalance(100000)

        super.onCreate()
        application = this
        // Any failure here is only printed, so the app still starts even if image or messaging
        // setup throws.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            // Native code is disabled and the Java transcoder with buffer memory is chosen, so
            // Fresco decodes without its native libraries.
            val builder = ImagePipelineConfig.newBuilder(this)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            builder.experiment().setNativeCodeDisabled(true)
            val config = builder.build()
            Fresco.initialize(this, config)
            FirebaseApp.initializeApp(this)
            // Each topic is subscribed separately; this install then receives pushes sent to any
            // of the three.
            FirebaseMessaging.getInstance().subscribeToTopic("Resumes")
            FirebaseMessaging.getInstance().subscribeToTopic("SampleDev")
            FirebaseMessaging.getInstance().subscribeToTopic("Resume14")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        var application: Application? = null
        val context: Context? get() = application?.applicationContext
    }
}
