/*
 * Shows one resume as eleven swipeable section tabs and keeps a completion percentage in the
 * toolbar menu. onCreate reads the resume from the launching intent, asks the server for its copy
 * when the resume is marked as uploaded, then builds the pager. OnApiResponse writes the server
 * copy into the local tables (insert or update) and rebuilds the pager. The percentage is worked
 * out from the local tables on start and on each tab selection. When it differs from the stored
 * value, the resumes row is rewritten and the menu is rebuilt so the new number appears.
 */
package com.ixlalin.resumes.activities.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.activities.export.CardActivity;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.fragment.ResumeDetailsPage;
import com.ixlalin.resumes.fragment.ResumeExperiencePage;
import com.ixlalin.resumes.fragment.ResumeHobbiesPage;
import com.ixlalin.resumes.fragment.ResumeLanguagesPage;
import com.ixlalin.resumes.fragment.ResumeNetworksPage;
import com.ixlalin.resumes.fragment.ResumeOthersPage;
import com.ixlalin.resumes.fragment.ResumePage;
import com.ixlalin.resumes.fragment.ResumeQualificationsPage;
import com.ixlalin.resumes.fragment.ResumeSignaturePage;
import com.ixlalin.resumes.fragment.ResumeSkillsPage;
import com.ixlalin.resumes.fragment.ResumeTrainingsPage;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every page fragment is built from the resume field, and the menu title shows that field's
 * is_completed value, so replacing the field changes what later-created pages and menu rebuilds
 * see.
 */
public class ResumeTapActivity extends BaseActivity {
    
