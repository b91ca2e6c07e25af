/*
 * Shows a paged, searchable list of active job postings for one country filter, and manages
 * per-country new-job alert subscriptions through Firebase Cloud Messaging topics. Every reload
 * goes through swipe(), which posts load(). load() builds a fresh list and adapter, resets paging
 * and calls getJobs(), whose request is answered in OnApiResponse or OnApiError. Scrolling to the
 * last row calls setMore(), which appends a loading row and asks for the next page; the response
 * handler then swaps that row for the new jobs. The country filter and the stored topic set live
 * in FilterSettings and are shared by the menu, the alert checkbox and the dialog callback.
 * onCreateView must run first, since most methods use the views and settings it creates.
 */
package com.ixlalin.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravolin.admob.ui.interstitial.AdMobInterstitial;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.common.fcm_service.AppNotification;
import com.ixlalin.common.fcm_service.FCMService;
import com.ixlalin.data.model.jobs.Job;
import com.ixlalin.data.model.jobs.JobFilter;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.ui.activities.jobs.FilterSettings;
import com.ixlalin.ui.activities.jobs.JobActivity;
import com.ixlalin.ui.activities.jobs.JobFeedActivity;
import com.ixlalin.ui.activities.jobs.JobFilterCallback;
import com.ixlalin.ui.activities.jobs.MainCallback;
import com.ixlalin.ui.adapters.jobs.JobAdapter;
import com.ixlalin.ui.dialog.FilterDialog;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own JobFilterCallback, so the filter dialog reports the chosen item back to
 * OnFilterDialogSelected.
 */
public class FragmentJobs extends BaseFragment implements JobFilterCallback {

    /**
     * Prefix of each alert topic, with the country id appended: country 12 gives
     * ResumesJobCountry12, and the all-countries choice (id 0) gives ResumesJobCountry0.
     */
    private static final String JOB_TOPIC = "ResumesJobCountry";
    private View v;
    private FilterSettings filterSettings;
    private ArrayList<Job> jobList = new ArrayList<>();
    private JobAdapter jobAdapter;
    private MainCallback mainCallback;
    private JobFilterCallback callback;
    private RecyclerView recyclerView;
    /**
     * Remembers which list the open filter dialog shows, so OnFilterDialogSelected saves a country
     * only when the countries list was shown.
     */
    private String filterType;
    private SwipeRefreshLayout refreshLayout;
    private CheckBox check_new_job_alert;
    /**
     * Page asked for next. load() sets it back to 1 and setMore() bumps it, then the server's
     * current_page overwrites it.
     */
    private int current_page = 1;
    private int last_page = 0;
    private int total = 0;
    private int recyclerPosition = 0;
    /**
     * Gate for paging. It becomes true only after a page comes back with jobs, and is cleared as
     * soon as a next page is requested so repeated scroll callbacks don't request it twice.
     */
    private boolean loadMore = false;
    /**
     * Number of searches submitted since the search view was last closed; closing reloads only
     * when this is above zero.
     */
    private int searchCount = 0;
    private String txtSearch = "";
    private int adPosition = 0;
    private AdMobInterstitial interstitialAd;

