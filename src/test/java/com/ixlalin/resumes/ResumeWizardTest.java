/*
 * Tests drive ResumeWizardActivity under Robolectric the way a user would, and always work inside
 * the current question, which is the view in R.id.container. Each step types into that question's
 * answer field, taps a button, then advances the main looper so the next question is in place
 * before anything is read. Saved answers are checked by reading rows back through Rows under
 * resume id -1, which is where these tests find a new resume. Progress is read from the title of
 * the toolbar's send item. Every helper reads from wizard, so open must run first in each test.
 */
package com.ixlalin.resumes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalin.R;
import com.ixlalin.resumes.activities.add.ResumeWizardActivity;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.models.Resume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ResumeWizardActivity driven through its question views, as a user answers it. */
@RunWith(RobolectricTestRunner.class)
public class ResumeWizardTest {
    /**
     * Set by open and read by every helper, so it always refers to the activity opened in the
     * current test.
     */
    private ResumeWizardActivity wizard;

    /**
     * A non-null resume is passed under the "resume" extra, which opens the wizard on an existing
     * resume; null opens it on a new one. setup() runs the activity through create, start and
     * resume, and idle() drains posted work so the first question is showing when open returns.
     */
    private ResumeWizardActivity open(Resume resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeWizardActivity.class);
        if (resume != null) intent.putExtra("resume", resume);
        wizard = Robolectric.buildActivity(ResumeWizardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    private View question() { return wizard.findViewById(R.id.container); }

    private String asked() { return ((TextView) question().findViewById(R.id.txt_question)).getText().toString(); }

    private EditText field() { return question().findViewById(R.id.txt_answer); }

    /**
     * Uses idleFor with one second, not idle, so the clock moves forward and work posted with a
     * delay of up to a second also runs before the next lookup.
     */
    private void tap(int button) {
        question().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the answers in turn, each followed by Next ("" only taps Next). */
    private void answer(String... answers) {
        for (String text : answers) {
            // Text for a question whose answer field is hidden is dropped without failing, so only
            // the Next tap counts there.
            if (field().getVisibility() == View.VISIBLE) field().setText(text);
            tap(R.id.btn_next);
        }
    }

    /** Turns the date picker of the question shown to this date, then taps Next. */
    private void pick(int year, int month, int day) {
        // Date questions inside a section must show the picker and no Skip button; the question
        // after gender shows both, which is checked separately.
        DatePicker picker = question().findViewById(R.id.datePicker);
        assertTrue(picker.isShown());
        assertFalse(question().findViewById(R.id.btn_skip).isShown());
        // DatePicker months are zero-based, so pick(2013, 6, 30) calls updateDate(2013, 5, 30),
        // and the stored value reads back as "2013-6-30".
        picker.updateDate(year, month - 1, day);
        tap(R.id.btn_next);
    }

    /**
     * Section icons are looked up in the whole activity, not in the question container, then the
     * looper is advanced the same way tap does.
     */
    private void openSection(int icon) {
        wizard.findViewById(icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String menuTitle() {
        Toolbar toolbar = wizard.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.action_send).getTitle().toString();
    }

    @Test
    public void newResumeIsAnsweredSectionBySectionIntoResumeDB() {
        open(null);
        // Before the contact section is saved, a section icon only shows a toast and the first
        // question stays on screen.
        wizard.findViewById(R.id.image_skills).performClick();
        assertEquals(wizard.getString(R.string.please_complete_contact_information_first), ShadowToast.getTextOfLatestToast());
        assertEquals(wizard.getString(R.string.what_is_your_full_name), asked());

        // Five contact answers; the third is left empty. After the fifth, the resume row exists
        // under id -1, the gender question is showing and progress reads 10%.
        answer("Ann Lee", "0555 111", "", "ann@mail.com", "Engineer");
        Resume saved = Resume.fromCursor(Rows.db().show(-1, "resumes"));
        assertEquals("Ann Lee", saved.name);
        assertEquals("ann@mail.com", saved.email);
        assertEquals(wizard.getString(R.string.what_is_your_gender), asked());
        assertEquals("10%", menuTitle());

        // Ten details answers, the second left empty, followed by the networks answers; each
        // section is written to its own table under resume id -1.
        answer("Female", "", "Cairo", "Egyptian", "Egypt", "Giza", "Main st", "Single", "5", "About me");
        assertEquals("Female", Rows.text("resume_details", -1, "gender"));
        assertEquals("5", Rows.text("resume_details", -1, "experience_year"));
        answer("fb.com/ann", "", "", "", "", "", "0555", "");
        assertEquals("fb.com/ann", Rows.text("resume_networks", -1, "facebook"));

        // The leading "" passes the section's opening screen. After one qualification, the preview
        // list holds exactly one item.
        answer("", "BSc", "Cairo University", "", "Good");
        assertEquals("BSc", Rows.text("resume_qualifications", -1, "name"));
        RecyclerView preview = wizard.findViewById(R.id.recyclerView);
        assertEquals(1, preview.getAdapter().getItemCount());
        // Each later section follows the same pattern: Back after the section's last answer, then
        // "" to pass the next opening screen before its answers.
        tap(R.id.btn_back);
        answer("", "First aid", "Red Cross", "", "", "Pass");
        tap(R.id.btn_back);
        answer("", "Developer", "Acme", "", "", "Apps");
        tap(R.id.btn_back);
        answer("", "English", "Fluent");
        tap(R.id.btn_back);
        answer("", "Java", "Expert");
        tap(R.id.btn_back);
        answer("", "Chess");
        tap(R.id.btn_back);
        answer("", "Awards", "Best app");
        tap(R.id.btn_back);
        // Each entry is a table, a column and the value that must be stored there for resume -1.
        String[][] rows = {{"resume_trainings", "name", "First aid"}, {"resume_experiences", "place_of_work", "Acme"},
                {"resume_languages", "level", "Fluent"}, {"resume_skills", "name", "Java"},
                {"resume_hobbies", "name", "Chess"}, {"resume_others", "details", "Best app"}};
        for (String[] row : rows) assertEquals(row[2], Rows.text(row[0], -1, row[1]));
        // Once every section is answered, progress reads 100%.
        assertEquals("100%", menuTitle());

        // Next on the final screen starts PDFResumeActivity with the saved resume (id -1) and
        // finishes the wizard.
        tap(R.id.btn_next);
        Intent pdf = shadowOf(wizard).getNextStartedActivity();
        assertEquals(PDFResumeActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(-1, ((Resume) pdf.getSerializableExtra("resume")).id);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void graduationAndJobDatesArePickedOnTheirPickers() {
        // Fixes the clock so the pickers' starting dates do not depend on when the test runs.
        SystemClock.setCurrentTimeMillis(java.time.Instant.parse("2026-12-14T10:00:00Z").toEpochMilli());
        open(null);
        answer("Ann Lee", "0555", "", "ann@mail.com", "Engineer", "Female");
        assertTrue(question().findViewById(R.id.datePicker).isShown() && question().findViewById(R.id.btn_skip).isShown());
        // With contact and gender saved, section icons open their sections straight away.
        openSection(R.id.image_qualifications);
        answer("", "BSc", "Cairo University");
        pick(2013, 6, 30);
        answer("Good");
        openSection(R.id.image_experiences);
        answer("", "Developer", "Acme");
        pick(2014, 1, 5);
        pick(2019, 12, 31);
        answer("Apps");
        // Dates are stored as year-month-day without zero padding.
        assertEquals("2013-6-30", Rows.text("resume_qualifications", -1, "graduate_at"));
        assertEquals("2014-1-5", Rows.text("resume_experiences", -1, "start_at"));
        assertEquals("2019-12-31", Rows.text("resume_experiences", -1, "end_at"));
    }

    @Test
    public void emptyRequiredAnswerIsRefusedAndNothingIsSaved() {
        open(null);
        // An empty full name sets an error on the field and the same question stays on screen.
        answer("");
        assertEquals(wizard.getString(R.string.please_write_your_full_name), field().getError().toString());
        assertEquals(wizard.getString(R.string.what_is_your_full_name), asked());
        // An address without "@" and a domain is refused with invalid_email. The following
        // address, with dots and a hyphen in its domain, is accepted and moves on to the major
        // question.
        answer("Ann", "0555", "", "not-an-email");
        assertEquals(wizard.getString(R.string.invalid_email), field().getError().toString());
        answer("ann.lee@mail.cairo-1.edu.eg");
        assertEquals(wizard.getString(R.string.what_is_your_current_major), asked());
        // Nothing reaches the resumes table while the contact section is unfinished.
        assertEquals(0, Rows.db().show("resumes").getCount());
    }

    @Test
    public void editOpensEverySectionAtOnce() {
        // A seeded resume passed as the extra makes the wizard show its stored name in the first
        // field.
        Resume resume = Rows.resume(-4, "Bob Roe", "0666", "bob@mail.com");
        open(resume);
        assertEquals("Bob Roe", field().getText().toString());
        // When editing, a section opens with no toast, shows its opening text and puts the section
        // title in txt_section.
        openSection(R.id.image_skills);
        assertEquals(wizard.getString(R.string.in_this_section_you_will_tell_us_about_your_personal_skills), asked());
        assertEquals(wizard.getString(R.string.resume_section_skills), ((TextView) wizard.findViewById(R.id.txt_section)).getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void previewEmailIconWithNoMailAppKeepsTheWizardOpen() {
        open(Rows.resume(-4, "Bob Roe", "0666", "bob@mail.com"));
        RecyclerView preview = wizard.findViewById(R.id.recyclerView);
        // A fixed measure and layout make the preview RecyclerView create its rows, so image_email
        // can be found in them.
        preview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        preview.layout(0, 0, 1080, 3000);
        // With checkActivities(true), startActivity throws when no activity handles the intent, as
        // when no mail app is installed. The wizard must stay open and keep its answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        preview.findViewById(R.id.image_email).performClick();
        assertEquals("Bob Roe", field().getText().toString());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void savedContactUnlocksSectionsAndExitSavesTheAnswersHeld() {
        open(null);
        answer("Ann Lee", "0555", "", "ann@mail.com", "Engineer", "Male");
        openSection(R.id.image_skills);
        assertEquals(wizard.getString(R.string.in_this_section_you_will_tell_us_about_your_personal_skills), asked());
        // Back opens a confirmation dialog. Its positive button is pressed and the looper is
        // drained, after which the gender answer is in resume_details and the activity is
        // finishing.
        wizard.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Male", Rows.text("resume_details", -1, "gender"));
        assertTrue(wizard.isFinishing());
    }
}
