/*
 * Main screen with a toolbar, a navigation drawer and a ViewPager2. The pager shows either a
 * single resume page or two tabs, resume and jobs. A toggle in the drawer header flips a stored
 * flag and rebuilds the pager with a new adapter for the chosen mode. The activity is its own
 * JobsListener and hands itself to every fragment it creates, so fragments can call
 * onTabCountsChanged to relabel the tabs with counts. Drawer items open other screens. Back closes
 * the drawer, offers an upgrade to non-premium users who are online, or exits on a second press
 * within one second.
 */
package com.zentatec.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zentatec.R;
import com.zentatec.activities.jobs.JobsHelper;
import com.zentatec.activities.jobs.JobsListener;
import com.zentatec.activities.settings.AboutActivity;
import com.zentatec.activities.settings.AddSupportActivity;
import com.zentatec.activities.settings.ApplicationsActivity;
import com.zentatec.d.BaseActivity;
import com.zentatec.e.UpgradeDialogFragment;
import com.zentatec.f.JobsFragment;
import com.zentatec.f.ResumeFragment;
import com.zentatec.j.NetworkUtils;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, JobsListener {

    DrawerLayout drawerLayout;
    /**
     * True means the next qualifying back press opens the one-second exit window; it stays false
     * while that window is open.
     */
    boolean backPressedOnce = true;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Always this activity once onCreate sets it; the adapters pass it to each fragment they
     * create.
     */
    private JobsListener jobsListener;
    private JobsHelper jobsHelper;
    private FragmentStateAdapter pagerAdapter;
    private ImageView hideJobsIcon;
    private TextView hideJobsText;

    /**
     * Replaces the pager adapter with a one-page adapter holding a ResumeFragment and hides the
     * tab bar. The header then offers to show jobs. Because a new adapter is built, the pages are
     * created again.
     */
    private void showResumeOnly() {

        try{
            hideJobsIcon.setImageResource(R.drawable.ic_visibility_primary_24dp);
            hideJobsText.setText(R.string.show_jobs_screen);
            pagerAdapter = null;
            pagerAdapter = new FragmentStateAdapter(this) {

                @Override
                public Fragment createFragment(int position) {
                    ResumeFragment resumeFragment = new ResumeFragment();
                    resumeFragment.setJobsListener(jobsListener);
                    return resumeFragment;
                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            };

            viewPager.setAdapter(pagerAdapter);

            tabLayout.setVisibility(View.GONE);

            setTitle(R.string.Resume2);

        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Builds a two-page adapter and attaches it to the tab bar. resetData true, passed by the
     * header toggle, forces the Jobs page to open.
     */
    private void showJobsTabs(boolean resetData) {

        try{
            hideJobsIcon.setImageResource(R.drawable.ic_visibility_off_primary_24dp);
            hideJobsText.setText(R.string.hide_jobs_screen);

            pagerAdapter = new FragmentStateAdapter(this) {

                @Override
                public Fragment createFragment(int position) {

                    // Position 1 is the Jobs page; any other position, which with two items is
                    // only 0, is the Resume page.
                    if (position == 1) {
                        JobsFragment jobsFragment = new JobsFragment();
                        jobsFragment.setJobsListener(jobsListener);
                        return jobsFragment;
                    } else {
                        ResumeFragment resumeFragment = new ResumeFragment();
                        resumeFragment.setJobsListener(jobsListener);
                        return resumeFragment;
                    }

                }

                @Override
                public int getItemCount() {
                    return 2;
                }
            };
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setVisibility(View.VISIBLE);
            // Clears tabs from any earlier layout before the mediator creates one tab per page.
            tabLayout.removeAllTabs();
            // The configure callback labels every tab with the Resume string. The two lines after
            // it relabel tabs 0 and 1, and they rely on attach having created both tabs.
            new TabLayoutMediator(tabLayout, viewPager,

                    (tab, position) -> tab.setText(R.string.Resume)).attach();

            tabLayout.getTabAt(0).setText(getString(R.string.Resume));
            tabLayout.getTabAt(1).setText(getString(R.string.jobs));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int i = tab.getPosition();
                    if (i == 0) {
                        setTitle(R.string.Resume2);
                    } else if (i == 1) {
                        // Adds the helper's country title when it has jobs, in Arabic when the
                        // language is "ar" and in English otherwise. With zero jobs the title is
                        // just the jobs string.
                        setTitle(getString(R.string.jobs) + (jobsHelper.getJobsCount() != 0 ? " " + (prefs.getLanguage().equals("ar") ?
                                jobsHelper.getArabicTitle() : jobsHelper.getEnglishTitle()) : ""));

                    }
                    viewPager.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });

            // Offline, the Resume page opens. Online, a mainPage extra of 1 selects the country
            // from the intent extras, with country_id defaulting to 0, and opens the Jobs page.
            if (!isNetworkAvailable())
                viewPager.setCurrentItem(0);
            else {

                if (getIntent().getIntExtra("mainPage", 0) == 1) {
                    new JobsHelper(this).selectCountry(getIntent().getIntExtra("country_id", 0),
                            getIntent().getStringExtra("ar_country"), getIntent().getStringExtra("en_country"));
                    viewPager.setCurrentItem(1);
                } else
                    viewPager.setCurrentItem(0);
            }
            // Overrides the choice above, even offline.
            if (resetData)
                viewPager.setCurrentItem(1);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            // Must be set before showJobsTabs or showResumeOnly runs, or the fragments would get a
            // null listener.
            jobsListener = this;
            jobsHelper = new JobsHelper(this);

            setContentView(R.layout.activity_main);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(R.string.app_name);

            drawerLayout = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                    toolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            View headerLayout =
                    navigationView.getHeaderView(0);// 0-index header
            hideJobsIcon = ((ImageView) headerLayout.findViewById(R.id.image_hide_jobs));
            hideJobsText = ((TextView) headerLayout.findViewById(R.id.txt_hide_jobs));
            // Flips the stored flag, then rebuilds the pager for the new mode; enabling passes
            // true, so the Jobs page opens.
            headerLayout.findViewById(R.id.linear_jobs).setOnClickListener(v -> {

                if (prefs.isJobsEnabled()) {
                    prefs.setJobsEnabled(false);
                    showResumeOnly();
                } else {
                    prefs.setJobsEnabled(true);
                    showJobsTabs(true);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
            });
            ((TextView) headerLayout.findViewById(R.id.txt_version)).setText(getString(R.string.app_version, "2.16"));

            tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = findViewById(R.id.viewPager);
            // Asks the pager's parent views not to intercept its touch events.
            viewPager.requestDisallowInterceptTouchEvent(true);


            // The stored flag picks the starting mode; false lets the intent extras decide the
            // first page.
            if (prefs.isJobsEnabled()) {
                showJobsTabs(false);
            } else {
                showResumeOnly();
            }


            // From API 23, if either location permission is missing, both are requested with code
            // 123 and onCreate returns early.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                            , 123);
                    return;
                }
            }
            LinearLayout adLinearLayout = findViewById(R.id.main);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Acts only when changeTitle is true, adding counts from prefs such as "Resume (4)". If the
     * screen started in resume-only mode, no tabs exist, getTabAt returns null and the exception
     * is caught and printed.
     */
    @Override
    public void onTabCountsChanged(boolean changeTitle) {
        if (changeTitle) {
            try{
                tabLayout.getTabAt(0).setText(getString(R.string.Resume2) + " (" + prefs.getResumeCount() + ")");
                tabLayout.getTabAt(1).setText(getString(R.string.jobs) + " (" + prefs.getJobsCount() + ")");

                // The toolbar title is refreshed only while the Jobs tab is selected, in the same
                // format as onTabSelected.
                if (tabLayout.getSelectedTabPosition() == 1) {
                    setTitle(getString(R.string.jobs) + (jobsHelper.getJobsCount() != 0 ? " " + (prefs.getLanguage().equals("ar") ? jobsHelper.getArabicTitle() :
                            jobsHelper.getEnglishTitle()) : ""));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each target has its own try, so a failing screen is only printed and the drawer still
        // closes. Ids not listed just close the drawer, and returning true marks the item as
        // handled.
        switch (item.getItemId()) {
            case R.id.nav_program:
                try {
                    ApplicationsActivity.e0(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_language:
                try {
                    AboutActivity.X(this, prefs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_About:
                try {
                    startActivity(new Intent(this, AboutActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_feedback:
                try {
                    AddSupportActivity.k0(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_rate_app:
                try {
                    AboutActivity.b0(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_share_app:
                try {
                    AboutActivity.d0(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * mainPage is passed as the "mainPage" extra. A value of 1 makes the jobs tab setup open
     * the Jobs page when a network is available.
     */
    public static void start2(Context context, int mainPage) {
        Intent starter = new Intent(context, MainActivity.class).putExtra("mainPage", mainPage);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {

        try{
            // Checked in this order. An open drawer only closes. A non-premium user who is online
            // gets the upgrade dialog on every press and never reaches the exit path. Everyone
            // else needs two presses: a press at 0 s shows the toast, a press at 0.5 s exits, and
            // a press after 1 s starts the window again.
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else if (!prefs.isPremium() && NetworkUtils.isNetworkAvailable(this)) {
                DialogFragment dialogFragment = new UpgradeDialogFragment();
                dialogFragment.I1(true);
                dialogFragment.L1(w(), null);
            } else if (backPressedOnce) {
                backPressedOnce = false;
                new CountDownTimer(1000, 1000) {
                    Handler handler = new Handler();

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {

                        // Resets the flag on the main thread once the one-second timer ends.
                        handler.post(() -> backPressedOnce = true);
                    }

                }.start();

                Toast toast = Toast.makeText(MainActivity.this,
                        R.string.press_again_to_close, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The second press inside the window uses the default back handling, which closes
                // the screen.
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
