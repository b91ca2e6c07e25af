/*
 * Robolectric tests of the launch screen against a local ApiServer, started before each test and
 * stopped after it. The first test waits until the launch screen has stored a Project, then checks
 * what was applied from it. After four seconds of main-looper time, it checks that MainActivity
 * was started and the launch screen is finishing. The second test leaves the screen at once and
 * checks that nothing opens, even after six seconds.
 */
package com.ixlalin;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixlalin.data.app.AppViewModel;
import com.ixlalin.data.model.general.entity.Project;
import com.ixlalin.data.preference.BasePreferences;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.LaunchActivity;
import com.ixlalin.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private ApiServer server;

    @Before public void setUp() throws Exception { server = TestServer.start(); }
    @After public void tearDown() { server.stop(); }

    @Test
    public void fetchesProjectAppliesItAndOpensMain() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        SharedPreference sp = new SharedPreference(activity);
        // The project reply arrives off the main thread, so the test polls while stepping the
        // looper instead of idling once.
        TestServer.waitFor(() -> BasePreferences.Companion.getInstance(activity).getProject() != null);

        Project project = BasePreferences.Companion.getInstance(activity).getProject();
        // The stored api url must equal this server's base url, which ties the stored project to
        // this test's server.
        assertEquals(server.baseUrl(), project.getApi_url());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_logo).getVisibility());
        assertEquals(project.getAd_banner_key(), sp.getAdBannerKey());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains(project.getFcm_topic()));
        assertEquals("en", sp.getAppLanguage());
        assertTrue(new ViewModelProvider(activity).get(AppViewModel.class).isInternetAvailable());

        // Four seconds of looper time lets the launch screen's delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // The screen is paused, stopped and destroyed before any looper time passes. The assertion
        // below therefore holds only if the pending start is dropped once the screen is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
