/*
 * Tests the report-language list against a local ApiServer. setUp starts the server and runs
 * LaunchActivity until SharedPreference holds a project, since the screens read the API root from
 * it; tearDown stops whichever server instance is current. The test seeds local languages by
 * opening PDFResumeActivity and reaches ResumeReportLanguagesActivity through the intent its
 * language spinner starts. It then checks paging, saving a row into ResumeDB, a failed page while
 * the server is down, refresh and search. observe records adapter notifications as strings, so the
 * exact order of change, insert and remove calls can be compared.
 */
package com.ixlalin.export;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.activities.language.ResumeReportLanguagesActivity;
import com.ixlalin.resumes.models.ReportLanguage;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.utils.ResumeDB;
import com.ixlalin.ui.activities.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportLanguagesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reassigned when the test restarts the server, so tearDown stops the live instance.
     */
    private ApiServer server;

    /** The server as a new user meets it: LaunchActivity fetches the project that names the API root. */
    @Before public void setUp() throws Exception {
        server = TestServer.start();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        SharedPreference sp = new SharedPreference(context);
        // The project arrives asynchronously from LaunchActivity, so the test polls for it instead
        // of asserting right after setup.
        TestServer.waitFor(() -> sp.getProject() != null);
    }
    @After public void tearDown() { server.stop(); }

    private static List<String> names(ResumeReportLanguagesActivity activity) {
        List<String> names = new ArrayList<>();
        for (ReportLanguage l : activity.reportLanguageList) names.add(l.name);
        return names;
    }

    /** Records the changes the adapter notifies. */
    private static List<String> observe(ResumeReportLanguagesActivity activity) {
        // Each event is written as "kind start count", for example "changed 2 1" for one row
        // changed at position 2.
        List<String> events = new ArrayList<>();
        // Registered only after the first page loads, so the initial fill is not recorded.
        activity.reportLanguageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { events.add("changed " + start + " " + count); }
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted " + start + " " + count); }
            @Override public void onItemRangeRemoved(int start, int count) { events.add("removed " + start + " " + count); }
        });
        return events;
    }

    /** Shows the row at this position and clicks one of its views, then OK in the dialog it opens. */
    private static void clickRow(ResumeReportLanguagesActivity activity, int position, int viewId) {
        activity.recyclerView.scrollToPosition(position);
        // The idle lets the scroll bind the row before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(position);
        // Fails clearly if the target view is hidden, since performClick on a gone view would
        // still fire.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(viewId).getVisibility());
        holder.itemView.findViewById(viewId).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void languagesSeededListedFromServerPagedSearchedAndDownloaded() throws Exception {
        Intent intent = new Intent(context, PDFResumeActivity.class).putExtra("resume", new Resume(1, 911987));
        PDFResumeActivity pdf = Robolectric.buildActivity(PDFResumeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the export screen alone puts two rows into the local resume_report_languages
        // table.
        assertEquals(2, new ResumeDB(context).show("resume_report_languages").getCount());
        Spinner spinner = pdf.findViewById(R.id.spinner_languages);
        // The spinner holds three entries; selecting the third starts the activity whose intent is
        // reused below.
        assertEquals(3, spinner.getCount());
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(pdf).getNextStartedActivity();

        ResumeReportLanguagesActivity activity = Robolectric.buildActivity(ResumeReportLanguagesActivity.class, next).setup().get();
        // The first server page brings the list to 12 entries.
        TestServer.waitFor(() -> activity.reportLanguageList.size() == 12);
        assertEquals(List.of("English", "عربي", "Français"), names(activity).subList(0, 3));

        List<String> events = observe(activity);
        clickRow(activity, 2, R.id.txt_share);
        // Saving row 2 notifies exactly one change at that position, with no insert or remove.
        assertEquals(List.of("changed 2 1"), events);
        // The saved row is stored locally under id 3.
        assertEquals(1, new ResumeDB(context).show(3, "resume_report_languages").getCount());
        assertEquals(View.GONE, activity.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_share).getVisibility());

        // The port is kept so the server can come back at the same base URL the app has stored.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        events.clear();
        activity.recyclerView.scrollToPosition(11);
        // Scrolling to the last row asks for the next page. With the server down, a row is
        // inserted at 12 and then removed, leaving the 12 entries as before.
        TestServer.waitFor(() -> events.contains("removed 12 1"));
        assertEquals(List.of("inserted 12 1", "removed 12 1"), events);
        assertEquals(12, activity.reportLanguageList.size());
        server = ApiServer.start(port);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read and invoked directly to refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.findViewById(R.id.swipeRefreshLayout), "mListener");
        refresh.onRefresh();
        // The refresh reloads only the first page, back to 12 entries.
        TestServer.waitFor(() -> activity.reportLanguageList.size() == 12);

        activity.recyclerView.scrollToPosition(11);
        TestServer.waitFor(() -> names(activity).contains("Polski"));
        // With the server back, the next page adds two entries: 12 + 2 = 14.
        assertEquals(14, activity.reportLanguageList.size());
        activity.recyclerView.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.recyclerView.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.image_delete).getVisibility());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("fr", true);
        TestServer.waitFor(() -> activity.reportLanguageList.size() == 3);
        // Searching "fr" leaves three entries. English and the Arabic entry stay listed ahead of
        // the match even though neither contains the query.
        assertEquals(List.of("English", "عربي", "Français"), names(activity));
    }
}
