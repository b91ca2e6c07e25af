/*
 * Lets the user add a skill to the resume passed in the launching Intent as "resume", or edit an
 * existing skill when a "resumeSkill" extra is also present. onCreate binds the form and calls
 * setSkill to prefill it and set isInUpdating. The save click handler validates the form and
 * copies its values into resumeSkill. It then goes to saveDataToServer for an uploaded resume and
 * to saveDataToLocal otherwise. The server path falls back to the local write when offline, and
 * OnApiResponse runs the local write once a reply reports success. isInUpdating is the shared
 * switch between PUT and POST and between a database update and an insert.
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
import com.ixlalin.resumes.models.ResumeSkill;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class AddSkillActivity extends BaseActivity {

    private EditText txt_name;
    private EditText txt_level;
    private CheckBox checkbox_is_active;

    private ResumeSkill resumeSkill;
    private Resume resume;
    /**
     * True only when an existing skill was received in the Intent; it picks the API id (real id or
     * 0), the HTTP verb, and update versus insert in saveDataToLocal.
     */
    private boolean isInUpdating = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_skill);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.resume_section_skills);
        // Without a "resume" extra the screen closes at once, so resume and the views are set only
        // on this branch; save and setSkill depend on both.
        if (getIntent().hasExtra("resume")) {
            resume = (Resume) getIntent().getSerializableExtra("resume");
            txt_name = findViewById(R.id.txt_name);
            txt_level = findViewById(R.id.txt_level);
            checkbox_is_active = findViewById(R.id.checkbox_is_active);
            setSkill();
        } else {
            finish();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow follows the same path as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * A missing or null "resumeSkill" extra falls through to a fresh ResumeSkill in create mode.
     */
    private void setSkill(){
        try {
            if (getIntent().hasExtra("resumeSkill")){
                resumeSkill = (ResumeSkill) getIntent().getSerializableExtra("resumeSkill");
                if (resumeSkill != null){
                    isInUpdating = true;

                    txt_name.setText(resumeSkill.name);
                    txt_level.setText(resumeSkill.level);
                    // is_active is stored as an int flag, and only the value 1 ticks the box.
                    checkbox_is_active.setChecked(resumeSkill.is_active == 1);
                    return;
                }
            }
            resumeSkill = new ResumeSkill();
            isInUpdating = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are trimmed, so a name of only spaces counts as empty. The check stops at the first
     * empty field (name before level), shows that field's hint as the error and focuses it.
     */
    public void save(View view) {
        String name = txt_name.getText().toString().trim();
        String level = txt_level.getText().toString().trim();

        if (name.isEmpty()) {
            txt_name.setError(getString(R.string.name_of_personal_skill));
            txt_name.requestFocus();
            return;
        }

        if (level.isEmpty()) {
            txt_level.setError(getString(R.string.skill_level));
            txt_level.requestFocus();
            return;
        }


        // In create mode the skill is rebuilt: its id comes from resumeDB.getMaxId on
        // "resume_skills" and it is linked to the parent resume; in edit mode the received id and
        // resume_id are kept.
        if (!isInUpdating){
            resumeSkill = new ResumeSkill();
            resumeSkill.id = resumeDB.getMaxId("resume_skills");
            resumeSkill.resume_id = resume.id;
        }

        resumeSkill.name = name;
        resumeSkill.level = level;
        resumeSkill.is_active = checkbox_is_active.isChecked() ? 1 : 0;


        // Only is_uploaded == 1 goes through the server first; any other value writes only to the
        // local database.
        if (resume.is_uploaded == 1)
            saveDataToServer();
        else
            saveDataToLocal();
    }

    void saveDataToServer(){
        if (isInternetAvailable()) {
            // A new skill passes id 0 when the link is built, because it has no server id yet.
            String apiLink = this.apiLink.ResumeSkill(isInUpdating ? resumeSkill.id : 0);
            Map<String, String> map = new Hashtable<>();
            map.put("resume_id", String.valueOf(resume.id));
            map.put("name", resumeSkill.name);
            map.put("level", resumeSkill.level);
            map.put("is_active", String.valueOf(resumeSkill.is_active));

            // 3 = update, 2 = create
            new ApiService(this, apiInterface, isInUpdating ? ApiService.R_PUT : ApiService.R_POST, apiLink, map, ServerUtils.initialTimeoutMs50C);
        } else {
            saveDataToLocal();
        }
    }

    @Override
    public void OnApiResponse(JSONObject response) {
        try {

            int status = response.getInt("status");
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                JSONObject skill = response.getJSONObject("skill");
                resumeSkill = ResumeSkill.fromJson(skill);

                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject error = response.getJSONObject("message");
                if (error.has("name")){
                    txt_name.setError(error.getString("name"));
                    txt_name.requestFocus();
                } else if (error.has("level")){
                    txt_level.setError(error.getString("level"));
                    txt_level.requestFocus();
                } else
                    showAlertDialog(error.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isInUpdating chooses an update by id or a new insert. Afterwards the row is logged, a
     * success toast is shown and the screen closes.
     */
    void saveDataToLocal(){
        if (isInUpdating)
            resumeDB.update(resumeSkill.id, "resume_skills", resumeSkill.toContentValues());
        else
            resumeDB.insert("resume_skills", resumeSkill.toContentValues());

        showLogMessage("resume_skills", resumeSkill.toContentValues().toString());

        showToast(R.string.save_successfully);
        onBackPressed();
    }
}
