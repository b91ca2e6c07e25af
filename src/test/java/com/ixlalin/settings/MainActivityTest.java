/*
 * Checks MainActivity after the real launch flow against the local ApiServer. It covers the
 * Resumes and Jobs tabs, the drawer header's jobs switch, start extras that filter jobs by
 * country, the drawer items, the Back behaviour around rating, and the language switch. Where a
 * test needs a given state, it sets preferences through SharedPreference before Main.start, and it
 * reads them back afterwards to see what the activity saved. Robolectric does not run started
 * activities, so the tests inspect the recorded intents, and they idle or advance the main looper
 * whenever the activity posts or delays work.
 */
package com.ixlalin.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.LaunchActivity;
import com.ixlalin.ui.activities.MainActivity;
import com.ixlalin.ui.activities.jobs.FilterSettings;
import com.ixlalin.ui.activities.settings.AboutActivity;
import com.ixlalin.ui.activities.settings.AddSupportActivity;
import com.ixlalin.ui.activities.settings.ApplicationsActivity;
import com.ixlalin.ui.dialog.RateAppDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    private SharedPreference sp;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        // The tests assert these values after acting on the activity, so sp sees what the activity
        // saved.
        sp = new SharedPreference(RuntimeEnvironment.getApplication());
    }
    @After public void tearDown() { server.stop(); }

    private static String tab(MainActivity main, int i) {
        // The tab text carries its count in brackets, such as Jobs (23), and the tests wait on
        // that text to know the count has loaded.
        return ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(i).getText().toString();
    }

    /** Both tabs with their counts; the header's jobs row hides the Jobs tab and brings it back on it. */
    @Test
    public void tabsCountsAndJobsRow() throws Exception {
        MainActivity main = Main.start();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        // The Resumes count is already in place at start. The Jobs count comes later, so selecting
        // tab 1 is followed by a wait for its text.
        assertEquals("Resumes (0)", tab(main, 0));
        tabs.getTabAt(1).select();
        TestServer.waitFor(() -> tab(main, 1).equals("Jobs (23)"));
        assertEquals(1, pager.getCurrentItem());

        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header's jobs row flips the saved ViewJobScreen flag. False hides the tabs, leaves
        // the pager with one page, and changes the row's label to offer showing jobs again.
        header.findViewById(R.id.linear_jobs).performClick();
        assertFalse(sp.getViewJobScreen());
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.show_jobs_screen), ((TextView) header.findViewById(R.id.txt_hide_jobs)).getText().toString());

        header.findViewById(R.id.linear_jobs).performClick();
        // Idling lets the pager rebuild its pages after the flag returns to true; the current item
        // is then 1 again, the Jobs page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sp.getViewJobScreen());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Saved "ViewJobScreen" false: the Resumes page alone, tabs hidden. */
    @Test
    public void resumesAloneWhenJobsHidden() throws Exception {
        // This is saved before start, so MainActivity is built with the jobs screen already
        // hidden.
        sp.saveViewJobScreen(false);
        MainActivity main = Main.start();
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.Resume2), main.getTitle().toString());
    }

    /** mainPage, country_id and the country names open the Jobs tab filtered to that country. */
    @Test
    public void extrasOpenJobsOfCountry() throws Exception {
        // Running the launch flow once stores what it fetches. That activity is then finished, and
        // a new one is built straight from an intent carrying the extras.
        Main.start().finish();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainPage", 1)
                .putExtra("country_id", 2).putExtra("ar_country", "مصر").putExtra("en_country", "Egypt");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // For country 2 the count reads 6, against 23 unfiltered in tabsCountsAndJobsRow, which
        // shows that the country reached the jobs request.
        TestServer.waitFor(() -> tab(main, 1).equals("Jobs (6)"));
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        // The country id ends up in FilterSettings, and the title joins Jobs with the English
        // country name.
        assertEquals(2, new FilterSettings(main).getJobFilterCountryId());
        assertEquals("Jobs Egypt", main.getTitle().toString());
    }

    /** About, Other applications and Support open their screens; Share sends app_share_link; Rate opens the store. */
    @Test
    public void drawerItemsOpenTheirTargets() throws Exception {
        MainActivity main = Main.start();
        // Each tap takes its own intent off the queue, so each assertion sees only that item's
        // target.
        assertEquals(AboutActivity.class.getName(), Main.tap(main, R.id.nav_About).getComponent().getClassName());
        assertEquals(ApplicationsActivity.class.getName(), Main.tap(main, R.id.nav_program).getComponent().getClassName());
        assertEquals(AddSupportActivity.class.getName(), Main.tap(main, R.id.nav_feedback).getComponent().getClassName());
        Intent share = Main.tap(main, R.id.nav_share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.app_share_link), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.ixlalin", Main.tap(main, R.id.nav_rate_app).getDataString());
    }

    /** Unrated, Back asks through RateAppDialog; its rate choice opens the store, is remembered and leaves. */
    @Test
    public void backAsksToRateAndRemembers() throws Exception {
        MainActivity main = Main.start();
        // With getRateApp false, Back shows RateAppDialog as a fragment instead of leaving; the
        // idle commits the fragment transaction so the dialog can be found.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RateAppDialog dialog = (RateAppDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RateAppDialog).findFirst().get();
        // The rate choice saves the rated flag, starts the store intent and finishes the activity,
        // and all three are checked below.
        dialog.getView().findViewById(R.id.liner_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sp.getRateApp());
        assertEquals("market://details?id=com.ixlalin", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    /** Once rated, Back warns and a second Back within a second leaves; after a second it only warns again. */
    @Test
    public void ratedBackLeavesOnSecondPressWithinASecond() throws Exception {
        // Marked as rated, so Back skips the rating dialog and follows the press-again rule.
        sp.saveRateApp(true);
        MainActivity main = Main.start();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_close), ShadowToast.getTextOfLatestToast());
        // 1500 ms is past the one-second window, so the next Back counts as a first press again:
        // it shows a second toast and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 400 ms after that warning is inside the window, so this Back finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RateAppDialog));
    }

    /** The language dialog saves Arabic and restarts the app, which then shows values-ar and right-to-left. */
    @Test
    public void languageSwitchRestartsInArabic() throws Exception {
        MainActivity main = Main.start();
        // The language item starts no activity. It opens a dialog instead, which the test reads as
        // the latest AlertDialog.
        assertNull(Main.tap(main, R.id.nav_language));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_arabic)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", sp.getAppLanguage());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK on the restart intent means the old task, this MainActivity included, is
        // cleared when LaunchActivity starts.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Main.open runs the whole launch flow again from the restart intent, so the Arabic
        // resources and the right-to-left layout are checked on a newly built MainActivity.
        MainActivity arabic = Main.open(restart);
        assertEquals("صانع السيرة الذاتية", arabic.getTitle().toString());
        assertEquals("السير الذاتية (0)", tab(arabic, 0));
        assertEquals("حول التطبيق", ((NavigationView) arabic.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_About).getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }
}