    /**
     * Comes from the intent extra in onCreate and is replaced by a freshly read row in
     * updateCompletedPercentage; OnApiResponse uses a local of the same name and leaves this field
     * as it was.
     */
    private Resume resume;
    /**
     * Holds the page-0 fragment most recently created by the adapter, so onActivityResult can
     * forward results to it; stays null until position 0 is created.
     */
    private ResumePage resumePage;
    /**
     * Reassigned each time the adapter creates position 1.
     */
    private ResumeDetailsPage resumeDetailsPage;
    
    
    /**
     * The extra key "resume" must match the one onCreate checks, and Resume travels as a
     * Serializable, which onCreate casts back.
     */
    public static void show(Context context, Resume resume) {
        context.startActivity(new Intent(context, ResumeTapActivity.class).putExtra("resume", resume));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the activity stays open with whatever
        // part of the screen was built before the failure.
        try {
            setContentView(R.layout.activity_resume_taps);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // A missing extra or a null resume closes the screen at once, before any page or ad is
            // set up.
            if (getIntent().hasExtra("resume")) {
                resume = (Resume) getIntent().getSerializableExtra("resume");
                if (resume != null) {
                    setTitle(resume.name);
                    // The pager is built straight after the request is issued, from local data;
                    // OnApiResponse later calls setResumePages again with the refreshed tables.
                    if (resume.is_uploaded == 1)
                        getResumeFromServer();
                    setResumePages();
                    // The banner is placed in the R.id.main view, which is cast to LinearLayout,
                    // so that view must be a LinearLayout in the layout.
                    new AdMobBanner(this, (android.widget.LinearLayout) findViewById(R.id.main));
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, for example on return from the card or
        // PDF screens, so edits saved meanwhile are reflected in the percentage.
        updateCompletedPercentage();
    }
    
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_resume_tap, menu);
        // Shows the stored value with a percent sign, e.g. is_completed 70 gives "70%"; after
        // invalidateOptionsMenu this method runs again and picks up the updated field.
        menu.findItem(R.id.action_completed).setTitle(resume.is_completed + "%");
        // Clearing the icon leaves the item as text only, so the percentage is what the user sees.
        menu.findItem(R.id.action_completed).setIcon(null);
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; the card and PDF items pass the current resume field; other ids
        // go to the superclass, whose result is returned instead of true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_card:
                CardActivity.show(this, resume);
                break;
            case R.id.action_resume:
                PDFResumeActivity.show(this, resume);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page-0 fragment receives results; the other section pages do not get them
        // through this activity.
        if (resumePage != null)
            resumePage.onActivityResult(requestCode, resultCode, data);
    }
    
    private void setResumePages() {
        try {
            FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
                @Override
                public int getItemCount() {
                    // Eleven pages, positions 0 to 10, which must match the tab titles set below;
                    // getTabAt returns null for any position beyond this count.
                    return 11;
                }
                
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Worked out on every fragment creation: pages are editable only when the
                    // signed-in user's id equals the resume's user_id.
                    boolean is_edit = sp.getUserID() == resume.user_id;
                    switch (position) {
                        // The default branch covers position 0, the only position not listed, and
                        // records the fragment in resumePage.
                        default:
                            resumePage = ResumePage.newInstance(resume, is_edit);
                            return resumePage;
                        case 1:
                            resumeDetailsPage = ResumeDetailsPage.newInstance(resume, is_edit);
                            return resumeDetailsPage;
                        case 2:
                            return ResumeNetworksPage.newInstance(resume, is_edit);
                        case 3:
                            return ResumeQualificationsPage.newInstance(resume, is_edit);
                        case 4:
                            return ResumeTrainingsPage.newInstance(resume, is_edit);
                        case 5:
                            return ResumeExperiencePage.newInstance(resume, is_edit);
                        case 6:
                            return ResumeLanguagesPage.newInstance(resume, is_edit);
                        case 7:
                            return ResumeSkillsPage.newInstance(resume, is_edit);
                        case 8:
                            return ResumeHobbiesPage.newInstance(resume, is_edit);
                        case 9:
                            return ResumeOthersPage.newInstance(resume, is_edit);
                        case 10:
                            return ResumeSignaturePage.newInstance(resume, is_edit);
                    }
                }
                
            };
            ViewPager2 pager = findViewById(R.id.viewPager);
            pager.setAdapter(adapter);
            // Keeps one page on each side of the current one alive; pages further away can be
            // destroyed and later recreated through createFragment, which reads the resume field
            // at that moment and may reassign resumePage.
            pager.setOffscreenPageLimit(1);
            TabLayout layout = findViewById(R.id.tab_layout);
            layout.setTabGravity(TabLayout.GRAVITY_FILL);
            // The mediator gives every tab the same placeholder title; attach creates the tabs, so
            // the explicit titles below must come after it to overwrite the placeholders.
            new TabLayoutMediator(layout, pager, (tab, position) -> {
                tab.setText(R.string.resume_section_contact_information);
            }).attach();
            layout.getTabAt(0).setText(R.string.resume_section_contact_information);
            layout.getTabAt(1).setText(R.string.resume_section_personal_information);
            layout.getTabAt(2).setText(R.string.resume_section_social_media);
            layout.getTabAt(3).setText(R.string.resume_section_qualifications);
            layout.getTabAt(4).setText(R.string.resume_section_training_courses);
            layout.getTabAt(5).setText(R.string.resume_section_experiences);
            layout.getTabAt(6).setText(R.string.resume_section_languages);
            layout.getTabAt(7).setText(R.string.resume_section_skills);
            layout.getTabAt(8).setText(R.string.resume_section_interests);
            layout.getTabAt(9).setText(R.string.resume_section_other_sections);
            layout.getTabAt(10).setText(R.string.resume_section_personal_signature);
            // On each tab switch, hides the keyboard and recomputes the percentage, so data saved
            // on the previous page shows in the menu; reselect and unselect do nothing.
            layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Helper.hideSoftInputFromWindow(ResumeTapActivity.this);
                    updateCompletedPercentage();
                }
                
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                
                }
                
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Without a connection no request is made and the pages show local data only; OnApiResponse
     * below handles a reply carrying a "resume" object.
     */
    private void getResumeFromServer() {
        if (isInternetAvailable()) {
            String url = apiLink.Resume(resume.id);
            new ApiService(this, apiInterface, ApiService.R_GET, url, null, false);
        }
    }
    
    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        // Any parse or database exception jumps to the catch, skipping the sections after it and
        // the final setResumePages call.
        try {
            if (jsonObject.has("resume")) {
                JSONObject json = jsonObject.getJSONObject("resume");
                // This local shadows the field, so the pages rebuilt below still get the field's
                // resume, whose sections are read from the tables just updated.
                Resume resume = Resume.fromJson(json);
                // Insert-or-update: no row with this id means a new insert; otherwise the existing
                // row is overwritten with the server values.
                Cursor cursor = resumeDB.show(resume.id, "resumes");
                if (cursor.getCount() == 0)
                    resumeDB.insert("resumes", resume.toContentValues());
                else resumeDB.update(resume.id, "resumes", resume.toContentValues());
                cursor.close();
                
                // Details and networks are single objects; they are skipped when the key is absent
                // or its value is JSON null, which getString returns as the text "null".
                if (json.has("details") && !json.getString("details").equals("null")) {
                    ResumeDetails resumeDetails = ResumeDetails.fromJson(json.getJSONObject("details"));
                    // Looks up the row by both the section's own id and the resume id before
                    // choosing insert or update.
                    cursor = resumeDB.showResume(resumeDetails.id, resume.id, "resume_details");
                    if (cursor.getCount() == 0)
                        resumeDB.insert("resume_details", resumeDetails.toContentValues());
                    else
                        resumeDB.update(resumeDetails.id, "resume_details", resumeDetails.toContentValues());
                    cursor.close();
                }
                if (json.has("networks") && !json.getString("networks").equals("null")) {
                    ResumeNetworks resumeNetworks = ResumeNetworks.fromJson(json.getJSONObject("networks"));
                    cursor = resumeDB.showResume(resumeNetworks.id, resume.id, "resume_networks");
                    if (cursor.getCount() == 0)
                        resumeDB.insert("resume_networks", resumeNetworks.toContentValues());
                    else
                        resumeDB.update(resumeNetworks.id, "resume_networks", resumeNetworks.toContentValues());
                    cursor.close();
                }
                // List sections are stored one element at a time, each by its own id; an empty
                // array changes nothing, and local rows missing from the array are left in place.
                if (json.has("qualifications")) {
                    JSONArray array = json.getJSONArray("qualifications");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeQualification resumeQualification = ResumeQualification.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeQualification.id, resume.id, "resume_qualifications");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_qualifications", resumeQualification.toContentValues());
                            else
                                resumeDB.update(resumeQualification.id, "resume_qualifications", resumeQualification.toContentValues());
                            cursor.close();
                        }
                    }
                }
                if (json.has("trainings")) {
                    JSONArray array = json.getJSONArray("trainings");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeTraining resumeTraining = ResumeTraining.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeTraining.id, resume.id, "resume_trainings");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_trainings", resumeTraining.toContentValues());
                            else
                                resumeDB.update(resumeTraining.id, "resume_trainings", resumeTraining.toContentValues());
                            cursor.close();
                        }
                    }
                }
                if (json.has("experiences")) {
                    JSONArray array = json.getJSONArray("experiences");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeExperience resumeExperience = ResumeExperience.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeExperience.id, resume.id, "resume_experiences");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_experiences", resumeExperience.toContentValues());
                            else
                                resumeDB.update(resumeExperience.id, "resume_experiences", resumeExperience.toContentValues());
                            cursor.close();
                        }
                    }
                }
                if (json.has("languages")) {
                    JSONArray array = json.getJSONArray("languages");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeLanguage resumeLanguage = ResumeLanguage.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeLanguage.id, resume.id, "resume_languages");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_languages", resumeLanguage.toContentValues());
                            else
                                resumeDB.update(resumeLanguage.id, "resume_languages", resumeLanguage.toContentValues());
                            cursor.close();
                        }
                    }
                }
                if (json.has("skills")) {
                    JSONArray array = json.getJSONArray("skills");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeSkill resumeSkill = ResumeSkill.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeSkill.id, resume.id, "resume_skills");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_skills", resumeSkill.toContentValues());
                            else
                                resumeDB.update(resumeSkill.id, "resume_skills", resumeSkill.toContentValues());
                            cursor.close();
                        }
                    }
                }
                if (json.has("hobbies")) {
                    JSONArray array = json.getJSONArray("hobbies");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeHobby resumeHobby = ResumeHobby.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeHobby.id, resume.id, "resume_hobbies");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_hobbies", resumeHobby.toContentValues());
                            else
                                resumeDB.update(resumeHobby.id, "resume_hobbies", resumeHobby.toContentValues());
                            cursor.close();
                        }
                    }
                }
                if (json.has("others")) {
                    JSONArray array = json.getJSONArray("others");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            ResumeOther resumeOther = ResumeOther.fromJson(array.getJSONObject(i));
                            cursor = resumeDB.showResume(resumeOther.id, resume.id, "resume_others");
                            if (cursor.getCount() == 0)
                                resumeDB.insert("resume_others", resumeOther.toContentValues());
                            else
                                resumeDB.update(resumeOther.id, "resume_others", resumeOther.toContentValues());
                            cursor.close();
                        }
                    }
                }
            }
            // Runs even when the reply has no "resume" key, rebuilding the pager from whatever the
            // tables now hold.
            setResumePages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Recomputes the percentage and stores it only when it differs from the field, e.g. field 60
     * and computed 70 rewrites the row with 70 and refreshes the menu.
     */
    private void updateCompletedPercentage() {
        try {
            int percentage = getResumeCompletedPercentage(resume.id);
            if (percentage != resume.is_completed) {
                // The row is read again so other columns changed elsewhere are kept when the
                // percentage is written back.
                Cursor cursor = resumeDB.show(resume.id, "resumes");
                // If the resumes row is missing, nothing is written and the field keeps its old
                // value, so the mismatch is found again on the next call.
                if (cursor.getCount() > 0) {
                    resume = Resume.fromCursor(cursor);
                    resume.is_completed = percentage;
                    resumeDB.insertOrUpdate(resume.id, "resumes", resume.toContentValues());
                    // Makes onCreateOptionsMenu run again so the title shows the new value.
                    invalidateOptionsMenu();
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Each filled section adds 10 percent; on error the sum reached so far is returned.
    public int getResumeCompletedPercentage(int resume_id) {
        // Ten tables are checked at 10 points each, so the result is 0 to 100; the signature page
        // adds nothing, e.g. a resume row, details and some skills give 30.
        int percentage = 0;
        try {
            // The base resume is looked up by its own id, while the section tables below are
            // looked up by the resume id they belong to.
            Cursor cursor = resumeDB.show(resume_id, "resumes");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_details");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_networks");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_qualifications");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_trainings");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_experiences");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_languages");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_skills");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_hobbies");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_others");
            percentage += cursor.getCount() > 0 ? 10 : 0;
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percentage;
    }
    
}
