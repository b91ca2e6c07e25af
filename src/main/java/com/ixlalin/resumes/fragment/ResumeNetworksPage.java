/*
 * Shows and edits the social-network handles of one resume, with a live preview of the full
 * profile link beside each field. onCreateView reads any saved row for the resume from the local
 * database, fills the fields and starts in read-only mode. The single button switches between
 * read-only and edit mode; in edit mode it copies the fields into resumeNetworks and saves them. A
 * resume with is_uploaded equal to 1 is posted to the server first, and OnApiResponse writes the
 * server's copy to the local database. Otherwise, or with no connection, the row is written
 * locally at once.
 */
package com.ixlalin.resumes.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseFragment;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeNetworks;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class ResumeNetworksPage extends BaseFragment {

    /**
     * Set only through newInstance. Its id keys the local query and the server payload, and its
     * is_uploaded flag picks the save path in updateData.
     */
    private Resume resume;
    /**
     * Stays null until a saved row is found in onCreateView or updateData creates one on the first
     * save.
     */
    private ResumeNetworks resumeNetworks;

    private EditText txt_facebook, txt_twitter, txt_instagram, txt_linkedin, txt_snapchat, txt_youtube, txt_whatsapp, txt_telegram;

    private Button btn_save;
    private LinearLayout linear_edit;

    /**
     * isForUpdating decides whether the edit/save button is shown at all. isInUpdating is true
     * only between showEditData and the next showSaveData, and it decides what the next button
     * click does.
     */
    private boolean isForUpdating, isInUpdating = false;
    /**
     * Set when updateData builds a fresh record and cleared after its insert, so a second save of
     * the same record becomes an update instead of a second insert.
     */
    private boolean isNewRecord = false;

    /**
     * Each base link is prepended to what the user types to build the preview text under that
     * field.
     */
    public static final String FACEBOOK_BASE_LINK = "https://www.facebook.com/";
    public static final String TWITTER_BASE_LINK = "https://www.twitter.com/";
    public static final String INSTAGRAM_BASE_LINK = "https://www.instagram.com/";
    public static final String LINKEDIN_BASE_LINK = "https://www.linkedin.com/";
    public static final String SNAPCHAT_BASE_LINK = "https://www.snapchat.com/";
    public static final String YOUTUBE_BASE_LINK = "https://www.youtube.com/";
    public static final String WHATSAPP_BASE_LINK = "https://wa.me/";
    public static final String TELEGRAM_BASE_LINK = "https://t.me/";

    /**
     * Builds the page and keeps the resume and mode as plain fields, so both must be supplied here
     * before the view is created.
     */
    public static ResumeNetworksPage newInstance(Resume resume, boolean isForUpdating) {
        ResumeNetworksPage networksPage = new ResumeNetworksPage();
        networksPage.resume = resume;
        networksPage.isForUpdating = isForUpdating;
        return networksPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resume_networks, container, false);
        try {
            // Only the row matching the resume id is read; if none exists, resumeNetworks stays
            // null and every field starts empty.
            Cursor cursor = resumeDB.select("SELECT * FROM resume_networks WHERE resume_id=" + resume.id);
            if (cursor.getCount() > 0) {
                resumeNetworks = ResumeNetworks.fromCursor(cursor);
            }
            cursor.close();
            txt_facebook = v.findViewById(R.id.txt_facebook);
            txt_facebook.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_facebook_hint)).setText(String.format("%s%s", FACEBOOK_BASE_LINK, editable));
                }
            });
            txt_twitter = v.findViewById(R.id.txt_twitter);
            txt_twitter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_twitter_hint)).setText(String.format("%s%s", TWITTER_BASE_LINK, editable));
                }
            });
            txt_instagram = v.findViewById(R.id.txt_instagram);
            txt_instagram.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_instagram_hint)).setText(String.format("%s%s", INSTAGRAM_BASE_LINK, editable));
                }
            });
            txt_linkedin = v.findViewById(R.id.txt_linkedin);
            txt_linkedin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_linkedin_hint)).setText(String.format("%s%s", LINKEDIN_BASE_LINK, editable));
                }
            });
            txt_snapchat = v.findViewById(R.id.txt_snapchat);
            txt_snapchat.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_snapchat_hint)).setText(String.format("%s%s", SNAPCHAT_BASE_LINK, editable));
                }
            });
            txt_youtube = v.findViewById(R.id.txt_youtube);
            txt_youtube.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_youtube_hint)).setText(String.format("%s%s", YOUTUBE_BASE_LINK, editable));
                }
            });
            txt_whatsapp = v.findViewById(R.id.txt_whatsapp);
            txt_whatsapp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_whatsapp_hint)).setText(String.format("%s%s", WHATSAPP_BASE_LINK, editable.toString().replace("+", "")));
                }
            });
            txt_telegram = v.findViewById(R.id.txt_telegram);
            txt_telegram.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    ((TextView) v.findViewById(R.id.txt_telegram_hint)).setText(String.format("%s%s", TELEGRAM_BASE_LINK, editable));
                }
            });
            //Common views
            linear_edit = v.findViewById(R.id.linear_edit);
            btn_save = v.findViewById(R.id.btn_save);
            // The first click enters edit mode and the next click saves. The page returns to
            // read-only mode only after saveDataToLocal succeeds, so a server validation error
            // leaves the fields editable for correction.
            if (isForUpdating){
                btn_save.setVisibility(View.VISIBLE);
                btn_save.setOnClickListener(view -> {
                    if (!isInUpdating){
                        showEditData();
                    } else {
                        updateData();
                    }
                });
            } else {
                btn_save.setVisibility(View.GONE);
            }
            // Read-only mode starts by disabling every child of linear_edit and setting the button
            // label to edit.
            showSaveData();
            // The watchers are already attached here, so filling the fields also fills each link
            // preview.
            if (resumeNetworks != null) {
                txt_facebook.setText(resumeNetworks.facebook);
                txt_twitter.setText(resumeNetworks.twitter);
                txt_instagram.setText(resumeNetworks.instagram);
                txt_linkedin.setText(resumeNetworks.linkedin);
                txt_snapchat.setText(resumeNetworks.snapchat);
                txt_youtube.setText(resumeNetworks.youtube);
                txt_whatsapp.setText(resumeNetworks.whatsapp);
                txt_telegram.setText(resumeNetworks.telegram);
            }
            // In the relative order (start, top, end, bottom), the icon goes at the end of each
            // field; zeros mean no drawable.
            txt_facebook.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_facebook, 0);
            txt_twitter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_twitter, 0);
            txt_instagram.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_instagram, 0);
            txt_linkedin.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_linkedin, 0);
            txt_snapchat.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_snapchat, 0);
            txt_youtube.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_youtube, 0);
            txt_whatsapp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_whatsapp, 0);
            txt_telegram.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_social_telegram, 0);
        } catch (Exception e) {
            // Any failure during setup is only logged, and the inflated view is still returned,
            // possibly with some fields left unbound.
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Copies the current text of all eight fields into resumeNetworks, creating the record first
     * if none exists yet, then hands it to the server or local save path.
     */
    private void updateData() {
        try {
            String facebook = txt_facebook.getText().toString();
            String twitter = txt_twitter.getText().toString();
            String instagram = txt_instagram.getText().toString();
            String linkedin = txt_linkedin.getText().toString();
            String snapchat = txt_snapchat.getText().toString();
            String youtube = txt_youtube.getText().toString();
            String whatsapp = txt_whatsapp.getText().toString();
            String telegram = txt_telegram.getText().toString();

            // A new record takes its id from resumeDB.getMaxId for the table and is tied to this
            // resume. isNewRecord makes saveDataToLocal insert it instead of updating.
            if (resumeNetworks == null) {
                isNewRecord = true;
                resumeNetworks = new ResumeNetworks();
                resumeNetworks.id = resumeDB.getMaxId("resume_networks");
                resumeNetworks.resume_id = resume.id;
            }
            resumeNetworks.facebook = facebook;
            resumeNetworks.twitter = twitter;
            resumeNetworks.instagram = instagram;
            resumeNetworks.linkedin = linkedin;
            resumeNetworks.snapchat = snapchat;
            resumeNetworks.youtube = youtube;
            resumeNetworks.whatsapp = whatsapp;
            resumeNetworks.telegram = telegram;

            // Only resumes already marked as uploaded are sent to the server; all others are kept
            // on the device only.
            if (resume.is_uploaded == 1) {
                saveDataToServer();
            } else {
                saveDataToLocal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a connection this falls back to the local save, so the user's edits are not lost.
     */
    private void saveDataToServer() {
        if (isInternetAvailable()) {
            String url = apiLink.ResumeNetworks(0);
            Map<String, String> data = new Hashtable<>();
            data.put("resume_id", String.valueOf(resume.id));
            data.put("facebook", resumeNetworks.facebook);
            data.put("twitter", resumeNetworks.twitter);
            data.put("instagram", resumeNetworks.instagram);
            data.put("linkedin", resumeNetworks.linkedin);
            data.put("snapchat", resumeNetworks.snapchat);
            data.put("youtube", resumeNetworks.youtube);
            data.put("whatsapp", resumeNetworks.whatsapp);
            data.put("telegram", resumeNetworks.telegram);
            // The request is asynchronous; its result comes back through OnApiResponse, which
            // performs the local save on success.
            new ApiService(requireActivity(), apiInterface, ApiService.R_POST, url, data, ServerUtils.initialTimeoutMs50C);
        } else {
            saveDataToLocal();
        }
    }

    /**
     * Handles the reply to the POST made in saveDataToServer. Any status other than success or
     * validator error is ignored, and the page stays in edit mode.
     */
    @Override
    public void OnApiResponse(JSONObject json) {
        try {
            int status = json.getInt("status");
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                // The server's copy replaces the local object before it is saved, so the stored
                // row holds what the server returned.
                resumeNetworks = ResumeNetworks.fromJson(json.getJSONObject("resumeNetwork"));
                saveDataToLocal();
            } else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject message = json.getJSONObject("message");
                // Only the first field in this order that has a message gets the error and focus.
                // A message that names none of the eight fields is shown whole in a dialog.
                if (message.has("facebook")) {
                    txt_facebook.setError(message.getString("facebook"));
                    txt_facebook.requestFocus();
                } else if (message.has("twitter")) {
                    txt_twitter.setError(message.getString("twitter"));
                    txt_twitter.requestFocus();
                } else if (message.has("instagram")) {
                    txt_instagram.setError(message.getString("instagram"));
                    txt_instagram.requestFocus();
                } else if (message.has("linkedin")) {
                    txt_linkedin.setError(message.getString("linkedin"));
                    txt_linkedin.requestFocus();
                } else if (message.has("snapchat")) {
                    txt_snapchat.setError(message.getString("snapchat"));
                    txt_snapchat.requestFocus();
                } else if (message.has("youtube")) {
                    txt_youtube.setError(message.getString("youtube"));
                    txt_youtube.requestFocus();
                } else if (message.has("whatsapp")) {
                    txt_whatsapp.setError(message.getString("whatsapp"));
                    txt_whatsapp.requestFocus();
                } else if (message.has("telegram")) {
                    txt_telegram.setError(message.getString("telegram"));
                    txt_telegram.requestFocus();
                } else {
                    showAlertDialog(message.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or updates depending on isNewRecord, then confirms with a toast and returns the page
     * to read-only mode.
     */
    private void saveDataToLocal() {
        if (isNewRecord) {
            resumeDB.insert("resume_networks", resumeNetworks.toContentValues());
            isNewRecord = false;
        } else {
            resumeDB.update(resumeNetworks.id, "resume_networks", resumeNetworks.toContentValues());
        }
        showLogMessage("resume_networks", resumeNetworks.toContentValues().toString());
        showToast(R.string.save_successfully);
        showSaveData();
    }

    /**
     * Enables every child of linear_edit and turns the button into the save action, using the
     * accent tint.
     */
    private void showEditData() {
        isInUpdating = true;
        btn_save.setText(R.string.save);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorAccent));
        for (int i = 0; i < linear_edit.getChildCount(); i++) {
            linear_edit.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Also used at startup, so the page always opens read-only with the button labelled edit.
     */
    private void showSaveData() {
        isInUpdating = false;
        btn_save.setText(R.string.edit);
        btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(requireContext(), R.color.colorPrimary));
        for (int i = 0; i < linear_edit.getChildCount(); i++) {
            linear_edit.getChildAt(i).setEnabled(false);
        }
    }

}
