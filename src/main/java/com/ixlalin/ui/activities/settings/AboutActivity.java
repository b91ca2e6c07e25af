/*
 * Shows the about screen: it draws the background image and logo from project data cached in
 * shared preferences, then asks the server for fresh project data and redraws when the reply
 * arrives. The footer text is built from the current year and a fixed build label. Static helpers
 * let other screens open a language picker dialog, open the app's store page and share the app
 * link as plain text.
 */
package com.ixlalin.ui.activities.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixlalin.R;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.data.server.ApiService;
import com.ixlalin.data.server.ServerUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // These flags let the layout extend under a translucent status bar, so the background
            // image can fill the top of the screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            setContentView(R.layout.activity_about);

            // Drawing from the cache before the request means the last known background appears at
            // once, and stays if the device is offline or the request fails.
            setBackgroundImage();

            getProject();

            // US symbols keep the digits Western even when the app runs in Arabic, and the pattern
            // has no grouping separator, so a year prints as four plain digits with no comma.
            DecimalFormat dfYear = new DecimalFormat("####", new DecimalFormatSymbols(Locale.US));
            String strYear = dfYear.format(Calendar.getInstance().get(Calendar.YEAR));

            TextView txt_details = findViewById(R.id.txt_details);
            txt_details.setText(getString(R.string.all_rights_reserved, strYear, "2.39.15-Prod"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The screen closes here, and the result of the base handling is still returned.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * The request is sent only when online; the reply comes back through OnApiResponse below.
     */
    void getProject(){
        if (isInternetAvailable()) {
            String url = apiLink.Project(8);
            new ApiService(this,apiInterface,ApiService.R_GET, url,null,false);
        }
    }

    @Override
    public void OnApiResponse(JSONObject response){
        try {
            sp.saveProjectData(response.getString("project"));
            setBackgroundImage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty cache skips everything and leaves the layout's defaults. With show_back 1 and
     * show_logo 0 the background shows when its URL is non-empty, and the logo turns INVISIBLE,
     * keeping its space. With show_back 0 the background is GONE and the logo stays visible
     * whatever show_logo says. A missing key throws before any view changes.
     */
    private void setBackgroundImage() {
        try {
            if (!sp.getProjectData().isEmpty()){
                JSONObject project = new JSONObject(sp.getProjectData());
                String back_url = project.getString("back_url");
                int show_back = project.getInt("show_back");
                int show_logo = project.getInt("show_logo");

                SimpleDraweeView imgBack = findViewById(R.id.image);
                if (show_back == 1 && !back_url.equals("")) {
                    imgBack.setVisibility(View.VISIBLE);
                    imgBack.setImageURI(Uri.parse(back_url));
                } else {
                    imgBack.setVisibility(View.GONE);
                }

                if (show_back == 1 && show_logo == 0) {
                    findViewById(R.id.linear_logo).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.linear_logo).setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The radio that matches the stored language starts checked. Because the dialog is not
     * cancelable, only its buttons close it. Confirming stores "en" or "ar" and restarts the app
     * through ServerUtils.reRunApp. Cancel only dismisses, with no change.
     */
    public static void changeAppLanguage(Activity activity, SharedPreference sp) {
        View linearLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_convert_language, null, false);
        RadioButton radio_en = linearLayout.findViewById(R.id.radio_english);
        RadioButton radio_ar = linearLayout.findViewById(R.id.radio_arabic);

        if (sp.isAppLanguageEnglish()){
            radio_en.setChecked(true);
        }else {
            radio_ar.setChecked(true);
        }

        new AlertDialog.Builder(activity).setView(linearLayout)
                .setTitle(R.string.please_select_language)
                .setCancelable(false)
                .setPositiveButton(R.string.select_language, (dialog, which) -> {
                        if (radio_en.isChecked()) {
                            sp.saveAppLanguage("en");

                        }else if (radio_ar.isChecked()) {
                            sp.saveAppLanguage("ar");
                        }
                        ServerUtils.reRunApp(activity);
                    })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The market: scheme opens the store app. When no app can handle it, ActivityNotFoundException
     * is caught and the store's web page opens instead.
     */
    public static void rateApp(Activity activity){
        String appPackageName = activity.getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * A plain-text ACTION_SEND carries the app_share_link string to whichever app the user picks
     * from the system's share handling.
     */
    public static void shareApp(Activity activity){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.app_share_link));
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }
}
