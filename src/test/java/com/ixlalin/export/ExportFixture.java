/*
 * Builds test data for the export tests. saveResume writes a blue 40 by 40 photo file and fills a
 * Resume. It then inserts the resume through ResumeDB with one row each of details, experience,
 * language, skill and signature, all under the same id. click presses buttons found by their text
 * anywhere under a view. forgetFileProviderRoots empties FileProvider's static root cache between
 * tests.
 */
package com.ixlalin.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.ixlalin.common.utils.ImageUtils;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.models.ResumeDetails;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeSignature;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.utils.ResumeDB;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** A resume saved through ResumeDB as the app saves one, with a photo file and a signature. */
final class ExportFixture {
    private ExportFixture() {}

    static Resume saveResume(Context context, int id, String name, String major, String country, String job) throws Exception {
        // The photo sits in internal files, so img_url holds an absolute file path rather than a
        // web url.
        File photo = new File(context.getFilesDir(), "photo" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            square(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Resume resume = new Resume(id, 911987);
        resume.name = name;
        resume.email = "user" + id + "@mail.test";
        resume.phone = "+1 555 0100";
        resume.major_name = major;
        resume.img_url = photo.getAbsolutePath();
        ResumeDB db = new ResumeDB(context);
        db.insertOrUpdate(id, "resumes", resume.toContentValues());
        // The country and "City" plus the id are what the card's address shows; for id 5 the city
        // is "City5".
        db.insertOrUpdate(id, "resume_details", new ResumeDetails(id, id, "", "1990-01-01", "", "", "", country, "City" + id, "", "0", "0", 7, "About " + name, 911987).toContentValues());
        db.insertOrUpdate(id, "resume_experiences", new ResumeExperience(id, id, job, "Acme", "2015", "2020", "Led the team", "", 1, 911987).toContentValues());
        db.insertOrUpdate(id, "resume_languages", new ResumeLanguage(id, id, "Esperanto", "Fluent", 1, 911987).toContentValues());
        db.insertOrUpdate(id, "resume_skills", new ResumeSkill(id, id, "Welding", "Expert", 1, 911987).toContentValues());
        // The signature is stored as the bytes that ImageUtils.getByteFromBitmap makes from a
        // black square.
        db.insertOrUpdate(id, "resume_signatures", new ResumeSignature(id, id, ImageUtils.getByteFromBitmap(square(Color.BLACK)), 1, 911987).toContentValues());
        return resume;
    }

    private static Bitmap square(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * FileProvider keeps its roots in a static cache, which outlives the external files folder of
     * an earlier test in the same JVM (each Robolectric test has its own).
     */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, reached by reflection; getDeclaredField throws
        // NoSuchFieldException if the class has no field of that name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Clicks the button showing this text, as its android:onClick in the layout does. */
    static void click(View root, String text) {
        // contentEquals compares characters, so a label held as a Spanned still matches a plain
        // String.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // Every matching button in the tree is clicked, not just the first, because the walk
            // continues after a click.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
