/*
 * Hosts the main screen: a navigation drawer, a toolbar and a ViewPager2. The pager shows either a
 * single resumes page, or a resumes page plus a jobs page with tabs, depending on the flag from
 * sp.getViewJobScreen(). onCreate wires the views and calls setTwoPages or setOnePage, and the
 * drawer header flips the flag and calls them again, so both must cope with running repeatedly on
 * the same views. Each page fragment gets this activity as its MainCallback, through which
 * OnMainCallback refreshes tab counts and the title. Back presses close the drawer, may show a
 * rating dialog, or need a second press within a second to exit.
 */
package com.ixlalin.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dravolin.admob.data.AdPreference;
import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.config.PermissionsManager;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.ui.activities.jobs.FilterSettings;
import com.ixlalin.ui.activities.jobs.MainCallback;
import com.ixlalin.ui.activities.settings.AboutActivity;
import com.ixlalin.ui.activities.settings.AddSupportActivity;
import com.ixlalin.ui.activities.settings.ApplicationsActivity;
import com.ixlalin.ui.dialog.RateAppDialog;
import com.ixlalin.ui.fragment.FragmentJobs;
import com.ixlalin.ui.fragment.FragmentResumes;

import java.util.Objects;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, MainCallback {

    DrawerLayout drawer;
    /**
     * Values of the "mainPage" extra read by setTwoPages; MAIN_PAGE_JOBS opens the jobs page only
     * when internet is available.
     */
    public static final int MAIN_PAGE_RESUMES =0;
    public static final int MAIN_PAGE_JOBS = 1;

    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    /**
     * Replaced with a new adapter on every switch between one and two pages; setting it on
     * viewPager2 discards the previous pages.
     */
    private FragmentStateAdapter adapter;
    /**
     * Kept across calls so setTwoPages can detach the previous mediator before attaching a new
     * one.
     */
    private TabLayoutMediator mediator;
    private MainCallback callback;
    /**
     * True means the next back press only arms the exit and shows a toast; false means a press
     * within the armed second finishes the activity.
     */
    boolean lockExit = true;
    private TextView txt_hide_jobs;
    private ImageView image_hide_jobs;
    private FilterSettings filterSettings;

    /**
     * Passes the requested page in the "mainPage" extra, e.g. MAIN_PAGE_JOBS to land on the jobs
     * tab when two pages are shown.
     */
    public static void show(Context context, int mainPage){
        context.startActivity(new Intent(context,MainActivity.class).putExtra("mainPage", mainPage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Set before any fragment is created, since both adapters hand callback to every
            // fragment they build.
            callback = this;
            filterSettings = new FilterSettings(this);
            setContentView(R.layout.activity_main);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(R.string.app_name);
            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);

            View headerView = navigationView.getHeaderView(0);
            image_hide_jobs = headerView.findViewById(R.id.image_hide_jobs);
            txt_hide_jobs = headerView.findViewById(R.id.txt_hide_jobs);
            // Flips the stored flag and rebuilds the pager; passing true makes setTwoPages end on
            // the jobs page even without internet.
            headerView.findViewById(R.id.linear_jobs).setOnClickListener(view -> {
                if (sp.getViewJobScreen()){
                    sp.saveViewJobScreen(false);
                    setOnePage();
                }else{
                    sp.saveViewJobScreen(true);
                    setTwoPages(true);
                }
                drawer.closeDrawer(GravityCompat.START);
            });

            ((TextView)headerView.findViewById(R.id.txt_version)).setText(getString(R.string.app_version,"2.39.15-Prod"));


            tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            viewPager2 = findViewById(R.id.viewPager);

            viewPager2.requestDisallowInterceptTouchEvent(true);

            // The stored flag picks the starting mode; false means no forced jump, so the starting
            // page follows the intent and connectivity.
            if (sp.getViewJobScreen()){
                setTwoPages(false);
            }else{
                setOnePage();
            }

            // The coarse location permission is requested only when an ad may be shown; the result
            // callback ignores the outcome by returning null.
            if (AdPreference.Companion.getInstance(this).canViewAd()){
                new PermissionsManager()
                        .initFor(this, strings -> null)
                        .check(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
            }
            new AdMobBanner(this,(LinearLayout) findViewById(R.id.main));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTwoPages(boolean setJobScreen){
        try {
            image_hide_jobs.setImageResource(R.drawable.ic_visibility_off_primary_24dp);
            txt_hide_jobs.setText(R.string.hide_jobs_screen);
            adapter = new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Position 1 is the jobs page; position 0, and any other index, gets a resumes
                    // page.
                    if (position == 1) {
                        FragmentJobs fragment = new FragmentJobs();
                        fragment.init(callback);
                        return fragment;
                    } else {
                        FragmentResumes fragment = new FragmentResumes();
                        fragment.init(callback);
                        return fragment;
                    }
                }

                @Override
                public int getItemCount() {
                    return 2;
                }
            };
            viewPager2.setAdapter(adapter);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.removeAllTabs();

            // The mediator and tab listener of an earlier call are dropped first, so switching the
            // jobs screen on again does not stack them.
            if (mediator != null)
                mediator.detach();
            tabLayout.clearOnTabSelectedListeners();
            // The mediator gives every tab the resume label, and the two lines after attach
            // overwrite tab 1 with the jobs label. Those lines need attach to have created both
            // tabs. Otherwise requireNonNull throws and the catch skips the rest, including the
            // listener and the page choice.
            mediator = new TabLayoutMediator(tabLayout, viewPager2,
                    (tab, position) -> tab.setText(R.string.Resume)
            );
            mediator.attach();

            Objects.requireNonNull(tabLayout.getTabAt(0)).setText(getString(R.string.Resume));
            Objects.requireNonNull(tabLayout.getTabAt(1)).setText(getString(R.string.jobs));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switch (tab.getPosition()) {
                        case 0:
                            setTitle(R.string.Resume2);
                            break;
                        case 1:
                            // The country name is appended only when a country filter is set (id
                            // not 0): in Arabic when the app language is "ar", in English
                            // otherwise.
                            setTitle(getString(R.string.jobs)+ (filterSettings.getJobFilterCountryId() != 0 ? (" "+ (sp.getAppLanguage().equals("ar") ? filterSettings.getJobFilterCountryAr() : filterSettings.getJobFilterCountryEn())):""));
                            break;
                    }
                    viewPager2.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // Without internet the resumes page is shown whatever the extra says. The launching
            // intent is read on every call, so turning the jobs screen back on from the drawer
            // while online saves its country extras again.
            if (!isInternetAvailable()){
                viewPager2.setCurrentItem(0);
            }else if (getIntent().getIntExtra("mainPage", MAIN_PAGE_RESUMES) == MAIN_PAGE_JOBS){
                // Stores the country carried by the launching intent as the jobs filter before
                // opening the jobs page; a missing "country_id" is saved as 0.
                new FilterSettings(this).saveJobFilterCountry(
                        getIntent().getIntExtra("country_id", 0),
                        getIntent().getStringExtra("ar_country"),
                        getIntent().getStringExtra("en_country")
                );
                viewPager2.setCurrentItem(1);
            }else {
                viewPager2.setCurrentItem(0);
            }
            // Applied last, so the drawer toggle always ends on the jobs page and overrides the
            // choice above.
            if (setJobScreen){
                viewPager2.setCurrentItem(1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setOnePage(){
        try {
            image_hide_jobs.setImageResource(R.drawable.ic_visibility_primary_24dp);
            txt_hide_jobs.setText(R.string.show_jobs_screen);
            adapter = null;
            adapter = new FragmentStateAdapter(this) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    FragmentResumes fragment = new FragmentResumes();
                    fragment.init(callback);
                    return fragment;
                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            };
            viewPager2.setAdapter(adapter);
            // The tabs are only hidden; a mediator from an earlier two-page call stays attached
            // until setTwoPages detaches it.
            tabLayout.setVisibility(View.GONE);
            setTitle(R.string.Resume2);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                // While the rating flag is unset and the device is online, every back press shows
                // the rating dialog instead of moving toward exit.
                if (!sp.getRateApp() && Helper.isInternetAvailable(this)){
                    RateAppDialog dialog = new RateAppDialog();
                    dialog.setCancelable(true);
                    dialog.show(getSupportFragmentManager(),null);
                }else {
                    if (lockExit) {
                        lockExit = false;
                        // Re-arms the lock after about 1000 ms. For example, a second press 600 ms
                        // after the first finishes the activity, while one after 1200 ms shows the
                        // toast again.
                        new CountDownTimer(1000, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                new Handler().post(() -> lockExit = true);
                            }
                        }.start();
                        Toast.makeText(this, R.string.press_again_to_close, Toast.LENGTH_SHORT).show();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        try{
            // Ids not listed do nothing; the drawer is still closed below even if the chosen
            // action threw.
            switch (item.getItemId()) {
                case R.id.nav_About:
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case R.id.nav_program:
                    ApplicationsActivity.show(this);
                    break;
                case R.id.nav_share_app:
                    AboutActivity.shareApp(this);
                    break;
                case R.id.nav_language:
                    AboutActivity.changeAppLanguage(this,sp);
                    break;
                case R.id.nav_feedback:
                    AddSupportActivity.show(this);
                    break;
                case R.id.nav_rate_app:
                    AboutActivity.rateApp(this);
                    break;

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }

    @Override
    public void OnMainCallback(boolean refreshCount) {
        // Rewrites both tab labels with the counts from sp; for example, a count of 3 gives the
        // resume label followed by " (3)". If the layout lacks a tab, requireNonNull throws and
        // the catch skips the remaining updates.
        if (refreshCount){
            try {
                Objects.requireNonNull(tabLayout.getTabAt(0)).setText(getString(R.string.Resume2) + " (" + sp.getMainCVCount() + ")");
                Objects.requireNonNull(tabLayout.getTabAt(1)).setText(getString(R.string.jobs) + " (" + sp.getMainJobsCount() + ")");
                // The title is refreshed only while the jobs tab is selected, in the same format
                // the tab listener uses.
                if (tabLayout.getSelectedTabPosition() == 1){
                    setTitle(getString(R.string.jobs) + (filterSettings.getJobFilterCountryId() != 0 ? (" "+ (sp.getAppLanguage().equals("ar") ? filterSettings.getJobFilterCountryAr() : filterSettings.getJobFilterCountryEn())):""));

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
