/*
 * Represents one language entry of a resume, with its level stored as free text. It converts the
 * entry between JSON, a cursor row and ContentValues under the same key names. The constructor
 * copies values without normalizing, so a JSON null arrives as the text "null". Failed reads
 * return a placeholder tagged 811987 in viewType, and good reads are tagged 911987.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeLanguage implements Serializable {

    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * Neither field has a default, so both stay null on a placeholder.
     */
    public String name, level;

    public int is_active = 1;

    public ResumeLanguage() {
    }

    public ResumeLanguage(int viewType) {
        this.viewType = viewType;
    }

    public ResumeLanguage(int id, int resume_id, String name, String level, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.name = name;
        this.level = level;
        this.is_active = is_active;
        this.viewType = viewType;
    }


    /**
     * Only JSONException is caught; any other failure, such as a null argument, propagates.
     */
    public static ResumeLanguage fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeLanguage", jsonObject.toString());
            return new ResumeLanguage(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("name"),
                    jsonObject.getString("level"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeLanguage(811987);
        }
    }

    public static ResumeLanguage fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeLanguage", cursor.toString());
            // Reads the cursor's current row, and any exception returns the placeholder.
            return new ResumeLanguage(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("level")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeLanguage(811987);
        }
    }

    /**
     * Writes five columns and leaves viewType out. Returns null on exception.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("name", name);
            values.put("level", level);
            values.put("is_active", is_active);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