    /**
     * Stores the callback that OnApiResponse notifies after each successful page; it may stay
     * null, which the caller checks.
     */
    public void init(MainCallback mainCallback) {
        this.mainCallback = mainCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called to build the filter, alerts, refresh and
        // search items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception during setup is printed, and whatever view was inflated so far (possibly
        // null) is returned.
        try {
            interstitialAd = new AdMobInterstitial(requireActivity());
            // The fragment hands itself to the filter dialog through this field.
            callback = this;
            filterSettings = new FilterSettings(requireActivity());
            v = inflater.inflate(R.layout.fragment_jobs, container, false);
            recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            // Paging trigger: when the last visible row is the last item of jobList, setMore
            // decides whether another page is due. With an empty list, findLastVisibleItemPosition
            // returns -1 and size minus one is also -1, so setMore is still called but does
            // nothing because loadMore is false.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int index = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
                    // Reads the field on each scroll, so the listener keeps working after load()
                    // replaces jobList with a new list.
                    recyclerPosition = jobList.size();
                    if (index == recyclerPosition - 1)
                        setMore();
                }
            });
            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
            swipe(refreshLayout);

            check_new_job_alert = v.findViewById(R.id.check_new_job_alert);
            // The checkbox state after the tap decides the action: checked subscribes to the
            // current country's topic, and unchecked unsubscribes from it.
            check_new_job_alert.setOnClickListener(view -> {
                if (check_new_job_alert.isChecked()) subScribe();
                else unSubScribe();
            });

            View txt_job_seekers = v.findViewById(R.id.txt_job_seekers);
            txt_job_seekers.setOnClickListener(view -> startActivity(new Intent(requireContext(), JobFeedActivity.class)));


            // Must come after filterSettings and the checkbox are assigned, since it reads both to
            // set the checkbox text and state.
            showSubScribeAlert();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Scrolls the list back to the top; the null check lets callers use it before the view exists.
     */
    public void scroll() {
        if (recyclerView != null) recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opening this screen cancels the new country jobs notification.
        AppNotification.cancel(requireContext(), FCMService.FCM_NEW_COUNTRY_JOBS);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_jobs, menu);
        // The country title uses the Arabic name when the app language is "ar" and the English
        // name otherwise.
        menu.findItem(R.id.action_filter_country).setTitle(getString(R.string.country) + ": " + (sp.getAppLanguage().equals("ar") ? filterSettings.getJobFilterCountryAr() : filterSettings.getJobFilterCountryEn()));
        // Clearing all alerts is offered only while at least one topic is stored.
        if (filterSettings.getJobAlertSubScribeTopics().size() > 0)
            menu.findItem(R.id.action_job_alerts).setEnabled(true);
        else
            menu.findItem(R.id.action_job_alerts).setEnabled(false);
        // Refresh resets the filter to all countries (id 0), so it is disabled when that is
        // already the filter.
        if (filterSettings.getJobFilterCountryId() == 0)
            menu.findItem(R.id.action_refresh).setEnabled(false);
        else menu.findItem(R.id.action_refresh).setEnabled(true);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchManager != null)
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));

        // Submitting a query stores it and reloads from page 1, and getJobs sends it as the search
        // parameter. Returning false keeps the search view's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchCount++;
                txtSearch = query;
                swipe(refreshLayout);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // Closing clears the query but reloads only when a query was submitted, so opening and
        // closing the search without searching doesn't refetch.
        searchView.setOnCloseListener(() -> {
            txtSearch = "";
            if (searchCount > 0)
                swipe(refreshLayout);
            searchCount = 0;
            return false;
        });
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem menuItem) {
        // When offline, no item is handled here and the selection goes to the superclass.
        if (isInternetAvailable())
            switch (menuItem.getItemId()) {

                case R.id.action_filter_country:
                    showFilterDialog(FilterDialog.FILTER_TYPE_COUNTRIES, 0);
                    return true;

                case R.id.action_job_alerts:
                    // Unsubscribes from every stored topic. Each success removes that topic from
                    // the set and saves it, so a failed unsubscribe leaves its topic stored and
                    // the alerts item enabled.
                    Set<String> topics = filterSettings.getJobAlertSubScribeTopics();
                    for (String topic : topics) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnSuccessListener(aVoid -> {
                            topics.remove(topic);
                            filterSettings.saveJobAlertSubScribeTopics(topics);
                            // The topic set is saved even when the screen has been left meanwhile;
                            // the screen itself is updated only while the fragment is added.
                            if (!isAdded()) return;
                            requireActivity().invalidateOptionsMenu();
                            // Only the current country's topic is shown on screen, so only that
                            // case unchecks the checkbox.
                            if (topic.equals(JOB_TOPIC + filterSettings.getJobFilterCountryId())) {
                                check_new_job_alert.setChecked(false);
                            }
                            Toast.makeText(requireContext(), "Success unsubscribe", Toast.LENGTH_SHORT).show();
                        });
                    }
                    showLogMessage("topic", topics.toString());
                    return true;

                case R.id.action_refresh:
                    // Country id 0 is the all-countries filter. The menu, checkbox text and list
                    // are then refreshed to match it.
                    filterSettings.saveJobFilterCountry(0, "الكل", "All");
                    requireActivity().invalidateOptionsMenu();
                    showSubScribeAlert();

                    swipe(refreshLayout);
                    return true;
            }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The id argument is passed to the dialog unchanged; the only caller here uses 0.
     */
    private void showFilterDialog(String type, int id) {
        filterType = type;
        FilterDialog dialog = new FilterDialog();
        dialog.setData(filterType, id, callback);
        dialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    private void showSubScribeAlert() {
        // Id 0 gets the all-countries wording; otherwise the country name in the app language
        // fills the text.
        if (filterSettings.getJobFilterCountryId() == 0) {
            check_new_job_alert.setText(getString(R.string.turn_on_new_job_alerts_for_all));
        } else {
            check_new_job_alert.setText(getString(R.string.turn_on_new_job_alerts, sp.getAppLanguage().equals("ar") ? filterSettings.getJobFilterCountryAr() : filterSettings.getJobFilterCountryEn()));
        }

        showLogMessage("topic", filterSettings.getJobAlertSubScribeTopics().toString());

        // The checkbox is checked only when the current country's topic is among the stored
        // topics, so switching country shows that country's own alert state.
        boolean exists = false;
        for (String storedTopic : filterSettings.getJobAlertSubScribeTopics()) {
            if (storedTopic.equals(JOB_TOPIC + filterSettings.getJobFilterCountryId()))
                exists = true;
        }
        check_new_job_alert.setChecked(exists);
    }

    private void subScribe() {
        String topic = JOB_TOPIC + filterSettings.getJobFilterCountryId();
        // The topic is stored only after Firebase confirms the subscription. The set and checkbox
        // are updated before the isAdded() check, while the toast and the menu refresh need an
        // attached fragment.
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnSuccessListener(aVoid -> {

            Set<String> topics = filterSettings.getJobAlertSubScribeTopics();
            topics.add(topic);
            filterSettings.saveJobAlertSubScribeTopics(topics);
            check_new_job_alert.setChecked(true);
            showLogMessage("topic1", topics.toString());
            showLogMessage("topic2", filterSettings.getJobAlertSubScribeTopics().toString());

            if (!isAdded()) return;
            Toast.makeText(requireContext(), "Success subscribe", Toast.LENGTH_SHORT).show();
            requireActivity().invalidateOptionsMenu();
        });
    }

    private void unSubScribe() {
        String topic = JOB_TOPIC + filterSettings.getJobFilterCountryId();
        Set<String> topics = filterSettings.getJobAlertSubScribeTopics();
        boolean exists = false;
        for (String storedTopic : topics) {
            if (topic.equals(storedTopic))
                exists = true;
        }
        // If the topic was never stored, nothing is sent and the checkbox simply stays unchecked
        // as the user left it.
        if (exists)
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnSuccessListener(aVoid -> {

                topics.remove(topic);
                filterSettings.saveJobAlertSubScribeTopics(topics);

                if (!isAdded()) return;
                Toast.makeText(requireContext(), "Success unsubscribe", Toast.LENGTH_SHORT).show();
                check_new_job_alert.setChecked(false);
                showLogMessage("topic1", topics.toString());
                showLogMessage("topic2", filterSettings.getJobAlertSubScribeTopics().toString());
                requireActivity().invalidateOptionsMenu();
            });

    }


    /**
     * A null filter means nothing was chosen, and nothing changes. For a country choice, the new
     * country is saved before showSubScribeAlert and the menu read it, and then the list reloads
     * from page 1.
     */
    @Override
    public void OnFilterDialogSelected(@Nullable final JobFilter filter) {
        if (filter != null) {
            if (FilterDialog.FILTER_TYPE_COUNTRIES.equals(filterType))
                filterSettings.saveJobFilterCountry(filter.id, filter.ar_name, filter.en_name);
            showSubScribeAlert();
            requireActivity().invalidateOptionsMenu();
            swipe(refreshLayout);
        }
    }

    /**
     * Restores the app bar that getJobs hides when the first page is requested offline, then
     * reloads; nothing happens while offline.
     */
    public void reload() {
        if (isInternetAvailable()) {
            v.findViewById(R.id.appbar).setVisibility(View.VISIBLE);
            swipe(refreshLayout);
        }
    }

    /**
     * The refresh listener is set to load on each call. load is posted, so it runs after the
     * current message, while the spinner shows at once. OnApiResponse, OnApiError or the offline
     * branch of getJobs turns the spinner off.
     */
    public void swipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
        swipeRefreshLayout.setOnRefreshListener(this::load);
        swipeRefreshLayout.post(this::load);
        swipeRefreshLayout.setRefreshing(true);
    }

    private void load() {
        jobList = new ArrayList<>();
        // A tap on a job goes through interstitialAd.showAdRandomly, and the details screen opens
        // from its callback with the job as the "job" extra.
        jobAdapter = new JobAdapter(requireActivity(), jobList, this, job -> interstitialAd.showAdRandomly(() -> {
            startActivity(new Intent(requireContext(), JobActivity.class).putExtra("job", job));
            return null;
        }));
        recyclerView.setAdapter(jobAdapter);
        // Reset before getJobs(), which builds the link from current_page. Paging waits for this
        // load's first page, so a scroll callback before it arrives asks for no page 2.
        current_page = 1;
        loadMore = false;
        getJobs();
        adPosition = 0;
    }

    private void getJobs() {
        if (isInternetAvailable()) {
            v.findViewById(R.id.appbar).setVisibility(View.VISIBLE);
            // Leaves user_id, start_at and end_at empty, asks only for active jobs, and
            // URL-encodes the search text with Uri.encode. For page 2 of country 5, the link
            // carries country_id=5 and page=2.
            String link = apiLink.Job(0) + "&user_id=" +
                    "&country_id=" + filterSettings.getJobFilterCountryId() +
                    "&start_at=" +
                    "&end_at=" +
                    "&is_active=1" +
                    "&search=" + Uri.encode(txtSearch) +
                    "&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, link, null, false);
        } else {
            refreshLayout.setRefreshing(false);
            // Offline on the first page hides the app bar and shows a placeholder row; offline on
            // a later page turns setMore's loading row, whose insert is still posted, into the
            // connection-error row.
            if (current_page == 1) {
                v.findViewById(R.id.appbar).setVisibility(View.GONE);
                jobList.add(new Job(511987));
                jobAdapter.notifyItemInserted(jobList.size() - 1);
            } else {
                jobList.set(jobList.size() - 1, new Job(511987));
            }
        }
    }

    /**
     * Page numbers come from the server: with current_page 2 and last_page 5 in the reply, the
     * next scroll to the bottom asks for page 3. A reply without "status" adds nothing, and a null
     * reply only stops the spinner.
     */
    @Override
    public void OnApiResponse(JSONObject object) {
        try {
            refreshLayout.setRefreshing(false);
            if (object != null) {
                // current_page here is still the number setMore requested, so any page above 1 has
                // a loading row at the end.
                if (current_page > 1) {
                    // drop the loading item appended by setMore()
                    jobList.remove(jobList.size() - 1);
                    jobAdapter.notifyItemRemoved(jobList.size());
                }
                if (object.has("status")) {
                    JSONObject jobs = object.getJSONObject("jobs");
                    current_page = jobs.getInt("current_page");
                    last_page = jobs.getInt("last_page");
                    total = jobs.getInt("total");
                    sp.saveMainJobsCount(total);
                    if (mainCallback != null)
                        mainCallback.OnMainCallback(true);
                    JSONArray data = jobs.getJSONArray("data");
                    if (data.length() > 0) {
                        if (current_page == 1) jobList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            jobList.add(Job.fromJson(data.getJSONObject(i)));
                            jobAdapter.notifyItemInserted(jobList.size() - 1);
                        }
                        // Paging is re-armed only when the page had jobs. An empty later page
                        // leaves loadMore false, so no further page is requested until the next
                        // reload.
                        loadMore = true;
                    } else if (current_page == 1) {
                        jobList.add(new Job(811987));
                        jobAdapter.notifyItemInserted(jobList.size() - 1);
                    }
                }
            }
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An error on page 1 only stops the spinner and leaves the empty list from load(). After a
     * failed later page loadMore stays false, so scrolling does not retry until a reload.
     */
    @Override
    public void OnApiError(String error) {
        refreshLayout.setRefreshing(false);
        // A later page failed: its loading row becomes the connection-error row, whose try again
        // reloads the list.
        if (current_page > 1) {
            jobList.set(jobList.size() - 1, new Job(511987));
            jobAdapter.notifyItemChanged(jobList.size() - 1);
        }
    }

    /**
     * Example: after page 1 with last_page 3, the first scroll to the bottom sets current_page to
     * 2, appends the loading row and requests page 2. The adapter notification is posted because
     * RecyclerView does not allow adapter updates while it is dispatching a scroll callback.
     */
    private void setMore() {
        try {
            if (loadMore) {
                if (current_page < last_page) {
                    current_page += 1;
                    loadMore = false;
                    jobList.add(new Job(711987));
                    recyclerView.post(() -> {
                        jobAdapter.notifyItemInserted(jobList.size() - 1);
                        recyclerView.scrollToPosition(jobList.size() - 1);
                    });
                    getJobs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNativeAd() {
        try {
            adPosition = adPosition + (adPosition % 2 == 0 ? 2 : 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
