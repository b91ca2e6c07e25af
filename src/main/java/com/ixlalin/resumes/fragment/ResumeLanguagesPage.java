/*
 * Lists the languages of one resume with paging and pull-to-refresh, using the local
 * resume_languages table as the source of what is shown. A refresh creates a fresh adapter and
 * fills it from the table. When online, it then requests page 1 from the server. Server rows whose
 * id is not yet stored are inserted, after which the list is rebuilt from the table again.
 * Reaching the last row asks for the next page while loadMore is set and current_page is below
 * last_page.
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
import com.ixlalin.resumes.activities.add.AddLanguageActivity;
import com.ixlalin.resumes.adapters.LanguageAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeLanguage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeLanguagesPage extends BaseFragment {

    private RecyclerView recyclerView;
    private View v;
    private SwipeRefreshLayout refreshLayout;
    /**
     * current_page holds the page requested, then the page the reply reports. last_page and total
     * are copied from the reply. recyclerPosition just keeps the list size seen by the scroll
     * listener.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * True after a reply that had rows and false once setMore sends a request, which stops more
     * scrolls from requesting again before that reply comes back.
     */
    private boolean loadMore = false;
    /**
     * Decides whether the floating button opens the add screen or is hidden, and is handed to the
     * adapter.
     */
    private boolean isForUpdating;
    private LanguageAdapter languageAdapter;
    private Resume resume;
    private ArrayList<ResumeLanguage> resumeLanguageList;

    /**
     * The values go straight into fields, so if the system re-creates this page without the
     * factory, resume is null and isForUpdating is false.
     */
    public static ResumeLanguagesPage newInstance(Resume resume, boolean isForUpdating) {
        ResumeLanguagesPage fragment = new ResumeLanguagesPage();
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
            // The manager installed above is fetched again so the scroll listener can query the
            // last visible position.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The size is read on each scroll since load swaps in a new list. For example,
                    // with 4 items, position 3 becoming visible triggers setMore.
                    int pos = layoutManager.findLastVisibleItemPosition();
                    recyclerPosition = resumeLanguageList.size();
                    if (pos == recyclerPosition - 1) {
                        setMore();
                    }
                }
            });
            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
            FloatingActionButton fab = v.findViewById(R.id.fab);
            if (isForUpdating) {
                // The resume travels to the add screen as the extra named "resume".
                fab.setOnClickListener(v ->
                        startActivity(new Intent(requireContext(), AddLanguageActivity.class).putExtra("resume", resume)));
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
        // Because this runs on each start, returning to the page, for example from the add screen,
        // reloads everything.
        Swipe(refreshLayout);
    }

    private void Swipe(SwipeRefreshLayout refreshLayout) {
        // Pulling down runs load as well. The first load is posted to a later main-thread pass,
        // and the spinner is turned on now until a reply, the offline branch or the table read
        // switches it off.
        refreshLayout.setOnRefreshListener(this::load);
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    /**
     * Replacing the list and adapter discards all earlier rows and restarts paging at page 1. The
     * local table is shown here, then page 1 is requested.
     */
    private void load() {
        resumeLanguageList = new ArrayList<>();
        languageAdapter = new LanguageAdapter(requireActivity(), resume, resumeLanguageList, isForUpdating);
        recyclerView.setAdapter(languageAdapter);
        current_page = 1;
        //Offline
        getAllResumeLanguagesFromDB();
        // A page that the system restored without its resume has none to ask for.
        if (resume != null) getResumeLanguages();
    }

    private void getResumeLanguages() {
        if (isInternetAvailable()) {
            // The link from ResumeLanguage(0) gets resume_id and page appended. The reply is
            // processed in OnApiResponse.
            String url = apiLink.ResumeLanguage(0) + "&resume_id=" + resume.id + "&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url,
                    null, false);
        } else {
            // Offline, the spinner is stopped and the rows already read from the table remain.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The list is rebuilt from the stored rows for this resume at the end even when parsing throws.
     */
    @Override
    public void OnApiResponse(JSONObject json) {
        try {
            refreshLayout.setRefreshing(false);
            // For page 2 and later the row setMore appended before the request is removed first.
            // notifyItemRemoved is given the old last index, equal to the new size.
            if (current_page > 1) {
                resumeLanguageList.remove(resumeLanguageList.size() - 1);
                languageAdapter.notifyItemRemoved(resumeLanguageList.size());
            }

            JSONObject jso = json.getJSONObject("languages");
            // Paging values are overwritten from the reply, so current_page tracks what the server
            // says, not what was requested.
            current_page = jso.getInt("current_page");
            last_page = jso.getInt("last_page");
            total = jso.getInt("total");
            JSONArray jsonArray = jso.getJSONArray("data");
            if (jsonArray.length() > 0) {
                // Only on page 1 is the list cleared and the recycler view shown. Later pages just
                // add rows to the table.
                if (current_page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                    resumeLanguageList.clear();
                }
                /*Save in SQLite*/
                for (int i = 0; i < jsonArray.length(); i++) {
                    ResumeLanguage resumeLanguage = ResumeLanguage.fromJson(jsonArray.getJSONObject(i));
                    // Ids already present are not inserted again, so refreshing does not duplicate
                    // rows. Existing rows are not changed by the reply.
                    if (resumeDB.show(resumeLanguage.id, "resume_languages").getCount() == 0) {
                        resumeDB.insert("resume_languages", resumeLanguage.toContentValues());
                    }
                }
                loadMore = true;
            } else if (current_page == 1) {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                // An empty first page switches to the empty-state view and appends a
                // ResumeLanguage made from 811987, matching the empty-table case of the table
                // read.
                resumeLanguageList.add(new ResumeLanguage(811987));
                languageAdapter.notifyItemInserted(resumeLanguageList.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Offline
        resumeLanguageList.clear();
        languageAdapter.notifyDataSetChanged();
        getAllResumeLanguagesFromDB();
    }

    private void setMore() {
        try {
            // Needs a reply with rows since the last request, a page still to fetch, and a
            // network. For example, with last_page 4 and current_page 4 nothing is requested.
            if (loadMore && current_page < last_page && isInternetAvailable()) {
                current_page++;
                loadMore = false;
                // The row is appended immediately, but the adapter notice and scroll are posted,
                // because RecyclerView refuses change notices made during a scroll callback.
                resumeLanguageList.add(new ResumeLanguage(711987));
                recyclerView.post(() -> {
                    languageAdapter.notifyItemInserted(resumeLanguageList.size() - 1);
                    recyclerView.scrollToPosition(resumeLanguageList.size() - 1);
                });
                getResumeLanguages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllResumeLanguagesFromDB() {
        try {
            // Rows are chosen by resume_id, the same key the server request uses.
            Cursor cu = resumeDB.select("SELECT * FROM " + "resume_languages" + " WHERE resume_id=" + resume.id);
            if (cu.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                while (!cu.isAfterLast()) {
                    // Every row becomes a ResumeLanguage and is announced to the adapter as soon
                    // as it is appended.
                    ResumeLanguage resumeLanguage = ResumeLanguage.fromCursor(cu);
                    resumeLanguageList.add(resumeLanguage);
                    languageAdapter.notifyItemInserted(resumeLanguageList.size() - 1);
                    cu.moveToNext();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                // With no stored rows the empty-state view is shown and a ResumeLanguage made from
                // 811987 is appended, leaving the adapter with one item.
                resumeLanguageList.add(new ResumeLanguage(811987));
                languageAdapter.notifyItemInserted(resumeLanguageList.size() - 1);
            }
            // The cursor is closed and the spinner stopped only once all rows are in the list.
            cu.close();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
