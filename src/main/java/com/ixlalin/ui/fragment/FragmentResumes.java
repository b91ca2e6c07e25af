/*
 * Shows the user's resumes from the local resume database in a swipe-to-refresh list, filtered by
 * the text typed in the toolbar SearchView. If a user is logged in when the view is created, the
 * fragment asks the server for that user's full resumes. OnApiResponse then writes each resume and
 * its child sections into the local tables through saveServerResume and reloads the list. Every
 * reload goes through Swipe, which runs load, and load rebuilds the adapter and fills it from
 * getAllResumesFromDB. txtSearch and searchCount are shared by the search listeners and the
 * database query.
 */
package com.ixlalin.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravolin.admob.data.AdPreference;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.activities.add.ResumeWizardActivity;
import com.ixlalin.resumes.adapters.ResumeAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeDetails;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeHobby;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeNetworks;
import com.ixlalin.resumes.models.ResumeOther;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.models.ResumeTraining;
import com.ixlalin.ui.activities.jobs.MainCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentResumes extends BaseFragment {

    /**
     * Root view inflated in onCreateView; it is returned even when setup fails part-way, so it can
     * be null.
     */
    private View v;
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    /**
     * Replaced by a fresh list on every load, so rows from an earlier query never carry over.
     */
    private ArrayList<Resume> resumeList;
    private ResumeAdapter resumeAdapter;
    private int last_page = 0, recyclerPosition = 0;
    /**
     * Optional listener told after each database load; it stays null unless init is called.
     */
    private MainCallback mainCallback;
    /**
     * Counts query changes since the search view was last closed, so closing reloads only if a
     * search actually changed the list.
     */
    private int searchCount = 0;
    /**
     * Filter text for the database query; an empty string matches every row because the pattern
     * becomes '%%'.
     */
    private String txtSearch = "";
    private int adPosition = 0;
    private SwipeRefreshLayout refreshLayout;

    public void init(MainCallback mainCallback) {
        this.mainCallback = mainCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is never called and the search menu
        // never appears.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {


            v = inflater.inflate(R.layout.app_recycler_view_with_fab, container, false);
            fab = v.findViewById(R.id.fab);
            recyclerView = v.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setItemAnimator(null);

            refreshLayout = v.findViewById(R.id.swipeRefreshLayout);

            // Without a logged-in user the server is not contacted, and the list comes only from
            // the local database when onStart runs Swipe.
            if (isThereLoggedUser()) {
                getAllResumesFromServer();
            }

        } catch (Exception e) {
            // Any failure in view setup is only printed, so later methods may meet null views.
            e.printStackTrace();
        }
        return v;
    }


    @Override
    public void onStart() {

        try {
            super.onStart();
            // The list is loaded here rather than in onCreateView, so it is reloaded each time the
            // fragment becomes visible.
            Swipe(refreshLayout);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {


        inflater.inflate(R.menu.menu_resumes, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each keystroke as well as each submit bumps the counter and triggers a full
                // reload with the new text.
                searchCount++;
                txtSearch = query;
                Swipe(refreshLayout);
                // Returning false leaves the query unhandled here, so SearchView still performs
                // its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchCount++;
                txtSearch = newText;
                Swipe(refreshLayout);
                return false;
            }
        });

        // Clearing txtSearch before the reload makes the list return to every resume; with no
        // prior search the list is already unfiltered, so it is not reloaded.
        searchView.setOnCloseListener(() -> {
            txtSearch = "";
            if (searchCount > 0) {
                Swipe(refreshLayout);
            }
            searchCount = 0;
            // Returning false lets SearchView clear and collapse itself as usual.
            return false;
        });

        super.onCreateOptionsMenu(menu, inflater);
    }


    private void Swipe(SwipeRefreshLayout refreshLayout) {

        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.androidColors));
        // Pull-to-refresh and the initial load both go through load, so the two paths behave the
        // same.
        refreshLayout.setOnRefreshListener(this::load);

        // load is posted to run after the current message, so setRefreshing(true) takes effect
        // first and the spinner shows until getAllResumesFromDB turns it off.
        refreshLayout.post(this::load);
        refreshLayout.setRefreshing(true);
    }

    /**
     * A new adapter is attached before querying, so notifyItemInserted calls in
     * getAllResumesFromDB update this adapter while it fills.
     */
    private void load() {

        resumeList = new ArrayList<>();
        resumeAdapter = new ResumeAdapter(requireActivity(), resumeList, true);
        recyclerView.setAdapter(resumeAdapter);

        getAllResumesFromDB();
    }


    private void getAllResumesFromDB() {
        try {
            // Quotes are doubled so the search text stays inside the SQL string literal
            String search = txtSearch.replace("'", "''");
            // Matches rows whose name, phone or email contains the search text anywhere, for
            // example "ann" matches the name "Joanna".
            String query = ("SELECT * FROM resumes WHERE name like '%" + search + "%' OR phone like '%" + search + "%' OR email like '%" + search + "%'");

            Cursor cursor = resumeDB.select(query);

            // Counts only real database rows; the extra entries added below are not included in
            // the saved count.
            int resumesCount = 0;

            if (cursor.getCount() > 0) {
                resumesCount += cursor.getCount();
                while (!cursor.isAfterLast()) {


                    Resume resume = Resume.fromCursor(cursor);

                    // When a user is logged in, any local resume that is not yet uploaded and
                    // belongs to another user id is reassigned and written back. For example, with
                    // user id 42, a row with is_uploaded 0 and user_id 0 is updated to user_id 42.
                    if (sp.getUserID() != 0 && resume.is_uploaded == 0 && resume.user_id != sp.getUserID()) {
                        resume.user_id = sp.getUserID();
                        resumeDB.update(resume.id, "resumes", resume.toContentValues());
                    }


                    resumeList.add(resume);
                    resumeAdapter.notifyItemInserted(resumeList.size() - 1);

                    cursor.moveToNext();

                }
            } else {
                // With no matching rows, the list gets a single Resume(1887) entry, so the adapter
                // never starts empty.
                resumeList.add(new Resume(1887));
                resumeAdapter.notifyItemInserted(resumeList.size() - 1);
            }


            // The Resume(1387) entry is added only when AdPreference allows it and no search text
            // is set.
            if (AdPreference.Companion.getInstance(requireContext()).canViewAd() && txtSearch.equals("")) {

                // With three or more entries it is placed second, for example between the first
                // and second of three resumes; otherwise it is appended at the end.
                if (resumeList.size() > 2) {
                    resumeList.add(1, new Resume(1387));
                } else {
                    resumeList.add(new Resume(1387));
                }

                resumeAdapter.notifyItemInserted(resumeList.size() - 1);

            }


            // The add button is shown and wired only when the query returned real rows; with an
            // empty result it is hidden.
            if (cursor.getCount() > 0) {
                fab.show();
                fab.setOnClickListener(
                        view -> ResumeWizardActivity.show(requireActivity(), 0));
            } else {
                fab.hide();
            }
            cursor.close();

            // Saves the number of real rows, which is 0 when the search matched nothing even
            // though one list entry is shown.
            sp.saveMainCVCount(resumesCount);
            if (mainCallback != null) {
                mainCallback.OnMainCallback(true);
            }

            // Ends the spinner that Swipe started; it is skipped if an exception was thrown
            // earlier in this method.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getAllResumesFromServer() {
        if (isInternetAvailable()) {

            // Asks for page 0 of the current user's resumes with full=1. OnApiResponse below reads
            // a "resumes" array from the reply.
            String url = apiLink.Resume(0) + "&user_id=" + sp.getUserID() + "&full=1&page=0";
            new ApiService(requireActivity(), apiInterface, ApiService.R_GET, url, null, false);

        }
    }


    @Override
    public void OnApiResponse(JSONObject result) {
        try {

            // A reply without a "resumes" array throws here, and the exception is printed; nothing
            // is saved and the list is not reloaded.
            JSONArray resumes = result.getJSONArray("resumes");
            if (resumes.length() > 0) {

                for (int i = 0; i < resumes.length(); i++) {
                    JSONObject resumesObj = resumes.getJSONObject(i);
                    // Each resume is saved in its own call, so a failure inside one resume does
                    // not stop the others.
                    saveServerResume(resumesObj);
                }
                // The list is reloaded once, after all resumes are written, and only when the
                // server returned at least one.
                Swipe(refreshLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveServerResume(JSONObject data) {
        try {

            if (data != null && data.length() > 0) {

                JSONArray dataArray;
                Resume resume = Resume.fromJson(data);

                // Only resumes whose user id equals the logged-in user's id are stored; all others
                // are ignored.
                if (resume.user_id == sp.getUserID()) {

                    resumeDB.delete(resume.id, "resumes");

                    Cursor cursor = resumeDB.show(resume.id, "resumes");
                    if (cursor.getCount() == 0) {
                        resumeDB.insert("resumes", resume.toContentValues());
                    } else {
                        resumeDB.update(resume.id, "resumes", resume.toContentValues());
                    }
                    cursor.close();

                    // A JSON null reads back as the string "null" through getString, so this check
                    // skips missing and null details alike.
                    if (data.has("details") && !data.getString("details").equals("null")) {
                        ResumeDetails details = ResumeDetails.fromJson(data.getJSONObject("details"));
                        showLogMessage("resumeDetails", details.gender);

                        // Child rows follow one pattern: look up by child id and resume id, insert
                        // when nothing is found, otherwise update by child id.
                        Cursor sc = resumeDB.showResume(details.id, resume.id, "resume_details");
                        if (sc.getCount() == 0) {
                            showLogMessage("resumeDetails1", details.gender);
                            resumeDB.insert("resume_details", details.toContentValues());
                        } else {
                            showLogMessage("resumeDetails2", details.gender);
                            boolean resumeDetails3 = resumeDB.update(details.id, "resume_details", details.toContentValues());

                            showLogMessage("resumeDetails3", details.gender + resumeDetails3);

                        }
                        sc.close();

                    }

                    // Networks are handled like details: a single object that is skipped when
                    // absent or null.
                    if (data.has("networks") && !data.getString("networks").equals("null")) {
                        ResumeNetworks networks = ResumeNetworks.fromJson(data.getJSONObject("networks"));

                        Cursor sc = resumeDB.showResume(networks.id, resume.id, "resume_networks");
                        if (sc.getCount() == 0) {
                            resumeDB.insert("resume_networks", networks.toContentValues());
                        } else {
                            resumeDB.update(networks.id, "resume_networks", networks.toContentValues());
                        }
                        sc.close();

                    }

                    if (data.has("qualifications")) {
                        // getJSONArray throws if the value is not an array, for example null, and
                        // the single try makes that skip every later section of this resume.
                        dataArray = data.getJSONArray("qualifications");
                        if (dataArray.length() > 0) {

                            // Empty arrays write nothing; existing local rows not present in the
                            // reply are left untouched.
                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeQualification qualifications = ResumeQualification.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(qualifications.id, resume.id, "resume_qualifications");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_qualifications", qualifications.toContentValues());
                                } else {
                                    resumeDB.update(qualifications.id, "resume_qualifications", qualifications.toContentValues());
                                }
                                sc.close();
                            }
                        }
                    }

                    // Trainings, experiences, languages, skills, hobbies and others repeat the
                    // qualifications upsert against their own tables.
                    if (data.has("trainings")) {
                        dataArray = data.getJSONArray("trainings");
                        if (dataArray.length() > 0) {

                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeTraining trainings = ResumeTraining.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(trainings.id, resume.id, "resume_trainings");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_trainings", trainings.toContentValues());
                                } else {
                                    resumeDB.update(trainings.id, "resume_trainings", trainings.toContentValues());
                                }
                                sc.close();
                            }
                        }
                    }

                    if (data.has("experiences")) {
                        dataArray = data.getJSONArray("experiences");
                        if (dataArray.length() > 0) {

                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeExperience experiences = ResumeExperience.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(experiences.id, resume.id, "resume_experiences");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_experiences", experiences.toContentValues());
                                } else {
                                    resumeDB.update(experiences.id, "resume_experiences", experiences.toContentValues());
                                }
                                sc.close();
                            }
                        }
                    }

                    if (data.has("languages")) {
                        dataArray = data.getJSONArray("languages");
                        if (dataArray.length() > 0) {

                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeLanguage languages = ResumeLanguage.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(languages.id, resume.id, "resume_languages");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_languages", languages.toContentValues());
                                } else {
                                    resumeDB.update(languages.id, "resume_languages", languages.toContentValues());
                                }
                                sc.close();
                            }
                        }
                    }


                    if (data.has("skills")) {
                        dataArray = data.getJSONArray("skills");
                        if (dataArray.length() > 0) {

                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeSkill skills = ResumeSkill.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(skills.id, resume.id, "resume_skills");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_skills", skills.toContentValues());
                                } else {
                                    resumeDB.update(skills.id, "resume_skills", skills.toContentValues());
                                }
                                sc.close();
                            }
                        }
                    }

                    if (data.has("hobbies")) {
                        dataArray = data.getJSONArray("hobbies");
                        if (dataArray.length() > 0) {

                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeHobby hobbies = ResumeHobby.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(hobbies.id, resume.id, "resume_hobbies");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_hobbies", hobbies.toContentValues());
                                } else {
                                    resumeDB.update(hobbies.id, "resume_hobbies", hobbies.toContentValues());
                                }
                                sc.close();
                            }
                        }

                    }

                    if (data.has("others")) {
                        dataArray = data.getJSONArray("others");
                        if (dataArray.length() > 0) {

                            for (int j = 0; j < dataArray.length(); j++) {

                                ResumeOther others = ResumeOther.fromJson(dataArray.getJSONObject(j));

                                Cursor sc = resumeDB.showResume(others.id, resume.id, "resume_others");
                                if (sc.getCount() == 0) {
                                    resumeDB.insert("resume_others", others.toContentValues());
                                } else {
                                    resumeDB.update(others.id, "resume_others", others.toContentValues());
                                }
                                sc.close();
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Errors are only printed, so a resume can be left partly saved: its main row and
            // earlier sections are written, while later sections are not.
            e.printStackTrace();
        }
    }


    private void loadNativeAd() {
        int n = adPosition % 2 == 0 ? 2 : 4;
        adPosition += n;
    }

}
