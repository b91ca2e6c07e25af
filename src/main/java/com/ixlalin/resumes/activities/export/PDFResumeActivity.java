/*
 * Loads one saved resume and all of its sections from the local database into a single
 * ResumeReport, then lets the user pick a template, a background, a font, two colors, a report
 * language and which parts to show. Each checkbox, spinner and color picker writes its choice into
 * that same report object. When the user views or shares, the report goes to an iText generator
 * chosen by text direction, and the resulting PDF path is opened or shared. Templates above number
 * 2 are paid for with an ad-point balance kept in the inherited sp store, and rewarded ads top it
 * up. onCreate loads the data and builds the pickers, and onResume fills the language spinner,
 * creating the English and Arabic entries first if the table is empty.
 */
package com.ixlalin.resumes.activities.export;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.dravolin.admob.data.AdPreference;
import com.dravolin.admob.ui.banner.AdMobBanner;
import com.dravolin.admob.ui.rewarded.AdMobRewardAd;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.config.FileManager;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.resumes.activities.language.ResumeReportLanguagesActivity;
import com.ixlalin.resumes.adapters.PDFAdapter;
import com.ixlalin.resumes.models.ReportField;
import com.ixlalin.resumes.models.ReportLanguage;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeDetails;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeHobby;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeNetworks;
import com.ixlalin.resumes.models.ResumeOther;
import com.ixlalin.resumes.models.ResumePDF;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeReport;
import com.ixlalin.resumes.models.ResumeSignature;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.models.ResumeTraining;
import com.ixlalin.resumes.reports.ITextArabicPDF;
import com.ixlalin.resumes.reports.ITextEnglishPDF;
import com.ixlalin.resumes.utils.ResumeUtils;
import com.ixlalin.ui.activities.browsers.PDFRenderer;

import java.util.ArrayList;

/**
 * Extends BaseActivity, which supplies sp, resumeDB, showToast and showLogMessage used throughout;
 * none of them are declared here.
 */
public class PDFResumeActivity extends BaseActivity {

    /**
     * Filled with resume sections by getResumeFromLocal and with display options by the listeners;
     * createResumeFile passes it to the PDF generator, and its templateNumber sets the points
     * price.
     */
    public ResumeReport resumeReportList = new ResumeReport();
    /**
     * The resume passed in the intent; only its id and img_url are read, to query the database and
     * fetch the header image.
     */
    private Resume resume;

    /**
     * Created in onCreate only after a non-null resume extra is found.
     */
    private AdMobRewardAd rewardAd;

    /**
     * Field labels of the selected report language, handed to the PDF generator; it stays null
     * until the language spinner reports a selection.
     */
    private ReportField reportField;

    /**
     * Both are looked up in onCreate; getReportFonts needs spinner_fonts, and onResume fills
     * spinner_languages afterwards.
     */
    private Spinner spinner_fonts, spinner_languages;


