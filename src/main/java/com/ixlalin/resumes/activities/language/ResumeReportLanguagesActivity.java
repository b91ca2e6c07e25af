/*
 * Shows the resume language reports as a paged, searchable list. Each load replaces the list and
 * adapter, fills them from the local resume_report_languages table, then asks the server for page
 * 1 with the current search text. A load starts through swipe on create, on pull to refresh, on
 * search submit or close, and from reload. OnApiResponse merges each returned item into the list
 * by id, stores it locally when a local copy exists or the item belongs to the stored user, and
 * turns on loadMore. Scrolling to the last row then lets setMore request the next page while
 * current_page is below last_page.
 */
package com.ixlalin.resumes.activities.language;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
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
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.adapters.ReportLanguageAdapter;
import com.ixlalin.resumes.models.ReportLanguage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeReportLanguagesActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ReportLanguageAdapter reportLanguageAdapter;
    /**
     * Each load replaces this list, and the adapter is built over the same list, so rows are added
     * here and then announced to the adapter by position.
     */
    public ArrayList<ReportLanguage> reportLanguageList;
    private SwipeRefreshLayout refreshLayout;

    /**
     * current_page is the page last requested or received. OnApiResponse overwrites it and
     * last_page from the reply, and setMore compares the two before asking for more.
     */
    private int
            current_page = 1,
            last_page = 0,
            total = 0,
            recyclerPosition = 0;
    /**
     * Set only after a non-empty page arrives and cleared by setMore when it requests the next
     * page, so reaching the bottom issues one request at a time.
     */
    private boolean
            loadMore = false;

    /**
     * Counts searches submitted since the search view was last closed; closing reloads only when
     * this is above zero.
     */
    private int searchCount = 0;
    /**
     * Sent as the search parameter of every page request; empty means no filter.
     */
    private String txtSearch = "";

    /**
     * Starts this screen from the given activity; a failure to start is printed and otherwise
     * ignored.
     */
    public static void show(Activity activity) {
        try {
            activity.startActivity(new Intent(activity, ResumeReportLanguagesActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.app_recycler_view_with_fab);

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.languages);

            // RecyclerView
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The scroll listener reads this same manager, cast back, to find the last visible
            // row.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // if load more
                    int pastVisibleItems = layoutManager.findLastVisibleItemPosition();
                    // Runs on every scroll event. When the last visible row is the list's last row
                    // (position 19 for 20 rows), setMore decides whether another page may be
                    // fetched.
                    recyclerPosition = reportLanguageList.size();
                    if (pastVisibleItems == recyclerPosition - 1) setMore();
                }
            });

            // set Swipe
            refreshLayout = findViewById(R.id.swipeRefreshLayout);
            // Besides setting up pull to refresh, this starts the first load, because swipe posts
            // load and shows the spinner.
            swipe(refreshLayout);

            // hide
            findViewById(R.id.fab).setVisibility(View.GONE);

            // show AdMob Banner
            new AdMobBanner(this, (LinearLayout) findViewById(R.id.main));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the search text, so a later load with no new search fetches
        // unfiltered pages.
        txtSearch = "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_serach, menu);

        // remove settings
        menu.removeItem(R.id.action_settings);

        // Search
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        // Without the search service the view gets no searchable info, but it still reports
        // queries to the listener below.
        if (searchManager != null) searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // The load that swipe starts sends the new text. Returning false leaves the
                    // search view's default handling in place.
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
        // Closing reloads unfiltered only if a search ran since the last close, so closing an
        // unused search view makes no request.
        searchView.setOnCloseListener(() -> {
            txtSearch = "";
            if (searchCount > 0) swipe(refreshLayout);
            searchCount = 0;
            return false;
        });

        return super.onCreateOptionsMenu(menu);
    }


    public void reload() {
        // Offline, nothing is reloaded and the current rows stay.
        if (isInternetAvailable()) swipe(refreshLayout);
    }

    /**
     * Every call registers load for pull to refresh and also queues one load on the layout's
     * message queue. The list is therefore rebuilt after the current call returns, and the spinner
     * shows until a reply or the offline branch stops it.
     */
    public void swipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
        swipeRefreshLayout.setOnRefreshListener(this::load);
        swipeRefreshLayout.post(this::load);
        swipeRefreshLayout.setRefreshing(true);
    }

    public void load() {
        // A fresh list and adapter drop every earlier row, including any extra rows appended by
        // setMore, an empty result or the offline branch. Paging restarts at 1, and last_page
        // keeps its old value until a reply replaces it.
        reportLanguageList = new ArrayList<>();
        reportLanguageAdapter = new ReportLanguageAdapter(this, reportLanguageList);
        recyclerView.setAdapter(reportLanguageAdapter);
        current_page = 1;

        // load data From DB
        getAllResumeReportLanguagesFromDB();
    }


    private void getAllResumeReportLanguagesFromDB() {
        try {
            // Get data From DataBase
            Cursor cr = resumeDB.show("resume_report_languages");
            // Local rows are shown first and announced one at a time. The server request follows,
            // and its items replace these rows in place when their ids match.
            if (cr.getCount() > 0) {
                while (!cr.isAfterLast()) {
                    ReportLanguage reportLanguage = ReportLanguage.fromCursor(cr);
                    reportLanguageList.add(reportLanguage);
                    reportLanguageAdapter.notifyItemInserted(reportLanguageList.size() - 1);
                    cr.moveToNext();
                }
            }
            // The cursor is closed before the network request starts, so it is not held while
            // waiting.
            cr.close();

            getResumeReportLanguages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getResumeReportLanguages() {
        if (isInternetAvailable()) {
            // Uri.encode escapes the search text so spaces and symbols cannot break the query
            // string; for the search a b on page 2 the URL ends with &search=a%20b&page=2.
            String url = apiLink.ResumeReportLanguage(0) + "&search=" + Uri.encode(txtSearch) + "&page=" + current_page;
            new ApiService(this, apiInterface, ApiService.R_GET, url, null, false);
        } else {
            // With no connection the spinner stops. On the first page one extra row is appended
            // after any local rows; on later pages nothing is added.
            refreshLayout.setRefreshing(false);
            if (current_page == 1) {
                reportLanguageList.add(new ReportLanguage(511987));
                reportLanguageAdapter.notifyItemInserted(reportLanguageList.size() - 1);
            }
        }
    }

    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            // A null reply only stops the spinner and leaves the list as it is.
            refreshLayout.setRefreshing(false);
            if (jsonObject != null) {
                // Any page after the first was requested by setMore, which appended one row at the
                // end; that row is removed before the new items are added.
                if (current_page > 1) {
                    // remove the loading row
                    int loaderPosition = reportLanguageList.size() - 1;
                    reportLanguageList.remove(loaderPosition);
                    reportLanguageAdapter.notifyItemRemoved(loaderPosition);
                }

                // Only the presence of status is checked, not its value. The paging numbers then
                // come from the languages object, so current_page follows what the server reports.
                if (jsonObject.has("status")) {
                    JSONObject data = jsonObject.getJSONObject("languages");
                    current_page = data.getInt("current_page");
                    last_page = data.getInt("last_page");
                    total = data.getInt("total");
                    JSONArray jsonArray = data.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ReportLanguage reportLanguage = ReportLanguage.fromJson(object);

                            // check if this language added before or not
                            boolean found = false;
                            // Linear search by id. An item already shown, from the local table or
                            // an earlier page, is replaced at its position instead of being added
                            // twice.
                            for (int x = 0; x < reportLanguageList.size(); x++) {
                                if (reportLanguageList.get(x).id == reportLanguage.id) {
                                    reportLanguageList.set(x, reportLanguage);
                                    reportLanguageAdapter.notifyItemChanged(x);
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                reportLanguageList.add(reportLanguage);
                                reportLanguageAdapter.notifyItemInserted(reportLanguageList.size() - 1);
                            }

                            // add and update to DB
                            Cursor resumeReportLanguageCursor = resumeDB.show(reportLanguage.id, "resume_report_languages");
                            // Written locally only when a row with this id already exists there,
                            // or when the stored user id is not 0 and equals the item's user_id.
                            // Other items are shown but not stored.
                            if (resumeReportLanguageCursor.getCount() != 0 || (sp.getUserID() != 0 && reportLanguage.user_id == sp.getUserID())) {
                                resumeDB.insertOrUpdate(reportLanguage.id, "resume_report_languages", reportLanguage.toContentValues());
                            }
                            resumeReportLanguageCursor.close();
                        }

                        // Only a non-empty page re-enables loading more, so an empty reply ends
                        // paging until the next load.
                        loadMore = true;
                    } else {
                        // An empty first page appends one row after any local rows; an empty later
                        // page adds nothing.
                        if (current_page == 1) {
                            reportLanguageList.add(new ReportLanguage(811987));
                            reportLanguageAdapter.notifyItemInserted(reportLanguageList.size() - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnApiError(String message) {
        // A failed next-page request takes back the loading row that setMore appended. loadMore
        // stays false, so scrolling then requests nothing more until a later load (a refresh or
        // a search) returns a non-empty page; re-enabling it here would make the layout after the
        // removal ask again at once, over and over while the failure lasts.
        refreshLayout.setRefreshing(false);
        if (current_page > 1) {
            int loaderPosition = reportLanguageList.size() - 1;
            reportLanguageList.remove(loaderPosition);
            reportLanguageAdapter.notifyItemRemoved(loaderPosition);
        }
    }

    private void setMore() {
        try {
            // Example: with current_page 2 and last_page 3, page 3 is requested and current_page
            // becomes 3. The next scroll to the bottom fails this check and requests nothing.
            if (loadMore && current_page < last_page) {
                current_page++;

                // Cleared before the request, so the scroll events that follow during the wait do
                // nothing.
                loadMore = false;
                reportLanguageList.add(new ReportLanguage(711987));
                // The adapter is told of the added row on a later message because this runs inside
                // a scroll callback, where RecyclerView rejects adapter changes. Scrolling to the
                // row keeps the new end in view.
                recyclerView.post(() -> {
                    reportLanguageAdapter.notifyItemInserted(reportLanguageList.size() - 1);
                    recyclerView.scrollToPosition(reportLanguageList.size() - 1);
                });

                // The request uses the incremented page and the current search text.
                getResumeReportLanguages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
