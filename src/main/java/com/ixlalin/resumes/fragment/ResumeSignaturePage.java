/*
 * Shows and edits the one signature record kept for a resume in the local resume_signatures table.
 * onCreateView loads that row into the image and checkbox. The single button toggles between
 * read-only mode and edit mode; edit mode enables the children of linear_edit and the
 * add-signature tap. A press in edit mode runs updateData, which copies the image and checkbox
 * into the model. For an uploaded resume it then hands a POST to ApiService and writes the record
 * that OnApiResponse receives on success; otherwise it writes locally at once.
 */
package com.ixlalin.resumes.fragment;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeSignature;
import com.ixlalin.ui.dialog.SignatureDialog;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class ResumeSignaturePage extends BaseFragment {

    private ImageView image_signature;
    private CheckBox check_type;
    private Button btn_save;
    private LinearLayout linear_edit;
    private boolean isInUpdating = false;
    private boolean isForUpdating;
    /**
     * Set by updateData when no row was loaded and cleared after the insert, so later saves update
     * that same row; it survives the server round trip to pick insert over update.
     */
    private boolean isNewRecord = false;
    private Resume resume;
    private ResumeSignature resumeSignature;

    public static ResumeSignaturePage newInstance(Resume resume, boolean isForUpdating) {
        ResumeSignaturePage fragment = new ResumeSignaturePage();
        fragment.resume = resume;
        fragment.isForUpdating = isForUpdating;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resume_signature, container, false);

        try {
            // Only a non-empty result fills resumeSignature; with none it stays null until the
            // first save builds one.
            Cursor cursor = resumeDB.select("SELECT * FROM resume_signatures WHERE resume_id="+resume.id);
            if (cursor.getCount() > 0) {
                resumeSignature = ResumeSignature.fromCursor(cursor);
            }
            cursor.close();

            image_signature = v.findViewById(R.id.image_signature);
            check_type = v.findViewById(R.id.check_type);
            linear_edit = v.findViewById(R.id.linear_edit);
            btn_save = v.findViewById(R.id.btn_save);

            // Without update rights the button is hidden, so edit mode can never be entered and
            // the page stays read-only.
            if (isForUpdating)
                btn_save.setOnClickListener(view -> {
                    if (!isInUpdating)
                        showEditData();
                    else
                        updateData();
                });
            else
                btn_save.setVisibility(View.GONE);

            // The page starts in saved mode with the button reading "edit".
            showSaveData();

            image_signature.setImageResource(R.drawable.ic_assignment_turned_in_gray_24dp);

            if (resumeSignature != null) {
                if (resumeSignature.signature != null)
                    image_signature.setImageBitmap(ImageUtils.getBitmapFromByte(resumeSignature.signature));

                check_type.setChecked(resumeSignature.is_active == 1);
            }

            v.findViewById(R.id.image_add_signature).setOnClickListener(view -> {
                // Taps are ignored outside edit mode; updateData later reads the bitmap back from
                // this same image view.
                if (isInUpdating) {
                    SignatureDialog signatureDialog = new SignatureDialog();
                    signatureDialog.setData(image_signature);
                    signatureDialog.setCancelable(false);
                    signatureDialog.show(requireActivity().getSupportFragmentManager(), null);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    private void updateData() {
        try {
            if (resumeSignature == null) {
                isNewRecord = true;
                resumeSignature = new ResumeSignature();
                resumeSignature.id = resumeDB.getMaxId("resume_signatures");
                resumeSignature.resume_id = resume.id;
            }

            // If the image view holds a drawable that is not a BitmapDrawable, this cast throws
            // and the catch below ends the save with nothing written and edit mode kept.
            resumeSignature.signature = ImageUtils.getByteFromBitmap(
                    ((BitmapDrawable) image_signature.getDrawable()).getBitmap());
            resumeSignature.is_active = check_type.isChecked() ? 1 : 0;

            // An uploaded resume goes through the server first; saveDataToServer itself falls back
            // to a local write when offline.
            if (resume.is_uploaded == 1)
                saveDataToServer();
            else
                saveDataToLocal();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveDataToServer() {
        if (isInternetAvailable()) {
            String url = apiLink.ResumeSignature(0);

            Map<String, String> map = new Hashtable<>();
            map.put("resume_id", String.valueOf(resume.id));
            map.put("is_active", String.valueOf(resumeSignature.is_active));
            // If encoding the image fails, the request is still sent, only without a signature
            // entry.
            try {
                map.put("signature", ImageUtils.getStringFromBitmap(
                        ((BitmapDrawable) image_signature.getDrawable()).getBitmap()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On this path edit mode ends only when a successful reply reaches OnApiResponse,
            // since that is where saveDataToLocal, and so showSaveData, runs.
            new ApiService(requireActivity(), apiInterface, ApiService.R_POST, url, map, ServerUtils.initialTimeoutMs50C);
        } else
            saveDataToLocal();
    }

    @Override
    public void OnApiResponse(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            // On success the server's record replaces the local model, id included, and is written
            // locally; isNewRecord, still set from updateData, makes that write an insert.
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                resumeSignature = ResumeSignature.fromJson(
                        jsonObject.getJSONObject("resumeSignature"));

                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject json = jsonObject.getJSONObject("message");

                if (json.has("signature")) {
                    showAlertDialog(json.getString("signature"));
                } else {
                    showAlertDialog(json.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row id decides which row an update touches; after either write the page returns to
     * read-only mode.
     */
    private void saveDataToLocal() {
        if (isNewRecord) {
            resumeDB.insert("resume_signatures", resumeSignature.toContentValues());
            isNewRecord = false;
        } else {
            resumeDB.update(resumeSignature.id, "resume_signatures", resumeSignature.toContentValues());
        }
        showLogMessage("resume_signatures", resumeSignature.toContentValues().toString());
        showToast(R.string.save_successfully);

        showSaveData();
    }

    /**
     * After this the next button press runs updateData instead of entering edit mode again.
     */
    private void showEditData() {
        isInUpdating = true;
        btn_save.setText(R.string.save);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorAccent));

        for (int i = 0; i < linear_edit.getChildCount(); i++)
            linear_edit.getChildAt(i).setEnabled(true);
    }

    private void showSaveData() {
        isInUpdating = false;
        btn_save.setText(R.string.edit);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorPrimary));

        for (int i = 0; i < linear_edit.getChildCount(); i++)
            linear_edit.getChildAt(i).setEnabled(false);
    }
}
