/*
 * Represents a free-form resume entry with a title, details and an image URL, converted between
 * JSON, a cursor row and ContentValues using the same key names. Values are stored as given, so
 * JSON nulls arrive as the text "null". Failed reads return a placeholder tagged 811987 in
 * viewType, and good ones are tagged 911987.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeOther implements Serializable {

    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * title and details have no default and are null on placeholders, unlike img_url.
     */
    public String title, details;
    public String img_url = "";

    public int is_active = 1;

    public ResumeOther() {
    }

    public ResumeOther(int viewType) {
        this.viewType = viewType;
    }

    public ResumeOther(int id, int resume_id, String title, String details, String img_url, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.title = title;
        this.details = details;
        this.img_url = img_url;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * A missing key or a non-integer id or is_active throws JSONException and gives the
     * placeholder; other exceptions propagate.
     */
    public static ResumeOther fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeOther", jsonObject.toString());
            return new ResumeOther(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("title"),
                    jsonObject.getString("details"),
                    jsonObject.getString("img_url"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeOther(811987);
        }
    }

    public static ResumeOther fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeOther", cursor.toString());
            // Any exception from the column reads returns the placeholder, such as one caused by
            // an index of -1 for a missing column.
            return new ResumeOther(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("details")),
                    cursor.getString(cursor.getColumnIndex("img_url")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeOther(811987);
        }
    }

    /**
     * viewType and byteImage are not written. Returns null on exception.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("title", title);
            values.put("details", details);
            values.put("img_url", img_url);
            values.put("is_active", is_active);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Image bytes carried with the entry but not written by toContentValues; no method here sets
     * it.
     */
    public byte[] byteImage;

}
