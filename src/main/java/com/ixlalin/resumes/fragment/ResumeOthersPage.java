/*
 * Works as an offline-first list: each load first shows the rows stored on the device, then asks
 * the server for a page. New server rows are written to the database, and the list is then rebuilt
 * from the database. Scrolling to the last row asks for the next page while current_page is below
 * the server's last_page. current_page, last_page and loadMore are shared between setMore and
 * OnApiResponse, so only one page request is outstanding at a time.
 */
package com.ixlalin.resumes.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.activities.add.AddOtherActivity;
import com.ixlalin.resumes.adapters.OtherAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeOther;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the "other" entries of one resume. Rows come from the device database, and pages are
 * fetched from the server on each load and while scrolling.
 */
public class ResumeOthersPage extends BaseFragment {

    private Resume resume;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OtherAdapter otherAdapter;
    private ArrayList<ResumeOther> resumeOtherList;

    /**
     * Both come from the server's reply; current_page is reset to 1 by each load, and setMore only
     * advances while it is below last_page.
     */
    private int current_page = 1, last_page = 0;
    private boolean isForUpdating;

    private int recyclerPosition = 0;
    /**
     * Becomes true after a reply with at least one row and false when a page request is sent,
     * which blocks duplicate requests while one is pending.
     */
    private boolean loadMore = false;

    private View v;

    public static ResumeOthersPage newInstance(Resume resume, boolean isForUpdating) {
        ResumeOthersPage othersPage = new ResumeOthersPage();
        othersPage.resume = resume;
        othersPage.isForUpdating = isForUpdating;
        return othersPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_resume_items, container, false);
        try {
            recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            // When the last visible position equals the last index of the list, the user has
            // reached the bottom, and setMore decides whether to fetch more.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int index = layoutManager.findLastVisibleItemPosition();
                    recyclerPosition = resumeOtherList.size();
                    if (index == recyclerPosition - 1) {
                        setMore();
                    }
                }
            });
            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
            FloatingActionButton fab = v.findViewById(R.id.fab);
            if (isForUpdating){
                // The add button is offered only in update mode; otherwise it is hidden.
                fab.setOnClickListener(view -> startActivity(new Intent(requireContext(), AddOtherActivity.class).putExtra("resume", resume)));
            } else {
                fab.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Swipe(refreshLayout);
    }

    /**
     * Pull-to-refresh and the first display both run load. The posted call runs after
     * setRefreshing(true), so the spinner is already showing while loading.
     */
    private void Swipe(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(() -> load());
        refreshLayout.post(() -> load());
        refreshLayout.setRefreshing(true);
    }

    private void load() {
        resumeOtherList = new ArrayList<>();
        otherAdapter = new OtherAdapter(requireActivity(), resume, resumeOtherList, isForUpdating);
        recyclerView.setAdapter(otherAdapter);
        current_page = 1;
        getAllResumeOthersFromDB();
        // A page that the system restored without its resume has none to ask for.
        if (resume != null) getResumeOthers();
    }

    private void getResumeOthers() {
        if (isInternetAvailable()) {
            // The query asks for one page of this resume's entries, using the current value of
            // current_page.
            String url = apiLink.ResumeOther(0) + "&resume_id=" + resume.id + "&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url, null, false);
        } else {
            // With no connection, only the local rows stay on screen, and the spinner is stopped
            // here.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Merges one server page into the database and then redraws from it. Even when parsing throws,
     * the final three lines still rebuild the list from the database.
     */
    @Override
    public void OnApiResponse(JSONObject json) {
        try {
            refreshLayout.setRefreshing(false);
            // For pages after the first, setMore appended an extra entry before the request, and
            // it is the last item, so it is removed here.
            if (current_page > 1) {
                resumeOtherList.remove(resumeOtherList.size() - 1);
                otherAdapter.notifyItemRemoved(resumeOtherList.size());
            }
            JSONObject others = json.getJSONObject("others");
            current_page = others.getInt("current_page");
            last_page = others.getInt("last_page");
            JSONArray data = others.getJSONArray("data");
            if (data.length() > 0) {
                if (current_page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                    resumeOtherList.clear();
                }
                for (int i = 0; i < data.length(); i++) {
                    ResumeOther other = ResumeOther.fromJson(data.getJSONObject(i));
                    // Only ids not yet stored are inserted; rows already on the device are left as
                    // they are.
                    Cursor cursor = resumeDB.show(other.id, "resume_others");
                    if (cursor.getCount() == 0) {
                        resumeDB.insert("resume_others", other.toContentValues());
                    }
                }
                // Reopens paging; setMore still checks current_page against last_page before
                // asking again.
                loadMore = true;
            } else {
                if (current_page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                    resumeOtherList.add(new ResumeOther(811987));
                    otherAdapter.notifyItemInserted(resumeOtherList.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list shown always comes from the database, so server pages appear only through the
        // rows inserted above.
        resumeOtherList.clear();
        otherAdapter.notifyDataSetChanged();
        getAllResumeOthersFromDB();
    }

    /**
     * Example: with current_page 1 and last_page 3, this moves to page 2, blocks further calls and
     * appends an extra entry. It then requests the page; at page 3 it does nothing more.
     */
    private void setMore() {
        try {
            if (loadMore){
                if (current_page < last_page && isInternetAvailable()) {
                    current_page += 1;
                    loadMore = false;
                    resumeOtherList.add(new ResumeOther(711987));
                    // The adapter is notified in a posted task because RecyclerView rejects
                    // adapter changes while it is scrolling. This method is reached from
                    // onScrolled.
                    recyclerView.post(() -> {
                        otherAdapter.notifyItemInserted(resumeOtherList.size() - 1);
                        recyclerView.scrollToPosition(resumeOtherList.size() - 1);
                    });
                    getResumeOthers();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends every stored row for this resume to the current list. When there are none, it shows
     * the not-found view and adds a single ResumeOther built from 811987.
     */
    private void getAllResumeOthersFromDB() {
        try {
            Cursor cursor = resumeDB.select("SELECT * FROM resume_others WHERE resume_id=" + resume.id);
            if (cursor.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                while (!cursor.isAfterLast()) {
                    resumeOtherList.add(ResumeOther.fromCursor(cursor));
                    otherAdapter.notifyItemInserted(resumeOtherList.size() - 1);
                    cursor.moveToNext();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                resumeOtherList.add(new ResumeOther(811987));
                otherAdapter.notifyItemInserted(resumeOtherList.size() - 1);
            }
            cursor.close();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
