/*
 * Lists the qualifications of one resume, paging them in from the server while always displaying
 * them from the local "resume_qualifications" table. onStart wires a swipe refresh that calls
 * load, which resets to page 1, shows the local rows and asks the server for that page. Each
 * response copies new rows into the local table, then rebuilds the list from the table. Scrolling
 * to the last row calls setMore, which requests the next page while the server reports more pages,
 * and marks the wait with a placeholder row.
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
import com.ixlalin.resumes.activities.add.AddQualificationActivity;
import com.ixlalin.resumes.adapters.QualificationAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeQualification;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeQualificationsPage extends BaseFragment {
    private Resume resume;
    private View v;
    private ArrayList<ResumeQualification> resumeQualificationList;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private QualificationAdapter qualificationAdapter;

    private boolean isForUpdating;
    /**
     * current_page is the page last asked for and is then overwritten by the server's value;
     * last_page and total come from each response.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * True after a non-empty page arrives and false while a further page request is pending, so
     * one scroll cannot start two requests.
     */
    private boolean loadMore = false;

    public static ResumeQualificationsPage newInstance(Resume resume, boolean isForUpdating) {
        ResumeQualificationsPage fragment = new ResumeQualificationsPage();
        fragment.resume = resume;
        fragment.isForUpdating = isForUpdating;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_resume_items, container, false);
        try {
            recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // Recomputed on every scroll; with 10 rows, seeing position 9 calls setMore.
                    recyclerPosition = resumeQualificationList.size();
                    if (lastPosition == recyclerPosition - 1) {
                        setMore();
                    }
                }
            });

            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);

            FloatingActionButton fab = v.findViewById(R.id.fab);
            // Adding is offered only in update mode, and the resume travels in the Intent to
            // AddQualificationActivity.
            if (isForUpdating) {
                fab.setOnClickListener(v1 -> startActivity(
                        new Intent(requireContext(), AddQualificationActivity.class)
                                .putExtra("resume", resume)));
            } else
                fab.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back from another screen reloads the list.
        Swipe(refreshLayout);
    }

    private void Swipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this::load);
        // Posted so the first load runs after the layout is attached; the spinner is turned on at
        // once.
        swipeRefreshLayout.post(this::load);
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Each load uses a fresh list and adapter and resets paging to page 1. It shows the local
     * table, then asks the server for page 1.
     */
    private void load() {
        resumeQualificationList = new ArrayList<>();
        qualificationAdapter = new QualificationAdapter(requireActivity(), resume, resumeQualificationList, isForUpdating);
        recyclerView.setAdapter(qualificationAdapter);
        current_page = 1;
        getAllResumeQualificationsFromDB();
        // A page that the system restored without its resume has none to ask for.
        if (resume != null) getResumeQualifications();
    }

    private void getResumeQualifications() {
        if (isInternetAvailable()) {
            // For resume 7 on page 2 this appends "&resume_id=7&page=2" to the URL built for id 0.
            String url = apiLink.ResumeQualification(0)
                    + "&resume_id=" + resume.id
                    + "&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url, null, false);
        } else {
            // With no connection only the local rows shown by load remain, and the spinner stops.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void OnApiResponse(JSONObject object) {
        try {
            refreshLayout.setRefreshing(false);

            if (current_page > 1) {
                // drop the loading row added by setMore
                resumeQualificationList.remove(resumeQualificationList.size() - 1);
                // After removing the last row the size equals its old index; with 11 rows, index
                // 10 is removed and reported.
                qualificationAdapter.notifyItemRemoved(resumeQualificationList.size());
            }

            JSONObject jsonObject = object.getJSONObject("qualifications");

            // The server's paging values overwrite the local ones, including current_page.
            current_page = jsonObject.getInt("current_page");
            last_page = jsonObject.getInt("last_page");
            total = jsonObject.getInt("total");
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray.length() > 0) {
                if (current_page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                    resumeQualificationList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    ResumeQualification resumeQualification = ResumeQualification.fromJson(jsonArray.getJSONObject(i));

                    Cursor cursor = resumeDB.show(resumeQualification.id, "resume_qualifications");
                    // Only ids not yet stored are inserted; a row already present keeps its local
                    // values, so with stored id 5 and a page holding 5 and 6, only 6 is added.
                    if (cursor.getCount() == 0) {
                        resumeDB.insert("resume_qualifications", resumeQualification.toContentValues());
                    }
                }
                // An empty page leaves loadMore false, so scrolling asks for no more pages.
                loadMore = true;
            } else {
                if (current_page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);

                    // "no data" placeholder row
                    resumeQualificationList.add(new ResumeQualification(811987));
                    qualificationAdapter.notifyItemInserted(resumeQualificationList.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every response, even when parsing failed: the rows and placeholders built
        // above are dropped and the list is filled again from the local table, so server rows
        // appear only once stored.
        resumeQualificationList.clear();
        qualificationAdapter.notifyDataSetChanged();
        getAllResumeQualificationsFromDB();
    }

    private void setMore() {
        try {
            // A next page is asked for only after a non-empty page, while current_page is below
            // last_page and the network is up.
            if (loadMore && current_page < last_page && isInternetAvailable()) {
                current_page++;
                loadMore = false;
                // "loading more" placeholder row
                resumeQualificationList.add(new ResumeQualification(711987));
                // The adapter change and scroll are posted so they run after this scroll callback
                // instead of inside it.
                recyclerView.post(() -> {
                    qualificationAdapter.notifyItemInserted(resumeQualificationList.size() - 1);
                    recyclerView.scrollToPosition(resumeQualificationList.size() - 1);
                });
                getResumeQualifications();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllResumeQualificationsFromDB() {
        try {
            // Reads every stored qualification whose resume_id matches this resume's id.
            Cursor cursor = resumeDB.select("SELECT * FROM resume_qualifications WHERE resume_id=" + resume.id);
            if (cursor.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                // Reads rows from the cursor's current position until it passes the last one,
                // adding and reporting each row as it goes.
                while (!cursor.isAfterLast()) {
                    resumeQualificationList.add(ResumeQualification.fromCursor(cursor));
                    qualificationAdapter.notifyItemInserted(resumeQualificationList.size() - 1);
                    cursor.moveToNext();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);

                // "no data" placeholder row
                resumeQualificationList.add(new ResumeQualification(811987));
                qualificationAdapter.notifyItemInserted(resumeQualificationList.size() - 1);
            }
            cursor.close();
            // The spinner stops here as well, so it also stops when no server request is made.
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
