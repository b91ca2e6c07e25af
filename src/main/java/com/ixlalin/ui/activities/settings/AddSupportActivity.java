/*
 * Runs the support form: the user picks a request type and fills in name, email, phone and
 * message, and the valid values are joined into one text that is posted with the type, a source
 * value and the Firebase token. On opening, the screen also asks for the support contact details.
 * One OnApiResponse handles both replies and tells them apart by the "contact" key. Contact
 * details fill in phone and email rows and a row of social icons, each with its own tap action,
 * while a posted request that succeeds shows a toast and closes the screen.
 */
package com.ixlalin.ui.activities.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class AddSupportActivity extends BaseActivity {

    /**
     * These are bound in onCreate and read by sendSupport, so they must not be used before
     * onCreate runs.
     */
    EditText txt_message,txt_user_name,txt_user_email,txt_user_phone;
    /**
     * The type defaults to "1" when no radio is tapped, and onSupportTypeClicked replaces it. It
     * is sent as the "type" form value.
     */
    private String type = "1";
    /**
     * sendSupport builds this text before calling sendSupportMessage, which only reads it.
     */
    private String message;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-zA-Z0-9._-]+";

    /**
     * This starts the screen from any context with a plain explicit intent.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AddSupportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_support);

        Toolbar mToolbar  = findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.support);

        txt_message = findViewById(R.id.txt_message);
        txt_user_name = findViewById(R.id.txt_user_name);
        txt_user_email = findViewById(R.id.txt_user_email);
        txt_user_phone = findViewById(R.id.txt_user_phone);

        // The three personal fields are hidden in the layout until this screen shows them.
        findViewById(R.id.txt_user_name_i).setVisibility(View.VISIBLE);
        findViewById(R.id.txt_user_email_i).setVisibility(View.VISIBLE);
        findViewById(R.id.txt_user_phone_i).setVisibility(View.VISIBLE);

        // The contact request goes out at startup, so its reply can arrive while the user is
        // typing.
        getContactInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Idea maps to "3" and suggestion to "2". Any other view id, including the first radio, maps
     * to "1".
     */
    public void onSupportTypeClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_type_idea:
                type = "3";
                break;
            case R.id.radio_type_suggestion:
                type = "2";
                break;
            default:
                type = "1";
                break;
        }
    }

    public void sendSupport(View view) {
        String get_user_name = txt_user_name.getText().toString().trim();
        String get_user_email = txt_user_email.getText().toString().trim().toLowerCase();
        String get_user_phone = txt_user_phone.getText().toString().trim();

        if (get_user_name.isEmpty()) {
            txt_user_name.setError(getString(R.string.please_enter_your_name));
            txt_user_name.requestFocus();
        } else if (get_user_email.isEmpty() || !get_user_email.matches(emailPattern)) {
            txt_user_email.setError(getString(R.string.please_enter_your_email));
            txt_user_email.requestFocus();
        } else if (get_user_phone.isEmpty() || get_user_phone.length() < 4) {
            txt_user_phone.setError(getString(R.string.please_enter_your_phone));
            txt_user_phone.requestFocus();
        } else {
            message = "Name: " +get_user_name + "\nEmail: " + get_user_email
                    + "\nPhone: " + get_user_phone;

            String get_message = txt_message.getText().toString().trim();
            // The message needs at least 10 characters after trimming, so a short text like "help
            // me" is refused.
            if (get_message.isEmpty() || get_message.length() < 10) {
                txt_message.setError(getString(R.string.please_enter_your_message));
                txt_message.requestFocus();
            } else {
                message = message +"\nMessage: " +get_message;
                sendSupportMessage();
            }
        }
    }

    /**
     * This request starts the contact reply that OnApiResponse passes to setContactInfo.
     */
    private void getContactInfo(){
        if (isInternetAvailable()) {
            String url = apiLink.Contact(1);
            new ApiService(this,apiInterface,ApiService.R_GET, url,null,false);
        }
    }

    /**
     * When offline nothing is sent and the screen stays open. Hashtable throws
     * NullPointerException on a null value, so every value put below must be non-null.
     */
    void sendSupportMessage(){
        if (isInternetAvailable()) {
            String url = apiLink.UserSupport(0);

            Map<String,String> map = new Hashtable<>();
            map.put("type",type);
            map.put("source",String.valueOf(1));
            map.put("message",message);
            map.put("fcm_token",sp.getFirebaseToken());

            // POST body with the four form values; the reply arrives in OnApiResponse.
            new ApiService(this,apiInterface,ApiService.R_POST, url,map);
        }
    }

    @Override
    public void OnApiResponse(JSONObject response){
        try {
            int status = response.getInt("status");
            if (status == ServerUtils.RESPONSE_CODE_SUCCESS) {
                if(response.has("contact")) {
                    setContactInfo(response);
                }else {
                    showToast(R.string.sent_successfully);
                    finish();
                }
            }else if (status == ServerUtils.RESPONSE_CODE_VALIDATOR_ERROR) {
                JSONObject message = response.getJSONObject("message");
                if (message.has("title")) {
                    showAlertDialog(message.getString("title"));
                }else if (message.has("message")) {
                    showAlertDialog(message.getString("message"));
                }else {
                    showAlertDialog(message.toString());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty contact object shows nothing. Each value is read with getString, which turns a JSON
     * null into the text "null", so both "" and "null" count as absent below. A missing key throws
     * before any views change, and the exception is caught.
     */
    private void setContactInfo(JSONObject response){
        try {
            JSONObject contact = response.getJSONObject("contact");
            if (contact.length() > 0){
                findViewById(R.id.linear_social_media).setVisibility(View.VISIBLE);

                String phone = contact.getString("phone");
                String email = contact.getString("email");
                String facebook = contact.getString("facebook");
                String twitter = contact.getString("twitter");
                String instagram = contact.getString("instagram");
                String linkedin = contact.getString("linkedin");
                String snapchat = contact.getString("snapchat");
                String youtube = contact.getString("youtube");
                String whatsapp = contact.getString("whatsapp");
                String telegram = contact.getString("telegram");

                ((TextView) findViewById(R.id.txt_phone)).setText(phone);
                if (!(phone.isEmpty() || phone.equals("null"))){
                    findViewById(R.id.linear_phone).setVisibility(View.VISIBLE);
                    // Tapping copies the number as plain text. The confirming toast shows only
                    // when the clipboard service was obtained.
                    findViewById(R.id.image_phone).setOnClickListener(view -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(getString(R.string.phone_number), phone);

                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            showToast(getString(R.string.phone_number_copied,phone));
                        }
                    });
                }

                if (!(email.isEmpty() || email.equals("null"))){
                    findViewById(R.id.linear_email).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_email)).setText(email);
                    // The subject and body are URL-encoded into a mailto URI, which opens with
                    // ACTION_VIEW in a mail app.
                    findViewById(R.id.image_email).setOnClickListener(view -> {
                        String uriText = "mailto:"
                                + email
                                + "?&subject=" + Uri.encode("Resumes App support")
                                + "&body=" + Uri.encode("This is ...");
                        Uri uri = Uri.parse(uriText);

                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.setData(uri);
                        startActivity(sendIntent);
                    });
                }

                // Each network below works the same way: a non-empty value shows the shared social
                // row and that icon, and a tap opens the link. An absent value hides only that
                // icon. The shared row is only ever made visible here.
                if (!(facebook.isEmpty() || facebook.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_facebook).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_facebook).setOnClickListener(view -> view(facebook));
                }else {
                    findViewById(R.id.image_facebook).setVisibility(View.GONE);
                }

                if (!(twitter.isEmpty() || twitter.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_twitter).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_twitter).setOnClickListener(view -> view(twitter));
                }else {
                    findViewById(R.id.image_twitter).setVisibility(View.GONE);
                }

                if (!(instagram.isEmpty() || instagram.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_instagram).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_instagram).setOnClickListener(view -> view(instagram));
                }else {
                    findViewById(R.id.image_instagram).setVisibility(View.GONE);
                }

                if (!(linkedin.isEmpty() || linkedin.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_linkedin).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_linkedin).setOnClickListener(view -> view(linkedin));
                }else {
                    findViewById(R.id.image_linkedin).setVisibility(View.GONE);
                }

                if (!(snapchat.isEmpty() || snapchat.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_snapchat).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_snapchat).setOnClickListener(view -> view(snapchat));
                }else {
                    findViewById(R.id.image_snapchat).setVisibility(View.GONE);
                }

                if (!(youtube.isEmpty() || youtube.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_youtube).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_youtube).setOnClickListener(view -> view(youtube));
                }else {
                    findViewById(R.id.image_youtube).setVisibility(View.GONE);
                }

                if (!(whatsapp.isEmpty() || whatsapp.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_whatsapp).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_whatsapp).setOnClickListener(view -> view(whatsapp));
                }else {
                    findViewById(R.id.image_whatsapp).setVisibility(View.GONE);
                }

                if (!(telegram.isEmpty() || telegram.equals("null"))){
                    findViewById(R.id.linear_social).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_telegram).setVisibility(View.VISIBLE);
                    findViewById(R.id.image_telegram).setOnClickListener(view -> view(telegram));
                }else {
                    findViewById(R.id.image_telegram).setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only links that start with "http" in any case open, which covers https. Any other link is
     * ignored without notice. Opening goes through a chooser, and any exception is caught.
     */
    private void view(String link){
        try {
            if (link.toLowerCase().startsWith("http")){
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(link));
                Intent chooser = Intent.createChooser(i, getString(R.string.show));
                startActivity(chooser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
