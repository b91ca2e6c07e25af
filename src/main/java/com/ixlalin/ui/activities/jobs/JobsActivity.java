/*
 * Lists one user's jobs page by page, with search, a country filter kept in FilterSettings,
 * pull-to-refresh and a banner ad. show opens the screen with the user's id and name. Any change
 * of search or country calls swipe, which posts load; load rebuilds the list at page 1 and
 * getAllJobs requests it, with replies landing in OnApiResponse or OnApiError. Scrolling to the
 * end calls setMore, which appends a marker row and requests the next page. current_page,
 * last_page and loadMore keep one page request open at a time. Tapping a job opens JobActivity
 * with that job.
 */
package com.ixlalin.ui.activities.jobs;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.config.GeneralListener;
import com.ixlalin.data.model.jobs.Job;
import com.ixlalin.data.model.jobs.JobFilter;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.ui.adapters.jobs.JobAdapter;
import com.ixlalin.ui.dialog.FilterDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobsActivity extends BaseActivity implements JobFilterCallback {

    public RecyclerView recyclerView;
    public JobAdapter jobAdapter;
    public ArrayList<Job> jobList;
    private SwipeRefreshLayout refreshLayout;

    // Filter Settings
    private JobFilterCallback callback;
    /**
     * Holds the chosen country id with its Arabic and English names; it is read for the menu title
     * and for every request.
     */
    private FilterSettings filterSettings;
    /**
     * The type of the dialog opened last, checked when its selection comes back.
     */
    private String filterType;

    /**
     * current_page is the page last requested or received, and last_page is the server's bound for
     * paging.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * Becomes true only after a page with items is appended, and false again while the next page
     * is requested.
     */
    private boolean loadMore = false;

    /**
     * Set from the launching intent; zero makes onCreate close the screen.
     */
    int user_id = 0;

    // Toolbar Search
    private int searchCount = 0;
    private String txtSearch = "";

    // Ads
    private int adPosition = 0;

    // Open [ Display ]
    public static void show(Activity activity, int user_id, String user_name) {
        try {
            activity.startActivity(new Intent(activity, JobsActivity.class)
                    .putExtra("user_id", user_id)
                    .putExtra("user_name", user_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.app_recycler_view_with_ads);

            // Toolbar
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            setTitle("");

            // Users Account
            if (getIntent().hasExtra("user_id")) {
                // If the extra is missing, the default 0 is kept.
                user_id = getIntent().getIntExtra("user_id", 0);
                setTitle(getIntent().getStringExtra("user_name"));
            }

            // Check
            if (user_id == 0) {
                // finish only schedules the close, so the rest of onCreate still runs.
                finish();
            }

            // Filter Settings
            callback = this;
            filterSettings = new FilterSettings(this);

            // RecyclerView
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // recyclerView
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Paging starts when the last visible row is the last entry. For example, with
                    // 20 entries, position 19 calls setMore.
                    recyclerPosition = jobList.size();
                    if (lastVisibleItemPosition == recyclerPosition - 1) {
                        setMore();
                    }

                }
            });

            // Swipe
            refreshLayout = findViewById(R.id.swipeRefreshLayout);
            // Starts the first load with the spinner showing and wires pull-to-refresh to the same
            // load.
            swipe(refreshLayout);

            // Ads
            new AdMobBanner(this, (LinearLayout) findViewById(R.id.main));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Toolbar
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    // Toolbar Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_jobs, menu);

        MenuItem filterMenuItem = menu.findItem(R.id.action_filter_country);
        // When the app language is "ar" the title shows the saved country's Arabic name, and
        // otherwise its English name.
        filterMenuItem.setTitle(getString(R.string.country) + ": " + (sp.getAppLanguage().equals("ar") ? filterSettings.getJobFilterCountryAr() : filterSettings.getJobFilterCountryEn()));

        // Remove job alerts item
        menu.removeItem(R.id.action_job_alerts);

        // The reset item is enabled only when the saved country id is not 0, the id the reset
        // itself saves.
        if (filterSettings.getJobFilterCountryId() == 0) {
            menu.findItem(R.id.action_refresh).setEnabled(false);
        } else {
            menu.findItem(R.id.action_refresh).setEnabled(true);
        }

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // A positive count records that a search was submitted, so closing the view
                    // reloads only if the list was filtered.
                    searchCount++;
                    txtSearch = query;
                    swipe(refreshLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Clears the query first, so any reload it starts fetches without the search filter.
        searchView.setOnCloseListener(() -> {
            txtSearch = "";
            if (searchCount > 0) {
                swipe(refreshLayout);
            }
            searchCount = 0;
            return false;
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle toolbar item
        if (isInternetAvailable()) {

            int id = item.getItemId();
            if (id == R.id.action_filter_country) {
                showFilterDialog(FilterDialog.FILTER_TYPE_COUNTRIES, 0);
                return true;
            }

            else if (id == R.id.action_refresh) {
                // Saves country id 0 with its two names, then rebuilds the menu so its title and
                // this item's state match, and reloads.
                filterSettings.saveJobFilterCountry(0, "الكل", "All");
                invalidateOptionsMenu();
                swipe(refreshLayout);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    // Filter Settings
    private void showFilterDialog(String filterType, int parentId) {
        // Stored so OnFilterDialogSelected knows which setting the result belongs to.
        this.filterType = filterType;
        FilterDialog filterDialog = new FilterDialog();
        filterDialog.setData(filterType, parentId, callback);
        filterDialog.show(getSupportFragmentManager(), null);
    }

    // Filter Interface
    @Override
    public void OnFilterDialogSelected(JobFilter jobFilter) {
        // A null result changes nothing. Otherwise the menu and list are refreshed, even when
        // filterType is not the country type.
        if (jobFilter != null) {

            // Filter Countries
            if (FilterDialog.FILTER_TYPE_COUNTRIES.equals(filterType)) {
                filterSettings.saveJobFilterCountry(jobFilter.id, jobFilter.ar_name, jobFilter.en_name);
            }

            invalidateOptionsMenu();
            swipe(refreshLayout);

        }
    }


    // Server
    public void reload() {
        if (isInternetAvailable()) {
            swipe(refreshLayout);
        }
    }

    /**
     * Each call re-registers load for pull-to-refresh and posts one load to the view's queue, so
     * the list is rebuilt after the current callback returns, with the spinner already showing.
     */
    public void swipe(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
        refreshLayout.setOnRefreshListener(this::load);
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    public void load() {
        // A fresh list and adapter replace the old ones, so results from an earlier filter or
        // search never mix with new ones. A tapped job is passed to JobActivity as the "job"
        // extra.
        jobList = new ArrayList<>();
        jobAdapter = new JobAdapter(this, jobList, null, new GeneralListener<Job>() {
            @Override
            public void onClick(Job data) {
                startActivity(new Intent(JobsActivity.this, JobActivity.class).putExtra("job", data));
            }
        });
        recyclerView.setAdapter(jobAdapter);
        current_page = 1;
        // Paging waits for this load's first page, so a scroll callback before it arrives asks
        // for no page 2.
        loadMore = false;
        getAllJobs();
        adPosition = 0;
    }


    // Get Jobs
    private void getAllJobs() {
        if (isInternetAvailable()) {

            // Server
            String url = apiLink.Job(0) + "&user_id=" + user_id + "&country_id=" + filterSettings.getJobFilterCountryId() + "&start_at=" + "" + "&end_at=" + "" + "&search=" + Uri.encode(txtSearch) + "&page=" + current_page;
            new ApiService(this, apiInterface, ApiService.R_GET, url, null, false);

        } else {
            refreshLayout.setRefreshing(false);

            // Not Internet
            if (current_page == 1) {
                // On page 1 the list is still empty, so the marker becomes its only row.
                jobList.add(new Job(511987));
                jobAdapter.notifyItemInserted(jobList.size() - 1);
            } else {
                // A later page: setMore's loading row, whose insert is still posted, becomes the
                // connection-error row
                jobList.set(jobList.size() - 1, new Job(511987));
            }
        }
    }

    // Get Jobs Response
    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {

            // Swipe
            refreshLayout.setRefreshing(false);

            // read the api response - json
            if (jsonObject != null) {

                // Remove progress item at the end of the list
                // A page above 1 means setMore's entry is last in the list, so it is removed
                // before appending.
                if (current_page > 1) {
                    // Example: 20 jobs plus the marker make 21 entries. Index 20 is removed, and
                    // the new page is appended from there.
                    int progressPosition = jobList.size() - 1;
                    jobList.remove(progressPosition);
                    jobAdapter.notifyItemRemoved(progressPosition);
                }

                // json
                if (jsonObject.has("status")) {
                    JSONObject jobs = jsonObject.getJSONObject("jobs");

                    // pagination
                    current_page = jobs.getInt("current_page");
                    last_page = jobs.getInt("last_page");
                    total = jobs.getInt("total");

                    // jobs
                    JSONArray data = jobs.getJSONArray("data");
                    if (data.length() > 0) {

                        // Clear jobs on first page load
                        if (current_page == 1) {
                            jobList.clear();
                        }

                        // New jobs loaded with pagination
                        for (int i = 0; i < data.length(); i++) {
                            jobList.add(Job.fromJson(data.getJSONObject(i)));
                            jobAdapter.notifyItemInserted(jobList.size() - 1);
                        }

                        // Paging is re-armed only when items arrived, so an empty later page
                        // leaves it off.
                        loadMore = true;

                    } else {

                        // No jobs found at first page load
                        if (current_page == 1) {
                            // An empty first page shows one marker row instead of a blank list.
                            jobList.add(new Job(811987));
                            jobAdapter.notifyItemInserted(jobList.size() - 1);
                        }
                    }
                }
            }
            // Sits outside the null check, so it also runs when the reply is null.
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnApiError(String error) {
        // current_page keeps the failed page number and loadMore stays false, so scrolling
        // requests nothing more until a reload.
        refreshLayout.setRefreshing(false);
        // A later page failed: its loading row becomes the connection-error row, whose try again
        // reloads the list.
        if (current_page > 1) {
            jobList.set(jobList.size() - 1, new Job(511987));
            jobAdapter.notifyItemChanged(jobList.size() - 1);
        }
    }


    // Load More Jobs
    private void setMore() {
        try {
            if (loadMore) {
                // Stops at the server's last page. With last_page 3, pages 2 and 3 are fetched and
                // then nothing more.
                if (current_page < last_page) {

                    // Pagination
                    current_page = current_page + 1;
                    loadMore = false;

                    // Progress Bar
                    jobList.add(new Job(711987));
                    recyclerView.post(() -> {
                        jobAdapter.notifyItemInserted(jobList.size() - 1);
                        recyclerView.scrollToPosition(jobList.size() - 1);
                    });

                    // Load More Jobs
                    getAllJobs();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Ads
    private void loadNativeAd() {
        // Across replies this steps the slot from 0 to 2, 4, 6 and so on.
        adPosition = adPosition + (adPosition % 2 == 0 ? 2 : 4);
    }

}
