/*
 * Shows a full-screen splash, fetches and stores a project, then opens MainActivity either
 * directly or after an app-open ad. onCreate first applies any project returned by up.getProject()
 * to the background, then requests project 8 through the view model, whose callback saves it,
 * applies it again, subscribes to its FCM topic, saves its ad keys and loads the base URL.
 * AdPreference.canViewAd picks the route: an ad after 4000 ms, or MainActivity after 3000 ms. Each
 * delayed step is posted on the root view and does nothing once the activity is destroyed.
 */
package com.ixlalin.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.google.firebase.messaging.FirebaseMessaging
import com.dravolin.admob.data.AdPreference
import com.ixlalin.App
import com.ixlalin.common.base.BaseActivity
import com.ixlalin.R
import com.ixlalin.data.app.AppViewModel
import com.ixlalin.data.model.general.entity.Project
import com.ixlalin.data.server.ServerUtils
import com.ixlalin.databinding.ActivityLaunchBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class LaunchActivity : Hilt_LaunchActivity(){

    private val viewModel by viewModels<AppViewModel>()
    private lateinit var binding: ActivityLaunchBinding
    private val LOG_TAG = "SplashActivity"
    private var secondsRemaining: Long = 0L
    private val COUNTER_TIME = 2L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applying the stored project here lets the screen show a background before the fetched
        // one is applied.
        val project = up.getProject()
        if (project!= null)
            setBackgroundImage(project)
        getProject()
        // An empty stored language is replaced by the lang string resource.
        if (sp.getAppLanguage() == "") {
            sp.saveAppLanguage(getString(R.string.lang))
        }
        if (AdPreference.getInstance(this).canViewAd()){
            startOpenAppAd()
        }else {
            startMain(3000)
        }
    }

    private fun getProject() {
        // The callback repeats setBackgroundImage, so the fetched project's values override what
        // onCreate applied from the stored one.
        viewModel.getProject(8) { project: Project ->
            sp.saveProject(project)
            up.saveProject(project)
            setBackgroundImage(project)
            FirebaseMessaging.getInstance().subscribeToTopic(project.fcm_topic)
            sp.saveAppData(
                project.ad_project_key,
                project.ad_banner_key,
                project.ad_interstitial_key,
                project.ad_native_key,
                project.ad_video_key,
                project.open_app_ads
            )
            ServerUtils.loadBaseUrlFromFireBase(this@LaunchActivity)
        }
    }

    /**
     * The image shows only when show_back is 1 and back_url is not empty. The logo is hidden only
     * when show_back is 1 and show_logo is 0, and it keeps its space because it uses INVISIBLE.
     * For example, show_back = 1, back_url = "" and show_logo = 0 give no image and a blank logo
     * area.
     */
    private fun setBackgroundImage(it: Project) {
        if (it.show_back == 1 && it.back_url != ""){
            binding.image.visibility = View.VISIBLE
            binding.image.setImageURI(it.back_url)
        }else
            binding.image.visibility = View.GONE

        if (it.show_back == 1 && it.show_logo == 0 )
            binding.linearLogo.visibility = View.INVISIBLE
        else
            binding.linearLogo.visibility = View.VISIBLE
    }

    private fun startOpenAppAd() {
        binding.root.postDelayed({
            // A splash screen left or rotated before the delay is destroyed and opens nothing.
            if (isDestroyed) return@postDelayed
            val application = application
            // Log an error and start MainActivity when the application is not an App.
            if (application !is App) {
                Log.e(LOG_TAG, "Failed to cast application to MyApplication.")
                startMain()
            }

            // Show the app open ad.
            (application as App).showAdIfAvailable(this@LaunchActivity) {
                startMain()
            }
        }, 4000)
    }

    /**
     * finish() removes the splash, so Back from MainActivity does not return to it.
     */
    private fun startMain(timer: Long = 1000 ){
        val context = this

      binding.root.postDelayed({
          // A splash screen left or rotated before the delay is destroyed and opens nothing.
          if (isDestroyed) return@postDelayed
          startActivity(
              Intent(context, MainActivity::class.java)
              .putExtra("mainPage", 0)
          )
          overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
          finish()
      }, timer)
    }
}
