/*
 * Lets the user add or edit one qualification of a resume: certificate name, place of study,
 * graduation date, average, an active flag and an optional picture. The "resume" extra is
 * required, and a "resumeQualification" extra turns on update mode and pre-fills the form and date
 * picker. The picture flow runs from the permission check to a camera or gallery chooser, then
 * UCrop, then the ImageView, whose bitmap save stores later. save checks the fields and builds the
 * date string; uploaded resumes go to the server first and are stored locally from its reply, and
 * all others are stored locally at once.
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
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddQualificationActivity extends BaseActivity {

    /**
     * Source of resume_id, of the id argument for the stored picture, and of the is_uploaded flag
     * that decides whether saving goes through the server.
     */
    private Resume resume;
    private ResumeQualification resumeQualification;
    /**
     * True only for an entry passed in the intent; it decides PUT or POST, update or insert, and
     * whether save keeps the loaded object.
     */
    private boolean isInUpdating = false;

    private EditText txt_name,txt_average,txt_where;
    private DatePicker datePicker;
    private ImageView image;
    private CheckBox checkbox_is_active;

    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    private static final int REQUEST_SELECT_PICTURE = 1;
    /**
     * Where a camera app writes its photo; static, so all instances of this class share it, and it
     * is reassigned only when the Pictures folder is usable.
     */
    private static Uri outputFileUri;
    /**
     * Static flag raised on opening the picker and lowered in onBackPressed; setQualification uses
     * it to decide whether a stored image must be written again.
     */
    private static Boolean AddImage = false;
    private PermissionsManager permissionsManager ;
    /**
     * Set after a crop succeeds, or by setQualification for a stored image while AddImage is
     * raised; when true, the ImageView bitmap is stored and sent.
     */
    Boolean AddAccountImage = false ;

    /**
     * Closes immediately without a "resume" extra because every save path reads resume. The
     * permission callback opens the picker only on a grant and returns null to satisfy the
     * callback's return type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qualification);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.resume_section_qualifications);

        if (!getIntent().hasExtra("resume")) {
            finish();
            return;
        }
        resume = (Resume) getIntent().getSerializableExtra("resume");
        txt_name = findViewById(R.id.txt_name);
        txt_where = findViewById(R.id.txt_where);
        datePicker = findViewById(R.id.datePicker);
        txt_average = findViewById(R.id.txt_average);
        image = findViewById(R.id.image);
        // A tap on the picture shows it full screen in ImageActivity with the screen title.
        image.setOnClickListener(view -> ImageActivity.showImage(AddQualificationActivity.this,getTitle().toString(),"","",image));
        checkbox_is_active = findViewById(R.id.checkbox_is_active);
        // Has to follow the findViewById calls because it writes into those views.
        setQualification();

        permissionsManager = new PermissionsManager().initFor(this,permission -> {
            if (permission) openImageIntent();
            return null;
        });
    }

    /**
     * Routes the toolbar Up arrow through onBackPressed so the static flag is cleared on that path
     * too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Resets the shared flag so a later opening of this screen does not re-save a stored
        // image.
        AddImage = false ;
        super.onBackPressed();
    }

    /**
     * A non-null "resumeQualification" extra enables update mode; otherwise a blank object is
     * used. graduate_at is handed to DateUtility to set the picker. An img_url starting with
     * "http" in any case loads from the network, anything else is parsed as a URI, and is_active 1
     * checks the box. An exception, such as from a null img_url, is only printed, leaving later
     * fields unfilled.
     */
    private void setQualification() {
        try {
            if (getIntent().hasExtra("resumeQualification")) {
                resumeQualification = (ResumeQualification) getIntent().getSerializableExtra("resumeQualification");
            }
            if (resumeQualification == null) {
                resumeQualification = new ResumeQualification();
                isInUpdating = false;
            } else {
                isInUpdating = true;
                txt_name.setText(resumeQualification.name);
                txt_where.setText(resumeQualification.place_of_study);

                DateUtility.setDateToPicker(datePicker,resumeQualification.graduate_at,null);
                txt_average.setText(resumeQualification.average);

                if (!resumeQualification.img_url.isEmpty() && AddImage) AddAccountImage = true ;

                if (resumeQualification.img_url.toLowerCase().startsWith("http")) {
                    ImageUtils.getImageByVolley(this,resumeQualification.img_url, image);
                } else {
                    image.setImageURI(Uri.parse(resumeQualification.img_url));
                }
                checkbox_is_active.setChecked(resumeQualification.is_active == 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the permission check only; the picker opens from the callback registered in onCreate.
     */
    public void selectImage(View v) {
        if (permissionsManager != null) permissionsManager.check(this, null);
    }

    /**
     * The chooser's main entry is a GET_CONTENT request for any image type, and its extra entries
     * are one explicit capture intent per installed camera app, all writing to outputFileUri named
     * img_<current millis>.jpg. When the Pictures folder cannot be found or created, only the
     * gallery chooser opens.
     */
    private void openImageIntent() {
        AddImage = true ;
        // Determine Uri of camera image to save.
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator);
        boolean doesExist = root.exists();
        // mkdir makes only the last folder level; failure selects the gallery-only branch.
        if (!doesExist) doesExist = root.mkdir();

        if (doesExist) {
            // Filename of captured image
            String fileName = "img_" + System.currentTimeMillis() + ".jpg";
            // Uri where the camera writes the image
            outputFileUri = FileProvider.getUriForFile(this, getPackageName() + ".file_provider", new File(root, fileName));

            // Camera.
            List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                // Pinning one camera component per intent lists each camera app separately in the
                // chooser.
                intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
            }

            // Filesystems.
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
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_SELECT_PICTURE:
                        final boolean isCamera;
                        if (data == null) {
                            isCamera = true;
                        } else {
                            final String action = data.getAction();
                            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                        }

                        Uri selectedImageUri;
                        if (isCamera) {
                            selectedImageUri = outputFileUri;
                        } else {
                            selectedImageUri = data.getData();
                        }

                        // Crop the selected image into the cache directory
                        if (selectedImageUri != null) {
                            // The crop always writes the single cache file SampleCropImage.png,
                            // replacing the previous crop.
                            UCrop uCrop = UCrop.of(selectedImageUri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME+ ".png")));
                            uCrop.withOptions(Helper.getUCropOptions(this));
                            uCrop.start(this);
                        } else {
                            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case UCrop.REQUEST_CROP:
                        Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            // Marks the picture for saving; the compressed bytes are decoded back
                            // so the ImageView holds exactly what save will store.
                            AddAccountImage = true;
                            image.setImageBitmap(ImageUtils.getBitmapFromByte(ImageUtils.compressImage(this, resultUri)));

                        } else {
                            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
            // Tested apart from RESULT_OK so a UCrop failure shows its message, or a generic one
            // when UCrop returns no error.
            if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                if (cropError!=null) Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
                else Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){ e.printStackTrace();}
    }


    /**
     * The average is lowercased before it is checked and stored. Validation stops at the first
     * empty field among name, place and average, showing that field's label as the error.
     */
    public void save(View view) {
        String name = txt_name.getText().toString().trim();
        String where = txt_where.getText().toString().trim();
        String average = txt_average.getText().toString().trim().toLowerCase();

        if (name.isEmpty()) {
            txt_name.setError(getString(R.string.name_of_certificate));
            txt_name.requestFocus();
            return;
        }

        if (where.isEmpty()) {
            txt_where.setError(getString(R.string.place_of_study));
            txt_where.requestFocus();
            return;
        }

        if (average.isEmpty()) {
            txt_average.setError(getString(R.string.assessment));
            txt_average.requestFocus();
            return;
        }



        // New entries are rebuilt here with an id from resumeDB.getMaxId on resume_qualifications
        // and an empty img_url; updates keep the loaded object and its id.
        if (!isInUpdating) {
            resumeQualification = new ResumeQualification();
            resumeQualification.id = resumeDB.getMaxId("resume_qualifications");
            resumeQualification.resume_id = resume.id;
            resumeQualification.img_url = "";
        }

        resumeQualification.name = name;
        resumeQualification.place_of_study = where;
        // DatePicker months start at 0, hence the +1. Parts are not zero-padded, so month index 2
        // and day 5 end the string in "-3-5".
        String date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
        resumeQualification.graduate_at = date ;
        resumeQualification.average = average;

        try {
            if(AddAccountImage)
                resumeQualification.img_url = FileManager.INSTANCE.saveImageBitmapToLocal(this,((BitmapDrawable) image.getDrawable()).getBitmap(),"images", "" + resume.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        resumeQualification.is_active = checkbox_is_active.isChecked() ? 1 : 0;
        if (resume.is_uploaded == 1) {
            saveDataToServer();
        } else {
            saveDataToLocal();
        }
    }

    /**
     * Falls back to a local save when offline. New entries use id 0 in the link with POST, updates
     * their own id with PUT. The picture is sent as a string only when AddAccountImage is set, and
     * the server's reply arrives in OnApiResponse.
     */
    void saveDataToServer() {
        if (isInternetAvailable()) {
            String link = apiLink.ResumeQualification(isInUpdating ? resumeQualification.id : 0);
            Map<String, String> params = new Hashtable<>();
            params.put("resume_id", String.valueOf(resume.id));
            params.put("name", resumeQualification.name);
            params.put("place_of_study", resumeQualification.place_of_study);
            params.put("graduate_at", resumeQualification.graduate_at);
            params.put("average", resumeQualification.average);
            params.put("is_active", String.valueOf(resumeQualification.is_active));

            try {
                if(AddAccountImage)
                    params.put("img_url", ImageUtils.getStringFromBitmap(((BitmapDrawable) image.getDrawable()).getBitmap()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            new ApiService(this, apiInterface, isInUpdating ? ApiService.R_PUT : ApiService.R_POST, link, params, ServerUtils.initialTimeoutMs50C);
        } else saveDataToLocal();
    }

    /**
     * On success the server's "qualification" object replaces the local one before saving, so the
     * stored row holds the server's values. Validator messages are checked for the keys name,
     * where and average in that order and shown on the matching field, and any other key appears
     * in a dialog. Other statuses leave the screen open with no message.
     */
    @Override
    public void OnApiResponse(JSONObject response) {
        try {
            final int status = response.getInt("status");
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                resumeQualification = ResumeQualification.fromJson(response.getJSONObject("qualification"));
                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject message = response.getJSONObject("message");
                if (message.has("name")) {
                    txt_name.setError(message.getString("name"));
                    txt_name.requestFocus();
                } else if (message.has("where")) {
                    txt_where.setError(message.getString("where"));
                    txt_where.requestFocus();
                } else if (message.has("average")) {
                    txt_average.setError(message.getString("average"));
                    txt_average.requestFocus();
                } else {
                    showAlertDialog(message.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the row by id or inserts a new one, logs the stored values, shows a toast and leaves
     * through onBackPressed, which also lowers AddImage.
     */
    void saveDataToLocal() {
        if (isInUpdating) {
            resumeDB.update(resumeQualification.id,"resume_qualifications", resumeQualification.toContentValues());
        } else {
            resumeDB.insert("resume_qualifications", resumeQualification.toContentValues());
        }
        showLogMessage("resume_qualifications",resumeQualification.toContentValues().toString());
        showToast(R.string.save_successfully);
        onBackPressed();
    }
}
