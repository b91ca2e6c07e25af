/*
 * Shows one stored resume as a form that can switch between a read-only view and edit mode, and
 * can take a new picture from a camera or gallery and crop it. The page reloads the resume by id
 * from the local "resumes" table and fills the fields. The save button flips between showEditData
 * and updateData. updateData checks the fields, then sends resumes marked uploaded to the server
 * and stores the server's reply locally; it writes other resumes straight to the local table. The
 * picture goes permission check, then openImageIntent, then onActivityResult twice (pick, then
 * crop), and ends as a bitmap in user_image that is saved only when AddAccountImage is set.
 */
package com.ixlalin.resumes.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.common.config.FileManager;
import com.ixlalin.common.config.PermissionsManager;
import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResumePage extends BaseFragment implements View.OnClickListener {
    private Resume resume;
    /**
     * Set only by newInstance; when false, the add-image control and save button are hidden, so
     * the page stays read-only.
     */
    private boolean isForUpdating;
    /**
     * True only between showEditData and showSaveData; it decides whether the save button edits or
     * saves, whether add_image responds, and whether saveDataToLocal updates or inserts.
     */
    private boolean isInUpdating = false;
    private PermissionsManager permissionsManager;

    private ImageView user_image;
    private EditText txt_name, txt_email, txt_phone, txt_phone2, txt_major_name;
    private CheckBox check_type;
    private LinearLayout linear_edit;
    private Button btn_save;
    /**
     * Becomes true only after a crop returns a result, and nothing shown resets it; while false,
     * the picture is neither written to storage nor sent to the server.
     */
    private Boolean AddAccountImage = false;

    /**
     * Both values live only in this instance's fields, not in an arguments Bundle.
     */
    public static ResumePage newInstance(Resume resume, boolean isForUpdating) {
        ResumePage fragment = new ResumePage();
        fragment.resume = resume;
        fragment.isForUpdating = isForUpdating;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume_data, container, false);
        try {
            // Replaces the passed object with the row stored under its id, so the form shows what
            // is in the local table.
            Cursor cursor = resumeDB.show(resume.id, "resumes");
            resume = Resume.fromCursor(cursor);
            cursor.close();

            user_image = view.findViewById(R.id.user_image);
            if (resume.img_url != null) {
                // A value such as "users/..." or one starting with "http" is fetched over the
                // network through getFullImageUrl; any other value, such as a path from
                // saveImageBitmapToLocal, is shown as a local URI.
                if (resume.img_url.toLowerCase().startsWith("http") || resume.img_url.toLowerCase().startsWith("users/"))
                    ImageUtils.getImageByVolley(requireContext(), ImageUtils.getFullImageUrl(resume.img_url), user_image);
                else
                    user_image.setImageURI(Uri.parse(resume.img_url));
            }

            txt_name = view.findViewById(R.id.txt_name);
            txt_email = view.findViewById(R.id.txt_email);
            txt_phone = view.findViewById(R.id.txt_phone);
            txt_phone2 = view.findViewById(R.id.txt_phone2);
            txt_major_name = view.findViewById(R.id.txt_major_name);
            check_type = view.findViewById(R.id.check_type);
            view.findViewById(R.id.user_image).setOnClickListener(this);

            linear_edit = view.findViewById(R.id.linear_edit);
            btn_save = view.findViewById(R.id.btn_save);
            if (isForUpdating) {
                view.findViewById(R.id.add_image).setOnClickListener(this);
                btn_save.setOnClickListener(this);
            } else {
                view.findViewById(R.id.add_image).setVisibility(View.GONE);
                btn_save.setVisibility(View.GONE);
            }
            // Needs btn_save and linear_edit found above; it starts the page in view mode with
            // isInUpdating false and every child of linear_edit disabled.
            showSaveData();

            if (resume != null) {
                txt_name.setText(resume.name);
                txt_email.setText(resume.email);
                txt_phone.setText(resume.phone);
                txt_phone2.setText(resume.phone2);
                txt_major_name.setText(resume.major_name);

                // The public/private checkbox appears only for resumes already uploaded
                // (is_uploaded 1), checked when is_public is 1.
                if (resume.is_uploaded == 1) {
                    check_type.setVisibility(View.VISIBLE);
                    check_type.setChecked(resume.is_public == 1);
                } else
                    check_type.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A failure while binding leaves the rest of the form unfilled, but the inflated view
            // is still returned.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here so permission results reach this fragment; a grant opens the picker, and a
        // denial does nothing.
        permissionsManager = new PermissionsManager().initFor(this, granted -> {
            if (granted) {
                openImageIntent();
            }
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.user_image) {
            ImageActivity.showImage(requireContext(), sp.getUserName(), "", "", user_image);
        } else if (viewId == R.id.add_image) {
            // The add-image control does nothing until edit mode is on, or before onViewCreated
            // has created permissionsManager.
            if (isInUpdating
                    && permissionsManager != null)
                permissionsManager.check(requireContext(), null);
        } else if (viewId == R.id.btn_save) {
            // The same button first enters edit mode, then on the next tap validates and saves.
            if (!isInUpdating)
                showEditData();
            else
                updateData();
        }
    }

    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Static, so one value is shared by all instances of this page; it keeps the camera target
     * until onActivityResult, and each new picker overwrites it.
     */
    private static Uri outputFileUri;
    private static final int REQUEST_SELECT_PICTURE = 0x01;

    private void openImageIntent() {
        //create pictures directory
        File tempImagesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator);
        boolean doSave = true;
        if (!tempImagesDir.exists()) {
            // If the Pictures folder cannot be created, doSave becomes false and only the gallery
            // chooser is offered.
            doSave = tempImagesDir.mkdir();
        }
        if (doSave) {
            //Generate name
            String imageName = "img_" + System.currentTimeMillis() + ".jpg";

            // The name carries the current time in milliseconds, so each launch gets its own
            // target file.
            File imageFile = new File(tempImagesDir, imageName);
            // A content Uri, since a file Uri handed to camera apps throws on Android 7 and later.
            outputFileUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".file_provider", imageFile);

            //Camera intent
            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            PackageManager packageManager = requireActivity().getPackageManager();
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // One explicit intent per camera app, each told to write its photo to outputFileUri.
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                cameraIntents.add(intent);
            }

            //Gallery Activity
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent intentChooser = Intent.createChooser(galleryIntent, getString(R.string.label_select_picture));

            // Camera intents are added as initial intents so the chooser lists them beside the
            // gallery pickers.
            intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

            startActivityForResult(intentChooser, REQUEST_SELECT_PICTURE);

        } else {
            Intent intent = new Intent();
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
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_SELECT_PICTURE:
                        final boolean isCamera;
                        // No returned Intent is taken as a camera result, and an Intent without an
                        // action as a gallery result; otherwise the action decides.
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
                            // The camera wrote to the URI chosen in openImageIntent, so that URI
                            // is used rather than anything in data.
                            selectedImageUri = outputFileUri;
                        } else {
                            selectedImageUri = data.getData();
                        }
                        if (selectedImageUri != null) {
                            // The crop always writes to the same cache file,
                            // "SampleCropImage.png", so each crop replaces the last one.
                            UCrop uCrop = UCrop.of(selectedImageUri, Uri.fromFile(new File(requireActivity().getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME + ".png")));
                            uCrop.withOptions(Helper.getUCropOptions(requireContext()));
                            uCrop.start(requireActivity());
                        } else {
                            Toast.makeText(requireContext(), R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case UCrop.REQUEST_CROP:
                        final Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            AddAccountImage = true;
                            // The cropped file is compressed to bytes and decoded back to a
                            // bitmap; updateData later reads that bitmap from user_image's
                            // drawable.
                            Bitmap bitmap = ImageUtils.getBitmapFromByte(ImageUtils.compressImage(requireContext(), resultUri));
                            user_image.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(requireContext(), R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
            // Checked apart from RESULT_OK so a crop failure is reported whatever request code
            // came back.
            if (resultCode == UCrop.RESULT_ERROR) {
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    Toast.makeText(requireContext(), cropError.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(requireContext(), R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateData() {
        try {
            String name = txt_name.getText().toString();
            String email = txt_email.getText().toString();
            String phone = txt_phone.getText().toString();
            String phone2 = txt_phone2.getText().toString();
            String major_name = txt_major_name.getText().toString();

            // Fields are checked in order (name, email, phone, major) and only the first failing
            // one gets an error and focus; the second phone is optional.
            if (name.isEmpty()) {
                txt_name.setError(getString(R.string.full_name));
                txt_name.requestFocus();
            } else if (email.isEmpty() || !email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
                txt_email.setError(getString(R.string.email_address));
                txt_email.requestFocus();
            } else if (phone.isEmpty()) {
                txt_phone.setError(getString(R.string.phone_number));
                txt_phone.requestFocus();
            } else if (major_name.isEmpty()) {
                txt_major_name.setError(getString(R.string.major_name));
                txt_major_name.requestFocus();
            } else {
                // Without a logged-in user, user_id keeps the value read from the local table.
                if (isThereLoggedUser())
                    resume.user_id = sp.getUserID();
                resume.name = name;
                resume.email = email;
                resume.phone = phone;
                resume.phone2 = phone2;
                resume.major_name = major_name;
                resume.is_public = check_type.isChecked() ? 1 : 0;

                try {
                    // The picture is stored under "images" with the resume id as its name; if that
                    // throws, the text changes still save and img_url keeps its old value.
                    if (AddAccountImage)
                        resume.img_url = FileManager.INSTANCE.saveImageBitmapToLocal(
                                requireContext(),
                                ((BitmapDrawable) user_image.getDrawable()).getBitmap(),
                                "images",
                                resume.id + ""
                        );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An uploaded resume is written locally only after the server answers, or straight
                // away when there is no connection.
                if (resume.is_uploaded == 1)
                    saveDataToServer();
                else
                    saveDataToLocal();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from updateData, which runs only while isInUpdating is true. So the id-specific
     * URL and request type R_PUT are used on every shown path. With no connection, the change is
     * stored locally only.
     */
    private void saveDataToServer() {
        if (isInternetAvailable()) {
            String url = apiLink.Resume(isInUpdating ? resume.id : 0);
            // Hashtable rejects null values, but every string put here comes from EditText text or
            // String.valueOf, so none is null.
            Map<String, String> postParam = new Hashtable<>();
            postParam.put("resume_id", String.valueOf(resume.id));
            postParam.put("type", String.valueOf(resume.is_public));
            postParam.put("name", resume.name);
            postParam.put("email", resume.email);
            postParam.put("phone", resume.phone);
            postParam.put("phone2", resume.phone2);
            postParam.put("major_name", resume.major_name);
            postParam.put("is_active", String.valueOf(resume.is_active));

            try {
                // The picture is sent only when a new crop was made.
                if (AddAccountImage)
                    postParam.put("img_url", ImageUtils.getStringFromBitmap(((BitmapDrawable) user_image.getDrawable()).getBitmap()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            new ApiService(requireActivity(), apiInterface, isInUpdating ? ApiService.R_PUT : ApiService.R_POST, url, postParam, ServerUtils.initialTimeoutMs50C);
        } else {
            saveDataToLocal();
        }
    }

    @Override
    public void OnApiResponse(JSONObject object) {
        try {
            // Status codes other than success and validation error are ignored, and the form stays
            // in edit mode.
            int code = object.getInt("status");
            if (code == ServerUtils.RESPONSE_CODE_SUCCESS) {
                // The server's copy replaces the whole local object before it is written, so the
                // local row matches what the server returned.
                resume = Resume.fromJson(object.getJSONObject("resume"));
                saveDataToLocal();
            } else if (code == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject jsonObject = object.getJSONObject("message");
                // A message for "name" goes on that field; any other validation message is shown
                // whole in a dialog.
                if (jsonObject.has("name")) {
                    txt_name.setError(jsonObject.getString("name"));
                    txt_name.requestFocus();
                } else {
                    showAlertDialog(jsonObject.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveDataToLocal() {
        // While editing, the row with the same id is updated; otherwise a new row is inserted.
        if (isInUpdating)
            resumeDB.update(resume.id, "resumes", resume.toContentValues());
        else
            resumeDB.insert("resumes", resume.toContentValues());
        showLogMessage("resumes", resume.toContentValues().toString());
        showToast(R.string.save_successfully);
        // Every successful save ends by returning the page to read-only view mode.
        showSaveData();
    }

    private void showEditData() {
        isInUpdating = true;
        btn_save.setText(R.string.save);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorAccent));

        // Enables each direct child of linear_edit; views nested deeper are not touched.
        for (int i = 0; i < linear_edit.getChildCount(); i++) {
            linear_edit.getChildAt(i).setEnabled(true);
        }
    }

    private void showSaveData() {
        isInUpdating = false;
        btn_save.setText(R.string.edit);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorPrimary));

        for (int i = 0; i < linear_edit.getChildCount(); i++) {
            linear_edit.getChildAt(i).setEnabled(false);
        }
    }
}
