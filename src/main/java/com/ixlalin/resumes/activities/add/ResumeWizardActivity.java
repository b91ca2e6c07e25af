/*
 * Walks the user through building a resume one question per screen, across ten sections, and
 * stores each finished section as a row in a local table through resumeDB. When the resume's
 * is_uploaded flag is 1, each section goes through ApiService first. Each step method builds a
 * view with createNewView, wires Next and Back to the neighbouring step methods and passes the
 * view to AddViewToContainerWithAnimation, so navigation is a chain of calls rather than a back
 * stack. Shared fields carry state between steps, and currentTableName tells saveDataToLocal and
 * OnApiResponse which section to store and where to go next.
 */
package com.ixlalin.resumes.activities.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.utils.DateUtility;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.adapters.SectionAdapter;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeDetails;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeHobby;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeNetworks;
import com.ixlalin.resumes.models.ResumeOther;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeSection;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.models.ResumeTraining;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the ten section icons in the header strip all route through
 * onClick. The resumeDB, apiInterface and apiLink objects, and helpers such as showToast,
 * showAlertDialog, isInternetAvailable and isThereLoggedUser, are not declared here, so they come
 * from BaseActivity. Step methods are named after the question they ask and form fixed chains
 * inside each section, with section starts linked by saveDataToLocal and the Skip and No buttons.
 */
