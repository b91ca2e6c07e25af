/*
 * Shows a paged, searchable list of job websites from the server, with pull-to-refresh and a
 * banner ad. Every refresh goes through swipe, which posts load; load rebuilds the list and
 * adapter at page 1 and calls getJobs, whose reply lands in OnApiResponse or OnApiError. Scrolling
 * to the last row calls setMore, which appends a marker row and requests the next page; the reply
 * removes that row and appends the new items. current_page, last_page and loadMore are shared by
 * all of these, and they stop a second next-page request from starting before the first one
 * returns.
 */
package com.ixlalin.ui.activities.jobs;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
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
import com.ixlalin.data.model.jobs.JobWebsite;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.ui.adapters.jobs.JobWebsiteAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobFeedActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private JobWebsiteAdapter jobWebsiteAdapter;
    private ArrayList<JobWebsite> jobWebsiteList;
    private SwipeRefreshLayout refreshLayout;

    /**
     * current_page is the page last requested or received, and last_page comes from the server and
     * bounds paging. recyclerPosition holds the list size seen at the latest scroll.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * True only after a page with at least one item has been appended; cleared when the next page
     * is requested.
     */
    private boolean loadMore = false;

    // Toolbar Search
    private int searchCount = 0;
    /**
     * Set when a query is submitted and cleared when the search view closes; every request sends
     * it, URL-encoded, as the search parameter.
     */
    private String txtSearch = "";

    // Ads
    private int adPosition = 0;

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
            setTitle(R.string.jobs_websites);

            // RecyclerView
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Kept for the scroll listener, which reads the last visible position from it.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // recyclerView
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Paging starts when the last visible row is the last entry. For example, with
                    // 20 entries, position 19 calls setMore, which then checks loadMore and
                    // last_page.
                    recyclerPosition = jobWebsiteList.size();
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
        return true;
    }


    // Toolbar Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Remove settings item
        getMenuInflater().inflate(R.menu.menu_serach, menu);
        menu.removeItem(R.id.action_settings);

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
                    // reloads only if the list was actually filtered.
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

        // Clears the query first, so the reload it may start fetches the unfiltered list.
        searchView.setOnCloseListener(() -> {
            txtSearch = "";
            if (searchCount > 0) {
                swipe(refreshLayout);
            }
            searchCount = 0;
            return false;
        });

        return true;
    }


    // Server
    public void reload() {
        if (isInternetAvailable()) {
            swipe(refreshLayout);
        }
    }

    /**
     * Each call re-registers load as the refresh listener and posts one load to the view's queue.
     * The list is rebuilt after the current callback returns, while the spinner already shows.
     */
    public void swipe(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
        refreshLayout.setOnRefreshListener(this::load);
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    private void load() {
        // A fresh list and adapter replace the old ones, so rows from an earlier search or page
        // never mix with the new results.
        jobWebsiteList = new ArrayList<>();
        jobWebsiteAdapter = new JobWebsiteAdapter(this, jobWebsiteList);
        recyclerView.setAdapter(jobWebsiteAdapter);
        current_page = 1;
        // Paging waits for this load's first page, so a scroll callback before it arrives asks
        // for no page 2.
        loadMore = false;
        getJobs();
        // Ad spacing restarts with each full reload.
        adPosition = 0;
    }


    // Get Jobs
    private void getJobs() {
        if (isInternetAvailable()) {

            // Server
            String url = apiLink.JobWebsite(0) + "&is_active=" + 1 + "&search=" + Uri.encode(txtSearch) + "&page=" + current_page;
            new ApiService(this, apiInterface, ApiService.R_GET, url, null, false);

        } else {
            refreshLayout.setRefreshing(false);

            // Not Internet
            if (current_page == 1) {
                // On page 1 the list is still empty, so the marker becomes its only row.
                jobWebsiteList.add(new JobWebsite(511987));
                jobWebsiteAdapter.notifyItemInserted(jobWebsiteList.size() - 1);
            } else {
                // A later page: setMore's loading row, whose insert is still posted, becomes the
                // connection-error row
                jobWebsiteList.set(jobWebsiteList.size() - 1, new JobWebsite(511987));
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
                // A page above 1 means setMore appended its entry at the end, so it is removed
                // before new rows are appended after it.
                if (current_page > 1) {
                    // Example: 20 items plus the marker make 21 entries. Index 20 is removed, and
                    // the new page is appended from there.
                    int progressPosition = jobWebsiteList.size() - 1;
                    jobWebsiteList.remove(progressPosition);
                    jobWebsiteAdapter.notifyItemRemoved(progressPosition);
                }

                // json
                if (jsonObject.has("status")) {
                    JSONObject jobWebsites = jsonObject.getJSONObject("jobWebsites");

                    // pagination
                    current_page = jobWebsites.getInt("current_page");
                    last_page = jobWebsites.getInt("last_page");
                    total = jobWebsites.getInt("total");

                    // jobWebsites
                    JSONArray data = jobWebsites.getJSONArray("data");
                    if (data.length() > 0) {

                        // Clear jobWebsites on first page load
                        if (current_page == 1) {
                            jobWebsiteList.clear();
                        }

                        // New jobs loaded with pagination
                        for (int i = 0; i < data.length(); i++) {
                            jobWebsiteList.add(JobWebsite.fromJson(data.getJSONObject(i)));
                            jobWebsiteAdapter.notifyItemInserted(jobWebsiteList.size() - 1);
                        }

                        // Paging is re-armed only when items arrived, so an empty later page
                        // leaves it off.
                        loadMore = true;

                    } else {

                        // No jobWebsites found at first page load
                        if (current_page == 1) {
                            jobWebsiteList.add(new JobWebsite(811987));
                            jobWebsiteAdapter.notifyItemInserted(jobWebsiteList.size() - 1);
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
            jobWebsiteList.set(jobWebsiteList.size() - 1, new JobWebsite(511987));
            jobWebsiteAdapter.notifyItemChanged(jobWebsiteList.size() - 1);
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
                    jobWebsiteList.add(new JobWebsite(711987));
                    recyclerView.post(() -> {
                        jobWebsiteAdapter.notifyItemInserted(jobWebsiteList.size() - 1);
                        recyclerView.scrollToPosition(jobWebsiteList.size() - 1);
                    });

                    // Load More jobs
                    getJobs();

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
