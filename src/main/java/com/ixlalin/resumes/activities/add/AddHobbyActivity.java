/*
 * Lets the user create or edit one hobby of a resume, with only a name and an active flag.
 * onCreate needs a "resume" extra or it finishes; setHobby picks edit mode when a "resumeHobby"
 * extra is present. save validates the name and fills resumeHobby. It then sends the hobby to the
 * server when the resume is uploaded and online, and OnApiResponse stores the returned copy
 * locally; otherwise it writes straight to the local database.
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
import com.ixlalin.resumes.models.ResumeHobby;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class AddHobbyActivity extends BaseActivity {

    /**
     * True when an existing hobby is being edited; it picks update over insert, PUT over POST, and
     * whether the id goes into the link.
     */
    private boolean isInUpdating = false;

    private ResumeHobby resumeHobby;
    private Resume resume;

    private EditText txt_name;
    private CheckBox checkbox_is_active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hobby);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.resume_section_hobbies_details);


        // The views are bound only when a resume is passed, so the other methods rely on this
        // branch having run.
        if (getIntent().hasExtra("resume")) {
            resume = (Resume) getIntent().getSerializableExtra("resume");

            txt_name = findViewById(R.id.txt_name);
            checkbox_is_active = findViewById(R.id.checkbox_is_active);

            setHobby();

        } else finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated the same as Back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    private void setHobby() {

        try {

            if (getIntent().hasExtra("resumeHobby")) {
                resumeHobby = (ResumeHobby) getIntent().getSerializableExtra("resumeHobby");

                // Edit mode needs a non-null hobby; otherwise control falls through to create a
                // fresh one below.
                if (resumeHobby != null) {
                    isInUpdating = true;

                    txt_name.setText(resumeHobby.name);

                    checkbox_is_active.setChecked(resumeHobby.is_active == 1);
                    // Returning here skips the fallback, so the loaded hobby and isInUpdating =
                    // true are kept.
                    return;
                }
            }

            resumeHobby = new ResumeHobby();
            isInUpdating = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(View view) {

        final String name = txt_name.getText().toString().trim();


        // An empty name is flagged on the field and nothing is saved.
        if (name.isEmpty()) {
            txt_name.setError(getString(R.string.write_hobbies));
            txt_name.requestFocus();

        }  else {


            // Stored as 1 or 0, matching the is_active == 1 test in setHobby.
            int is_active = checkbox_is_active.isChecked() ? 1 : 0;


            // A new hobby takes its id from resumeDB.getMaxId for this table and is linked to the
            // parent resume.
            if (!isInUpdating) {
                resumeHobby = new ResumeHobby();
                resumeHobby.id = resumeDB.getMaxId("resume_hobbies");
                resumeHobby.resume_id = resume.id;
            }

            resumeHobby.name = name;
            resumeHobby.is_active = is_active;



            // Hobbies of a resume already on the server go there first; otherwise they are only
            // stored locally.
            if (resume.is_uploaded == 1) {
                saveDataToServer();
            } else {
                saveDataToLocal();
            }


        }
    }

    void saveDataToServer() {

        // With no connection the hobby is saved only locally.
        if (isInternetAvailable()) {

            // The link carries the hobby id for an update and 0 for a create.
            String link = apiLink.ResumeHobby(isInUpdating ? resumeHobby.id : 0);


            Map<String, String> jsonParams = new Hashtable<String, String>();

            jsonParams.put("resume_id", String.valueOf(resume.id));
            jsonParams.put("name", resumeHobby.name);
            jsonParams.put("is_active", String.valueOf(resumeHobby.is_active));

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

            // On success the server's "hobby" object replaces the local one and is then saved,
            // with isInUpdating unchanged; any status other than success or validation error is
            // ignored.
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                resumeHobby=ResumeHobby.fromJson(jsonObject.getJSONObject("hobby"));
                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {

                JSONObject jsonMessage = jsonObject.getJSONObject("message");

                if (jsonMessage.has("name")) {
                    txt_name.setError(jsonMessage.getString("name"));
                    txt_name.requestFocus();
                }  else {
                    showAlertDialog(jsonMessage.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void saveDataToLocal() {

        // Updates the row by hobby id when editing, otherwise inserts, then logs, shows a toast
        // and closes the screen.
        if (isInUpdating) {
            resumeDB.update(resumeHobby.id, "resume_hobbies",
                    resumeHobby.toContentValues());
        } else {
            resumeDB.insert("resume_hobbies",
                    resumeHobby.toContentValues());
        }

        showLogMessage("resume_hobbies", resumeHobby.toContentValues().toString());
        showToast(R.string.save_successfully);
        onBackPressed();
    }
}
