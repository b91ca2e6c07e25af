/*
 * Represents one hobby of a resume and converts it between JSON, a cursor row and ContentValues,
 * all sharing the keys id, resume_id, name and is_active. Strings are stored as given. A failed
 * read yields default fields with view type 811987, and a successful one is tagged 911987.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeHobby implements Serializable {

    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * No default, so the view-type placeholder has a null name.
     */
    public String name;

    public int is_active = 1;

    public ResumeHobby() {
    }

    public ResumeHobby(int viewType) {
        this.viewType = viewType;
    }

    public ResumeHobby(int id, int resume_id, String name, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.name = name;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * Catches only JSONException: a missing key or a non-integer id gives the placeholder, but a
     * null argument throws to the caller.
     */
    public static ResumeHobby fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeHobby", jsonObject.toString());
            return new ResumeHobby(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("name"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeHobby(811987);
        }
    }

    public static ResumeHobby fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeHobby", cursor.toString());
            // Any exception, including one from a column index of -1, gives the placeholder.
            return new ResumeHobby(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeHobby(811987);
        }
    }

    /**
     * The map omits viewType. Returns null if building it fails.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("name", name);
            values.put("is_active", is_active);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
