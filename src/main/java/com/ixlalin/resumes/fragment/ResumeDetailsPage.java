/*
 * Shows and edits the single personal-details row (gender, birth date, nationality, address,
 * experience years and so on) that belongs to one resume. onCreateView reads that row from the
 * local resume_details table and fills a form whose fields start disabled. When the page allows
 * updating, one button flips between edit mode (showEditData) and saving (updateData), with
 * isInUpdating choosing which. updateData copies the form into resumeDetails. It then sends the
 * row to the server if the resume is uploaded and the device is online, and otherwise writes it
 * straight to the local table. OnApiResponse stores the server's copy locally on success, or marks
 * the first rejected field.
 */
package com.ixlalin.resumes.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.common.utils.DateUtility;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeDetails;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class ResumeDetailsPage extends BaseFragment {

    private Resume resume;
    private boolean isForUpdating;

    /**
     * The resume and the update flag are set directly on the new instance's fields; the page reads
     * both in onCreateView and its save methods.
     */
    public static ResumeDetailsPage newInstance(Resume resume, boolean isForUpdating){
        ResumeDetailsPage page = new ResumeDetailsPage();
        page.resume = resume;
        page.isForUpdating = isForUpdating;
        return page;
    }

    private EditText txt_gender, txt_place_of_birth, txt_marital_status, txt_nationality;
    private EditText txt_current_country, txt_current_city, txt_address, txt_experience_year, txt_about;
    private DatePicker datePicker;
    private CheckBox checkBox;
    private Button btn_save;
    private LinearLayout linear_edit;

    private ResumeDetails resumeDetails;

    /**
     * True while the form is editable. It makes the next button press save the form instead of
     * unlocking it.
     */
    private boolean isInUpdating = false;
    /**
     * Set when updateData creates the row. It makes saveDataToLocal insert rather than update, and
     * is cleared after that insert.
     */
    private boolean isNewRecord = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume_details, container, false);
        try {
            // If no row exists for this resume, resumeDetails stays null: the form opens empty and
            // the first save creates the row.
            Cursor cursor=resumeDB.select("SELECT * FROM resume_details WHERE resume_id="+resume.id);
            if (cursor.getCount()>0){
                resumeDetails = ResumeDetails.fromCursor(cursor);
            }
            cursor.close();

            txt_gender = view.findViewById(R.id.txt_gender);
            txt_place_of_birth = view.findViewById(R.id.txt_place_of_birth);
            txt_marital_status = view.findViewById(R.id.txt_marital_status);
            txt_nationality = view.findViewById(R.id.txt_nationality);
            txt_current_country = view.findViewById(R.id.txt_current_country);
            txt_current_city = view.findViewById(R.id.txt_current_city);
            txt_address = view.findViewById(R.id.txt_address);
            txt_experience_year = view.findViewById(R.id.txt_experience_year);
            txt_about = view.findViewById(R.id.txt_about);
            datePicker = view.findViewById(R.id.datePicker);
            checkBox = view.findViewById(R.id.checkbox_birthdate);
            // The date picker is shown only while the checkbox is ticked; updateData stores an
            // empty birth date when it is not.
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> datePicker.setVisibility(isChecked?View.VISIBLE:View.GONE));

            linear_edit = view.findViewById(R.id.linear_edit);
            btn_save = view.findViewById(R.id.btn_save);
            // Without updating rights the button is hidden, so the form can never leave its
            // disabled state.
            if (isForUpdating) {
                btn_save.setOnClickListener(v -> {
                    if (!isInUpdating) {
                        showEditData();
                    } else {
                        updateData();
                    }
                });
            }else {
                btn_save.setVisibility(View.GONE);
            }

            // Called before the fields are filled so the form opens read-only with the button
            // labelled for editing.
            showSaveData();

            if (resumeDetails!=null){
                txt_gender.setText(resumeDetails.gender);
                txt_place_of_birth.setText(resumeDetails.place_of_birth);
                txt_marital_status.setText(resumeDetails.marital_status);
                txt_nationality.setText(resumeDetails.nationality);
                txt_current_country.setText(resumeDetails.current_country);
                txt_current_city.setText(resumeDetails.current_city);
                txt_address.setText(resumeDetails.address);
                txt_experience_year.setText(String.valueOf(resumeDetails.experience_year));
                txt_about.setText(resumeDetails.about);
                // An empty birth_date string means no date was given. Setting the checkbox here
                // also fires its listener, which shows or hides the picker.
                checkBox.setChecked(!resumeDetails.birth_date.equals(""));
                DateUtility.setDateToPicker(datePicker, resumeDetails.birth_date, "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    private void updateData() {
        try{
            String gender = txt_gender.getText().toString();
            String place_of_birth = txt_place_of_birth.getText().toString();
            String marital_status = txt_marital_status.getText().toString();
            String nationality = txt_nationality.getText().toString();
            String current_country = txt_current_country.getText().toString();
            String current_city = txt_current_city.getText().toString();
            String address = txt_address.getText().toString();
            // An empty field is written back as "0" so that Integer.parseInt below gets a number.
            // Non-numeric text makes parseInt throw, which the catch prints, and nothing is saved.
            if (txt_experience_year.getText().toString().isEmpty())txt_experience_year.setText("0");
            String experience_year = txt_experience_year.getText().toString();
            String about = txt_about.getText().toString();

            // The first save for a resume builds a new row: its id comes from resumeDB.getMaxId
            // for the table, and it is linked to this resume.
            if (resumeDetails==null) {
                isNewRecord = true;
                resumeDetails = new ResumeDetails();
                resumeDetails.id = resumeDB.getMaxId("resume_details");
                resumeDetails.resume_id = resume.id;
            }

            resumeDetails.gender = gender;
            resumeDetails.place_of_birth = place_of_birth;
            resumeDetails.marital_status = marital_status;
            resumeDetails.nationality = nationality;
            resumeDetails.current_country = current_country;
            resumeDetails.current_city = current_city;
            resumeDetails.address = address;
            resumeDetails.experience_year = Integer.parseInt(experience_year);
            resumeDetails.about = about;

            if (checkBox.isChecked()) {
                int dayOfMonth = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();
                // DatePicker months count from 0, hence the +1. The parts are joined without zero
                // padding, so month index 0 and day 5 give year-1-5.
                resumeDetails.birth_date = year + "-" + (month + 1) + "-" + dayOfMonth;
            } else {
                resumeDetails.birth_date = "";
            }

            // Only a resume already marked as uploaded goes through the server. The reply is then
            // handled in OnApiResponse, which saves locally on success.
            if(resume.is_uploaded==1){
                saveDataToServer();
            }else{
                saveDataToLocal();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void saveDataToServer() {
        if (isInternetAvailable()) {
            String url = apiLink.ResumeDetails(0);
            Map<String, String> params = new Hashtable<>();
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
            // No local write happens here. The row reaches the local table only through
            // OnApiResponse on a success status.
            new ApiService(requireActivity(), apiInterface, ApiService.R_POST, url, params, ServerUtils.initialTimeoutMs50C);
        }else{
            // Offline, the edit is kept locally only.
            saveDataToLocal();
        }
    }

    @Override
    public void OnApiResponse(JSONObject response) {
        try {
            int status = response.getInt("status");
            // On success the server's version replaces the form values before the local save, so
            // whatever the server returns is what gets stored.
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                resumeDetails = ResumeDetails.fromJson(response.getJSONObject("resumeDetail"));
                saveDataToLocal();
            }else if(status==ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR){
                // Fields are checked in a fixed order, and only the first one with a message gets
                // the error and focus. Messages for keys not listed here fall through to a dialog
                // that shows the whole message object.
                JSONObject message = response.getJSONObject("message");
                if (message.has("gender")) {
                    txt_gender.setError(message.getString("gender"));
                    txt_gender.requestFocus();
                    return;
                }
                if (message.has("nationality")) {
                    txt_nationality.setError(message.getString("nationality"));
                    txt_nationality.requestFocus();
                    return;
                }
                if (message.has("current_country")) {
                    txt_current_country.setError(message.getString("current_country"));
                    txt_current_country.requestFocus();
                    return;
                }
                if (message.has("current_city")) {
                    txt_current_city.setError(message.getString("current_city"));
                    txt_current_city.requestFocus();
                    return;
                }
                if (message.has("address")) {
                    txt_address.setError(message.getString("address"));
                    txt_address.requestFocus();
                    return;
                }
                if (message.has("experience_year")) {
                    txt_experience_year.setError(message.getString("experience_year"));
                    txt_experience_year.requestFocus();
                    return;
                }
                if (message.has("about")) {
                    txt_about.setError(message.getString("about"));
                    txt_about.requestFocus();
                    return;
                }
                showAlertDialog(message.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void saveDataToLocal() {
        // Inserts once for a new row, then clears the flag so later saves update the same id.
        if (isNewRecord){
            resumeDB.insert("resume_details", resumeDetails.toContentValues());
            isNewRecord = false;
        }else{
            resumeDB.update(resumeDetails.id, "resume_details", resumeDetails.toContentValues());
        }
        showLogMessage("resume_details", this.resumeDetails.toContentValues().toString());
        showToast(R.string.save_successfully);
        // Returns the form to read-only mode after every successful local save, whether it came
        // from the server path or not.
        showSaveData();
    }

    private void showEditData() {
        this.isInUpdating = true;
        btn_save.setText(R.string.save);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorAccent));
        // Only direct children of linear_edit are enabled or disabled; views nested deeper keep
        // their own state.
        for (int i = 0; i < linear_edit.getChildCount(); i++) {
            linear_edit.getChildAt(i).setEnabled(true);
        }
    }

    private void showSaveData() {
        this.isInUpdating = false;
        btn_save.setText(R.string.edit);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorPrimary));
        for (int i = 0; i < linear_edit.getChildCount(); i++) {
            linear_edit.getChildAt(i).setEnabled(false);
        }
    }
}