public class ResumeWizardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keyboard modes passed to createNewView. Only PHONE, EMAIL_ADDRESS, NUMBER and MULTI_LINE
     * have their own case there. PERSON_NAME and the literal 0 used by the closing screens both
     * fall to the default case, which sets single-line text capped at 191 characters.
     */
    private static final int SOFT_TYPE_PERSON_NAME = 1;
    private static final int SOFT_TYPE_PHONE = 2;
    private static final int SOFT_TYPE_EMAIL_ADDRESS = 3;
    private static final int SOFT_TYPE_NUMBER = 4;
    private static final int SOFT_TYPE_MULTI_LINE = 5;
    private RecyclerView recyclerView;
    private LinearLayout container;
    /**
     * The four slide animations are loaded once in onCreate. For non-English layouts the left and
     * right resources are swapped, so the same field gives mirrored motion without any direction
     * check in AddViewToContainerWithAnimation.
     */
    private Animation slide_in_right;
    private Animation slide_in_left;
    private Animation slide_out_right;
    private Animation slide_out_left;
    /**
     * Entering animation for the view being shown. It is a field, not a local, because the
     * slide-out listener reads it only when the old content has finished leaving.
     */
    private Animation animation_inter;
    /**
     * Id of the highlighted section icon, set by showHideIcon. onClick ignores a tap on this id.
     * The value 0 means no icon is highlighted, as on the final screen, so any icon tap navigates
     * from there.
     */
    private int currentViewId = 0;
    /**
     * Appended after a name inside composed questions, for example the graduation-date question.
     * onCreate replaces it for non-English layouts.
     */
    private String questionMark = "?";
    /**
     * Stays false for a new resume until its contact row is written. It starts true when an
     * existing resume is passed in. While it is false, onClick refuses section jumps and
     * onBackPressed skips the final writes.
     */
    private boolean isResumeSaved = false;
    /**
     * True only when an existing resume was passed to the activity. It makes saveResumeData send
     * the contact section as a PUT on resume.id instead of a POST.
     */
    private boolean isInUpdating = false;
    private ImageView image_contact_information;
    private ImageView image_personal_information;
    private ImageView image_social_media;
    private ImageView image_qualifications;
    private ImageView image_training_courses;
    private ImageView image_experiences;
    private ImageView image_languages;
    private ImageView image_skills;
    private ImageView image_interests;
    private ImageView image_other_sections;
    private HorizontalScrollView linear_scroll;
    /**
     * Models that collect answers. resume, resumeDetails and resumeNetworks each map to one row
     * per resume and can be reloaded from the database. The list-type models are replaced by a
     * fresh object with a new id each time the user starts another entry.
     */
    private Resume resume = null;
    private ResumeDetails resumeDetails = null;
    private ResumeNetworks resumeNetworks = null;
    private ResumeQualification resumeQualification = null;
    private ResumeTraining resumeTraining = null;
    private ResumeExperience resumeExperience = null;
    private ResumeLanguage resumeLanguage = null;
    private ResumeSkill resumeSkill = null;
    private ResumeHobby resumeHobby = null;
    private ResumeOther resumeOther = null;
    /**
     * Section heading label, looked up lazily by setTitle on first use.
     */
    TextView txt_section = null;
    /**
     * Reassigned by every createNewView call. Button listeners read this field when clicked, not
     * when created, so they act on the input of the most recently built step.
     */
    private EditText txt_answer = null;
    /**
     * Progress label such as (2-5), or empty on intro and closing screens. Each step sets it
     * before createNewView, which copies it into the new card; setting it afterwards would show
     * the previous step's label.
     */
    private String questionsCount = "";
    /**
     * Rebuilt from scratch by getSectionPreviewByTable, so the preview list only ever holds the
     * section currently being edited.
     */
    private ArrayList<ResumeSection> resumeSectionList;
    private SectionAdapter sectionAdapter;
    /**
     * Table name of the section being saved. saveResumeData sets it, and OnApiResponse and
     * saveDataToLocal read it later, possibly after a network round trip, to decide which model to
     * store and which screen comes next.
     */
    private String currentTableName = "";

    /**
     * Opens the wizard on an existing resume, passed as a serializable extra that onCreate reads
     * back with getSerializableExtra. A failure to start the activity is printed, not thrown.
     */
    public static void show(Activity activity, Resume resume) {
        try {
            activity.startActivity(new Intent(activity, ResumeWizardActivity.class).putExtra("resume", resume));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the wizard for a new resume. The int ends up in resume.is_uploaded, where a value of 1
     * sends every save through ApiService instead of straight to the local table.
     */
    public static void show(Activity activity, int is_uploaded) {
        try {
            activity.startActivity(new Intent(activity, ResumeWizardActivity.class).putExtra("is_uploaded", is_uploaded));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_resume_wizard);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            // Clears the toolbar title; the section name is shown in txt_section by the private
            // setTitle instead.
            super.setTitle("");
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With a resume extra, the contact section counts as already saved and saves switch to
            // update mode. Without it, a new Resume is built and its id is taken from
            // resumeDB.getMinId on the resumes table.
            if (getIntent().hasExtra("resume"))
                resume = (Resume) getIntent().getSerializableExtra("resume");
            if (resume == null) {
                resume = new Resume();
                resume.id = resumeDB.getMinId("resumes");
                // A missing is_uploaded extra leaves the Resume default untouched, and getIntExtra
                // falls back to 0 when the key exists but holds no int.
                if (getIntent().hasExtra("is_uploaded"))
                    resume.is_uploaded = getIntent().getIntExtra("is_uploaded", 0);
                // user_id is only filled in when isThereLoggedUser(false) reports a logged-in
                // user; otherwise the Resume keeps its default.
                if (isThereLoggedUser(false))
                    resume.user_id = sp.getUserID();
                isResumeSaved = false;
            } else {
                isResumeSaved = true;
                isInUpdating = true;
            }
            // Non-English layouts use U+061F, the Arabic question mark, so composed questions end
            // with the mark that matches the surrounding text.
            questionMark = sp.isAppLanguageEnglish() ? "?" : "\u061f";
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // With the item animator removed, rows inserted by addToList appear at once.
            recyclerView.setItemAnimator(null);
            container = findViewById(R.id.container);
            // For non-English layouts each field loads the opposite resource, so slide_in_left
            // actually enters from the right. A forward step therefore moves the other way on
            // screen while the calling code stays the same.
            if (sp.isAppLanguageEnglish()) {
                slide_in_left = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_left);
                // Start offsets are reset to 0 on every animation, so the outgoing slide and the
                // incoming slide begin as soon as they are started.
                slide_in_left.setStartOffset(0);
                slide_in_right = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_right);
                slide_in_right.setStartOffset(0);
                slide_out_left = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_left);
                slide_out_left.setStartOffset(0);
                slide_out_right = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_right);
                slide_out_right.setStartOffset(0);
            } else {
                slide_in_left = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_right);
                slide_in_left.setStartOffset(0);
                slide_in_right = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_in_left);
                slide_in_right.setStartOffset(0);
                slide_out_left = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_right);
                slide_out_left.setStartOffset(0);
                slide_out_right = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_left);
                slide_out_right.setStartOffset(0);
            }
            linear_scroll = findViewById(R.id.linear_scroll);
            image_contact_information = findViewById(R.id.image_contact_information);
            image_personal_information = findViewById(R.id.image_personal_information);
            image_social_media = findViewById(R.id.image_social_media);
            image_qualifications = findViewById(R.id.image_qualifications);
            image_training_courses = findViewById(R.id.image_training_courses);
            image_experiences = findViewById(R.id.image_experiences);
            image_languages = findViewById(R.id.image_languages);
            image_skills = findViewById(R.id.image_skills);
            image_interests = findViewById(R.id.image_interests);
            image_other_sections = findViewById(R.id.image_other_sections);
            // Every icon shares onClick, which switches on the view id. The handler itself refuses
            // all jumps until the contact section is stored.
            image_contact_information.setOnClickListener(this);
            image_personal_information.setOnClickListener(this);
            image_social_media.setOnClickListener(this);
            image_qualifications.setOnClickListener(this);
            image_training_courses.setOnClickListener(this);
            image_experiences.setOnClickListener(this);
            image_languages.setOnClickListener(this);
            image_skills.setOnClickListener(this);
            image_interests.setOnClickListener(this);
            image_other_sections.setOnClickListener(this);
            // The wizard always opens on the contact section. The container is still empty here,
            // so the first card is added without a slide-out.
            ContactName(true);
            // The AdMobBanner is attached to the main layout last. An exception earlier in
            // onCreate is printed and the remaining setup lines are not run.
            new AdMobBanner(this, (LinearLayout) findViewById(R.id.main));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Every other section stores resume.id as its resume_id, and jumping anywhere is
            // refused until the contact row exists. Until then the user only sees a toast.
            if (!isResumeSaved) {
                showToast(R.string.please_complete_contact_information_first);
                return;
            }
            // Tapping the already highlighted icon does nothing, so the current step is not
            // rebuilt and its unsaved input in the field is kept.
            if (currentViewId == v.getId())
                return;
            switch (v.getId()) {
                case R.id.image_contact_information:
                    ContactName(true);
                    break;
                case R.id.image_personal_information:
                    PersonalGender(true);
                    break;
                case R.id.image_social_media:
                    SocialFacebook(true);
                    break;
                case R.id.image_qualifications:
                    StartQualificationsSection(true);
                    break;
                case R.id.image_training_courses:
                    StartTrainingsSection(true);
                    break;
                case R.id.image_experiences:
                    StartExperiencesSection(true);
                    break;
                case R.id.image_languages:
                    StartLanguagesSection(true);
                    break;
                case R.id.image_skills:
                    StartSkillsSection(true);
                    // The last three icons also start a scroll of the strip to fixed offsets.
                    // showHideIcon, called inside the Start methods, posts its own scroll to the
                    // icon's parent cell, which runs afterwards and can replace this one.
                    linear_scroll.smoothScrollTo(0, 100);
                    break;
                case R.id.image_interests:
                    StartHobbiesSection(true);
                    linear_scroll.smoothScrollTo(0, 120);
                    break;
                case R.id.image_other_sections:
                    StartOthersSection(true);
                    linear_scroll.smoothScrollTo(0, 130);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records viewId as the current icon and gives that icon its primary drawable while all others
     * get the gray one. Passing 0 matches no icon, so all ten turn gray.
     */
    private void showHideIcon(int viewId) {
        try {
            currentViewId = viewId;
            image_contact_information.setImageResource(viewId == R.id.image_contact_information ? R.drawable.ic_resume_contact_primary_24dp : R.drawable.ic_resume_contact_gray_24dp);
            image_personal_information.setImageResource(viewId == R.id.image_personal_information ? R.drawable.ic_resume_personal_data_primary_24dp : R.drawable.ic_resume_personal_data_gray_24dp);
            image_social_media.setImageResource(viewId == R.id.image_social_media ? R.drawable.ic_resume_networks_primary_24dp : R.drawable.ic_resume_networks_gray_24dp);
            image_qualifications.setImageResource(viewId == R.id.image_qualifications ? R.drawable.ic_resume_qualification_primary_24dp : R.drawable.ic_resume_qualification_gray_24dp);
            image_training_courses.setImageResource(viewId == R.id.image_training_courses ? R.drawable.ic_resume_training_primary_24dp : R.drawable.ic_resume_training_gray_24dp);
            image_experiences.setImageResource(viewId == R.id.image_experiences ? R.drawable.ic_resume_experience_primary_24dp : R.drawable.ic_resume_experience_gray_24dp);
            image_languages.setImageResource(viewId == R.id.image_languages ? R.drawable.ic_resume_language_primary_24dp : R.drawable.ic_resume_language_gray_24dp);
            image_skills.setImageResource(viewId == R.id.image_skills ? R.drawable.ic_resume_skills_primary_24dp : R.drawable.ic_resume_skills_gray_24dp);
            image_interests.setImageResource(viewId == R.id.image_interests ? R.drawable.ic_resume_hobbies_primary_24dp : R.drawable.ic_resume_interests_gray_24dp);
            image_other_sections.setImageResource(viewId == R.id.image_other_sections ? R.drawable.ic_resume_other_sections_primary_24dp : R.drawable.ic_resume_other_sections_gray_24dp);
            // The scroll is posted so it runs after layout, when the parent's left and top are
            // measured. With 0 there is no icon to look up, so no scroll is posted.
            if (viewId != 0) {
                linear_scroll.post(() -> {
                    // Relies on each icon sitting directly inside a RelativeLayout. Scrolling to
                    // that parent's left brings the whole icon cell, including its done mark, into
                    // view.
                    RelativeLayout parent = (RelativeLayout) this.findViewById(viewId).getParent();
                    linear_scroll.smoothScrollTo(parent.getLeft(), parent.getTop());
                    showLogMessage("linear_scroll", "viewId=" + viewId + " Left=" + parent.getLeft() + " Top=" + parent.getTop());
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private String overload that writes to the section label instead of the activity title.
     * txt_section is found on first use and reused after that.
     */
    private void setTitle(String title) {
        if (txt_section == null)
            txt_section = findViewById(R.id.txt_section);
        txt_section.setText(title);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through the same confirmation dialog as the back key, so
        // both save in the same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so it does not cover the confirmation dialog.
        Helper.hideSoftInputFromWindow(this);
        // Tapping outside cannot dismiss the dialog. Exit writes every existing model and closes
        // the screen; Cancel only closes the dialog and leaves the current step as it was.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.are_you_sure))
                .setMessage(R.string.close_editing_screen)
                .setCancelable(false)
                .setPositiveButton(R.string.exit, (dialog, which) -> {
                    // Nothing is written for a new resume whose contact row was never stored.
                    // Otherwise each non-null model is written again, including a list entry that
                    // was started but never reached its save step. The insertOrUpdate results are
                    // ignored because the activity finishes anyway.
                    if (resume != null && isResumeSaved) {
                        resumeDB.insertOrUpdate(resume.id, "resumes", resume.toContentValues());
                        if (resumeDetails != null)
                            resumeDB.insertOrUpdate(resumeDetails.id, "resume_details", resumeDetails.toContentValues());
                        if (resumeNetworks != null)
                            resumeDB.insertOrUpdate(resumeNetworks.id, "resume_networks", resumeNetworks.toContentValues());
                        if (resumeQualification != null)
                            resumeDB.insertOrUpdate(resumeQualification.id, "resume_qualifications", resumeQualification.toContentValues());
                        if (resumeTraining != null)
                            resumeDB.insertOrUpdate(resumeTraining.id, "resume_trainings", resumeTraining.toContentValues());
                        if (resumeExperience != null)
                            resumeDB.insertOrUpdate(resumeExperience.id, "resume_experiences", resumeExperience.toContentValues());
                        if (resumeLanguage != null)
                            resumeDB.insertOrUpdate(resumeLanguage.id, "resume_languages", resumeLanguage.toContentValues());
                        if (resumeSkill != null)
                            resumeDB.insertOrUpdate(resumeSkill.id, "resume_skills", resumeSkill.toContentValues());
                        if (resumeHobby != null)
                            resumeDB.insertOrUpdate(resumeHobby.id, "resume_hobbies", resumeHobby.toContentValues());
                        if (resumeOther != null)
                            resumeDB.insertOrUpdate(resumeOther.id, "resume_others", resumeOther.toContentValues());
                    }
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        // Turns the send item into a text label showing resume.is_completed followed by a percent
        // sign; three stored sections show 30%. getResumeFromLocal calls invalidateOptionsMenu
        // after recomputing the value, which rebuilds this menu.
        menu.findItem(R.id.action_send).setTitle(resume.is_completed + "%");
        menu.findItem(R.id.action_send).setIcon(null);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Inflates one question card and fills its title, progress label, question and hint. It then
     * configures txt_answer for the requested input kind and focuses it. The caller still has to
     * wire btn_next and btn_back, hide parts it does not use, and hand the card to
     * AddViewToContainerWithAnimation.
     */
    private View createNewView(String title, String question, String hint, String answer, int SOFT_TYPE) {
        //create view
        View view = View.inflate(ResumeWizardActivity.this, R.layout.row_list_resume_wizard, null);
        ((TextView) view.findViewById(R.id.txt_title)).setText(title);
        ((TextView) view.findViewById(R.id.txt_questions_count)).setText(questionsCount);
        ((TextView) view.findViewById(R.id.txt_question)).setText(question);
        ((TextInputLayout) view.findViewById(R.id.txt_input_answer)).setHint(hint);
        //get & show answer
        txt_answer = view.findViewById(R.id.txt_answer);
        txt_answer.setHint(hint);
        // String.format writes a null answer as the word null, so the field shows exactly what the
        // model holds at this point.
        txt_answer.setText(String.format("%s", answer));
        // Each case replaces any earlier filter on the field. Phone and number answers are capped
        // at 20 characters, email and default text at 191, and multi-line text at 1000.
        switch (SOFT_TYPE) {
            case SOFT_TYPE_PHONE:
                txt_answer.setInputType(InputType.TYPE_CLASS_PHONE);
                txt_answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case SOFT_TYPE_NUMBER:
                try {
                    // NUMBER_FLAG_SIGNED lets a minus sign through, so a negative year count can
                    // be typed and stored. PersonalExperienceYear shows a stored negative value as
                    // 0 the next time the step opens.
                    txt_answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    txt_answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                } catch (Exception e) {
                    e.printStackTrace();
                    txt_answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    txt_answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                }
                break;
            case SOFT_TYPE_EMAIL_ADDRESS:
                txt_answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                txt_answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(191)});
                break;
            case SOFT_TYPE_MULTI_LINE:
                txt_answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                txt_answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
                break;
            default:
                txt_answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                txt_answer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(191)});
                break;
        }
        // Only focus is requested here. Each step then calls Helper to show or hide the soft
        // keyboard, and date and intro screens hide it.
        txt_answer.requestFocus();
        return view;
    }

    private View createNewView(String title, int question, int hint, String answer, int SOFT_TYPE) {
        // Resolves both string resources for steps whose question and hint are fixed texts. Steps
        // that splice a name into the question build the String themselves and call the other
        // overload.
        return createNewView(title, getString(question), getString(hint), answer, SOFT_TYPE);
    }

    private void AddViewToContainerWithAnimation(final View view, boolean isInter) {
        // isInter true means forward: the old content leaves with slide_out_left and the new card
        // enters with slide_in_right. False mirrors both, which the Back buttons use.
        animation_inter = isInter ? slide_in_right : slide_in_left;
        // When a card is already shown, the swap waits for the slide-out to finish. onAnimationEnd
        // then clears the container, starts the entering animation and adds the new card.
        // setAnimationListener replaces any listener from an earlier call on the same shared
        // animation, so only the most recently requested card is added.
        if (container.getChildCount() != 0) {
            (isInter ? slide_out_left : slide_out_right).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.removeAllViews();
                    view.startAnimation(animation_inter);
                    container.addView(view);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The slide-out runs on the container itself rather than on its child, so the whole
            // card area moves away before it is emptied.
            container.startAnimation(isInter ? slide_out_left : slide_out_right);
        } else {
            // First card, with an empty container: there is nothing to slide out, so the card is
            // added at once with only its entering animation.
            view.startAnimation(animation_inter);
            container.removeAllViews();
            container.addView(view);
        }
    }

    private String getCongratulations() {
        // Heading of the closing screens: the congratulations text followed by the name entered in
        // the first contact step, which therefore needs to be set first.
        return String.format("%s %s", getString(R.string.congratulations), resume.name);
    }

    /**
     * On empty text it shows the given message as an error on txt_answer, refocuses it and returns
     * false. Only a zero-length string fails: three spaces pass and are stored as they are.
     */
    private boolean hasData(String answer, int hint) {
        if (answer.isEmpty()) {
            txt_answer.setError(getString(hint));
            txt_answer.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * First step of the contact section and of the wizard. The preview for resumes is reloaded
     * before the card is built, and when a stored row exists it replaces the resume object, so the
     * field shows the saved name.
     */
    private void ContactName(boolean isInter) {
        try {
            questionsCount = "(1-5)";
            showHideIcon(R.id.image_contact_information);
            // Runs before createNewView because it can replace resume; building the card first
            // would show the older in-memory name.
            getSectionPreviewByTable("resumes");
            setTitle(getString(R.string.resume_section_contact_information));
            //create view
            View view = createNewView(getString(R.string.hello), getString(R.string.what_is_your_full_name), getString(R.string.full_name), resume.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // The name is required. An empty field stops here with an error. A filled one is
                // copied into resume.name before moving on, since every later step uses it as the
                // card title.
                if (txt_answer != null && hasData(txt_answer.getText().toString(), R.string.please_write_your_full_name)) {
                    resume.name = txt_answer.getText().toString();
                    ContactPhone1(true);
                }
            });
            // Back is hidden because this is the first step; no earlier contact step exists.
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ContactPhone1(boolean isInter) {
        try {
            questionsCount = "(2-5)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_phone_number, R.string.phone_number, resume.phone, SOFT_TYPE_PHONE);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (txt_answer != null && hasData(txt_answer.getText().toString(), R.string.please_enter_your_phone)) {
                    resume.phone = txt_answer.getText().toString();
                    ContactPhone2(true);
                }
            });
            // Back stores whatever is typed, even an empty value, without the check Next makes.
            // Returning to this step later shows that partial answer again.
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resume.phone = txt_answer.getText().toString();
                ContactName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional second phone. Both buttons copy the field into resume.phone2 without any check, so
     * an empty value is kept as an empty string.
     */
    private void ContactPhone2(boolean isInter) {
        try {
            questionsCount = "(3-5)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_another_phone_number, R.string.phone_number, resume.phone2, SOFT_TYPE_PHONE);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resume.phone2 = txt_answer.getText().toString();
                ContactEmail(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resume.phone2 = txt_answer.getText().toString();
                ContactPhone1(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ContactEmail(boolean isInter) {
        try {
            questionsCount = "(4-5)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_Email_address, R.string.email_address, resume.email, SOFT_TYPE_EMAIL_ADDRESS);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_your_email)) {
                    // matches() must cover the whole text. It allows letters, digits, dots,
                    // underscores or hyphens, then an @, then a label of letters, digits or
                    // hyphens, any number of further dotted labels, and a final dot followed by
                    // letters only. Text with no dot after the @, or with a plus sign before it,
                    // gets the invalid-email error.
                    if (!txt_answer.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
                        txt_answer.setError(getString(R.string.invalid_email));
                        txt_answer.requestFocus();
                    } else {
                        resume.email = txt_answer.getText().toString();
                        ContactMajorName(true);
                    }
                }
            });
            // Back skips the format check, so an invalid address can be held in memory until Next
            // is pressed on this step again.
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resume.email = txt_answer.getText().toString();
                ContactPhone2(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last contact step. Next does not navigate by itself: it calls saveResumeData, and only a
     * successful write in saveDataToLocal moves on to PersonalGender and unlocks the section
     * icons.
     */
    private void ContactMajorName(boolean isInter) {
        try {
            questionsCount = "(5-5)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_current_major, R.string.major_name, resume.major_name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show save & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // The question text itself is used as the error message when the major is left
                // empty.
                if (hasData(txt_answer.getText().toString(), R.string.what_is_your_current_major)) {
                    resume.major_name = txt_answer.getText().toString();
                    saveResumeData("resumes");
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resume.major_name = txt_answer.getText().toString();
                ContactEmail(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the personal section. getSectionPreviewByTable runs before the null check, so a stored
     * details row is loaded into resumeDetails and edited instead of a second row being created
     * with a new id.
     */
    private void PersonalGender(boolean isInter) {
        try {
            questionsCount = "(1-10)";
            showHideIcon(R.id.image_personal_information);
            getSectionPreviewByTable("resume_details");
            setTitle(getString(R.string.resume_section_personal_information));
            if (resumeDetails == null) {
                resumeDetails = new ResumeDetails();
                // A new details row takes its id from resumeDB.getMaxId and is tied to the resume
                // through resume_id. From then on the object stays in memory while the section's
                // steps run.
                resumeDetails.id = resumeDB.getMaxId("resume_details");
                resumeDetails.resume_id = resume.id;
            }
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_gender, R.string.gender, resumeDetails.gender, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.gender = txt_answer.getText().toString();
                PersonalBirthDate(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.gender = txt_answer.getText().toString();
                // Back leaves the section for the first contact step, not the last one, and the
                // gender answer typed here is kept in resumeDetails.
                ContactName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalBirthDate(boolean isInter) {
        try {
            questionsCount = "(2-10)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_birthday, R.string.date_of_birth, resumeDetails.birth_date, SOFT_TYPE_PERSON_NAME);
            // Date steps hide the keyboard, since the answer comes from the picker and txt_answer
            // is hidden.
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show datePicker
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            view.findViewById(R.id.linear_datePicker).setVisibility(View.VISIBLE);
            DatePicker datePicker = view.findViewById(R.id.datePicker);
            datePicker.setVisibility(View.VISIBLE);
            DateUtility.setDateToPicker(datePicker, resumeDetails.birth_date, null);
            //show skip & next & back buttons
            view.findViewById(R.id.btn_skip).setOnClickListener(v -> {
                // Skip is the only way to leave the birth date empty. Next and Back both overwrite
                // it with whatever the picker shows.
                resumeDetails.birth_date = "";
                PersonalPlaceOfBirth(true);
            });
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // DatePicker months count from 0, hence the +1. Nothing is zero padded, so month
                // index 2 and day 5 give a value ending in -3-5.
                resumeDetails.birth_date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                PersonalPlaceOfBirth(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.birth_date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                PersonalGender(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalPlaceOfBirth(boolean isInter) {
        try {
            questionsCount = "(3-10)";
            //create view
            View view = createNewView(resume.name, R.string.where_was_you_born, R.string.place_of_birth, resumeDetails.place_of_birth, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.place_of_birth = txt_answer.getText().toString();
                PersonalNationality(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.place_of_birth = txt_answer.getText().toString();
                PersonalBirthDate(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalNationality(boolean isInter) {
        try {
            questionsCount = "(4-10)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_current_nationality, R.string.nationality, resumeDetails.nationality, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.nationality = txt_answer.getText().toString();
                PersonalYourCountry(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.nationality = txt_answer.getText().toString();
                PersonalPlaceOfBirth(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalYourCountry(boolean isInter) {
        try {
            questionsCount = "(5-10)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_current_country, R.string.current_country, resumeDetails.current_country, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.current_country = txt_answer.getText().toString();
                PersonalYourCity(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.current_country = txt_answer.getText().toString();
                PersonalNationality(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalYourCity(boolean isInter) {
        try {
            questionsCount = "(6-10)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_current_city, R.string.current_city, resumeDetails.current_city, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.current_city = txt_answer.getText().toString();
                PersonalAddress(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.current_city = txt_answer.getText().toString();
                PersonalYourCountry(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalAddress(boolean isInter) {
        try {
            questionsCount = "(7-10)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_address, R.string.address, resumeDetails.address, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.address = txt_answer.getText().toString();
                PersonalMaritalStatus(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.address = txt_answer.getText().toString();
                PersonalYourCity(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies country, city, address and coordinates from the result extras into resumeDetails when
     * the request code is 111. A null result intent, or a null resumeDetails, throws inside the
     * try and is only printed, so nothing is copied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    resumeDetails.current_country = bundle.getString("Country");
                    resumeDetails.current_city = bundle.getString("City");
                    resumeDetails.address = bundle.getString("Address");
                    // lat and lng can only be set here. They are sent with the details section by
                    // saveResumeData.
                    resumeDetails.lat = bundle.getString("Latitude");
                    resumeDetails.lng = bundle.getString("Longitude");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void PersonalMaritalStatus(boolean isInter) {
        try {
            questionsCount = "(8-10)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_marital_status, R.string.marital_status, resumeDetails.marital_status, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.marital_status = txt_answer.getText().toString();
                PersonalExperienceYear(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.marital_status = txt_answer.getText().toString();
                PersonalAddress(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalExperienceYear(boolean isInter) {
        try {
            questionsCount = "(9-10)";
            showLogMessage("resumeDetails.experience", resumeDetails.experience_year + "");
            // A negative stored count is reset to 0 before being shown. String.valueOf then gives
            // text such as 0 or 7 for the field.
            if (resumeDetails.experience_year < 0)
                resumeDetails.experience_year = 0;
            //create view
            View view = createNewView(resume.name, R.string.how_many_years_of_experience, R.string.experience_year, String.valueOf(resumeDetails.experience_year), SOFT_TYPE_NUMBER);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // An empty field is first replaced by 0 in the field itself, so what is shown
                // matches what is stored. convertToNumber then turns any text it cannot parse into
                // 0.
                if (txt_answer.getText().toString().isEmpty())
                    txt_answer.setText("0");
                resumeDetails.experience_year = convertToNumber(txt_answer.getText().toString());
                PersonalAboutYou(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                if (txt_answer.getText().toString().isEmpty())
                    txt_answer.setText("0");
                resumeDetails.experience_year = convertToNumber(txt_answer.getText().toString());
                PersonalMaritalStatus(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void PersonalAboutYou(boolean isInter) {
        try {
            questionsCount = "(10-10)";
            //create view
            View view = createNewView(resume.name, R.string.tell_us_a_short_note_about_you, R.string.about, resumeDetails.about, SOFT_TYPE_MULTI_LINE);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show save & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeDetails.about = txt_answer.getText().toString();
                saveResumeData("resume_details");
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeDetails.about = txt_answer.getText().toString();
                PersonalExperienceYear(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the network section. As with the personal section, a stored row is loaded by the
     * preview first, and a new model with a getMaxId id is created only when none exists.
     */
    private void SocialFacebook(boolean isInter) {
        try {
            questionsCount = "(1-8)";
            showHideIcon(R.id.image_social_media);
            getSectionPreviewByTable("resume_networks");
            setTitle(getString(R.string.resume_section_social_media));
            if (resumeNetworks == null) {
                resumeNetworks = new ResumeNetworks();
                resumeNetworks.id = resumeDB.getMaxId("resume_networks");
                resumeNetworks.resume_id = resume.id;
            }
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.facebook, resumeNetworks.facebook, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.facebook = txt_answer.getText().toString();
                SocialTwitter(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.facebook = txt_answer.getText().toString();
                // Back leaves the network section for the first personal step.
                PersonalGender(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialTwitter(boolean isInter) {
        try {
            questionsCount = "(2-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.twitter, resumeNetworks.twitter, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.twitter = txt_answer.getText().toString();
                SocialInstagram(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.twitter = txt_answer.getText().toString();
                SocialFacebook(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialInstagram(boolean isInter) {
        try {
            questionsCount = "(3-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.instagram, resumeNetworks.instagram, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.instagram = txt_answer.getText().toString();
                SocialLinkedin(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.instagram = txt_answer.getText().toString();
                SocialTwitter(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialLinkedin(boolean isInter) {
        try {
            questionsCount = "(4-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.linkedin, resumeNetworks.linkedin, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.linkedin = txt_answer.getText().toString();
                SocialSnapchat(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.linkedin = txt_answer.getText().toString();
                SocialInstagram(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialSnapchat(boolean isInter) {
        try {
            questionsCount = "(5-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.snapchat, resumeNetworks.snapchat, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.snapchat = txt_answer.getText().toString();
                SocialYoutube(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.snapchat = txt_answer.getText().toString();
                SocialLinkedin(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialYoutube(boolean isInter) {
        try {
            questionsCount = "(6-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.youtube, resumeNetworks.youtube, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.youtube = txt_answer.getText().toString();
                SocialWhatsapp(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.youtube = txt_answer.getText().toString();
                SocialSnapchat(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialWhatsapp(boolean isInter) {
        try {
            questionsCount = "(7-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.whatsapp, "" + resumeNetworks.whatsapp, SOFT_TYPE_PHONE);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show back & next buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.whatsapp = txt_answer.getText().toString();
                SocialTelegram(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.whatsapp = txt_answer.getText().toString();
                SocialYoutube(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SocialTelegram(boolean isInter) {
        try {
            questionsCount = "(8-8)";
            //create view
            View view = createNewView(resume.name, R.string.do_you_have_social_media_accounts, R.string.telegram, resumeNetworks.telegram, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, false);
            //show back & save buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeNetworks.telegram = txt_answer.getText().toString();
                saveResumeData("resume_networks");
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeNetworks.telegram = txt_answer.getText().toString();
                SocialWhatsapp(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intro screen of a repeatable section. It has no input; Yes starts a new entry and Skip moves
     * to the trainings intro. Trainings, experiences, languages, skills, hobbies and others follow
     * the same loop: intro, entry steps, save, then a closing screen offering another entry.
     */
    private void StartQualificationsSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_qualifications);
            getSectionPreviewByTable("resume_qualifications");
            setTitle(getString(R.string.resume_section_qualifications));
            //create view
            View view = createNewView(resume.name, R.string.resume_section_qualifications_details, R.string.resume_section_qualifications, "", SOFT_TYPE_PERSON_NAME);
            // The text field is hidden, so the card only shows the explanation, and the buttons
            // are relabelled Yes and Skip.
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // A fresh model and id are created on each Yes, so every pass through the steps
                // inserts another row instead of editing an earlier one.
                resumeQualification = new ResumeQualification();
                resumeQualification.id = resumeDB.getMaxId("resume_qualifications");
                resumeQualification.resume_id = resume.id;
                QualificationName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartTrainingsSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void QualificationName(boolean isInter) {
        try {
            // First entry step and required. Back is hidden, so a started entry can only be left
            // through the section icons or the back-key dialog, which writes the partial entry.
            questionsCount = "(1-4)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_the_name_of_the_academic_qualification, R.string.name_of_certificate, resumeQualification.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_a_certificate_name)) {
                    resumeQualification.name = txt_answer.getText().toString();
                    QualificationPlaceOfStudy(true);
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void QualificationPlaceOfStudy(boolean isInter) {
        try {
            questionsCount = "(2-4)";
            //create view
            View view = createNewView(resume.name, R.string.where_did_you_get_the_qualification, R.string.university_Name, resumeQualification.place_of_study, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_the_place_of_study)) {
                    resumeQualification.place_of_study = txt_answer.getText().toString();
                    QualificationGraduationDate(true);
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeQualification.place_of_study = txt_answer.getText().toString();
                QualificationName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void QualificationGraduationDate(boolean isInter) {
        try {
            questionsCount = "(3-4)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s%s", getString(R.string.what_is_your_graduation_year_from), resumeQualification.name, questionMark), getString(R.string.graduation_date), resumeQualification.graduate_at, SOFT_TYPE_PERSON_NAME);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show datePicker
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            DatePicker datePicker = view.findViewById(R.id.datePicker);
            datePicker.setVisibility(View.VISIBLE);
            // The picker is preloaded from graduate_at when the user comes back to this step; a
            // new entry passes its default value.
            DateUtility.setDateToPicker(datePicker, resumeQualification.graduate_at, null);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeQualification.graduate_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                QualificationAverage(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeQualification.graduate_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                QualificationPlaceOfStudy(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void QualificationAverage(boolean isInter) {
        try {
            questionsCount = "(4-4)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_assessment_during_graduation, R.string.good_very_good_excellent_etc, resumeQualification.average, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show save & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeQualification.average = txt_answer.getText().toString();
                saveResumeData("resume_qualifications");
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeQualification.average = txt_answer.getText().toString();
                QualificationGraduationDate(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing screen after a stored qualification. The preview is reloaded first so it lists the
     * new row. Yes starts another entry with a new id, and No moves to the trainings intro.
     */
    private void EndQualificationsSection(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_qualifications");
            // The heading comes from getCongratulations, so it includes the name from the contact
            // section.
            View view = createNewView(getCongratulations(), R.string.you_have_completed_a_full_list_of_qualifications, R.string.resume_section_qualifications, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeQualification = new ResumeQualification();
                resumeQualification.id = resumeDB.getMaxId("resume_qualifications");
                resumeQualification.resume_id = resume.id;
                QualificationName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartTrainingsSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trainings intro. It highlights its icon and shows the stored trainings in the preview; Skip
     * jumps to the experiences intro.
     */
    private void StartTrainingsSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_training_courses);
            getSectionPreviewByTable("resume_trainings");
            setTitle(getString(R.string.resume_section_training_courses));
            //create view
            View view = createNewView(resume.name, R.string.resume_section_trainings_details, R.string.resume_section_training_courses, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // New training model on each Yes; its id comes from getMaxId on resume_trainings.
                resumeTraining = new ResumeTraining();
                resumeTraining.id = resumeDB.getMaxId("resume_trainings");
                resumeTraining.resume_id = resume.id;
                TrainingName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartExperiencesSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void TrainingName(boolean isInter) {
        try {
            questionsCount = "(1-5)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_training_course, R.string.name_of_certificate, resumeTraining.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_the_name_of_the_course)) {
                    resumeTraining.name = txt_answer.getText().toString();
                    TrainingPlaceOfStudy(true);
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) { e.printStackTrace();}
    }

    private void TrainingPlaceOfStudy(boolean isInter) {
        try {
            questionsCount = "(2-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s%s", getString(R.string.where_you_studied_a_course), resumeTraining.name, questionMark), getString(R.string.name_of_the_training_center), resumeTraining.place_of_study, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_the_place_of_study)) {
                    resumeTraining.place_of_study = txt_answer.getText().toString();
                    TrainingStartDate(true);
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeTraining.place_of_study = txt_answer.getText().toString();
                TrainingName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void TrainingStartDate(boolean isInter) {
        try {
            questionsCount = "(3-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s. %s%s", getString(R.string.what_is_the_date_of_obtaining_the_course_certificate), getString(R.string.period_from), questionMark), getString(R.string.period_from), resumeTraining.start_at, SOFT_TYPE_PERSON_NAME);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show datePicker
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            DatePicker datePicker = view.findViewById(R.id.datePicker);
            datePicker.setVisibility(View.VISIBLE);
            // The start step passes null as DateUtility's third argument.
            DateUtility.setDateToPicker(datePicker, resumeTraining.start_at, null);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeTraining.start_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                TrainingEndDate(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeTraining.start_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                TrainingPlaceOfStudy(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void TrainingEndDate(boolean isInter) {
        try {
            questionsCount = "(4-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s. %s%s", getString(R.string.what_is_the_date_of_obtaining_the_course_certificate), getString(R.string.period_to), questionMark), getString(R.string.period_to), resumeTraining.end_at, SOFT_TYPE_PERSON_NAME);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show datePicker
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            DatePicker datePicker = view.findViewById(R.id.datePicker);
            datePicker.setVisibility(View.VISIBLE);
            // The stored start date is passed as DateUtility's third argument, so the end picker
            // receives the value chosen one step earlier.
            DateUtility.setDateToPicker(datePicker, resumeTraining.end_at, resumeTraining.start_at);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeTraining.end_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                TrainingAverage(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeTraining.end_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                TrainingStartDate(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void TrainingAverage(boolean isInter) {
        try {
            questionsCount = "(5-5)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_assessment_during_graduation, R.string.good_very_good_excellent_etc, resumeTraining.average, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show back & save buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeTraining.average = txt_answer.getText().toString();
                saveResumeData("resume_trainings");
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeTraining.average = txt_answer.getText().toString();
                TrainingEndDate(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Closing screen for trainings. Yes starts another course with a new id, and No moves to the
     * experiences intro.
     */
    private void EndTrainingsSection(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_trainings");
            //create view
            View view = createNewView(getCongratulations(), R.string.you_have_completed_the_course_data, R.string.resume_section_training_courses, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeTraining = new ResumeTraining();
                resumeTraining.id = resumeDB.getMaxId("resume_trainings");
                resumeTraining.resume_id = resume.id;
                TrainingName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartExperiencesSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Experiences intro. Skip jumps to the languages intro, and Yes creates a new experience model
     * first.
     */
    private void StartExperiencesSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_experiences);
            getSectionPreviewByTable("resume_experiences");
            setTitle(getString(R.string.resume_section_experiences));
            //create view
            View view = createNewView(resume.name, R.string.resume_section_experiences_details, R.string.resume_section_experiences, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeExperience = new ResumeExperience();
                resumeExperience.id = resumeDB.getMaxId("resume_experiences");
                resumeExperience.resume_id = resume.id;
                ExperienceName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartLanguagesSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void ExperienceName(boolean isInter) {
        try {
            questionsCount = "(1-5)";
            //create view
            View view = createNewView(resume.name, R.string.what_field_of_work_did_you_work_in, R.string.job_name, resumeExperience.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.what_field_of_work_did_you_work_in)) {
                    resumeExperience.name = txt_answer.getText().toString();
                    ExperiencePlaceOfWork(true);
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void ExperiencePlaceOfWork(boolean isInter) {
        try {
            questionsCount = "(2-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s%s", getString(R.string.where_did_you_work_in_the_field_of), resumeExperience.name, questionMark), getString(R.string.company_name_institution_etc), resumeExperience.place_of_work, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.company_name_institution_etc)) {
                    resumeExperience.place_of_work = txt_answer.getText().toString();
                    ExperienceStartDate(true);
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeExperience.place_of_work = txt_answer.getText().toString();
                ExperienceName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void ExperienceStartDate(boolean isInter) {
        try {
            questionsCount = "(3-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s. %s%s", getString(R.string.what_time_did_you_work_in_the_field_of), resumeExperience.name, getString(R.string.period_from), questionMark), getString(R.string.period_from), resumeExperience.start_at, SOFT_TYPE_PERSON_NAME);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show datePicker
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            DatePicker datePicker = view.findViewById(R.id.datePicker);
            datePicker.setVisibility(View.VISIBLE);
            DateUtility.setDateToPicker(datePicker, resumeExperience.start_at, null);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeExperience.start_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                ExperienceEndDate(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeExperience.start_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                ExperiencePlaceOfWork(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void ExperienceEndDate(boolean isInter) {
        try {
            questionsCount = "(4-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s. %s%s", getString(R.string.what_time_did_you_work_in_the_field_of), resumeExperience.name, getString(R.string.period_to), questionMark), getString(R.string.period_to), resumeExperience.end_at, SOFT_TYPE_PERSON_NAME);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show datePicker
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            DatePicker datePicker = view.findViewById(R.id.datePicker);
            datePicker.setVisibility(View.VISIBLE);
            DateUtility.setDateToPicker(datePicker, resumeExperience.end_at, resumeExperience.start_at);
            //show next & back buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeExperience.end_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                ExperienceDetails(true);
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeExperience.end_at = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                ExperienceStartDate(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void ExperienceDetails(boolean isInter) {
        try {
            questionsCount = "(5-5)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s%s", getString(R.string.what_is_your_description_of_the_nature_of_your_work_in), resumeExperience.name, questionMark), getString(R.string.short_description), resumeExperience.details, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show back & save buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeExperience.details = txt_answer.getText().toString();
                saveResumeData("resume_experiences");
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeExperience.details = txt_answer.getText().toString();
                ExperienceEndDate(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Closing screen for experiences. Yes opens the next entry's first step with isInter false, so
     * it slides in like a Back move. No goes to the languages intro.
     */
    private void EndExperiencesSection(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_experiences");
            View view = createNewView(getCongratulations(), R.string.you_have_completed_the_filling_out_of_experience_data, R.string.resume_section_experiences, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeExperience = new ResumeExperience();
                resumeExperience.id = resumeDB.getMaxId("resume_experiences");
                resumeExperience.resume_id = resume.id;
                ExperienceName(false);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartLanguagesSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Languages intro. Skip jumps to the skills intro.
     */
    private void StartLanguagesSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_languages);
            getSectionPreviewByTable("resume_languages");
            setTitle(getString(R.string.resume_section_languages));
            //create view
            View view = createNewView(resume.name, R.string.resume_section_languages_details, R.string.resume_section_languages, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeLanguage = new ResumeLanguage();
                resumeLanguage.id = resumeDB.getMaxId("resume_languages");
                resumeLanguage.resume_id = resume.id;
                LanguageName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartSkillsSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void LanguageName(boolean isInter) {
        try {
            questionsCount = "(1-2)";
            //create view
            View view = createNewView(resume.name, R.string.what_language_do_you_speak, R.string.the_name_of_the_language, resumeLanguage.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_the_language_name)) {
                    resumeLanguage.name = txt_answer.getText().toString();
                    LanguageLevel(true);
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void LanguageLevel(boolean isInter) {
        try {
            questionsCount = "(2-2)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s%s", getString(R.string.how_well_do_you_Know), resumeLanguage.name, questionMark), getString(R.string.beginner_intermediate_excellent), resumeLanguage.level, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show back & save buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_the_level)) {
                    resumeLanguage.level = txt_answer.getText().toString();
                    saveResumeData("resume_languages");
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeLanguage.level = txt_answer.getText().toString();
                LanguageName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Closing screen for languages. Yes starts another language with a new id, and No goes to the
     * skills intro.
     */
    private void EndLanguagesSection(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_languages");
            View view = createNewView(getCongratulations(), R.string.you_have_completed_the_language_data, R.string.resume_section_languages, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeLanguage = new ResumeLanguage();
                resumeLanguage.id = resumeDB.getMaxId("resume_languages");
                resumeLanguage.resume_id = resume.id;
                LanguageName(false);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartSkillsSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Skills intro. Skip jumps to the hobbies intro.
     */
    private void StartSkillsSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_skills);
            getSectionPreviewByTable("resume_skills");
            setTitle(getString(R.string.resume_section_skills));
            //create view
            View view = createNewView(resume.name, R.string.in_this_section_you_will_tell_us_about_your_personal_skills, R.string.resume_section_skills, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeSkill = new ResumeSkill();
                resumeSkill.id = resumeDB.getMaxId("resume_skills");
                resumeSkill.resume_id = resume.id;
                SkillName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartHobbiesSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void SkillName(boolean isInter) {
        try {
            questionsCount = "(1-2)";
            //create view
            View view = createNewView(resume.name, R.string.what_personal_skill_do_you_know, R.string.name_of_personal_skill, resumeSkill.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_your_personal_skills)) {
                    resumeSkill.name = txt_answer.getText().toString();
                    SkillLevel(true);
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void SkillLevel(boolean isInter) {
        try {
            questionsCount = "(2-2)";
            //create view
            View view = createNewView(resume.name, String.format("%s %s%s", getString(R.string.how_well_do_you_know), resumeSkill.name, questionMark), getString(R.string.beginner_intermediate_expert), resumeSkill.level, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show back & save buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_the_level)) {
                    resumeSkill.level = txt_answer.getText().toString();
                    saveResumeData("resume_skills");
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeSkill.level = txt_answer.getText().toString();
                SkillName(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Closing screen for skills. No goes to the hobbies intro.
     */
    private void EndSkills(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_skills");
            //create view
            View view = createNewView(getCongratulations(), R.string.you_have_completed_the_skill_data, R.string.resume_section_skills, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeSkill = new ResumeSkill();
                resumeSkill.id = resumeDB.getMaxId("resume_skills");
                resumeSkill.resume_id = resume.id;
                SkillName(false);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartHobbiesSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Hobbies intro. Skip jumps to the other-sections intro.
     */
    private void StartHobbiesSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_interests);
            getSectionPreviewByTable("resume_hobbies");
            setTitle(getString(R.string.resume_section_interests));
            //create view
            View view = createNewView(resume.name, R.string.resume_section_hobbies_details, R.string.resume_section_interests, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeHobby = new ResumeHobby();
                resumeHobby.id = resumeDB.getMaxId("resume_hobbies");
                resumeHobby.resume_id = resume.id;
                HobbyName(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartOthersSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void HobbyName(boolean isInter) {
        try {
            questionsCount = "(1-1)";
            //create view
            View view = createNewView(resume.name, R.string.what_is_your_hobby, R.string.the_name_of_the_hobby, resumeHobby.name, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show save button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_your_hobbies)) {
                    resumeHobby.name = txt_answer.getText().toString();
                    saveResumeData("resume_hobbies");
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Closing screen for hobbies. Yes opens HobbyName for a new entry, and No goes to the
     * other-sections intro.
     */
    private void EndHobbies(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_hobbies");
            View view = createNewView(getCongratulations(), R.string.you_have_filled_out_hobbies_data, R.string.resume_section_interests, "", SOFT_TYPE_PERSON_NAME);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeHobby = new ResumeHobby();
                resumeHobby.id = resumeDB.getMaxId("resume_hobbies");
                resumeHobby.resume_id = resume.id;
                HobbyName(false);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> StartOthersSection(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void StartOthersSection(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(R.id.image_other_sections);
            getSectionPreviewByTable("resume_others");
            setTitle(getString(R.string.resume_section_other_sections));
            //create view
            View view = createNewView(resume.name, R.string.resume_section_other_sections_details, R.string.resume_section_other_sections, "", 0);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & skip buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeOther = new ResumeOther();
                resumeOther.id = resumeDB.getMaxId("resume_others");
                resumeOther.resume_id = resume.id;
                OtherTitle(true);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.skip);
            // Skipping the last section goes straight to EndResumeEditing.
            view.findViewById(R.id.btn_back).setOnClickListener(v -> EndResumeEditing(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void OtherTitle(boolean isInter) {
        try {
            questionsCount = "(1-2)";
            //create view
            View view = createNewView(resume.name, R.string.other_section_title, R.string.title, resumeOther.title, SOFT_TYPE_PERSON_NAME);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show next button & hide back button
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_section_title)) {
                    resumeOther.title = txt_answer.getText().toString();
                    OtherDetails(true);
                }
            });
            view.findViewById(R.id.btn_back).setVisibility(View.GONE);
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void OtherDetails(boolean isInter) {
        try {
            questionsCount = "(2-2)";
            //create view
            View view = createNewView(resume.name, R.string.other_section_details, R.string.details, resumeOther.details, SOFT_TYPE_MULTI_LINE);
            Helper.showSoftInputInWindow(ResumeWizardActivity.this, true);
            //show back & save buttons
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                if (hasData(txt_answer.getText().toString(), R.string.please_enter_section_details)) {
                    resumeOther.details = txt_answer.getText().toString();
                    saveResumeData("resume_others");
                }
            });
            view.findViewById(R.id.btn_back).setOnClickListener(v -> {
                resumeOther.details = txt_answer.getText().toString();
                OtherTitle(false);
            });
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Closing screen for other sections. No goes to EndResumeEditing, and Yes starts another
     * titled section.
     */
    private void EndOthers(boolean isInter) {
        try {
            questionsCount = "";
            getSectionPreviewByTable("resume_others");
            View view = createNewView(getCongratulations(), R.string.you_have_filled_out_other_sections_data, R.string.resume_section_other_sections, "", 0);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show yes & no buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.yes);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                resumeOther = new ResumeOther();
                resumeOther.id = resumeDB.getMaxId("resume_others");
                resumeOther.resume_id = resume.id;
                OtherTitle(false);
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.no);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> EndResumeEditing(true));
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Final screen. showHideIcon(0) grays every icon and resets currentViewId. The empty table
     * name leaves the preview empty, while getResumeFromLocal still recomputes the percentage.
     */
    private void EndResumeEditing(boolean isInter) {
        try {
            questionsCount = "";
            showHideIcon(0);
            getSectionPreviewByTable("");
            setTitle(getString(R.string.resume));
            View view = createNewView(getCongratulations(), R.string.you_have_successfully_completed_your_resume, R.string.resume, "", 0);
            view.findViewById(R.id.txt_answer).setVisibility(View.GONE);
            Helper.hideSoftInputFromWindow(ResumeWizardActivity.this);
            //show preview & exit buttons
            ((Button) view.findViewById(R.id.btn_next)).setText(R.string.show);
            view.findViewById(R.id.btn_next).setOnClickListener(v -> {
                // Show opens PDFResumeActivity with the in-memory resume and closes the wizard.
                // Exit just closes it, without the back-key dialog and its final writes.
                PDFResumeActivity.show(ResumeWizardActivity.this, resume);
                finish();
            });
            ((Button) view.findViewById(R.id.btn_back)).setText(R.string.exit);
            view.findViewById(R.id.btn_back).setOnClickListener(v -> finish());
            //show view
            AddViewToContainerWithAnimation(view, isInter);
        } catch (Exception e) {e.printStackTrace();}
    }

    private void saveResumeData(String currentTableName) {
        // Stored before branching because both paths finish elsewhere: a local save goes straight
        // to saveDataToLocal, a remote one returns through OnApiResponse, and both switch on this
        // field.
        this.currentTableName = currentTableName;
        // Any is_uploaded other than 1 saves locally at once. With 1 and no connection the method
        // returns without saving, so the user stays on the step and can press Next again.
        if (resume.is_uploaded != 1) {
            saveDataToLocal();
        } else if (isInternetAvailable()) {
            // Hashtable rejects null keys and values with NullPointerException, so every model
            // field put below must be non-null at this point.
            Map<String, String> params = new Hashtable<>();
            String url = "";
            switch (currentTableName) {
                case "resumes":
                    params.put("type", String.valueOf(resume.is_public));
                    params.put("name", resume.name);
                    params.put("email", resume.email);
                    params.put("phone", resume.phone);
                    params.put("phone2", resume.phone2);
                    params.put("major_name", resume.major_name);
                    params.put("is_active", String.valueOf(resume.is_active));
                    // Only the contact section chooses between PUT on resume.id and POST on link
                    // 0, and it returns right after. The other tables always build their link with
                    // 0 and are POSTed at the end.
                    new ApiService(this, apiInterface, isInUpdating ? ApiService.R_PUT : ApiService.R_POST, apiLink.Resume(isInUpdating ? resume.id : 0), params);
                    return;
                case "resume_details":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("gender", resumeDetails.gender);
                    params.put("birth_date", resumeDetails.birth_date);
                    params.put("place_of_birth", resumeDetails.place_of_birth);
                    params.put("marital_status", resumeDetails.marital_status);
                    params.put("nationality", resumeDetails.nationality);
                    params.put("current_country", resumeDetails.current_country);
                    params.put("current_city", resumeDetails.current_city);
                    params.put("address", resumeDetails.address);
                    params.put("lat", resumeDetails.lat);
                    params.put("lng", resumeDetails.lng);
                    params.put("experience_year", String.valueOf(resumeDetails.experience_year));
                    params.put("about", resumeDetails.about);
                    url = apiLink.ResumeDetails(0);
                    break;
                case "resume_networks":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("facebook", resumeNetworks.facebook);
                    params.put("twitter", resumeNetworks.twitter);
                    params.put("instagram", resumeNetworks.instagram);
                    params.put("linkedin", resumeNetworks.linkedin);
                    params.put("snapchat", resumeNetworks.snapchat);
                    params.put("youtube", resumeNetworks.youtube);
                    params.put("whatsapp", resumeNetworks.whatsapp);
                    params.put("telegram", resumeNetworks.telegram);
                    url = apiLink.ResumeNetworks(0);
                    break;
                case "resume_qualifications":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("name", resumeQualification.name);
                    params.put("place_of_study", resumeQualification.place_of_study);
                    params.put("graduate_at", resumeQualification.graduate_at);
                    params.put("average", resumeQualification.average);
                    params.put("is_active", String.valueOf(resumeQualification.is_active));
                    url = apiLink.ResumeQualification(0);
                    break;
                case "resume_trainings":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("name", resumeTraining.name);
                    params.put("place_of_study", resumeTraining.place_of_study);
                    params.put("start_at", resumeTraining.start_at);
                    params.put("end_at", resumeTraining.end_at);
                    params.put("average", resumeTraining.average);
                    params.put("is_active", String.valueOf(resumeTraining.is_active));
                    url = apiLink.ResumeTraining(0);
                    break;
                case "resume_experiences":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("name", resumeExperience.name);
                    params.put("place_of_work", resumeExperience.place_of_work);
                    params.put("start_at", resumeExperience.start_at);
                    params.put("end_at", resumeExperience.end_at);
                    params.put("details", resumeExperience.details);
                    params.put("is_active", String.valueOf(resumeExperience.is_active));
                    url = apiLink.ResumeExperience(0);
                    break;
                case "resume_languages":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("name", resumeLanguage.name);
                    params.put("level", resumeLanguage.level);
                    params.put("is_active", String.valueOf(resumeLanguage.is_active));
                    url = apiLink.ResumeLanguage(0);
                    break;
                case "resume_skills":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("name", resumeSkill.name);
                    params.put("level", resumeSkill.level);
                    params.put("is_active", String.valueOf(resumeSkill.is_active));
                    url = apiLink.ResumeSkill(0);
                    break;
                case "resume_hobbies":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("name", resumeHobby.name);
                    params.put("is_active", String.valueOf(resumeHobby.is_active));
                    url = apiLink.ResumeHobby(0);
                    break;
                case "resume_others":
                    params.put("resume_id", String.valueOf(resume.id));
                    params.put("title", resumeOther.title);
                    params.put("details", resumeOther.details);
                    params.put("is_active", String.valueOf(resumeOther.is_active));
                    url = apiLink.ResumeOther(0);
                    break;
            }
            // url stays empty only when currentTableName matches no case, and then no request is
            // made.
            if (!url.isEmpty())
                new ApiService(this, apiInterface, ApiService.R_POST, url, params);
        }
    }

    /**
     * Handles the reply to the request sent by saveResumeData. currentTableName still names the
     * section that was sent, so the switch knows which model to replace.
     */
    @Override
    public void OnApiResponse(JSONObject response) {
        try {
            // On status 200 the server's copy replaces the local model, with whatever values the
            // server returned. saveDataToLocal then writes it and moves on exactly as a local save
            // would.
            if (response.getInt("status") == 200) {
                switch (currentTableName) {
                    case "resumes":
                        resume = Resume.fromJson(response.getJSONObject("resume"));
                        // Set here as well because the server copy of the resume is what unlocks
                        // the section icons once it is written.
                        isResumeSaved = true;
                        break;
                    case "resume_details":
                        resumeDetails = ResumeDetails.fromJson(response.getJSONObject("resumeDetail"));
                        break;
                    case "resume_networks":
                        resumeNetworks = ResumeNetworks.fromJson(response.getJSONObject("resumeNetwork"));
                        break;
                    case "resume_qualifications":
                        resumeQualification = ResumeQualification.fromJson(response.getJSONObject("qualification"));
                        break;
                    case "resume_trainings":
                        resumeTraining = ResumeTraining.fromJson(response.getJSONObject("training"));
                        break;
                    case "resume_experiences":
                        resumeExperience = ResumeExperience.fromJson(response.getJSONObject("experience"));
                        break;
                    case "resume_languages":
                        resumeLanguage = ResumeLanguage.fromJson(response.getJSONObject("language"));
                        break;
                    case "resume_skills":
                        resumeSkill = ResumeSkill.fromJson(response.getJSONObject("skill"));
                        break;
                    case "resume_hobbies":
                        resumeHobby = ResumeHobby.fromJson(response.getJSONObject("hobby"));
                        break;
                    case "resume_others":
                        resumeOther = ResumeOther.fromJson(response.getJSONObject("other"));
                        break;
                }
                saveDataToLocal();
            } else if (response.getInt("status") == 402) {
                JSONObject message = response.getJSONObject("message");
                if (message.has("resumes")) {
                    String massage = message.getString("resumes").replace("[", "").replace("]", "");
                    new AlertDialog.Builder(ResumeWizardActivity.this)
                            .setMessage(massage)
                            .setPositiveButton(R.string.upgrade, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .setCancelable(false)
                            .show();
                } else {
                    showAlertDialog(message.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current section's model and moves on only when insertOrUpdate reports success.
     * Single-row sections go to the next section's first step, and list sections go to their own
     * closing screen. A failed write leaves the current step on screen with no message.
     */
    private void saveDataToLocal() {
        switch (currentTableName) {
            case "resumes":
                // The contact case also sets isResumeSaved, which unlocks onClick and the final
                // writes in onBackPressed.
                if (resumeDB.insertOrUpdate(resume.id, "resumes", resume.toContentValues())) {
                    isResumeSaved = true;
                    PersonalGender(true);
                }
                break;
            case "resume_details":
                if (resumeDB.insertOrUpdate(resumeDetails.id, "resume_details", resumeDetails.toContentValues())) {
                    SocialFacebook(true);
                }
                break;
            case "resume_networks":
                if (resumeDB.insertOrUpdate(resumeNetworks.id, "resume_networks", resumeNetworks.toContentValues())) {
                    StartQualificationsSection(true);
                }
                break;
            case "resume_qualifications":
                if (resumeDB.insertOrUpdate(resumeQualification.id, "resume_qualifications", resumeQualification.toContentValues()))
                    EndQualificationsSection(true);
                break;
            case "resume_trainings":
                if (resumeDB.insertOrUpdate(resumeTraining.id, "resume_trainings", resumeTraining.toContentValues()))
                    EndTrainingsSection(true);
                break;
            case "resume_experiences":
                if (resumeDB.insertOrUpdate(resumeExperience.id, "resume_experiences", resumeExperience.toContentValues()))
                    EndExperiencesSection(true);
                break;
            case "resume_languages":
                if (resumeDB.insertOrUpdate(resumeLanguage.id, "resume_languages", resumeLanguage.toContentValues()))
                    EndLanguagesSection(true);
                break;
            case "resume_skills":
                if (resumeDB.insertOrUpdate(resumeSkill.id, "resume_skills", resumeSkill.toContentValues()))
                    EndSkills(true);
                break;
            case "resume_hobbies":
                if (resumeDB.insertOrUpdate(resumeHobby.id, "resume_hobbies", resumeHobby.toContentValues()))
                    EndHobbies(true);
                break;
            case "resume_others":
                if (resumeDB.insertOrUpdate(resumeOther.id, "resume_others", resumeOther.toContentValues()))
                    EndOthers(true);
                break;
        }
    }

    /**
     * A new list and adapter on every call drop the previous section's preview. getResumeFromLocal
     * then fills the new list synchronously before the step's card is built.
     */
    private void getSectionPreviewByTable(String currentTableName) {
        resumeSectionList = new ArrayList<>();
        sectionAdapter = new SectionAdapter(this, resumeSectionList, false);
        recyclerView.setAdapter(sectionAdapter);
        getResumeFromLocal(currentTableName);
    }

    /**
     * For the three single-row tables the stored row also replaces the in-memory model, so
     * reopening a section edits the saved values. List tables only feed the preview and leave the
     * editing models alone. Each case shows or hides the section's done mark depending on whether
     * any row exists.
     */
    public void getResumeFromLocal(String currentTableName) {
        try {
            switch (currentTableName) {
                case "resumes":
                    // The contact row is read with show by the resume's own id, while every other
                    // table is read with showResume by resume.id.
                    Cursor cursor = resumeDB.show(resume.id, "resumes");
                    if (cursor.getCount() > 0) {
                        resume = Resume.fromCursor(cursor);
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_contact_information), "resumes", null, 0, 4));
                    }
                    findViewById(R.id.image_contact_information_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_details":
                    cursor = resumeDB.showResume(resume.id, "resume_details");
                    if (cursor.getCount() > 0) {
                        resumeDetails = ResumeDetails.fromCursor(cursor);
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_personal_information), "resume_details", resumeDetails, cursor.getCount(), 5));
                    }
                    findViewById(R.id.image_personal_information_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_networks":
                    cursor = resumeDB.showResume(resume.id, "resume_networks");
                    if (cursor.getCount() > 0) {
                        resumeNetworks = ResumeNetworks.fromCursor(cursor);
                        addToList(new ResumeSection(1, new Resume(), getString(R.string.resume_section_social_media), "resume_networks", resumeNetworks, 0, 4));
                    }
                    findViewById(R.id.image_social_media_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_qualifications":
                    cursor = resumeDB.showResume(resume.id, "resume_qualifications");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeQualification> resumeQualificationList = new ArrayList<>();
                        // Reads rows from the cursor's current position until it passes the last
                        // row, building one model per row for the preview.
                        while (!cursor.isAfterLast()) {
                            resumeQualificationList.add(ResumeQualification.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_qualifications), "resume_qualifications", resumeQualificationList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_qualifications_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_trainings":
                    cursor = resumeDB.showResume(resume.id, "resume_trainings");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeTraining> resumeTrainingList = new ArrayList<>();
                        while (!cursor.isAfterLast()) {
                            resumeTrainingList.add(ResumeTraining.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_training_courses), "resume_trainings", resumeTrainingList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_training_courses_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_experiences":
                    cursor = resumeDB.showResume(resume.id, "resume_experiences");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeExperience> resumeExperienceList = new ArrayList<>();
                        while (!cursor.isAfterLast()) {
                            resumeExperienceList.add(ResumeExperience.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_experiences), "resume_experiences", resumeExperienceList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_experience_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_languages":
                    cursor = resumeDB.showResume(resume.id, "resume_languages");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeLanguage> resumeLanguageList = new ArrayList<>();
                        while (!cursor.isAfterLast()) {
                            resumeLanguageList.add(ResumeLanguage.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_languages), "resume_languages", resumeLanguageList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_languages_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_skills":
                    cursor = resumeDB.showResume(resume.id, "resume_skills");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeSkill> resumeSkillList = new ArrayList<>();
                        while (!cursor.isAfterLast()) {
                            resumeSkillList.add(ResumeSkill.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_skills), "resume_skills", resumeSkillList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_personal_skills_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_hobbies":
                    cursor = resumeDB.showResume(resume.id, "resume_hobbies");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeHobby> resumeHobbyList = new ArrayList<>();
                        while (!cursor.isAfterLast()) {
                            resumeHobbyList.add(ResumeHobby.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_interests), "resume_hobbies", resumeHobbyList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_interests_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
                case "resume_others":
                    cursor = resumeDB.showResume(resume.id, "resume_others");
                    if (cursor.getCount() > 0) {
                        ArrayList<ResumeOther> resumeOtherList = new ArrayList<>();
                        while (!cursor.isAfterLast()) {
                            resumeOtherList.add(ResumeOther.fromCursor(cursor));
                            cursor.moveToNext();
                        }
                        addToList(new ResumeSection(1, resume, getString(R.string.resume_section_other_sections), "resume_others", resumeOtherList, cursor.getCount(), 911987));
                    }
                    findViewById(R.id.image_other_sections_done).setVisibility(cursor.getCount() > 0 ? View.VISIBLE : View.GONE);
                    cursor.close();
                    break;
            }
            // Runs after the switch for any table name, including the empty one from
            // EndResumeEditing, so the menu percentage is refreshed after every call that does not
            // throw.
            resume.is_completed = getResumeCompletedPercentage(resume.id);
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one section and notifies only its new position; with the item animator removed it
     * appears immediately.
     */
    private void addToList(ResumeSection resumeSection) {
        resumeSectionList.add(resumeSection);
        sectionAdapter.notifyItemInserted(resumeSectionList.size() - 1);
    }

    /**
     * Adds 10 for each of the ten tables holding at least one row for the resume, giving 0 to 100
     * in steps of ten. The number of rows does not matter, so three qualifications count the same
     * as one. For example, contact, details and two languages stored give 30. If a lookup throws,
     * the sum so far is returned.
     */
    public int getResumeCompletedPercentage(int resume_id) {
        int percentage = 0;
        try {
            Cursor cursor = resumeDB.show(resume_id, "resumes");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_details");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_networks");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_qualifications");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_trainings");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_experiences");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_languages");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_skills");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_hobbies");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
            cursor = resumeDB.showResume(resume_id, "resume_others");
            if (cursor.getCount() > 0)
                percentage += 10;
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percentage;
    }

    /**
     * Returns 0 for null, empty or non-numeric text, and for a value beyond int range such as
     * eleven nines, since parseInt throws for it. A leading minus is accepted, so -3 gives -3.
     */
    private int convertToNumber(String strNum) {
        if (strNum == null) {
            return 0;
        }
        try {
            return Integer.parseInt(strNum);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }
}
