/*
 * Represents one education or qualification entry and converts it between JSON, a cursor row and
 * ContentValues under matching key names. The constructor copies values without normalizing, so a
 * JSON null becomes the text "null" and a SQL NULL stays null. On failure each factory returns a
 * default-filled object tagged 811987 in viewType, and on success the object is tagged 911987.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeQualification implements Serializable {

    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * No defaults: both are null on placeholders, while the date, average and image fields start
     * empty.
     */
    public String name, place_of_study;
    /**
     * average is kept as text, so no numeric range is checked here.
     */
    public String graduate_at = "", average = "", img_url = "";

    public int is_active = 1;

    public ResumeQualification() {
    }

    public ResumeQualification(int viewType) {
        this.viewType = viewType;
    }

    public ResumeQualification(int id, int resume_id, String name, String place_of_study, String graduate_at, String average, String img_url, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.name = name;
        this.place_of_study = place_of_study;
        this.graduate_at = graduate_at;
        this.average = average;
        this.img_url = img_url;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * Only JSONException is caught, so a null argument surfaces as an exception to the caller.
     */
    public static ResumeQualification fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeQualification", jsonObject.toString());
            return new ResumeQualification(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("name"),
                    jsonObject.getString("place_of_study"),
                    jsonObject.getString("graduate_at"),
                    jsonObject.getString("average"),
                    jsonObject.getString("img_url"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeQualification(811987);
        }
    }

    public static ResumeQualification fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeQualification", cursor.toString());
            // Reads the cursor's current row, and any exception yields the placeholder.
            return new ResumeQualification(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("place_of_study")),
                    cursor.getString(cursor.getColumnIndex("graduate_at")),
                    cursor.getString(cursor.getColumnIndex("average")),
                    cursor.getString(cursor.getColumnIndex("img_url")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeQualification(811987);
        }
    }

    /**
     * Keys mirror those fromCursor reads, and viewType and byteImage are left out. Returns null on
     * exception.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("name", name);
            values.put("place_of_study", place_of_study);
            values.put("graduate_at", graduate_at);
            values.put("average", average);
            values.put("img_url", img_url);
            values.put("is_active", is_active);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Image bytes for the entry. Nothing here reads or sets it, and it is serialized with the
     * object.
     */
    public byte[] byteImage;

}
