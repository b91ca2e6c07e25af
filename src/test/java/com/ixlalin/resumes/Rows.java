/*
 * Static helpers that open a new ResumeDB on the Robolectric application for every call. They seed
 * a resume or a single section row, and read row counts and column values back by resume id.
 * resume returns the Resume as it was read back from the table, not the object that was built.
 */
package com.ixlalin.resumes;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.resumes.models.Resume;
import com.ixlalin.resumes.utils.ResumeDB;

import org.robolectric.RuntimeEnvironment;

/** Reads and seeds the app's ResumeDB for the tests. */
final class Rows {
    private Rows() {}

    static ResumeDB db() { return new ResumeDB(RuntimeEnvironment.getApplication()); }

    static Resume resume(int id, String name, String phone, String email) {
        Resume resume = new Resume();
        resume.id = id;
        resume.name = name;
        resume.phone = phone;
        resume.email = email;
        // Every seeded resume gets the same major_name.
        resume.major_name = "Engineer";
        db().insert("resumes", resume.toContentValues());
        return Resume.fromCursor(db().show(id, "resumes"));
    }

    static void item(String table, int resumeId, String column, String value) {
        ContentValues values = new ContentValues();
        // The new row takes its id from getMaxId for that table. Rows in these four tables also
        // get an empty img_url.
        values.put("id", db().getMaxId(table));
        values.put("resume_id", resumeId);
        values.put(column, value);
        if (table.matches("resume_(qualifications|trainings|experiences|others)")) values.put("img_url", "");
        db().insert(table, values);
    }

    static int count(String table, int resumeId) {
        return db().showResume(resumeId, table).getCount();
    }

    static String text(String table, int resumeId, String column) {
        Cursor cursor = db().showResume(resumeId, table);
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
