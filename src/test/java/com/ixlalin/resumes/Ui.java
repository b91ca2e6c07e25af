/*
 * Helpers that act on screen as a user would. They walk the view tree to find a view by its text
 * or to type into every field, and they grant the permissions the image screens ask for.
 * pickAndCrop writes a 60x40 red PNG to the host's cache and answers the host's chooser with that
 * file. It then runs the real UCropActivity on the crop intent the host starts, presses OK, and
 * feeds the cropper's result back to the host. The host must already have opened the chooser
 * before pickAndCrop is called.
 */
package com.ixlalin.resumes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on screen: taps a labelled button, picks a gallery image and crops it. */
final class Ui {
    private Ui() {}

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * The search is depth-first in child order and returns the first view whose text equals the
     * given text, or null if none does. contentEquals compares the displayed CharSequence as
     * characters.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Types text into every field of the screen. */
    static void fill(View view, String text) {
        // EditText is checked before recursing; the recursion still goes on into every ViewGroup.
        if (view instanceof android.widget.EditText) ((TextView) view).setText(text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fill(((ViewGroup) view).getChildAt(i), text);
    }

    /**
     * Also forgets FileProvider's cached roots, which outlive the external storage folder of an
     * earlier test in the same JVM (each Robolectric test has its own): the image screens hand the
     * camera a FileProvider Uri.
     */
    static void grantImagePermissions() {
        // Grants READ_MEDIA_IMAGES and CAMERA, then clears FileProvider's private static sCache
        // through reflection.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Answers the chooser that host opened with a gallery image, then crops it with OK. */
    static void pickAndCrop(Activity host) throws Exception {
        File picked = new File(host.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser must be the next intent the host started, or the assertion fails.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Delivers RESULT_OK with the file Uri as if that image had been chosen. idle lets the
        // host start its crop screen.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        Intent crop = shadowOf(host).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The OK button is found by the text of android.R.string.ok, resolved through the host.
        withText(cropper.getWindow().getDecorView(), host.getString(android.R.string.ok)).performClick();
        // The cropper's result code and intent are handed to the host as the answer to the crop
        // intent.
        shadowOf(host).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }
}
