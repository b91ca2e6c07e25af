/*
 * Lets the user create or edit one language of a resume, with a name, a free-text level and an
 * active flag. onCreate needs a "resume" extra or it finishes; setLanguage picks edit mode when a
 * "resumeLanguage" extra is present. save checks that the name and level are not empty, then fills
 * resumeLanguage. It then sends the language to the server when the resume is uploaded and online,
 * and OnApiResponse stores the returned copy locally; otherwise it writes straight to the local
 * database.
 */
package com.ixlalin.resumes.activities.add;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeLanguage;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class AddLanguageActivity extends BaseActivity {

    /**
     * True when an existing language is being edited; it picks update over insert, PUT over POST,
     * and whether the id goes into the link.
     */
    private boolean isInUpdating = false;

    private ResumeLanguage resumeLanguage;
    private Resume resume;

    private EditText txt_name, txt_level;
    private CheckBox checkbox_is_active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_language);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.languages);


        // The views are bound only when a resume is passed, so the other methods rely on this
        // branch having run.
        if (getIntent().hasExtra("resume")) {
            resume = (Resume) getIntent().getSerializableExtra("resume");

            txt_name = findViewById(R.id.txt_name);
            txt_level = findViewById(R.id.txt_level);
            checkbox_is_active = findViewById(R.id.checkbox_is_active);

            setLanguage();

        } else finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated the same as Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    private void setLanguage() {

        try {

            if (getIntent().hasExtra("resumeLanguage")) {
                resumeLanguage = (ResumeLanguage) getIntent().getSerializableExtra("resumeLanguage");

                // Edit mode needs a non-null language; otherwise control falls through to create a
                // fresh one below.
                if (resumeLanguage != null) {
                    isInUpdating = true;

                    txt_name.setText(resumeLanguage.name);
                    // The level is plain text from the model, shown as stored.
                    txt_level.setText(resumeLanguage.level);

                    checkbox_is_active.setChecked(resumeLanguage.is_active == 1);
                    // Returning here skips the fallback, so the loaded language and isInUpdating =
                    // true are kept.
                    return;
                }
            }

            resumeLanguage = new ResumeLanguage();
            isInUpdating = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(View view) {

        final String name = txt_name.getText().toString().trim();
        final String level = txt_level.getText().toString().trim();


        // The name is checked first, then the level; the first empty field gets an error and
        // focus, and nothing is saved.
        if (name.isEmpty()) {
            txt_name.setError(getString(R.string.language_name));
            txt_name.requestFocus();

        } else if (level.isEmpty()) {
            txt_level.setError(getString(R.string.language_level));
            txt_level.requestFocus();

        } else {


            // Stored as 1 or 0, matching the is_active == 1 test in setLanguage.
            int is_active = checkbox_is_active.isChecked() ? 1 : 0;


            // A new language takes its id from resumeDB.getMaxId for this table and is linked to
            // the parent resume.
            if (!isInUpdating) {
                resumeLanguage = new ResumeLanguage();
                resumeLanguage.id = resumeDB.getMaxId("resume_languages");
                resumeLanguage.resume_id = resume.id;
            }

            resumeLanguage.name = name;
            resumeLanguage.level = level;
            resumeLanguage.is_active = is_active;



            // Languages of a resume already on the server go there first; otherwise they are only
            // stored locally.
            if (resume.is_uploaded == 1) {
                saveDataToServer();
            } else {
                saveDataToLocal();
            }


        }
    }

    void saveDataToServer() {

        // With no connection the language is saved only locally.
        if (isInternetAvailable()) {

            // The link carries the language id for an update and 0 for a create.
            String link = apiLink.ResumeLanguage(isInUpdating ? resumeLanguage.id : 0);


            // Hashtable throws on null values; name and level were set from non-null trimmed
            // strings in save.
            Map<String, String> jsonParams = new Hashtable<String, String>();

            jsonParams.put("resume_id", String.valueOf(resume.id));
            jsonParams.put("name", resumeLanguage.name);
            jsonParams.put("level", resumeLanguage.level);
            jsonParams.put("is_active", String.valueOf(resumeLanguage.is_active));

            // 3 = update, 2 = create
            new ApiService(this, apiInterface,
                    isInUpdating ? ApiService.R_PUT : ApiService.R_POST, link, jsonParams, ServerUtils.initialTimeoutMs50C);

        } else {
            saveDataToLocal();
        }
    }


    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");

            // On success the server's "language" object replaces the local one and is then saved,
            // with isInUpdating unchanged; any status other than success or validation error is
            // ignored.
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                resumeLanguage=ResumeLanguage.fromJson(jsonObject.getJSONObject("language"));
                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {

                JSONObject jsonMessage = jsonObject.getJSONObject("message");

                // Shows only the first matching field error, checking name before level.
                if (jsonMessage.has("name")) {
                    txt_name.setError(jsonMessage.getString("name"));
                    txt_name.requestFocus();
                }else if (jsonMessage.has("level")) {
                    txt_level.setError(jsonMessage.getString("level"));
                    txt_level.requestFocus();
                }  else {
                    // A validation message with neither key is shown whole in a dialog.
                    showAlertDialog(jsonMessage.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void saveDataToLocal() {

        // Updates the row by language id when editing, otherwise inserts.
        if (isInUpdating) {
            resumeDB.update(resumeLanguage.id, "resume_languages",
                    resumeLanguage.toContentValues());
        } else {
            resumeDB.insert("resume_languages",
                    resumeLanguage.toContentValues());
        }

        showLogMessage("resume_languages", resumeLanguage.toContentValues().toString());
        showToast(R.string.save_successfully);
        // Closes the screen after the toast, so the user returns to the previous screen.
        onBackPressed();
    }
}
