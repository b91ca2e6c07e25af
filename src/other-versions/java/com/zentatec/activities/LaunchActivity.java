/*
 * Splash screen that applies a stored JSON configuration, then waits three seconds before moving
 * on. The configuration shows or hides a background image and the logo, subscribes to a messaging
 * topic and saves API and ad keys through prefs. A device registration may start at the same time;
 * a JSON reply carrying "project" stores it and applies the configuration again. When the
 * countdown ends, the saved app status picks the main screen or the update screen, and the splash
 * finishes.
 */
package com.zentatec.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zentatec.R;
import com.zentatec.activities.settings.UpdateActivity;
import com.zentatec.d.BaseActivity;
import com.zentatec.i.AppRouter;
import com.zentatec.i.DeviceRegistrationTask;

import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {

    private CountDownTimer timer;

    /**
     * Does nothing while no config JSON is stored. A missing key makes getString or getInt throw,
     * and the catch only prints it. Every step after the failing read is then skipped. For
     * example, without "show_logo" the background is already set, but the logo, the topic and the
     * saved keys are left as they were. Runs from onCreate and again from onJsonReceived.
     */
    private void applyRemoteConfig() {
        try {
            if (!prefs.getConfigJson().isEmpty()) {
                JSONObject jsonObject = new JSONObject(prefs.getConfigJson());
                String back_image = jsonObject.getString("back_url");
                int show_back = jsonObject.getInt("show_back");
                SimpleDraweeView imageView = findViewById(R.id.image);
                // The background shows only when show_back is 1 and the URL is not empty;
                // show_back 1 with an empty URL hides it.
                if (show_back == 1 && !back_image.equals(""))
                {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageURI(Uri.parse(back_image));
                }else {
                    imageView.setVisibility(View.GONE);
                }
                int show_logo = jsonObject.getInt("show_logo");
                // The logo is hidden only when show_back is 1 and show_logo is 0. INVISIBLE keeps
                // its space in the layout.
                if(show_back == 1 && show_logo == 0){
                    findViewById(R.id.linear_logo).setVisibility(View.INVISIBLE);
                }
                else{
                    findViewById(R.id.linear_logo).setVisibility(View.VISIBLE);
                }
                FirebaseMessaging.getInstance().subscribeToTopic(jsonObject.getString("fcm_topic"));
                // All eight values are read before saveConfig runs, so one missing key means none
                // of them is saved.
                prefs.saveConfig( jsonObject.getString("api_url"),jsonObject.getString("ad_project_key"),jsonObject.getString("ad_banner_key"),jsonObject.getString("ad_interstitial_key"), jsonObject.getString("ad_native_key"), jsonObject.getString("ad_video_key"), jsonObject.getInt("status"), jsonObject.getInt("updated_id"));

                // The key is optional, and a stored link is kept when the key is absent.
                if (jsonObject.has("WebResumeLink")){
                    prefs.saveWebResumeLink(jsonObject.getString("WebResumeLink"));
                }

                AppRouter.route(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleNavigation() {
        // Runs 3000 ms with 500 ms ticks; the ticks do nothing and only onFinish acts.
        timer = new CountDownTimer(3000, 500) {
            Handler handler = new Handler();

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                // The Handler is built on the thread that created the timer, here the main thread
                // from onCreate, so navigation runs there.
                handler.post(() -> navigateToNextScreen());
            }
        };

        timer.start();
    }

    private void navigateToNextScreen() {

        // Status 1 opens the main screen with mainPage 0; any other value opens the update screen
        // with the saved update URL.
        if (prefs.getAppStatus() == 1)
            MainActivity.start2(this, 0);
        else
            startActivity(new Intent(this, UpdateActivity.class).putExtra("url", prefs.getUpdateUrl()));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the splash, so Back from the next screen does not return to it.
        finish();
    }

    /**
     * Registers only when a network is available, passing a random 9-character string as the name.
     */
    void registerDevice() {
        if (isNetworkAvailable()) {
            String appName = tokens.randomString(9);
            new DeviceRegistrationTask(this, jsonListener, 1, appName, null, false);
        }
    }

    @Override
    public void onJsonReceived(JSONObject jsonObject) {
        try {
            // Replies without "project" are ignored.
            if (jsonObject.has("project")) {
                prefs.setProject(jsonObject.getString("project"));
                applyRemoteConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // KitKat and later draw past the window limits under a translucent status bar; older
            // versions use plain fullscreen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setContentView(R.layout.activity_launch);

            // Must follow setContentView, because applyRemoteConfig looks up views.
            applyRemoteConfig();
            registerDevice();

            // A language is stored only when none is saved yet, taken from the lang resource.
            if (prefs.getLanguage().equals(""))
                prefs.setLanguage(getString(R.string.lang));

            // Started last, so an exception earlier in this try skips it and the splash never
            // moves on.
            scheduleNavigation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash screen left or rotated within the three seconds opens no next screen.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
