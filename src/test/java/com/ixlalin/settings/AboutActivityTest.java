package com.ixlalin.settings;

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

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The cached project draws first (no background), then Project/8 from the server replaces it. */
    @Test
    public void drawsCachedThenFetchedProject() throws Exception {
        ApiServer server = TestServer.start();
        SharedPreference sp = new SharedPreference(RuntimeEnvironment.getApplication());
        sp.saveProjectData("{\"back_url\":\"\",\"show_back\":0,\"show_logo\":0}");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_logo).getVisibility());
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " All rights reserved. Version 2.39.15-Prod",
                ((TextView) activity.findViewById(R.id.txt_details)).getText().toString());

        TestServer.waitFor(() -> activity.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(server.baseUrl() + "images/background.png", new JSONObject(sp.getProjectData()).getString("back_url"));
        server.stop();
    }

    /** A background shown without its logo keeps the logo's place (INVISIBLE). */
    @Test
    public void hidesLogoOverBackground() {
        new SharedPreference(RuntimeEnvironment.getApplication())
                .saveProjectData("{\"back_url\":\"http://127.0.0.1:1/b.png\",\"show_back\":1,\"show_logo\":0}");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear_logo).getVisibility());
    }
}