    /**
     * Puts the resume under the key "resume", which onCreate reads back with getSerializableExtra,
     * so the key must match in both places.
     */
    public static void show(Context context, Resume resume) {
        context.startActivity(new Intent(context, PDFResumeActivity.class).putExtra("resume", resume));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup sits in one try, so an exception part-way is only printed and the screen stays
        // open with whatever was built so far.
        try {
            setContentView(R.layout.activity_resume_pdf);

            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            setTitle(R.string.view_resume);

            // A builder with no detections enabled replaces any VM policy already in place, so
            // StrictMode VM checks such as file URI exposure no longer fire.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // A missing extra, or one that deserializes to null, closes the activity before any
            // view or ad object is set up.
            if (getIntent().hasExtra("resume")) {
                resume = (Resume) getIntent().getSerializableExtra("resume");
                if (resume != null) {
                    // Data is loaded before the pickers are built, because getReportFonts reads
                    // resumeReportList.font to pick its starting entry.
                    getResumeFromLocal();

                    // Shows the stored balance right away, before any points are spent or earned.
                    getBalance();

                    // The spinners must be found here, before getReportFonts and the onResume
                    // language load use them.
                    spinner_fonts = findViewById(R.id.spinner_fonts);
                    spinner_languages = findViewById(R.id.spinner_languages);

                    getReportTemplates();
                    getReportFonts();

                    ((CheckBox) findViewById(R.id.isShowImageInCV)).setOnCheckedChangeListener((compoundButton, b) -> resumeReportList.setShowImage(b));

                    ((CheckBox) findViewById(R.id.isShowTitleInCV)).setOnCheckedChangeListener((compoundButton, b) -> resumeReportList.setShowTitle(b));

                    ((CheckBox) findViewById(R.id.isShowAttachmentsInCV)).setOnCheckedChangeListener((compoundButton, b) -> resumeReportList.setShowAttachments(b));

                    ((CheckBox) findViewById(R.id.isShowBackgroundInCV)).setOnCheckedChangeListener((compoundButton, b) -> {
                        // The flag is stored first, then the background picker is built or hidden
                        // to match the new checkbox state.
                        resumeReportList.setShowBackground(b);

                        getReportBackgrounds(b);
                    });

                    ((TextView) findViewById(R.id.font0)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/nat.ttf"));

                    // The balance row and its divider are hidden when AdPreference says ads cannot
                    // be viewed; the reward object is still created.
                    rewardAd = new AdMobRewardAd(this);
                    if (!AdPreference.Companion.getInstance(this).canViewAd()) {
                        findViewById(R.id.linear_balance).setVisibility(View.GONE);
                        findViewById(R.id.line).setVisibility(View.GONE);
                    }

                    // Attaches a banner ad to the main layout.
                    new AdMobBanner(this, (android.widget.LinearLayout) findViewById(R.id.main));

                    // Asks for storage read and write access at start-up; the boolean result is
                    // not read here.
                    checkStoragePermission();

                    ((TextView) findViewById(R.id.txt_primary_color)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_edit_white_24dp, 0);
                    ((TextView) findViewById(R.id.txt_font_color)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_edit_white_24dp, 0);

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
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen instead of rebuilding a parent activity.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so languages added or changed in
        // ResumeReportLanguagesActivity show up in the spinner.
        getAllResumeReportLanguagesFromDB();
    }


    /**
     * Also the onClick target for the ad button; the view argument is not read. The callback gets
     * the earned points p.
     */
    public void viewNewRewardedVideoAd(View view) {
        rewardAd.show(p -> {
            showToast(getString(R.string.points_added_to_your_balance, p));
            // Adds to the stored total, for example a balance of 3 plus p of 2 saves 5, then
            // refreshes the label; the callback then returns null because it must return a value.
            sp.saveAdBalance(sp.getAdBalance() + p);
            getBalance();
            return null;
        });
    }

    /**
     * The points check may deduct from the balance before the PDF is built; the returned file path
     * is opened in PDFRenderer.
     */
    public void viewResumeFile(View view) {
        try {
            if (hasDisplayPointsToViewResume()) {
                PDFRenderer.show(this, createResumeFile());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same points check as viewing, so every share of a paid template also costs points.
     */
    public void shareResumeFile(View view) {
        try {
            if (hasDisplayPointsToViewResume()) {
                String url = createResumeFile();

                // Shares the path built by createResumeFile, with "pdf" as the type argument.
                FileManager.INSTANCE.shareFile(this, url, "pdf");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Templates above 2 cost points: 3-5 cost 1, 6-7 cost 2, 8 costs 5
    private boolean hasDisplayPointsToViewResume() {

        // Worked cases: template 6 with balance 1 fails the 3–5 range, fails the second test since
        // 1 is not above 1, is not 8, and ends at the dialog. Template 8 with balance 5 passes the
        // third test and saves 0.
        if (resumeReportList.templateNumber > 2) {
            if (sp.getAdBalance() > 0 && resumeReportList.templateNumber >= 3 && resumeReportList.templateNumber <= 5) {
                // Returns whatever saveAdBalance returns, so the check passes only when the store
                // reports that the new balance was saved.
                return sp.saveAdBalance(sp.getAdBalance() - 1);
            }

            if (sp.getAdBalance() > 1 && resumeReportList.templateNumber >= 6 && resumeReportList.templateNumber <= 7) {
                return sp.saveAdBalance(sp.getAdBalance() - 2);
            }

            if (sp.getAdBalance() > 4 && resumeReportList.templateNumber == 8) {
                return sp.saveAdBalance(sp.getAdBalance() - 5);
            }

            // Reached when a paid template lacks enough points; the dialog cannot be dismissed by
            // tapping outside it.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.view_resume)
                    .setMessage(R.string.you_don_t_have_credit_to_view_your_cv_you_can_earn_extra_credit_by_showing_ads)
                    .setCancelable(false)
                    .setPositiveButton(R.string.watch_a_new_ad, (dialog, which) -> {
                        // Passes a throwaway View because viewNewRewardedVideoAd never reads its
                        // argument.
                        viewNewRewardedVideoAd(new View(this));
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();

            // No file is built when points are short; the user must press view or share again
            // after watching an ad.
            return false;
        }

        // Templates 1 and 2, and any number up to 2, are free and change nothing.
        return true;
    }

    private String createResumeFile() {
        // Refreshes the balance label, which by now shows any points just taken.
        getBalance();

        // direction comes from the selected report language; only the exact string "RTL" picks the
        // Arabic generator, any other value picks the English one.
        if (resumeReportList.direction.equals("RTL")) {
            return new ITextArabicPDF().create(this, resumeReportList, reportField);
        } else {
            return new ITextEnglishPDF().create(this, resumeReportList, reportField);
        }
    }


    /**
     * Returns true only when both permissions are already granted. Otherwise it requests both
     * under request code 333 and returns false, even if the user grants them afterwards.
     */
    private Boolean checkStoragePermission() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, 333);
            Log.e("=========", "viewResumeFile: 333");
        }
        return false;
    }


    /**
     * Queries each section table by resume.id. Single-row tables are set from the cursor, and list
     * tables are collected row by row. A section with no rows leaves its field in resumeReportList
     * unchanged, and an exception stops loading the sections after it.
     */
    public void getResumeFromLocal() {
        try {
            Cursor c;

            // The resumes table is read with show, and every section table after it with
            // showResume.
            c = resumeDB.show(resume.id, "resumes");
            if (c.getCount() > 0) {
                // Resume.fromCursor reads the current row, so the cursor must already sit on the
                // first row; like the loops below, nothing here calls moveToFirst.
                resumeReportList.resume = Resume.fromCursor(c);
                // The header image is fetched from the img_url of the resume passed in the intent,
                // not from the row just loaded.
                resumeReportList.resume.byteImage = ImageUtils.getByteImageFromUrl(this, resume.img_url);
            }

            c.close();
            c = resumeDB.showResume(resume.id,"resume_details");
            if (c.getCount() > 0)
                resumeReportList.resumeDetails = ResumeDetails.fromCursor(c);

            c.close();
            c = resumeDB.showResume(resume.id, "resume_networks");
            if (c.getCount() > 0)
                resumeReportList.resumeNetworks = ResumeNetworks.fromCursor(c);

            c.close();
            // Multi-row sections pass an extra argument of 1; each loop then reads rows until
            // isAfterLast.
            c = resumeDB.showResume(resume.id, "resume_qualifications", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeQualification> qualifications = new ArrayList<>();
                while (!c.isAfterLast()) {
                    ResumeQualification qualification = ResumeQualification.fromCursor(c);
                    // Qualifications, trainings, experiences and others each carry an image,
                    // fetched as bytes here so the PDF generator can embed it.
                    qualification.byteImage = ImageUtils.getByteImageFromUrl(this, qualification.img_url);

                    qualifications.add(qualification);
                    c.moveToNext();
                }
                resumeReportList.resumeQualificationList = qualifications;
            }

            c.close();
            c = resumeDB.showResume(resume.id, "resume_trainings", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeTraining> trainings = new ArrayList<>();
                while (!c.isAfterLast()) {
                    ResumeTraining training = ResumeTraining.fromCursor(c);
                    training.byteImage = ImageUtils.getByteImageFromUrl(this, training.img_url);

                    trainings.add(training);
                    c.moveToNext();
                }
                resumeReportList.resumeTrainingList = trainings;
            }


            c.close();
            c = resumeDB.showResume(resume.id, "resume_experiences", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeExperience> experiences = new ArrayList<>();
                while (!c.isAfterLast()) {
                    ResumeExperience experience = ResumeExperience.fromCursor(c);

                    experience.byteImage = ImageUtils.getByteImageFromUrl(this, experience.img_url);

                    experiences.add(experience);
                    c.moveToNext();
                }
                resumeReportList.resumeExperienceList = experiences;
            }

            c.close();
            c = resumeDB.showResume(resume.id, "resume_languages", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeLanguage> languages = new ArrayList<>();
                while (!c.isAfterLast()) {
                    // Languages, skills and hobbies carry no image, so rows are added as read.
                    ResumeLanguage language = ResumeLanguage.fromCursor(c);
                    languages.add(language);
                    c.moveToNext();
                }
                resumeReportList.resumeLanguageList = languages;
            }

            c.close();
            c = resumeDB.showResume(resume.id, "resume_skills", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeSkill> skills = new ArrayList<>();
                while (!c.isAfterLast()) {
                    ResumeSkill skill = ResumeSkill.fromCursor(c);
                    skills.add(skill);
                    c.moveToNext();
                }
                resumeReportList.resumeSkillList = skills;
            }

            c.close();
            c = resumeDB.showResume(resume.id, "resume_hobbies", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeHobby> hobbies = new ArrayList<>();
                while (!c.isAfterLast()) {
                    ResumeHobby hobby = ResumeHobby.fromCursor(c);
                    hobbies.add(hobby);
                    c.moveToNext();
                }
                resumeReportList.resumeHobbyList = hobbies;
            }

            c.close();
            c = resumeDB.showResume(resume.id, "resume_others", 1);
            if (c.getCount() > 0) {
                ArrayList<ResumeOther> others = new ArrayList<>();
                while (!c.isAfterLast()) {
                    ResumeOther other = ResumeOther.fromCursor(c);
                    other.byteImage = ImageUtils.getByteImageFromUrl(this, other.img_url);

                    others.add(other);
                    c.moveToNext();
                }
                resumeReportList.resumeOtherList = others;
            }

            c.close();
            // Signatures are a single row, read the same way as details and networks.
            c = resumeDB.showResume(resume.id, "resume_signatures");
            if (c.getCount() > 0)
                resumeReportList.resumeSignatures = ResumeSignature.fromCursor(c);
            c.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only updates the label from sp; it changes no stored value.
     */
    private void getBalance() {
        ((TextView) findViewById(R.id.txt_balance)).setText(getString(R.string.the_remaining_balance, sp.getAdBalance()));
    }


    /**
     * Builds the eight-template horizontal picker. The price strings shown ("free", "1", "2", "5")
     * mirror the costs applied in hasDisplayPointsToViewResume, so the two must change together.
     */
    private void getReportTemplates() {
        try {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            ArrayList<ResumePDF> pdfList = new ArrayList<>();
            // Only the first entry passes true for its boolean argument; the others pass false.
            pdfList.add(new ResumePDF(1, 1, "asset:///images/pdf/ic_cv_ar_t1.png", getString(R.string.free), true, 911987));
            pdfList.add(new ResumePDF(2, 1, "asset:///images/pdf/ic_cv_ar_t2.png", getString(R.string.free), false, 911987));
            pdfList.add(new ResumePDF(3, 1, "asset:///images/pdf/ic_cv_ar_t3.png", "1", false, 911987));
            pdfList.add(new ResumePDF(4, 1, "asset:///images/pdf/ic_cv_ar_t4.png", "1", false, 911987));
            pdfList.add(new ResumePDF(5, 1, "asset:///images/pdf/ic_cv_ar_t5.png", "1", false, 911987));
            pdfList.add(new ResumePDF(6, 1, "asset:///images/pdf/ic_cv_ar_t6.png", "2", false, 911987));
            pdfList.add(new ResumePDF(7, 1, "asset:///images/pdf/ic_cv_ar_t7.png", "2", false, 911987));
            pdfList.add(new ResumePDF(8, 1, "asset:///images/pdf/ic_cv_ar_t8.png", "5", false, 911987));

            recyclerView.setAdapter(new PDFAdapter(this, pdfList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called each time the background checkbox changes: when on, it rebuilds the five-image picker
     * and shows it; when off, it only hides it.
     */
    private void getReportBackgrounds(boolean showBackground) {
        try {
            if (showBackground) {
                RecyclerView recyclerView = findViewById(R.id.recyclerView2);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setItemAnimator(null);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                ArrayList<ResumePDF> pdfList = new ArrayList<>();
                pdfList.add(new ResumePDF(1, 2, "images/background/pdf_back_1.jpg", "", true, 911987));
                pdfList.add(new ResumePDF(2, 2, "images/background/pdf_back_2.jpg", "", false, 911987));
                pdfList.add(new ResumePDF(3, 2, "images/background/pdf_back_3.jpg", "", false, 911987));
                pdfList.add(new ResumePDF(4, 2, "images/background/pdf_back_4.jpg", "", false, 911987));
                pdfList.add(new ResumePDF(5, 2, "images/background/pdf_back_5.jpg", "", false, 911987));

                recyclerView.setAdapter(new PDFAdapter(this, pdfList));
            } else {
                findViewById(R.id.recyclerView2).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Color.parseColor needs a well-formed color string such as "#1A2B3C" in primaryColor; a parse
     * failure is caught and no dialog opens.
     */
    public void chosePrimaryColor(View view) {
        try {
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle(R.string.primary_color)
                    .initialColor(Color.parseColor(resumeReportList.primaryColor))
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorSelectedListener(selectedColor -> {
                        showLogMessage("onColorSelected", "0x" + Integer.toHexString(selectedColor));
                        findViewById(R.id.txt_primary_color).setBackgroundColor(selectedColor);

                        // The mask drops alpha and keeps RGB, for example 0xFF3366CC becomes
                        // "#3366CC". The value is stored on every selection, before OK, and the
                        // empty cancel handler does not restore the old color.
                        resumeReportList.setPrimaryColor(String.format("#%06X", (0xFFFFFF & selectedColor)));
                    })
                    .setPositiveButton(android.R.string.ok, (dialog, selectedColor, allColors) -> {
                        showLogMessage("allColors", "" + allColors);
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as chosePrimaryColor, writing to fontColor and the font color label instead.
     */
    public void choseFontColor(View view) {
        try {

            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle(R.string.font_color)
                    .initialColor(Color.parseColor(resumeReportList.fontColor))
                    .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    .density(12)
                    .setOnColorSelectedListener(selectedColor -> {
                        showLogMessage("onColorSelected", "0x" + Integer.toHexString(selectedColor));
                        findViewById(R.id.txt_font_color).setBackgroundColor(selectedColor);

                        resumeReportList.setFontColor(String.format("#%06X", (0xFFFFFF & selectedColor)));
                    })
                    .setPositiveButton(android.R.string.ok, (dialog, selectedColor, allColors) -> {
                        showLogMessage("allColors", "" + allColors);
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the font spinner with display names, and its listener maps each name to an asset path
     * stored in resumeReportList.font.
     */
    public void getReportFonts() {
        try {
            ArrayList<String> fontName = new ArrayList<>();
            fontName.add("App font");
            fontName.add("Nat");
            fontName.add("Arial");
            fontName.add("Tahomabd");
            fontName.add("Calibrib");

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, fontName);
            spinner_fonts.setAdapter(adapter);

            spinner_fonts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        // "App font" has no case of its own and falls to the default, as would any
                        // unlisted name.
                        switch (fontName.get(position)) {
                            case "Tahomabd":
                                resumeReportList.setFont("fonts/tahomabd.ttf");
                                break;
                            case "Calibrib":
                                resumeReportList.setFont("fonts/calibrib.ttf");
                                break;
                            case "Nat":
                                resumeReportList.setFont("fonts/nat.ttf");
                                break;
                            case "Arial":
                                resumeReportList.setFont("fonts/arial.ttf");
                                break;
                            default:
                                resumeReportList.setFont("fonts/el_messiri_semi_bold.ttf");
                                break;
                        }

                        ((TextView) findViewById(R.id.font0)).setTypeface(Typeface.createFromAsset(getAssets(), resumeReportList.font));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    // With no selection the spinner goes back to the first entry, which sets the
                    // default font.
                    spinner_fonts.setSelection(0);
                }
            });

            // This compares display names with resumeReportList.font, which the listener sets to
            // asset paths such as "fonts/arial.ttf". A match happens only if font holds a display
            // name; otherwise the spinner stays at position 0.
            for (int i = 0; i < fontName.size(); i++) {
                if (fontName.get(i).equals(resumeReportList.font)) {
                    spinner_fonts.setSelection(i);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the language spinner from the table and adds one extra last entry that opens the
     * language manager. If the table is empty, it creates the default languages instead, which
     * calls back here.
     */
    private void getAllResumeReportLanguagesFromDB() {
        try {
            Cursor c = resumeDB.show("resume_report_languages");

            if (c.getCount() > 0) {
                ArrayList<ReportLanguage> reportLanguageList = new ArrayList<>();
                ArrayList<String> arrayList = new ArrayList<>();

                while (!c.isAfterLast()) {
                    ReportLanguage reportLanguage = ReportLanguage.fromCursor(c);
                    reportLanguageList.add(reportLanguage);
                    arrayList.add(reportLanguage.name);
                    c.moveToNext();
                }
                // Closed only in this branch; the empty branch closes its own cursor before
                // creating the defaults.
                c.close();

                // Last entry opens the report languages screen
                arrayList.add(getString(R.string.languages));

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arrayList);
                spinner_languages.setAdapter(adapter);

                spinner_languages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        try {
                            // With two stored languages the list holds three entries, so position
                            // 2 opens ResumeReportLanguagesActivity and leaves the current
                            // settings as they are.
                            if (position == arrayList.size() - 1) {
                                ResumeReportLanguagesActivity.show(PDFResumeActivity.this);
                            } else {
                                // Picking a language sets the PDF labels, the language code and
                                // the text direction together, so the generator choice and the
                                // labels stay matched.
                                reportField = reportLanguageList.get(position).fields;
                                resumeReportList.setLanguage(reportLanguageList.get(position).icon);
                                resumeReportList.setDirection(reportLanguageList.get(position).direction);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                        // Falls back to the first stored language.
                        spinner_languages.setSelection(0);
                    }
                });


                // Preselects the stored language whose icon code equals resumeReportList.language;
                // if several match, the last one wins.
                for (int i = 0; i < reportLanguageList.size(); i++) {
                    if (reportLanguageList.get(i).icon.equals(resumeReportList.language)) {
                        spinner_languages.setSelection(i);
                    }
                }


            } else {
                c.close();
                // Creates the two defaults, which then reload this list; the reload stops there
                // because the table is no longer empty.
                saveBaseReportLanguagesToDB();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-checks the row count itself, so calling it with languages already present writes nothing.
     */
    public void saveBaseReportLanguagesToDB() {
        try {
            Cursor c = resumeDB.show("resume_report_languages");
            int count = c.getCount();
            c.close();

            if (count == 0) {
                ReportLanguage reportLanguage;

                // Fixed ids 1 and 2 go through insertOrUpdate, so a repeated run would overwrite
                // the same two rows rather than add copies.
                reportLanguage = new ReportLanguage(0);
                reportLanguage.id = 1;
                reportLanguage.icon = "EN";
                reportLanguage.name = "English";
                reportLanguage.direction = "LTR";
                reportLanguage.fields = ResumeUtils.getEnglishLanguage();
                reportLanguage.is_active = 2;
                resumeDB.insertOrUpdate(reportLanguage.id, "resume_report_languages", reportLanguage.toContentValues());


                reportLanguage = new ReportLanguage(0);
                reportLanguage.id = 2;
                reportLanguage.icon = "AR";
                reportLanguage.name = "عربي";
                reportLanguage.direction = "RTL";
                // Arabic is stored with direction "RTL", the one value createResumeFile routes to
                // ITextArabicPDF.
                reportLanguage.fields = ResumeUtils.getArabicLanguage();
                reportLanguage.is_active = 2;
                resumeDB.insertOrUpdate(reportLanguage.id, "resume_report_languages", reportLanguage.toContentValues());

                // Reloads the spinner; the table now has rows, so the non-empty branch runs and
                // the chain stops.
                getAllResumeReportLanguagesFromDB();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
