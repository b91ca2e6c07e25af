/*
 * Lets the user add a training course to the resume passed as "resume" in the launching Intent, or
 * edit one passed as "resumeTraining". The course has a date range, an assessment and an optional
 * picture. The picture flow runs in stages: selectImage asks permissionsManager, whose grant
 * callback runs openImageIntent to show a camera/gallery chooser. onActivityResult sends the
 * chosen image to UCrop and, once the crop returns, shows the compressed result and sets
 * AddAccountImage. save validates the form, turns the pickers into date strings and stores the
 * image locally when AddAccountImage is set. It then routes to the server or local path, as the
 * skill form does. The static AddImage and outputFileUri keep their values across instances of
 * this activity within the process.
 */
package com.ixlalin.resumes.activities.add;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.common.config.FileManager;
import com.ixlalin.common.config.PermissionsManager;
import com.ixlalin.common.utils.DateUtility;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeTraining;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddTrainingActivity extends BaseActivity {

    private EditText txt_name;
    private EditText txt_where;
    private EditText txt_average;
    private DatePicker datePicker_from;
    private DatePicker datePicker_to;

    private ImageView image;
    private CheckBox checkbox_is_active;

    private ResumeTraining resumeTraining;
    private Resume resume;
    private boolean isInUpdating = false;

    private PermissionsManager permissionsManager;
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Set when the picker is opened and cleared in onBackPressed; setTraining reads it when
     * deciding whether an existing image counts as an added one.
     */
    private static Boolean AddImage = false;
    /**
     * When true, save writes the displayed bitmap to local storage and saveDataToServer sends it
     * encoded. A successful crop sets it.
     */
    Boolean AddAccountImage = false;
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    /**
     * Target file handed to camera apps through EXTRA_OUTPUT; it is read back in onActivityResult
     * when the camera returns no Intent data.
     */
    private static Uri outputFileUri;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_training);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.resume_section_training_courses);
        if (getIntent().hasExtra("resume")) {
            resume = (Resume) getIntent().getSerializableExtra("resume");
            txt_name = findViewById(R.id.txt_name);
            txt_where = findViewById(R.id.txt_where);
            datePicker_from = findViewById(R.id.datePicker_from);
            datePicker_to = findViewById(R.id.datePicker_to);
            txt_average = findViewById(R.id.txt_average);
            image = findViewById(R.id.image);
            // Tapping the thumbnail opens ImageActivity with the screen title and this image view.
            image.setOnClickListener(v -> ImageActivity.showImage(this, AddTrainingActivity.this.getTitle().toString(), "", "", image));
            checkbox_is_active = findViewById(R.id.checkbox_is_active);

            setTraining();

            // The picker opens only when the permission callback reports a grant.
            permissionsManager = new PermissionsManager().initFor(this, p -> {
                if (p)
                    openImageIntent();
                return null;
            });

        } else {
            finish();
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Clearing the static flag on back means the next form opened does not start with it set
        // by this one.
        AddImage = false;
        super.onBackPressed();
    }

    /**
     * In edit mode the pickers are set from start_at and end_at, and the stored image is shown. A
     * null or absent extra gives an empty ResumeTraining in create mode.
     */
    private void setTraining(){
        try {
            if (getIntent().hasExtra("resumeTraining")){
                resumeTraining = (ResumeTraining) getIntent().getSerializableExtra("resumeTraining");
                if (resumeTraining != null){
                    isInUpdating = true;

                    txt_name.setText(resumeTraining.name);
                    txt_where.setText(resumeTraining.place_of_study);
                    DateUtility.setDateToPicker(datePicker_from, resumeTraining.start_at, null );
                    DateUtility.setDateToPicker(datePicker_to, resumeTraining.end_at, null );
                    txt_average.setText(resumeTraining.average);
                    if (!resumeTraining.img_url.isEmpty() && AddImage)
                        AddAccountImage = true;

                    // The case-insensitive "http" prefix also matches https URLs and loads them
                    // through ImageUtils; anything else is parsed as a local URI.
                    if (resumeTraining.img_url.toLowerCase().startsWith("http"))
                        ImageUtils.getImageByVolley(this, resumeTraining.img_url, image);
                    else
                        image.setImageURI(Uri.parse(resumeTraining.img_url));
                    checkbox_is_active.setChecked(resumeTraining.is_active == 1);
                    return;
                }
            }
            resumeTraining = new ResumeTraining();
            isInUpdating = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler; it does nothing when permissionsManager is null, which happens when the
     * screen closed for lack of a "resume" extra.
     */
    public void selectImage(View view) {
        if (permissionsManager != null)
            permissionsManager.check(this, null);
    }

    //Custom Image
    private void openImageIntent() {
        // mkdir creates only the final Pictures folder. If that folder can't be made, the else
        // branch offers the gallery alone, with no camera choices.
        AddImage = true;
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator);
        boolean doesExist = root.exists();
        if (!doesExist) {
            doesExist = root.mkdir();
        }

        if (doesExist) {
            // Determine Uri of camera image to save.
            final String fileName = "img_" + System.currentTimeMillis() + ".jpg";
            // The millisecond timestamp gives each capture its own file name. The URI is issued
            // through this app's ".file_provider" authority so camera apps can write to it.
            outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", new File(root, fileName));

            /* Camera */
            final List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Each camera app gets its own explicit copy of the capture Intent carrying
            // EXTRA_OUTPUT, so each appears as a separate choice next to the gallery in the
            // chooser.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
            }

            /* Gallery. */
            final Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

            // Chooser of filesystem options.
            final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.label_select_picture));

            // Add the camera options.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            startActivityForResult(chooserIntent, REQUEST_SELECT_PICTURE);
        } else {
            final Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

            startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {

            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_SELECT_PICTURE) {
                    final boolean isCamera;
                    if (data == null) {
                        isCamera = true;
                    } else {
                        final String action = data.getAction();
                        if (action == null) {
                            isCamera = false;
                        } else {
                            isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                        }
                    }

                    Uri selectedImageUri;
                    if (isCamera) {
                        selectedImageUri = outputFileUri;
                    } else {
                        selectedImageUri = data.getData();
                    }

                    if (selectedImageUri != null) {
                        // Every crop writes to the same cache file, SampleCropImage.png, replacing
                        // the previous one.
                        UCrop uCrop = UCrop.of(selectedImageUri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".png")));
                        uCrop.withOptions(Helper.getUCropOptions(this));
                        uCrop.start(this);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        AddAccountImage = true;
                        // The view shows the compressed bitmap, and save and saveDataToServer
                        // later read that same bitmap back from the ImageView.
                        Bitmap bitmap = ImageUtils.getBitmapFromByte(ImageUtils.compressImage(this, resultUri));
                        image.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // UCrop reports failure with its own result code rather than RESULT_OK, so this is
            // checked separately for any request.
            if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are trimmed, and the assessment is also lowercased. Validation stops at the first
     * empty field, in the order name, place, assessment.
     */
    public void save(View view) {
        String name = txt_name.getText().toString().trim();
        String where = txt_where.getText().toString().trim();
        String average = txt_average.getText().toString().trim().toLowerCase();


        if (name.isEmpty()){
            txt_name.setError(getString(R.string.courses_name));
            txt_name.requestFocus();
            return;
        }

        if (where.isEmpty()){
            txt_where.setError(getString(R.string.training_place));
            txt_where.requestFocus();
            return;
        }

        if (average.isEmpty()){
            txt_average.setError(getString(R.string.assessment));
            txt_average.requestFocus();
            return;
        }

        // DatePicker months are 0-based, hence the +1. Parts are not zero-padded, so 5 March 2021
        // (month 2) becomes "2021-3-5".
        String start = datePicker_from.getYear() + "-" +
                (datePicker_from.getMonth() + 1) + "-" +
                datePicker_from.getDayOfMonth();

        String end = datePicker_to.getYear() + "-" +
                (datePicker_to.getMonth() + 1) + "-" +
                datePicker_to.getDayOfMonth();


        int is_active = checkbox_is_active.isChecked() ? 1 : 0;


        // A new training takes its id from resumeDB.getMaxId on "resume_trainings" and starts with
        // an empty img_url. When editing, the received id, resume_id and img_url are kept.
        if (!isInUpdating){
            resumeTraining = new ResumeTraining();
            resumeTraining.id = resumeDB.getMaxId("resume_trainings");
            resumeTraining.resume_id = resume.id;
            resumeTraining.img_url = "";

        }

        resumeTraining.name = name;
        resumeTraining.place_of_study = where;
        resumeTraining.start_at = start;
        resumeTraining.end_at = end;
        resumeTraining.average = average;
        try {
            // The bitmap is saved under "images" with the resume id, and the returned path
            // replaces img_url. If saving throws, the error is printed and the previous img_url
            // stays.
            if (AddAccountImage)
                resumeTraining.img_url = FileManager.INSTANCE.saveImageBitmapToLocal(this, ((BitmapDrawable) image.getDrawable()).getBitmap(), "images", "" + resume.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resumeTraining.is_active = is_active;


        // Only is_uploaded == 1 goes through the server first; other values write only locally.
        if (resume.is_uploaded == 1)
            saveDataToServer();
        else
            saveDataToLocal();
    }

    /**
     * Offline, this falls back to the local write. The image is sent as a string from
     * ImageUtils.getStringFromBitmap only when AddAccountImage is set; otherwise the map has no
     * img_url key. A new training uses id 0 in the link.
     */
    void saveDataToServer(){
        if (isInternetAvailable()) {
            String apiLink = this.apiLink.ResumeTraining(isInUpdating ? resumeTraining.id : 0);
            Map<String, String> map = new Hashtable<>();
            map.put("resume_id", String.valueOf(resume.id));
            map.put("name", resumeTraining.name);
            map.put("place_of_study", resumeTraining.place_of_study);
            map.put("start_at", resumeTraining.start_at);
            map.put("end_at", resumeTraining.end_at);
            map.put("average", resumeTraining.average);
            map.put("is_active", String.valueOf(resumeTraining.is_active));

            try {
                if (AddAccountImage)
                    map.put("img_url", ImageUtils.getStringFromBitmap(((BitmapDrawable) image.getDrawable()).getBitmap()));
            } catch (Exception e) {
                e.printStackTrace();
            }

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
                JSONObject training = response.getJSONObject("training");
                resumeTraining = ResumeTraining.fromJson(training);

                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject error = response.getJSONObject("message");
                if (error.has("name")){
                    txt_name.setError(error.getString("name"));
                    txt_name.requestFocus();
                } else if (error.has("where")){
                    txt_where.setError(error.getString("where"));
                    txt_where.requestFocus();
                } else if (error.has("average")){
                    txt_average.setError(error.getString("average"));
                    txt_average.requestFocus();
                } else
                    showAlertDialog(error.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates by id in edit mode and inserts otherwise, then logs the row and shows a toast. The
     * closing onBackPressed also clears AddImage.
     */
    void saveDataToLocal(){
        if (isInUpdating)
            resumeDB.update(resumeTraining.id, "resume_trainings", resumeTraining.toContentValues());
        else
            resumeDB.insert("resume_trainings", resumeTraining.toContentValues());

        showLogMessage("resume_trainings", resumeTraining.toContentValues().toString());

        showToast(R.string.save_successfully);
        onBackPressed();
    }

}
