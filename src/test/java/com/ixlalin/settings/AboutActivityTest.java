/*
 * Tests AboutActivity, which draws itself from project data cached in SharedPreference and updates
 * that data from the server when a network is available. The first test caches a project with no
 * background, starts a local ApiServer, and waits for the fetched project to show the background
 * and the logo. It also checks that the stored back_url was replaced with the server's image. The
 * second test turns the network off, so only the cached project is drawn.
 */
package com.ixlalin.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.settings.AboutActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The cached project (no background) is replaced by Project/8 from the server, which shows its background. */
    @Test
    public void drawsCachedThenFetchedProject() throws Exception {
        ApiServer server = TestServer.start();
        SharedPreference sp = new SharedPreference(RuntimeEnvironment.getApplication());
        // The cached project hides both the background and the logo, so anything shown later must
        // come from the server.
        sp.saveProjectData("{\"back_url\":\"\",\"show_back\":0,\"show_logo\":0}");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The year is taken from the calendar at run time, so the expected text does not depend on
        // when the test runs.
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " All rights reserved. Version 2.39.15-Prod",
                ((TextView) activity.findViewById(R.id.txt_details)).getText().toString());

        // Polls until the background is visible, which happens only once the fetched project has
        // been applied.
        TestServer.waitFor(() -> activity.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_logo).getVisibility());
        // The fetched project is saved back over the cached one, with back_url pointing at the
        // local server.
        assertEquals(server.baseUrl() + "images/background.png", new JSONObject(sp.getProjectData()).getString("back_url"));
        server.stop();
    }

    /** Offline the saved project alone draws: a background shown without its logo keeps the logo's place. */
    @Test
    public void hidesLogoOverBackground() {
        // A null active network makes the activity see no connection, so it never fetches.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new SharedPreference(RuntimeEnvironment.getApplication())
                .saveProjectData("{\"back_url\":\"http://127.0.0.1:1/b.png\",\"show_back\":1,\"show_logo\":0}");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image).getVisibility());
        // INVISIBLE rather than GONE, so the hidden logo still takes up its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear_logo).getVisibility());
    }
}
