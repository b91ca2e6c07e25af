/*
 * onStart calls Swipe, which queues one load and makes each pull-to-refresh run load again. load
 * resets the list, adapter and page, shows the stored skills, then asks the server for page 1.
 * OnApiResponse stores any skill ids not yet present and rebuilds the list from the table.
 * Reaching the last item while scrolling calls setMore for the next page. current_page, last_page
 * and loadMore are the state these methods share.
 */
package com.ixlalin.resumes.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.activities.add.AddSkillActivity;
import com.ixlalin.resumes.adapters.SkillAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeSkill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists a resume's skills from the local resume_skills table. Server pages are merged into that
 * table on each load and as the user scrolls to the end.
 */
public class ResumeSkillsPage extends BaseFragment {

    private View v;
    private RecyclerView recyclerView;
    private SkillAdapter skillAdapter;
    private ArrayList<ResumeSkill> resumeSkillList;
    private SwipeRefreshLayout refreshLayout;
    private Resume resume;
    /**
     * current_page is reset to 1 by load, raised by setMore before each next-page request and then
     * overwritten by the page number the server reports; last_page caps setMore.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * loadMore is set only by a reply carrying data and cleared as setMore starts a request, so
     * scrolling issues at most one page request until such a reply arrives.
     */
    private boolean loadMore = false, isForUpdating;

    public static ResumeSkillsPage newInstance(Resume resume, boolean isForUpdating) {
        ResumeSkillsPage fragment = new ResumeSkillsPage();
        fragment.resume = resume;
        fragment.isForUpdating = isForUpdating;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_resume_items, container, false);

        try {
            recyclerView = v.findViewById(R.id.recyclerView);
            // don't change item animator
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // don't change item animator
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Fires when the last visible position is the final index: with 10 items,
                    // position 9 calls setMore; the size is re-read on every scroll.
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    recyclerPosition = resumeSkillList.size();
                    if (lastPosition == recyclerPosition - 1) {
                        setMore();
                    }
                }
            });

            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);

            FloatingActionButton fab = v.findViewById(R.id.fab);
            if (isForUpdating)
                fab.setOnClickListener(view ->
                        startActivity(
                                new Intent(requireContext(), AddSkillActivity.class)
                                        .putExtra("resume", resume)
                        ));
            else
                fab.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running in onStart means the list reloads each time the page becomes visible again, such
        // as on return from AddSkillActivity.
        Swipe(refreshLayout);
    }

    private void Swipe(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(this::load);
        // The first load is queued on the view's thread rather than run inline, while
        // setRefreshing shows the spinner at once.
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    private void load() {
        // A fresh list and adapter each time drop whatever an earlier load or page left behind.
        resumeSkillList = new ArrayList<>();
        skillAdapter = new SkillAdapter(requireActivity(), resume, resumeSkillList, isForUpdating);
        recyclerView.setAdapter(skillAdapter);
        current_page = 1;
        getAllResumeSkillsFromDB();
        // A page that the system restored without its resume has none to ask for.
        if (resume != null) getResumeSkills();
    }

    private void getResumeSkills() {
        if (isInternetAvailable()) {
            String api = apiLink.ResumeSkill(0) +"&resume_id="+resume.id+"&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, api, null, false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            refreshLayout.setRefreshing(false);
            // For page 2 onward the last list item is the one setMore appended, so it is removed
            // before the reply is processed.
            if (current_page > 1) {
                resumeSkillList.remove(resumeSkillList.size() - 1);
                skillAdapter.notifyItemRemoved(resumeSkillList.size());
            }

            JSONObject object = jsonObject.getJSONObject("skills");
            current_page = object.getInt("current_page");
            last_page = object.getInt("last_page");
            total = object.getInt("total");

            JSONArray array = object.getJSONArray("data");
            if (array.length() > 0) {

                if (current_page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                    resumeSkillList.clear();
                }

                // Each skill is inserted only when no local row has its id, so stored rows are
                // never overwritten: if the server returns ids 4 and 7 and 4 is already stored,
                // only 7 is added.
                for (int i = 0; i < array.length(); i++) {
                    ResumeSkill skill = ResumeSkill.fromJson(array.getJSONObject(i));
                    @SuppressLint("Recycle")
                    Cursor cursor = resumeDB.show(skill.id, "resume_skills");
                    if (cursor.getCount() == 0)
                        resumeDB.insert("resume_skills", skill.toContentValues());
                }

                loadMore = true;
            } else if (current_page == 1) {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                resumeSkillList.add(new ResumeSkill(811987));
                skillAdapter.notifyItemInserted(resumeSkillList.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whatever the reply held, and even after an exception above, the list is emptied and
        // rebuilt from the table, so it then shows the local rows, including ones the server did
        // not return.
        resumeSkillList.clear();
        skillAdapter.notifyDataSetChanged();
        getAllResumeSkillsFromDB();
    }

    private void setMore() {
        try {
            // A next page is requested only when the previous reply had data, more pages remain
            // and the network is up: with current_page 1 and last_page 3 it asks for page 2.
            if (loadMore) {
                if (current_page < last_page && isInternetAvailable()) {
                    this.current_page += 1;
                    loadMore = false;

                    // This 711987 item is what OnApiResponse removes as the last item once the
                    // page arrives.
                    resumeSkillList.add(new ResumeSkill(711987));
                    // Posted so the adapter notification and scroll run after the current scroll
                    // callback rather than inside it.
                    recyclerView.post(() -> {
                        skillAdapter.notifyItemInserted(resumeSkillList.size() - 1);
                        recyclerView.scrollToPosition(resumeSkillList.size() - 1);
                    });

                    getResumeSkills();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the list rather than replacing it, so callers start from an empty list: load
     * builds a new one and OnApiResponse clears it.
     */
    private void getAllResumeSkillsFromDB() {
        try {
            Cursor cursor = resumeDB.select("SELECT * FROM resume_skills WHERE resume_id="+resume.id+"");
            if (cursor.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);

                while (!cursor.isAfterLast()) {
                    ResumeSkill skill = ResumeSkill.fromCursor(cursor);
                    int index = resumeSkillList.size();
                    resumeSkillList.add(skill);
                    skillAdapter.notifyItemInserted(index);
                    cursor.moveToNext();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                resumeSkillList.add(new ResumeSkill(811987));
                skillAdapter.notifyItemInserted(resumeSkillList.size() - 1);
            }
            cursor.close();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
