/*
 * Lets the user create or edit one work-experience entry of a resume, with an optional cropped
 * picture. onCreate needs a "resume" extra or it finishes at once; setExperience then picks edit
 * mode when a "resumeExperience" extra is present and fills the form from it. Picking a picture
 * runs from the permission check to openImageIntent, back through onActivityResult to UCrop, and
 * again to onActivityResult, which shows the cropped bitmap and sets AddAccountImage. save
 * validates the form and fills resumeExperience. It then sends the entry to the server when the
 * resume is already uploaded and a connection exists, with OnApiResponse storing the server's copy
 * locally; otherwise it writes straight to the local database.
 */
package com.ixlalin.resumes.activities.add;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddExperienceActivity extends BaseActivity {

    private ImageView image;
    /**
     * Request code of the picture chooser, which lets onActivityResult tell its result apart from
     * UCrop.REQUEST_CROP.
     */
    private static final int REQUEST_SELECT_PICTURE = 1;
    /**
     * Fixed base name of the crop output in the cache directory, so each crop writes to the same
     * SampleCropImage.png file.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Static, so the camera target survives past this instance; openImageIntent sets it and
     * onActivityResult reads it back when the result is judged to come from a camera.
     */
    private static Uri outputFileUri;

    private PermissionsManager permissionsManager;

    /**
     * Static flag shared by every instance of this screen: set when the picker opens, cleared in
     * onBackPressed, and read by setExperience.
     */
    private static Boolean AddImage = false;

    /**
     * True when an existing entry is being edited; it picks update over insert locally, PUT over
     * POST, and whether the entry id goes into the API link.
     */
    private boolean isInUpdating = false;
    /**
     * When true, save stores the ImageView's bitmap as a local file and saveDataToServer sends it
     * as an encoded string; it is set after a successful crop, or in setExperience.
     */
    Boolean AddAccountImage = false;

    private ResumeExperience resumeExperience;
    private Resume resume;

    private EditText txt_name, txt_where, txt_details;
    private CheckBox checkbox_is_active;
    private DatePicker datePicker_from, datePicker_to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_experience);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.resume_section_experiences);


        // Views and the permission manager are bound only inside this branch, so every other
        // method relies on a "resume" extra having been present.
        if (getIntent().hasExtra("resume")) {
            resume = (Resume) getIntent().getSerializableExtra("resume");

            txt_name = findViewById(R.id.txt_name);
            txt_where = findViewById(R.id.txt_where);
            datePicker_from = findViewById(R.id.datePicker_from);
            datePicker_to = findViewById(R.id.datePicker_to);
            txt_details = findViewById(R.id.txt_details);
            image = findViewById(R.id.image);

            // Tapping the picture opens it full screen in ImageActivity, titled with this screen's
            // title.
            image.setOnClickListener(view -> ImageActivity.showImage(this,getTitle().toString(),"","",image));

            checkbox_is_active = findViewById(R.id.checkbox_is_active);

            setExperience();

            // Once permission is granted the picker opens; a denial does nothing.
            permissionsManager = new PermissionsManager().initFor(this, granted -> {
                if (granted) {
                    openImageIntent();
                }
                return null;
            });

        } else finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so that the static AddImage flag is also reset.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Clears the static flag so that the next time this screen opens it does not treat an
        // already stored picture as newly added.
        AddImage = false;
        super.onBackPressed();
    }

    private void setExperience() {

        try {

            // Edit mode needs the extra and a non-null entry; otherwise control falls through to
            // create a fresh, empty entry below.
            if (getIntent().hasExtra("resumeExperience")) {
                resumeExperience = (ResumeExperience) getIntent().getSerializableExtra("resumeExperience");

                if (resumeExperience != null) {
                    isInUpdating = true;

                    txt_name.setText(resumeExperience.name);
                    txt_where.setText(resumeExperience.place_of_work);

                    // The stored start and end strings are passed to DateUtility to position the
                    // two pickers.
                    DateUtility.setDateToPicker(datePicker_from, resumeExperience.start_at, null);
                    DateUtility.setDateToPicker(datePicker_to, resumeExperience.end_at, null);

                    txt_details.setText(resumeExperience.details);

                    // Marks an existing picture for saving again only if the picker was opened
                    // earlier in this process, because AddImage is static.
                    if (!resumeExperience.img_url.isEmpty() && AddImage) {
                        AddAccountImage = true;

                    }

                    // The prefix test ignores case and also matches "https", so remote pictures
                    // load through ImageUtils and any other value is parsed as a local URI.
                    if (resumeExperience.img_url.toLowerCase().startsWith("http")) {
                        ImageUtils.getImageByVolley(this, resumeExperience.img_url, image);
                    } else {
                        image.setImageURI(Uri.parse(resumeExperience.img_url));
                    }

                    checkbox_is_active.setChecked(resumeExperience.is_active == 1);
                    // Returning here skips the fallback below, so the loaded entry and
                    // isInUpdating = true are kept.
                    return;
                }
            }

            resumeExperience = new ResumeExperience();
            isInUpdating = false;
        } catch (Exception e) {
            // Any failure while filling the form is only printed, which can leave some fields
            // empty.
            e.printStackTrace();
        }
    }


    public void selectImage(View view) {
        // permissionsManager is null when onCreate finished early, and then a tap does nothing.
        if (permissionsManager != null) permissionsManager.check(AddExperienceActivity.this, null);
    }

    private void openImageIntent() {

        // Recorded before launching so that setExperience and the back handler can see that a
        // picture was chosen in this process.
        AddImage = true;

        // Determine Uri of camera image to save.
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator);

        // Short-circuits, so mkdir runs only when the directory is missing; it creates just the
        // last level.
        boolean isDirectoryCreated = root.exists() || root.mkdir();
        if (isDirectoryCreated) {

            // A millisecond timestamp gives each capture its own file, e.g. img_<millis>.jpg.
            final String fileName = "img_" + System.currentTimeMillis() + ".jpg";
            final File sdImageMainDirectory = new File(root, fileName);
            // FileProvider throws IllegalArgumentException if this path is not covered by the
            // provider whose authority is the package name plus ".file_provider".
            outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", sdImageMainDirectory);

            // Camera.
            final List<Intent> cameraIntents = new ArrayList<Intent>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Builds one explicit capture intent per installed camera activity, each told to write
            // to outputFileUri, so each one shows as its own choice.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
            }

            // Filesystem.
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
            // Select image from gallery.
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Gallery-only fallback when no Pictures directory is available; outputFileUri keeps
            // its old value.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_SELECT_PICTURE) {
                    final boolean isCamera;
                    // A missing data intent counts as a camera result; a result with no action
                    // counts as the gallery; otherwise the action must equal ACTION_IMAGE_CAPTURE.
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
                        // Starts the crop into the fixed cache file; its result comes back here
                        // with UCrop.REQUEST_CROP.
                        UCrop uCrop = UCrop.of(selectedImageUri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".png")));
                        uCrop.withOptions(Helper.getUCropOptions(this));
                        uCrop.start(AddExperienceActivity.this);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {

                        AddAccountImage = true;
                        // The cropped file is compressed to bytes and decoded to a bitmap for
                        // display, and the flag makes save persist that displayed bitmap.
                        image.setImageBitmap(ImageUtils.getBitmapFromByte(ImageUtils.compressImage(this, resultUri)));
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Checked separately from RESULT_OK, because UCrop reports crop failures through its
            // own result code.
            if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Failures in either stage are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    public void save(View view) {

        final String name = txt_name.getText().toString().trim();
        final String where = txt_where.getText().toString().trim();

        // The details are lowercased as well as trimmed, so "Led Team" is both checked and stored
        // as "led team".
        final String details = txt_details.getText().toString().trim().toLowerCase();


        // The fields are checked in order (name, place, details); the first empty one gets an
        // error and focus, and nothing is saved.
        if (name.isEmpty()) {
            txt_name.setError(getString(R.string.resume_section_experiences));
            txt_name.requestFocus();

        } else if (where.isEmpty()) {
            txt_where.setError(getString(R.string.place_of_work));
            txt_where.requestFocus();

        } else if (details.isEmpty()) {
            txt_details.setError(getString(R.string.short_description));
            txt_details.requestFocus();

        } else {


            // DatePicker months start at 0, hence +1; the parts are not zero-padded, so year Y,
            // month index 2, day 5 gives "Y-3-5".
            String from_date = datePicker_from.getYear() + "-" + (datePicker_from.getMonth()+1) + "-" + datePicker_from.getDayOfMonth();
            String to_date = datePicker_to.getYear() + "-" + (datePicker_to.getMonth()+1) + "-" + datePicker_to.getDayOfMonth();


            // Stored as 1 or 0, matching the is_active == 1 test in setExperience.
            int is_active = checkbox_is_active.isChecked() ? 1 : 0;


            // A new entry takes its id from resumeDB.getMaxId for this table, is linked to the
            // parent resume, and starts with an empty img_url.
            if (!isInUpdating) {
                resumeExperience = new ResumeExperience();
                resumeExperience.id = resumeDB.getMaxId("resume_experiences");
                resumeExperience.resume_id = resume.id;
                resumeExperience.img_url = "";
            }

            resumeExperience.name = name;
            resumeExperience.place_of_work = where;
            resumeExperience.start_at = from_date;
            resumeExperience.end_at = to_date;
            resumeExperience.details = details;
            try {
                // Saves the displayed bitmap through FileManager and keeps the returned value as
                // img_url; the cast expects a BitmapDrawable, and a failure is printed and leaves
                // img_url unchanged.
                if (AddAccountImage)
                    resumeExperience.img_url = FileManager.INSTANCE.saveImageBitmapToLocal(AddExperienceActivity.this,
                            ((BitmapDrawable) image.getDrawable()).getBitmap(), "images",
                            resume.id+"");

            }catch (Exception e){
                e.printStackTrace();
            }
            resumeExperience.is_active = is_active;


            // Entries of a resume already on the server go there first; otherwise they are only
            // stored locally.
            if (resume.is_uploaded == 1) {
                saveDataToServer();
            } else {
                saveDataToLocal();
            }


        }
    }

    void saveDataToServer() {

        // With no connection the entry is saved only locally, and the server copy is not changed.
        if (isInternetAvailable()) {

            // The link carries the entry id for an update and 0 for a create.
            String link = apiLink.ResumeExperience(isInUpdating ? resumeExperience.id : 0);


            // Hashtable throws on null values; the text fields were all set from non-null strings
            // in save.
            Map<String, String> jsonParams = new Hashtable<String, String>();

            jsonParams.put("resume_id", String.valueOf(resume.id));
            jsonParams.put("name", resumeExperience.name);
            jsonParams.put("place_of_work", resumeExperience.place_of_work);
            jsonParams.put("start_at", resumeExperience.start_at);
            jsonParams.put("end_at",resumeExperience.end_at);
            jsonParams.put("details", resumeExperience.details);
            jsonParams.put("is_active", String.valueOf(resumeExperience.is_active));

            try {
                // The picture is sent only when a new one was added, encoded as a string under
                // "img_url".
                if (AddAccountImage) {
                    jsonParams.put("img_url",
                            ImageUtils.getStringFromBitmap(((BitmapDrawable) image.getDrawable()).getBitmap()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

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
            // Only a success status or a validation-error status is acted on; any other status
            // does nothing.
            int status = jsonObject.getInt("status");

            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                // The server's "experience" object replaces the local one, while isInUpdating is
                // unchanged, so a create still inserts and an edit still updates by the returned
                // id.
                resumeExperience=ResumeExperience.fromJson(jsonObject.getJSONObject("experience"));
                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {

                JSONObject jsonMessage = jsonObject.getJSONObject("message");

                // Shows only the first matching field error, in the order name, where, details.
                if (jsonMessage.has("name")) {
                    txt_name.setError(jsonMessage.getString("name"));
                    txt_name.requestFocus();
                } else if (jsonMessage.has("where")) {
                    txt_where.setError(jsonMessage.getString("where"));
                    txt_where.requestFocus();
                } else if (jsonMessage.has("details")) {
                    txt_details.setError(jsonMessage.getString("details"));
                    txt_details.requestFocus();
                }  else {
                    // A message with none of those keys is shown whole in a dialog.
                    showAlertDialog(jsonMessage.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void saveDataToLocal() {

        // Updates the row by entry id when editing, otherwise inserts; the same ContentValues are
        // then logged.
        if (isInUpdating) {
            resumeDB.update(resumeExperience.id, "resume_experiences",
                    resumeExperience.toContentValues());
        } else {
            resumeDB.insert("resume_experiences",
                    resumeExperience.toContentValues());
        }

        showLogMessage("resume_experiences", resumeExperience.toContentValues().toString());
        showToast(R.string.save_successfully);
        // Closes the screen through onBackPressed, which also clears the static AddImage flag.
        onBackPressed();
    }

}
