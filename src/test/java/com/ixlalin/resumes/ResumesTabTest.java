/*
 * Tests open MainActivity against a local ApiServer that is started before and stopped after each
 * test. They pick the FragmentResumes view out of its fragments and drive that view's
 * RecyclerView, search box, pull-to-refresh, floating button and row buttons. Resumes and section
 * rows are seeded into the local ResumeDB through Rows before the tab opens. names lays the list
 * out so its rows exist to be read. Screens started from the tab are checked one at a time by
 * popping the shadow's next started intent.
 */
package com.ixlalin.resumes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.resumes.activities.add.ResumeTapActivity;
import com.ixlalin.resumes.activities.add.ResumeWizardActivity;
import com.ixlalin.resumes.activities.export.CardActivity;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.ui.activities.MainActivity;
import com.ixlalin.ui.fragment.FragmentResumes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Resumes tab of MainActivity: list, search, pull, empty row, row buttons, delete. */
@RunWith(RobolectricTestRunner.class)
public class ResumesTabTest {
    /**
     * Each test gets a new server from setUp, and tearDown stops it.
     */
    private ApiServer server;
    private MainActivity main;
    /**
     * The view of the FragmentResumes found by openTab; it stays null until openTab runs.
     */
    private View tab;

    @Before public void setUp() throws Exception { server = TestServer.start(); }
    @After public void tearDown() { server.stop(); }

    /**
     * If no FragmentResumes is attached, tab keeps its earlier value, and the findViewById call on
     * it fails while it is null.
     */
    private RecyclerView openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentResumes) tab = f.requireView();
        return tab.findViewById(R.id.recyclerView);
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Each call pops one started intent, so calls must follow the clicks in the same order. A null
     * name skips the check on the "resume" extra.
     */
    private void assertStarted(Class<?> screen, String name) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (name != null) assertEquals(name, ((Resume) next.getSerializableExtra("resume")).name);
    }

    /**
     * measure(0, 0) is unspecified in both directions, and the 1080x5000 layout makes the list
     * bind rows for every seeded resume. Children without txt_drawer_name, such as the create row,
     * are skipped.
     */
    private static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_drawer_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private void search(String text) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, true);
        idle();
    }

    @Test
    public void emptyTabShowsCreateRowThatOpensWizard() {
        RecyclerView list = openTab();
        // With no resumes, the adapter holds a single item, the create row, and the floating
        // button is hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.fab).getVisibility());
        list.findViewById(R.id.btn_create_local).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ResumeWizardActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default, so this fails if the is_uploaded extra is missing as well as when it
        // is not 0.
        assertEquals(0, next.getIntExtra("is_uploaded", -1));
    }

    @Test
    public void listsSearchesAndRefreshesOnPull() throws Exception {
        Rows.resume(-1, "Ann Lee", "0555 111", "ann@mail.com");
        Rows.resume(-2, "Bob O'Neil", "0666 222", "bob@post.org");
        RecyclerView list = openTab();
        assertEquals(List.of("Ann Lee", "Bob O'Neil"), names(list));

        // A query matches on phone, on part of the email, and on a name containing a quote
        // character.
        search("0666");
        assertEquals(List.of("Bob O'Neil"), names(list));
        search("post.org");
        assertEquals(List.of("Bob O'Neil"), names(list));
        search("O'N");
        assertEquals(List.of("Bob O'Neil"), names(list));
        // A query with no match leaves no named rows, but the create row is still shown.
        search("nobody");
        assertTrue(names(list).isEmpty());
        assertTrue(list.findViewById(R.id.btn_create_local) != null);
        // An empty query brings back the full list.
        search("");
        assertEquals(2, names(list).size());

        // A resume inserted after the tab has opened shows up only after a pull.
        Rows.resume(-3, "Cy Dee", "0777", "cy@mail.com");
        pull(tab.findViewById(R.id.swipeRefreshLayout));
        assertEquals(List.of("Ann Lee", "Bob O'Neil", "Cy Dee"), names(list));

        tab.findViewById(R.id.fab).performClick();
        assertStarted(ResumeWizardActivity.class, null);
    }

    /** Drags the list down past the refresh distance and lets the spinner settle. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 10, moves in 20-pixel steps to y 1000 with rising event
        // times, and goes up there, which takes it well past the distance that starts a refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1000; y += 20)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        idle();
        // Robolectric runs the spinner's animation but never calls View.onAnimationEnd, where the
        // framework would; the spinner's refresh listener hangs on that call.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected in View, so it has to be made accessible; invoke still
        // dispatches to the child's own override.
        end.setAccessible(true);
        end.invoke(layout.getChildAt(1));
        idle();
    }

    @Test
    public void rowButtonsOpenTheResumeScreens() {
        Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com");
        RecyclerView list = openTab();
        // Called only for its layout pass, so the first row exists for getChildAt(0).
        names(list);
        View row = list.getChildAt(0);
        row.findViewById(R.id.btn_card).performClick();
        assertStarted(CardActivity.class, "Ann Lee");
        row.findViewById(R.id.btn_resume).performClick();
        assertStarted(PDFResumeActivity.class, "Ann Lee");
        row.findViewById(R.id.btn_edit).performClick();
        assertStarted(ResumeTapActivity.class, "Ann Lee");
        // The row's back view also opens ResumeTapActivity, as the edit button does.
        row.findViewById(R.id.back).performClick();
        assertStarted(ResumeTapActivity.class, "Ann Lee");
        row.findViewById(R.id.btn_wizard).performClick();
        assertStarted(ResumeWizardActivity.class, "Ann Lee");
    }

    @Test
    public void deleteAfterConfirmationRemovesTheResumeAndItsRows() {
        Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com");
        Rows.resume(-2, "Bob Roe", "0666", "bob@mail.com");
        // Each entry is a section table and a column to fill. One row per table is seeded for both
        // resume -1 and resume -2, so the test can show that deleting -1 leaves -2's rows in
        // place.
        String[][] sections = {{"resume_details", "gender"}, {"resume_networks", "facebook"},
                {"resume_qualifications", "name"}, {"resume_trainings", "name"}, {"resume_experiences", "name"},
                {"resume_languages", "name"}, {"resume_skills", "name"}, {"resume_hobbies", "name"},
                {"resume_others", "title"}, {"resume_signatures", "is_active"}};
        for (String[] s : sections) { Rows.item(s[0], -1, s[1], "1"); Rows.item(s[0], -2, s[1], "1"); }
        RecyclerView list = openTab();
        names(list);
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels, so resume -1 must still be stored.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, Rows.db().show(-1, "resumes").getCount());

        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Bob Roe"), names(list));
        assertEquals(0, Rows.db().show(-1, "resumes").getCount());
        // Every section table has no rows left for -1 and still one for -2; the table name is the
        // assertion message, so a failure shows which table.
        for (String[] s : sections) {
            assertEquals(s[0], 0, Rows.count(s[0], -1));
            assertEquals(s[0], 1, Rows.count(s[0], -2));
        }
    }
}
