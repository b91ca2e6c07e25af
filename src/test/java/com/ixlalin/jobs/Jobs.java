/*
 * Static helpers shared by the job tests. A test calls start before building any activity, because
 * the screens take their API root from the saved project. It then opens the Jobs tab, waits with
 * rows for an exact item count, and reads rows through row and text. The helpers share no state of
 * their own, only the server and the preferences they write.
 */
package com.ixlalin.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.MainActivity;
import com.ixlalin.ui.dialog.FilterDialog;
import com.ixlalin.ui.fragment.FragmentJobs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the server with the project the launch screen would have saved, the Jobs tab and its rows. */
final class Jobs {
    /**
     * Private constructor, so the class is never instantiated.
     */
    private Jobs() {}

    static ApiServer start() throws Exception {
        ApiServer server = TestServer.start();
        // The saved project JSON holds the single key api_url, set to this server's base URL.
        new SharedPreference(RuntimeEnvironment.getApplication()).saveProjectData("{\"api_url\":\"" + server.baseUrl() + "\"}");
        return server;
    }

    /** MainActivity as a new user sees it, switched to the Jobs tab. */
    static MainActivity openJobsTab(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the list shows {@code rows} rows. */
    static RecyclerView rows(RecyclerView list, int rows) throws InterruptedException {
        // The adapter may still be null before the first response. The count must match exactly,
        // so waiting for 10 after 20 have loaded is met only once a refresh drops the list back to
        // one page.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    static FragmentJobs fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentJobs) return (FragmentJobs) f;
        // Throws so a test fails with a plain message when the Jobs fragment is not attached.
        throw new AssertionError("no Jobs tab");
    }

    static RecyclerView list(MainActivity main) {
        return fragment(main).requireView().findViewById(R.id.recyclerView);
    }

    /** Row {@code position} as the adapter binds it. */
    static View row(RecyclerView list, int position) {
        // The unchecked cast lets the holder be created and bound directly. The returned view is a
        // fresh copy, not the one on screen, but it carries the listeners the adapter sets when
        // binding. position must be below the adapter's item count.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The SearchView of the screen's toolbar menu. */
    static SearchView search(Activity activity) {
        // Idles so the toolbar menu, and its search item, exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    /** Opens the screen's country menu and returns the dialog's list once the countries are in. */
    static ListView countryDialog(AppCompatActivity screen) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.action_filter_country);
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no FilterDialog is attached, failing the test at this point.
        FilterDialog dialog = (FilterDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FilterDialog).findFirst().get();
        ListView countries = dialog.requireView().findViewById(R.id.listView);
        // The countries arrive from the server after the dialog opens, so the list's adapter is
        // awaited.
        TestServer.waitFor(() -> countries.getAdapter() != null);
        return countries;
    }

    static String text(View row, int id) {
        // Casts to TextView, so the id must name a text view in the given row or screen.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
