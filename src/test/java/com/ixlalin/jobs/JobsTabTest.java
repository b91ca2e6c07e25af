/*
 * Tests the Jobs tab of MainActivity against a fresh local ApiServer for each test. It covers
 * paging, the total count saved in SharedPreference and shown on the tab, pull to refresh, search,
 * the country filter dialog and new-job alerts stored in FilterSettings. It also covers the
 * notification built by FCMService, and the rows shown when a result is empty, offline or failed.
 * Tests reach hidden paths directly: the refresh listener is read from a private field,
 * connectivity is faked through the ConnectivityManager shadow, and the server is stopped
 * mid-test. Preference files are reread from disk where a write has to survive.
 */
package com.ixlalin.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.common.fcm_service.FCMService;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.MainActivity;
import com.ixlalin.ui.activities.jobs.FilterSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;

import static com.ixlalin.jobs.Jobs.row;
import static com.ixlalin.jobs.Jobs.rows;
import static com.ixlalin.jobs.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTabTest {
    private ApiServer server;

    /**
     * Started before each test, so every test begins with the same server data.
     */
    @Before public void setUp() throws Exception { server = Jobs.start(); }
    @After public void tearDown() { server.stop(); }

    @Test
    public void listsActiveJobsPageByPageCountsThemAndRefreshesOnAPull() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        assertEquals("Senior Accountant", text(row(list, 0), R.id.txt_title));
        assertEquals("Saudi Arabia, Riyadh", text(row(list, 0), R.id.txt_city));
        assertEquals("Gulf Talent Recruitment", text(row(list, 0), R.id.txt_website));
        // The first page shows 10 rows, but the saved total is 23, and the tab label repeats that
        // total.
        assertEquals(23, new SharedPreference(main).getMainJobsCount());
        assertEquals("Jobs (23)", ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).getText());

        // Scrolling to the last of the 10 rows loads page two, bringing the list to 20.
        list.scrollToPosition(9);
        rows(list, 20);
        assertEquals("Nurse (ICU)", text(row(list, 10), R.id.txt_title));

        SwipeRefreshLayout pull = Jobs.fragment(main).requireView().findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        rows(list, 10);
    }

    /** A pull while offline, after two pages, shows the connection-error row alone: the refreshed list asks for no page 2. */
    @Test
    public void aPullWhileOfflineAfterTwoPagesShowsOnlyTheConnectionErrorRow() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        list.scrollToPosition(9);
        rows(list, 20);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout pull = Jobs.fragment(main).requireView().findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Connection error", text(row(list, 0), R.id.txt_title));
    }

    @Test
    public void aNextPageThatFailsShowsTheConnectionErrorRowInPlaceOfTheLoadingRow() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        server.stop();
        list.scrollToPosition(9);
        // With the server stopped, asking for page two ends with 11 items. The extra row at
        // position 10 must carry the view type checked here and read "Connection error".
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 511987);
        assertEquals("Connection error", text(row(list, 10), R.id.txt_title));
    }

    @Test
    public void searchesWithAMultiWordQueryAndClosingTheSearchListsAllAgain() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        SearchView search = Jobs.search(main);
        // Both words together match one job.
        search.setQuery("al noor", true);
        rows(list, 1);
        assertEquals("Senior Accountant", text(row(list, 0), R.id.txt_title));

        // Clearing the query and closing the search view brings back the unfiltered first page and
        // the full count.
        search.setQuery("", false);
        search.setIconified(true);
        rows(list, 10);
        assertEquals(23, new SharedPreference(main).getMainJobsCount());
    }

    @Test
    public void filtersByACountryFromTheDialogAndResetsToAllCountries() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        ListView countries = Jobs.countryDialog(main);
        // Four entries, with "All" first.
        assertEquals(4, countries.getAdapter().getCount());
        assertEquals("All", Jobs.text(countries.getAdapter().getView(0, null, countries), R.id.txt_details));
        View egypt = countries.getAdapter().getView(2, null, countries);
        // Each label is the country name followed by its job count in brackets.
        assertEquals("Egypt   (6)", Jobs.text(egypt, R.id.txt_details));

        egypt.findViewById(R.id.back).performClick();
        rows(list, 6);
        for (int i = 0; i < 6; i++) assertTrue(text(row(list, i), R.id.txt_city).startsWith("Egypt, "));
        // The chosen country's id is stored in FilterSettings, and the alert checkbox names that
        // country.
        assertEquals(2, new FilterSettings(main).getJobFilterCountryId());
        assertEquals("Turn on new job alerts for Egypt", ((CheckBox) Jobs.fragment(main).requireView().findViewById(R.id.check_new_job_alert)).getText().toString());

        // The refresh menu item resets the filter to id 0 and restores the full list and count of
        // 23.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        rows(list, 10);
        assertEquals(0, new FilterSettings(main).getJobFilterCountryId());
        assertEquals(23, new SharedPreference(main).getMainJobsCount());
    }

    @Test
    public void newJobAlertsSubscribeTheCountryTopicAndUnsubscribe() throws Exception {
        // The country filter is saved before the tab opens, so the list starts at that country's 6
        // jobs.
        new FilterSettings(RuntimeEnvironment.getApplication()).saveJobFilterCountry(2, "مصر", "Egypt");
        MainActivity main = Jobs.openJobsTab(new Intent());
        rows(Jobs.list(main), 6);
        CheckBox alert = Jobs.fragment(main).requireView().findViewById(R.id.check_new_job_alert);
        FilterSettings settings = new FilterSettings(main);

        alert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the alert on subscribes to a topic named from the country id, for example
        // "ResumesJobCountry2" for id 2, and also records it in FilterSettings.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ResumesJobCountry2"));
        assertTrue(settings.getJobAlertSubScribeTopics().contains("ResumesJobCountry2"));

        alert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ResumesJobCountry2"));
        assertTrue(settings.getJobAlertSubScribeTopics().isEmpty());
        File saved = new File(main.getDataDir(), "shared_prefs/myRef.xml");
        // The preference file is read from disk because the in-memory set is already empty. The
        // wait ensures the removal has actually been written.
        TestServer.waitFor(() -> !read(saved).contains("ResumesJobCountry2"));

        alert.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the alert back on, the job alerts menu item turns it off again: the topic is
        // dropped, the saved set empties and the box is unchecked.
        shadowOf(main).clickMenuItem(R.id.action_job_alerts);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ResumesJobCountry2"));
        assertTrue(settings.getJobAlertSubScribeTopics().isEmpty());
        assertFalse(alert.isChecked());
    }

    @Test
    public void anAlertTurnedOnJustBeforeLeavingTheScreenIsKept() throws Exception {
        new FilterSettings(RuntimeEnvironment.getApplication()).saveJobFilterCountry(2, "مصر", "Egypt");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        rows(Jobs.list(controller.get()), 6);
        CheckBox alert = Jobs.fragment(controller.get()).requireView().findViewById(R.id.check_new_job_alert);

        alert.performClick();
        // The screen is destroyed right after the tap, yet the subscription must still be saved
        // afterwards.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new FilterSettings(RuntimeEnvironment.getApplication()).getJobAlertSubScribeTopics().contains("ResumesJobCountry2"));
    }

    /**
     * Wraps IOException in an unchecked exception so the read can run inside the waitFor lambda.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void aNewCountryJobMessageNotifiesAndOpensTheJobsTabOnThatCountry() throws Exception {
        Map<String, String> data = new HashMap<>();
        // The "type" value selects the new-country-jobs handling, and en_title becomes the
        // notification text.
        data.put("type", "NewCVSCountryJob");
        data.put("en_title", "New jobs in Egypt");
        data.put("ar_title", "وظائف جديدة في مصر");
        data.put("country_id", "2");
        data.put("ar_country", "مصر");
        data.put("en_country", "Egypt");
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New jobs in Egypt", shadowOf(notification).getContentText());

        // The saved intents can form a back stack, so the last one is the screen the notification
        // opens on top.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opens[opens.length - 1]).setup().get();
        RecyclerView list = rows(Jobs.list(main), 6);
        assertEquals("Egypt, Cairo", text(row(list, 0), R.id.txt_city));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("Jobs Egypt", main.getTitle().toString());
        // Opening from the notification shows the Jobs page for that country and clears the
        // notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void anEmptyResultShowsTheNoDataRowWhoseRefreshReloads() throws Exception {
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 10);
        Jobs.search(main).setQuery("astronaut", true);
        // A query with no match leaves one "There is no data" row and a saved count of 0.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.txt_title).equals("There is no data"));
        assertEquals(0, new SharedPreference(main).getMainJobsCount());

        RecyclerView.Adapter<?> before = list.getAdapter();
        row(list, 0).findViewById(R.id.linear_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its refresh replaces the adapter, which is why a different instance is expected.
        assertNotSame(before, list.getAdapter());
    }

    @Test
    public void offlineShowsTheConnectionErrorRowWhoseTryAgainLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later in the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Jobs.openJobsTab(new Intent());
        RecyclerView list = rows(Jobs.list(main), 1);
        assertEquals("Connection error", text(row(list, 0), R.id.txt_title));
        // Offline, the list shows only the error row and the app bar is hidden.
        assertEquals(View.GONE, Jobs.fragment(main).requireView().findViewById(R.id.appbar).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Try again reloads once the network is back, and shows the app bar again.
        row(list, 0).findViewById(R.id.linear_try_again).performClick();
        rows(list, 10);
        assertEquals(View.VISIBLE, Jobs.fragment(main).requireView().findViewById(R.id.appbar).getVisibility());
    }

    @Test
    public void aServerThatDoesNotAnswerStopsTheSpinnerAndShowsNoRows() throws Exception {
        server.stop();
        MainActivity main = Jobs.openJobsTab(new Intent());
        SwipeRefreshLayout spinner = Jobs.fragment(main).requireView().findViewById(R.id.swipeRefreshLayout);
        // With no server, the spinner must stop while the adapter holds no rows at all.
        TestServer.waitFor(() -> !spinner.isRefreshing());
        assertEquals(0, Jobs.list(main).getAdapter().getItemCount());
    }
}
