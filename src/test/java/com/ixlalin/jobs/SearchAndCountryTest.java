/*
 * Robolectric tests that run the jobs screens against a local ApiServer loaded from a JSON
 * fixture. They search for "engineer" and check that the results still match after the user leaves
 * and returns, after a second page loads and after a country is picked. setUp starts a fresh
 * server for every test and tearDown stops it, so no test sees another test's server.
 */
package com.ixlalin.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.ui.activities.MainActivity;
import com.ixlalin.ui.activities.jobs.JobsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

import static com.ixlalin.jobs.Jobs.row;
import static com.ixlalin.jobs.Jobs.rows;
import static com.ixlalin.jobs.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One recruiter's 22 jobs in Saudi Arabia, Jordan and Kuwait, 12 of them for engineers. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndCountryTest {
    private ApiServer server;

    @Before public void setUp() throws Exception {
        // The property is set only around Jobs.start and cleared right after, so it cannot leak
        // into later tests.
        System.setProperty("apiserver.data", "src/test/resources/jobs-in-three-countries.json");
        server = Jobs.start();
        System.clearProperty("apiserver.data");
    }

    @After public void tearDown() { server.stop(); }

    /**
     * Checks only the first `rows` adapter positions, and row(list, i) must be able to reach each
     * one, so callers first wait with rows(list, n).
     */
    private static void assertEveryTitle(RecyclerView list, int rows, String part) {
        for (int i = 0; i < rows; i++) assertTrue(text(row(list, i), R.id.txt_title).contains(part));
    }

    /** Searches the screen for "engineer" and waits for the first page of engineers. */
    private static void searchEngineers(android.app.Activity screen, RecyclerView list) throws InterruptedException {
        Jobs.search(screen).setQuery("engineer", true);
        // The count alone would also accept the unfiltered first page, which has 10 rows as well,
        // so the wait also needs an engineer title at position 1.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10 && text(row(list, 1), R.id.txt_title).contains("Engineer"));
    }

    @Test
    public void aSearchSurvivesAReturnToTheJobsTabAndItsNextPageStillMatches() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        searchEngineers(main, list);

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Goes to tab 0 and back to tab 1, idling the main looper after each change so its posted
        // work runs before the next step.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 9 is the last row of the first page, so scrolling there asks for the next page.
        // All 12 engineers must arrive and still match, which shows the later request kept the
        // query.
        list.scrollToPosition(9);
        rows(list, 12);
        assertEveryTitle(list, 12, "Engineer");
    }

    @Test
    public void aPostersSearchSurvivesAReturnAndItsJobsFollowTheCountryMenu() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        // Tapping the first row's image only records the started intent, so the test builds
        // JobsActivity from that intent itself.
        row(list, 0).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<JobsActivity> screen = Robolectric.buildActivity(JobsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        JobsActivity poster = screen.get();
        RecyclerView jobs = rows(poster.findViewById(R.id.recyclerView), 10);
        searchEngineers(poster, jobs);

        row(jobs, 0).findViewById(R.id.back).performClick();
        // Runs the poster screen from pause back to resume, as when the user returns to it.
        screen.pause().stop().restart().start().resume();
        ListView countries = Jobs.countryDialog(poster);
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            // getView with a null convertView builds each country row fresh, so the click reaches
            // the listener of the row whose details start with "Kuwait".
            View country = countries.getAdapter().getView(i, null, countries);
            if (text(country, R.id.txt_details).startsWith("Kuwait")) country.findViewById(R.id.back).performClick();
        }

        // Four rows, all engineers in Kuwait, show that the search survived the return and the
        // country choice filtered it.
        rows(jobs, 4);
        assertEveryTitle(jobs, 4, "Engineer");
        for (int i = 0; i < 4; i++) assertTrue(text(row(jobs, i), R.id.txt_city).startsWith("Kuwait, "));
    }
}
