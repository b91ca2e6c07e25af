/*
 * Lists the work experiences of one resume, using the local resume_experiences table as the source
 * of what is shown. Each start or pull-to-refresh rebuilds the adapter, shows the stored rows and
 * asks the server for page 1. Each server page inserts rows whose ids are not yet stored, then the
 * list is rebuilt from the table. Scrolling to the last item requests the next page through
 * setMore, and loadMore stops a second request while one is pending. When updating is allowed, the
 * floating button opens AddExperienceActivity for this resume.
 */
package com.ixlalin.resumes.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.activities.add.AddExperienceActivity;
import com.ixlalin.resumes.adapters.ExperienceAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeExperience;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeExperiencePage extends BaseFragment{

    private Resume resume;
    private boolean isForUpdating;
    public static ResumeExperiencePage newInstance(Resume resume, boolean isForUpdating){
        ResumeExperiencePage page = new ResumeExperiencePage();
        page.resume = resume;
        page.isForUpdating = isForUpdating;
        return page;
    }

    private View v;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArrayList<ResumeExperience> resumeExperienceList;
    private ExperienceAdapter experienceAdapter;

    /**
     * Paging state taken from each server reply; current_page is also the page the next request
     * asks for.
     */
    private int current_page = 1, last_page = 0, total = 0;
    private int recyclerPosition = 0;
    /**
     * Set after a reply that contains rows and cleared when a next-page request starts, so only
     * one request runs at a time.
     */
    private boolean loadMore = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_resume_items, container, false);
        try {
            recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // The size includes any placeholder item, so reaching the last row,
                    // placeholder or not, triggers setMore. setMore's own checks decide whether a
                    // request is made.
                    recyclerPosition = resumeExperienceList.size();
                    if (lastPosition == recyclerPosition - 1) {
                        setMore();
                    }
                }
            });
            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
            FloatingActionButton fab = v.findViewById(R.id.fab);
            if(isForUpdating) {
                fab.setOnClickListener(view -> startActivity(new Intent(requireContext(), AddExperienceActivity.class).putExtra("resume", resume)));
            }else{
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
        // Running on every start means the list is reloaded when the user comes back from adding
        // an experience.
        Swipe(refreshLayout);
    }

    private void Swipe(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this::load);
        // The first load is posted so it runs after the layout is attached; setRefreshing shows
        // the spinner until a reply or the local read ends it.
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    private void load() {
        // A new list and adapter on every load discard the previous pages, so paging restarts from
        // page 1.
        this.resumeExperienceList = new ArrayList<>();
        this.experienceAdapter = new ExperienceAdapter(requireActivity(), this.resume, this.resumeExperienceList, this.isForUpdating);
        recyclerView.setAdapter(experienceAdapter);
        current_page = 1;
        getAllResumeExperiencesFromDB();
        // A page that the system restored without its resume has none to ask for.
        if (resume != null) getResumeExperiences();
    }

    private void getResumeExperiences() {
        if (isInternetAvailable()) {
            String url = apiLink.ResumeExperience(0)+"&resume_id="+resume.id+"&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url, null, false);
        }else{
            // Offline, only the rows already read from the local table remain shown.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void OnApiResponse(JSONObject response) {
        try {
            refreshLayout.setRefreshing(false);
            // A page beyond the first was requested by setMore, which appended one placeholder
            // item; it is the last element here.
            if (current_page > 1) {
                // drop the loading-more placeholder
                int lastIndex = resumeExperienceList.size() - 1;
                resumeExperienceList.remove(lastIndex);
                experienceAdapter.notifyItemRemoved(lastIndex);
            }
            JSONObject experiencesObject = response.getJSONObject("experiences");
            current_page = experiencesObject.getInt("current_page");
            last_page = experiencesObject.getInt("last_page");
            total = experiencesObject.getInt("total");
            JSONArray data = experiencesObject.getJSONArray("data");
            if (data.length() > 0) {
                if (current_page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                    this.resumeExperienceList.clear();
                }
                for (int i = 0; i < data.length(); i++) {
                    ResumeExperience experience = ResumeExperience.fromJson(data.getJSONObject(i));
                    // Rows already stored by id are left untouched, so server changes to an
                    // existing experience are not copied into the table.
                    if (resumeDB.show(experience.id, "resume_experiences").getCount()==0) {
                        resumeDB.insert("resume_experiences", experience.toContentValues());
                    }
                }
                loadMore = true;
            } else {
                if (current_page == 1) {
                    recyclerView.setVisibility(View.GONE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                    // empty-list placeholder
                    this.resumeExperienceList.add(new ResumeExperience(811987));
                    experienceAdapter.notifyItemInserted(resumeExperienceList.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is rebuilt from the table, even when parsing the response failed.
        resumeExperienceList.clear();
        experienceAdapter.notifyDataSetChanged();
        getAllResumeExperiencesFromDB();
    }

    private void setMore() {
        try {
            // Stops at last_page, while a request is still pending and while offline.
            if ((loadMore) && (current_page < last_page) && isInternetAvailable()) {
                // For example, with last_page 3: reaching the end on page 1 requests page 2 and
                // clears loadMore. The reply sets loadMore again, and reaching the end again
                // requests page 3. After that, current_page equals last_page and no further
                // request is made.
                current_page = current_page + 1;
                loadMore = false;
                // loading-more placeholder
                resumeExperienceList.add(new ResumeExperience(711987));
                // The insert notification and scroll are posted, so the adapter is not changed
                // while the scroll callback that called setMore is still running.
                recyclerView.post(() -> {
                    experienceAdapter.notifyItemInserted(resumeExperienceList.size() - 1);
                    recyclerView.scrollToPosition(resumeExperienceList.size() - 1);
                });
                getResumeExperiences();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllResumeExperiencesFromDB() {
        try {
            Cursor cursor = resumeDB.select("SELECT * FROM resume_experiences WHERE resume_id="+resume.id);
            if (cursor.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                // Rows are appended to the existing list without clearing it. Both callers start
                // from an empty list: load makes a new one, and OnApiResponse clears it first.
                while (!cursor.isAfterLast()) {
                    resumeExperienceList.add(ResumeExperience.fromCursor(cursor));
                    experienceAdapter.notifyItemInserted(resumeExperienceList.size() - 1);
                    cursor.moveToNext();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                // With no stored rows, the list holds a single marker item while the not-found
                // view is shown.
                resumeExperienceList.add(new ResumeExperience(811987));
                experienceAdapter.notifyItemInserted(resumeExperienceList.size() - 1);
            }
            cursor.close();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
