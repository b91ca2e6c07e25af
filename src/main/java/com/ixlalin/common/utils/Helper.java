/*
 * Stateless static helpers used across the app. The keyboard methods work as a pair through
 * setSoftInputState, so showing or hiding the keyboard never changes how the window resizes or
 * pans for it. The row margin methods are also a pair and must both be applied, each row getting
 * one or the other.
 */
package com.ixlalin.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.yalantis.ucrop.UCrop;

import java.util.Locale;

/**
 * Static helpers shared by the screens, adapters and models.
 */
public class Helper {

    public static void showLogMessage(String key, String message) {
        // String.valueOf because Log rejects a null message (e.getMessage() may be null).
        Log.d(key, String.valueOf(message));
    }

    /**
     * The wizard calls this before its new question view is attached, so the keyboard is asked for
     * at window level. isForced is passed as true where the keyboard was hidden by the previous
     * step, and shows it at once.
     */
    public static void showSoftInputInWindow(Activity activity, boolean isForced) {
        // ALWAYS_VISIBLE makes the window ask for the keyboard whenever it gains focus, which also
        // covers a view attached after this call.
        setSoftInputState(activity, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (isForced) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard even where the system would not open it by itself.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        // Without a focused view the decor view's token is used; it belongs to the same window, so
        // the hide request still applies.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // ALWAYS_HIDDEN stops the window from reopening the keyboard when it regains focus.
        setSoftInputState(activity, WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Changes only the state part of the window's soft input mode; its adjust part is kept.
     */
    private static void setSoftInputState(Activity activity, int state) {
        // For example a mode of ADJUST_RESIZE | STATE_ALWAYS_HIDDEN keeps only ADJUST_RESIZE after
        // masking, and ORing ALWAYS_VISIBLE gives ADJUST_RESIZE | STATE_ALWAYS_VISIBLE; the old
        // state bits are dropped.
        int adjust = activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        activity.getWindow().setSoftInputMode(adjust | state);
    }

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message);
    }

    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Unlike ServerUtils.isInternetAvailable, this shows nothing.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which counts as offline; a
        // network that is still connecting gives false too.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The crop is written as PNG, the type of the file the callers name (SampleCropImage.png).
     */
    public static UCrop.Options getUCropOptions(Context context) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // Free-style crop lets the user drag the frame to any aspect ratio.
        options.setFreeStyleCropEnabled(true);
        return options;
    }

    /**
     * Applies the language ("ar", "en") to the context's resources, so strings load from the
     * matching values folder and views inflated afterwards take its layout direction. On an
     * activity the window's views take the direction at once.
     */
    public static void applyLanguage(Context context, String lang) {
        Locale locale = new Locale(lang);
        // A copy of the current configuration is changed, so only locale and layout direction
        // differ from what the resources had.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setLayoutDirection(config.getLayoutDirection());
        }
    }

    /**
     * Gives the first row of a list an extra top margin of 8dp.
     */
    public static void setFirstRowMargin(View itemView, Context context) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // applyDimension turns 8dp into pixels: 16 at density 2.0, 24 at density 3.0.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        itemView.setLayoutParams(params);
    }

    /**
     * Gives any other row back the layout's own top margin, which equals its bottom margin, so a
     * recycled first row loses the extra margin.
     */
    public static void setOtherRowMargin(View itemView) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // For example a row laid out with 4dp top and bottom margins at density 2.0 gets a top
        // margin of 16 pixels as first row, then 8 pixels again here when it is reused for a later
        // position.
        params.topMargin = params.bottomMargin;
        itemView.setLayoutParams(params);
    }
}
