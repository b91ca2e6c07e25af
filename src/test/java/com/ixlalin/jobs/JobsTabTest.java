package com.ixlalin.jobs;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static com.ixlalin.jobs.Jobs.row;
import static com.ixlalin.jobs.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTabTest {
    private ApiServer server;

    @Before public void setUp() throws Exception { server = Jobs.start(); }
    @After public void tearDown() { server.stop(); }

    @Test
    public void listsActiveJobsPageByPageAndCountsThemOnTheTab() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = Jobs.list(main);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Senior Accountant", text(row(list, 0), R.id.txt_title));
        assertEquals("Saudi Arabia, Riyadh", text(row(list, 0), R.id.txt_city));
        assertEquals("Gulf Talent Recruitment", text(row(list, 0), R.id.txt_website));
        assertEquals(23, new SharedPreference(main).getMainJobsCount());
        assertEquals("Jobs (23)", ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).getText());

        list.scrollToPosition(9);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Nurse (ICU)", text(row(list, 10), R.id.txt_title));
    }
}
