/*
 * Shows a paged list of other applications under a banner ad. swipe starts loading, and load
 * resets the list and adapter and asks for page 1. Scrolling to the last row calls setMore, which
 * adds a loading row and asks for the next page. OnApiResponse removes that row, adds the page's
 * items and enables paging again, while OnApiError or being offline turns it into a
 * connection-error row. Because the loadMore flag is cleared before each later page request and
 * set again only when a page with items arrives, at most one later page is in flight.
 */
package com.ixlalin.ui.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.data.model.Application;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.ui.adapters.ApplicationAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * current_page is overwritten by the page number the server reports, and last_page bounds
     * paging. recyclerPosition holds the list size at the last scroll event.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * loadMore is true only after a page with items has arrived; setMore clears it before asking
     * for another page.
     */
    private boolean loadMore = false;

    /**
     * Any failure to start the screen is caught and printed.
     */
    public static void show(Activity activity) {
        try {
            Intent intent = new Intent(activity, ApplicationsActivity.class);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.app_recycler_view_with_ads);
            Toolbar mToolbar = findViewById(R.id.toolbar);
            mToolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            setTitle(R.string.other_applications);

            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With no item animator, rows that are inserted, removed or changed update without
            // animation.
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // For example, with 10 rows, setMore runs when row 9 is the last visible one.
                    recyclerPosition = applicationList.size();
                    // Reached the last item: request the next page
                    if (lastVisibleItemPosition == (recyclerPosition - 1)) {
                        setMore();
                    }
                }
            });

            refreshLayout = findViewById(R.id.swipeRefreshLayout);
            swipe(refreshLayout);

            // The banner is attached to the layout's R.id.main container.
            new AdMobBanner(this,(LinearLayout) findViewById(R.id.main));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true reports that up-navigation was handled, without calling the base class.
        return true;
    }

    /**
     * Offline, nothing happens. Online, swipe runs again, sets the listener again and starts a
     * fresh load.
     */
    public void reload(){
        if (isInternetAvailable()){
            swipe(refreshLayout);
        }
    }

    /**
     * The spinner shows at once, while load is posted to run after the current frame. The same
     * load also handles every pull-to-refresh.
     */
    public void swipe(final SwipeRefreshLayout swipe){
        swipe.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
        swipe.setOnRefreshListener(this::load);
        swipe.post(this::load);
        swipe.setRefreshing(true);
    }

    public ArrayList<Application> applicationList;
    public ApplicationAdapter applicationAdapter;

    /**
     * A new list and adapter replace the old ones, so any earlier rows, loading rows or error rows
     * are dropped. adPosition restarts at 0.
     */
    public void load() {
        applicationList = new ArrayList<>();
        applicationAdapter = new ApplicationAdapter(this, applicationList, null);
        recyclerView.setAdapter(applicationAdapter);
        current_page = 1;
        // Paging waits for this load's first page, so a scroll callback before it arrives asks
        // for no page 2.
        loadMore = false;

        getApplications();
        adPosition = 0;
    }

    private void getApplications(){
        if (isInternetAvailable()) {
            String url = apiLink.Application(0);
            // The page number goes on the URL's query with an empty search term.
            url += "&search=&page="+current_page;
            new ApiService(this,apiInterface,ApiService.R_GET, url,null,false);
        }else {
            refreshLayout.setRefreshing(false);

            // On page 1 the list was just reset, so this placeholder is the only row.
            if (current_page == 1){
                // Placeholder item shown when there is no internet connection
                applicationList.add(new Application(511987));
                applicationAdapter.notifyItemInserted(applicationList.size()-1);
            }else {
                // A later page: setMore's loading row, whose insert is still posted, becomes the
                // connection-error row
                applicationList.set(applicationList.size() - 1, new Application(511987));
            }
        }
    }

    @Override
    public void  OnApiResponse(JSONObject response) {
        try {
            refreshLayout.setRefreshing(false);

            if (response!=null) {
                if (current_page > 1) {
                    // Remove the loading item added by setMore()
                    applicationList.remove(applicationList.size() - 1);
                    applicationAdapter.notifyItemRemoved(applicationList.size());
                }

                if (response.has("status")) {
                    JSONObject applications = response.getJSONObject("applications");
                    current_page = applications.getInt("current_page");
                    last_page = applications.getInt("last_page");
                    total = applications.getInt("total");

                    JSONArray data = applications.getJSONArray("data");
                    if (data.length() > 0) {
                        if (current_page == 1) {
                            applicationList.clear();
                        }

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            applicationList.add(Application.fromJson(jsonObject));
                            applicationAdapter.notifyItemInserted(applicationList.size()-1);
                        }
                        loadMore = true;
                    }else {
                        if (current_page == 1){
                            // Placeholder item shown when there are no results
                            applicationList.add(new Application(811987));
                            applicationAdapter.notifyItemInserted(applicationList.size()-1);
                        }
                    }
                }
            }
            loadNativeAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void OnApiError(String error) {
        // Stops the spinner. loadMore stays false, so paging stops until the next refresh; a
        // failed later page turns its loading row into the connection-error row, whose try again
        // refreshes.
        refreshLayout.setRefreshing(false);
        if (current_page > 1) {
            applicationList.set(applicationList.size() - 1, new Application(511987));
            applicationAdapter.notifyItemChanged(applicationList.size() - 1);
        }
    }

    /**
     * For example, with current_page 1 and last_page 3, this asks for page 2. Adapter
     * notifications are not allowed inside a RecyclerView scroll callback, so the insert and the
     * scroll are posted to run after it.
     */
    private void setMore() {
        try {
            if (loadMore) {
                if (current_page < last_page) {
                    current_page += 1;

                    loadMore = false;
                    // Loading item shown while the next page is fetched
                    applicationList.add(new Application(711987));
                    recyclerView.post(() -> {
                        applicationAdapter.notifyItemInserted(applicationList.size() - 1);
                        recyclerView.scrollToPosition(applicationList.size() - 1);
                    });
                    getApplications();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * adPosition starts at 0 and only ever adds even steps, so it stays even and each call adds 2:
     * 0, 2, 4, 6.
     */
    private int adPosition = 0;
    private void loadNativeAd() {
        adPosition += (adPosition % 2 == 0 ? 2 : 4);
    }
}
