/*
 * Drives the list of other applications against the local ApiServer. It covers the first page, the
 * next page fetched on scrolling to the end, a swipe refresh, and the connection-error row that
 * appears when a load cannot happen. Offline is made by setting the shadow ConnectivityManager's
 * active network to null, after keeping the original NetworkInfo so that it can be put back. The
 * tests read the activity's applicationList and recyclerView directly, and they take a row's view
 * only after the main looper has been idled so the RecyclerView has laid out.
 */
package com.ixlalin.settings;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.ui.activities.settings.ApplicationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationsActivityTest {
    private ApiServer server;

    @Before public void setUp() throws Exception { server = TestServer.start(); }
    @After public void tearDown() { server.stop(); }

    /** Page 1 from the server, a row's store and video buttons, page 2 on scrolling to the end, and a pull. */
    @Test
    public void listsPagesAndOpensStoreAndVideo() throws Exception {
        ApplicationsActivity activity = Robolectric.buildActivity(ApplicationsActivity.class).setup().get();
        // Page one yields ten entries; the scroll below brings the list to fifteen, so page two
        // holds five.
        TestServer.waitFor(() -> activity.applicationList.size() == 10);
        RecyclerView list = activity.recyclerView;
        // Idling lets the RecyclerView lay out; before that, findViewHolderForAdapterPosition
        // gives null for every position.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Invoice Maker", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());

        // getNextStartedActivity takes each recorded intent off the queue, so the call after the
        // video tap sees the video intent and not this store intent.
        row.findViewById(R.id.btn_download).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.invoicemaker", store.getDataString());
        row.findViewById(R.id.btn_playVideo).performClick();
        assertEquals(server.baseUrl() + "pages/video-invoice-maker", shadowOf(activity).getNextStartedActivity().getDataString());
        // The second row's application has no video, so its video button is gone rather than
        // shown.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_playVideo).getVisibility());

        // Bringing position 9, the last of page one, into view is what asks for page two.
        list.scrollToPosition(9);
        TestServer.waitFor(() -> activity.applicationList.size() == 15);
        assertEquals("Salary Calculator", activity.applicationList.get(14).en_name);

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter
        // for it. The test reads it by reflection and calls onRefresh as a pull would, without a
        // touch gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // After the refresh the list drops from fifteen entries back to the ten of page one, and
        // the spinner must have stopped.
        TestServer.waitFor(() -> activity.applicationList.size() == 10 && !swipe.isRefreshing());
    }

    /** Offline the list shows the connection-error row; its try-again row reloads the list once online. */
    @Test
    public void tryAgainRowReloadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active NetworkInfo is kept so the same object can be set back to go online again.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ApplicationsActivity activity = Robolectric.buildActivity(ApplicationsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the list holds a single entry, the connection-error row, instead of
        // applications.
        assertEquals(1, activity.applicationList.size());
        View errorRow = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.connection_error), ((TextView) errorRow.findViewById(R.id.txt_title)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        errorRow.findViewById(R.id.linear_try_again).performClick();
        TestServer.waitFor(() -> activity.applicationList.size() == 10);
        // The try-again tap starts no activity; it only reloads the list in place.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A next page that cannot load, offline or for a server that no longer answers, shows the connection-error row. */
    @Test
    public void aNextPageThatFailsShowsTheConnectionErrorRow() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        ApplicationsActivity activity = Robolectric.buildActivity(ApplicationsActivity.class).setup().get();
        TestServer.waitFor(() -> activity.applicationList.size() == 10);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Scrolling to the end while offline asks for page two, which cannot load.
        activity.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter count and list size are both eleven: the ten applications plus the error row at
        // index 10, which carries the viewType checked next.
        assertEquals(11, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(511987, activity.applicationList.get(10).viewType);
        View errorRow = activity.recyclerView.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(activity.getString(R.string.connection_error), ((TextView) errorRow.findViewById(R.id.txt_title)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        errorRow.findViewById(R.id.linear_try_again).performClick();
        // Back online, the try-again tap leaves ten entries, and the last of them is an
        // application rather than the error row.
        TestServer.waitFor(() -> activity.applicationList.size() == 10 && activity.applicationList.get(9).viewType != 511987);
        // Stopping the server while the device still reports a network makes the next page fail
        // for another reason, and the same error row is appended.
        server.stop();
        activity.recyclerView.scrollToPosition(9);
        TestServer.waitFor(() -> activity.applicationList.size() == 11 && activity.applicationList.get(10).viewType == 511987);
    }
}
