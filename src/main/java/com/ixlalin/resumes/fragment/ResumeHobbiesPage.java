/*
 * Shows the languages of one resume in a paged, pull-to-refresh list backed by the local
 * resume_hobbies table. Each refresh builds a new adapter and fills it from stored rows. When
 * online, it then asks the server for a page. Rows in the reply are inserted into the table if
 * their id is not already stored, and the list is rebuilt from the table. Scrolling to the last
 * row asks for the next page while loadMore is set and current_page is below last_page.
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
import com.ixlalin.resumes.activities.add.AddHobbyActivity;
import com.ixlalin.resumes.adapters.HobbyAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeHobby;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResumeHobbiesPage extends BaseFragment {

    private RecyclerView recyclerView;
    private View v;
    private SwipeRefreshLayout refreshLayout;
    /**
     * current_page is the page last asked for, or after a reply the page the server reports.
     * last_page and total come from the reply. recyclerPosition only holds the list size read by
     * the scroll listener.
     */
    private int current_page = 1, last_page = 0, total = 0, recyclerPosition = 0;
    /**
     * Set after a reply with rows and cleared as setMore starts a request, so further scrolls
     * cannot start a second request before that reply arrives.
     */
    private boolean loadMore = false;
    /**
     * When true the floating button opens the add screen and the adapter gets the flag; when false
     * the button is hidden.
     */
    private boolean isForUpdating;
    private HobbyAdapter hobbyAdapter;
    private Resume resume;
    private ArrayList<ResumeHobby> resumeHobbyList;

    /**
     * The arguments are stored straight into fields, so a page the system rebuilds without this
     * factory has resume null and isForUpdating false.
     */
    public static ResumeHobbiesPage newInstance(Resume resume, boolean isForUpdating) {
        ResumeHobbiesPage fragment = new ResumeHobbiesPage();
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
            // The manager set just above is read back so the scroll listener can ask it for the
            // last visible position.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The list is looked up on every scroll because load replaces it. For example,
                    // with 10 items, showing position 9 calls setMore.
                    int pos = layoutManager.findLastVisibleItemPosition();
                    recyclerPosition = resumeHobbyList.size();
                    if (pos == recyclerPosition - 1) {
                        setMore();
                    }
                }
            });
            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
            FloatingActionButton fab = v.findViewById(R.id.fab);
            if (isForUpdating) {
                // The add screen receives the resume as the extra named "resume".
                fab.setOnClickListener(v ->
                        startActivity(new Intent(requireContext(), AddHobbyActivity.class).putExtra("resume", resume)));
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
        // Runs on every start, so coming back to this page, for example from the add screen,
        // reloads the list from scratch.
        Swipe(refreshLayout);
    }

    private void Swipe(SwipeRefreshLayout refreshLayout) {
        // A pull also runs load. The first load is posted so it runs on a later pass of the main
        // thread, and the spinner is shown now until a reply, the offline branch or the table read
        // turns it off.
        refreshLayout.setOnRefreshListener(this::load);
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    /**
     * A new list and adapter drop every earlier row and reset paging to page 1. This step shows
     * the local table, then asks the server for page 1.
     */
    private void load() {
        resumeHobbyList = new ArrayList<>();
        hobbyAdapter = new HobbyAdapter(requireActivity(), resume, resumeHobbyList, isForUpdating);
        recyclerView.setAdapter(hobbyAdapter);
        current_page = 1;
        //Offline
        getAllResumeHobbiesFromDB();
        // A page that the system restored without its resume has none to ask for.
        if (resume != null) getResumeHobbies();
    }

    private void getResumeHobbies() {
        if (isInternetAvailable()) {
            // The link from ResumeHobby(0) gets resume_id and page appended. The reply is handled
            // in OnApiResponse.
            String url = apiLink.ResumeHobby(0) + "&resume_id=" + resume.id + "&page=" + current_page;
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url,
                    null, false);
        } else {
            // With no network only the spinner stops; the rows already read from the table stay on
            // screen.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Whether or not parsing succeeds, the list is rebuilt from the stored rows for this resume
     * afterwards.
     */
    @Override
    public void OnApiResponse(JSONObject json) {
        try {
            refreshLayout.setRefreshing(false);
            // On a later page the row appended by setMore before the request is dropped first.
            // notifyItemRemoved gets the old last index, which equals the new size.
            if (current_page > 1) {
                resumeHobbyList.remove(resumeHobbyList.size() - 1);
                hobbyAdapter.notifyItemRemoved(resumeHobbyList.size());
            }

            JSONObject jso = json.getJSONObject("hobbies");
            // Paging state comes from the reply, so current_page follows the server even if it
            // differs from the page asked for.
            current_page = jso.getInt("current_page");
            last_page = jso.getInt("last_page");
            total = jso.getInt("total");
            JSONArray jsonArray = jso.getJSONArray("data");
            if (jsonArray.length() > 0) {
                // Only page 1 clears the list and shows the recycler view. Later pages only add
                // rows to the table.
                if (current_page == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                    resumeHobbyList.clear();
                }
                /*Save in SQLite*/
                for (int i = 0; i < jsonArray.length(); i++) {
                    ResumeHobby resumeHobby = ResumeHobby.fromJson(jsonArray.getJSONObject(i));
                    // An id already stored is skipped, so repeated refreshes add no duplicate
                    // rows. Stored rows are never updated from the reply.
                    if (resumeDB.show(resumeHobby.id, "resume_hobbies").getCount() == 0) {
                        resumeDB.insert("resume_hobbies", resumeHobby.toContentValues());
                    }
                }
                loadMore = true;
            } else if (current_page == 1) {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                // An empty first page shows the empty-state view and appends a ResumeHobby made
                // from 811987, as the table read does for an empty table.
                resumeHobbyList.add(new ResumeHobby(811987));
                hobbyAdapter.notifyItemInserted(resumeHobbyList.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Offline
        resumeHobbyList.clear();
        hobbyAdapter.notifyDataSetChanged();
        getAllResumeHobbiesFromDB();
    }

    private void setMore() {
        try {
            // Three guards apply: a reply with rows since the last request, a page left to fetch,
            // and a network. For example, after page 2 of 3 the next scroll to the bottom asks for
            // page 3.
            if (loadMore && current_page < last_page && isInternetAvailable()) {
                current_page++;
                loadMore = false;
                // The extra row is added to the list now, but the adapter is told in a posted
                // step, because RecyclerView rejects change notices made inside a scroll callback.
                resumeHobbyList.add(new ResumeHobby(711987));
                recyclerView.post(() -> {
                    hobbyAdapter.notifyItemInserted(resumeHobbyList.size() - 1);
                    recyclerView.scrollToPosition(resumeHobbyList.size() - 1);
                });
                getResumeHobbies();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAllResumeHobbiesFromDB() {
        try {
            // Rows are picked by resume_id, the same key the server request sends.
            Cursor cu = resumeDB.select("SELECT * FROM " + "resume_hobbies" + " WHERE resume_id=" + resume.id);
            if (cu.getCount() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.GONE);
                while (!cu.isAfterLast()) {
                    // Each row becomes a ResumeHobby and gets its own insert notice as it is
                    // appended.
                    ResumeHobby resumeHobby = ResumeHobby.fromCursor(cu);
                    resumeHobbyList.add(resumeHobby);
                    hobbyAdapter.notifyItemInserted(resumeHobbyList.size() - 1);
                    cu.moveToNext();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                v.findViewById(R.id.linear_data_not_fond).setVisibility(View.VISIBLE);
                // With no stored rows the empty-state view is shown and a ResumeHobby made from
                // 811987 is appended, so the adapter still holds one item.
                resumeHobbyList.add(new ResumeHobby(811987));
                hobbyAdapter.notifyItemInserted(resumeHobbyList.size() - 1);
            }
            // The cursor is closed and the spinner stopped only after every row is in the list.
            cu.close();
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
