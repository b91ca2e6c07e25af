/*
 * Tests the screens reached from the Jobs tab: a job's detail, its full image, the apply web page,
 * a poster's own job list and the list of job websites. setUp starts the server with the project
 * saved, opens MainActivity on the Jobs tab and waits for the first 10 rows. Each test taps a view
 * in a row or screen. next then takes the intent that tap started, checks its target class and
 * builds that activity from it, so both navigation and the extras passed along are exercised. Rows
 * come from Jobs.row, which binds a fresh holder, so the taps reach the adapter's listeners
 * without the list being laid out.
 */
package com.ixlalin.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.ui.activities.MainActivity;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.ixlalin.ui.activities.browsers.WebActivity;
import com.ixlalin.ui.activities.jobs.JobActivity;
import com.ixlalin.ui.activities.jobs.JobFeedActivity;
import com.ixlalin.ui.activities.jobs.JobsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static com.ixlalin.jobs.Jobs.row;
import static com.ixlalin.jobs.Jobs.rows;
import static com.ixlalin.jobs.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobScreensTest {
    private ApiServer server;
    private MainActivity main;
    /**
     * The Jobs tab list, already holding its first 10 rows when each test starts.
     */
    private RecyclerView list;

    @Before public void setUp() throws Exception {
        server = Jobs.start();
        main = Jobs.openJobsTab(new Intent());
        list = rows(Jobs.list(main), 10);
    }

    @After public void tearDown() { server.stop(); }

    /** The activity that the last tap on {@code from} started, set up. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Idles first so the click's queued handling has started the activity before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the "Android Developer" row (Nile Careers, Cairo, with an image and an apply link). */
    private JobActivity openAndroidDeveloper() {
        row(list, 2).findViewById(R.id.back).performClick();
        return next(main, JobActivity.class);
    }

    @Test
    public void readsAJobOpensItsImageAndSharesIt() throws Exception {
        JobActivity job = openAndroidDeveloper();
        View screen = job.getWindow().getDecorView();
        assertEquals("Android Developer", text(screen, R.id.txt_title));
        assertEquals("Pyramid Soft", text(screen, R.id.txt_company));
        // Location is shown as "country, city".
        assertEquals("Egypt, Cairo", text(screen, R.id.txt_city));
        assertEquals("Nile Careers", text(screen, R.id.txt_website));
        assertEquals("2025-05-29", text(screen, R.id.txt_publish_date));
        assertEquals("IT", text(screen, R.id.txt_category));
        assertEquals("Full time", text(screen, R.id.txt_type));
        assertEquals("Kotlin and Java, two years or more.\nWork on a banking app used by millions.", text(screen, R.id.txt_details2));
        // Hidden on this screen even though the job has an apply link.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_btn).getVisibility());

        screen.findViewById(R.id.job_image).performClick();
        ImageActivity image = next(job, ImageActivity.class);
        // The image URL is the server base URL followed by the image path, so it follows whatever
        // port the server took.
        assertEquals(server.baseUrl() + "images/job-123.png", image.getIntent().getStringExtra("url"));
        assertEquals("Android Developer", image.getTitle().toString());
        ImageView full = image.findViewById(R.id.imageView);
        // The image loads in the background, so the test waits for a drawable instead of asserting
        // at once.
        TestServer.waitFor(() -> full.getDrawable() != null);

        shadowOf(job).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(job).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text begins with the title, a blank line, then the apply page URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Android Developer\n\n" + server.baseUrl() + "pages/apply-123"));
    }

    /** A screen opened with only an "id" extra fetches the job and shows it. */
    @Test
    public void aJobOpenedByItsIdAloneIsFetchedAndShown() throws Exception {
        Intent intent = new Intent(main, JobActivity.class).putExtra("id", 123);
        JobActivity job = Robolectric.buildActivity(JobActivity.class, intent).setup().get();
        View screen = job.getWindow().getDecorView();
        // Only an id was passed, so the details arrive from the server later and the test waits
        // for the title before reading the other fields.
        TestServer.waitFor(() -> text(screen, R.id.txt_title).equals("Android Developer"));
        assertEquals("Pyramid Soft", text(screen, R.id.txt_company));
        assertEquals("Egypt, Cairo", text(screen, R.id.txt_city));
    }

    @Test
    public void applyOpensTheJobsPageInTheWebScreen() {
        JobActivity job = openAndroidDeveloper();
        View apply = job.findViewById(R.id.btn_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        assertEquals("Apply via 127.0.0.1:" + server.baseUrl().split("[:/]")[4], text(job.getWindow().getDecorView(), R.id.btn_apply));

        apply.performClick();
        WebActivity web = next(job, WebActivity.class);
        assertEquals(server.baseUrl() + "pages/apply-123", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The web screen both loads the apply URL and shows it in its address label.
        assertEquals(server.baseUrl() + "pages/apply-123", text(web.getWindow().getDecorView(), R.id.txt_url));
    }

    @Test
    public void theAvatarListsThatPostersJobsAndSearchesThem() throws Exception {
        // The row's image view, not the row itself, opens the poster's own list, titled with the
        // poster's name.
        row(list, 2).findViewById(R.id.image).performClick();
        JobsActivity poster = next(main, JobsActivity.class);
        assertEquals("Nile Careers", poster.getTitle().toString());
        RecyclerView jobs = rows(poster.findViewById(R.id.recyclerView), 5);
        for (int i = 0; i < 5; i++) assertEquals("Nile Careers", text(row(jobs, i), R.id.txt_website));

        // The query matches one title in that list, so the five rows shrink to one.
        Jobs.search(poster).setQuery("محاسب", true);
        rows(jobs, 1);
        assertEquals("محاسب", text(row(jobs, 0), R.id.txt_title));
    }

    @Test
    public void jobWebsitesListOpenShareAndSearch() throws Exception {
        // The view lives in the Jobs fragment's layout, not in the activity toolbar.
        Jobs.fragment(main).requireView().findViewById(R.id.txt_job_seekers).performClick();
        JobFeedActivity feed = next(main, JobFeedActivity.class);
        RecyclerView sites = rows(feed.findViewById(R.id.recyclerView), 7);
        View first = row(sites, 0);
        assertEquals("Gulf Jobs Board", text(first, R.id.txt_name));
        assertEquals("Jobs across the Gulf countries", text(first, R.id.txt_details));

        first.findViewById(R.id.image_share).performClick();
        Intent share = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the site name, its description and its page URL, each on its own
        // line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Gulf Jobs Board\nJobs across the Gulf countries\n" + server.baseUrl() + "pages/gulf-jobs-board"));

        first.findViewById(R.id.back).performClick();
        WebActivity web = next(feed, WebActivity.class);
        assertEquals(server.baseUrl() + "pages/gulf-jobs-board", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // A multi-word query narrows seven sites to one.
        Jobs.search(feed).setQuery("jobs in egypt", true);
        rows(sites, 1);
        assertEquals("Nile Jobs Portal", text(row(sites, 0), R.id.txt_name));
    }
}
