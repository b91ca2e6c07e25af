/*
 * Represents one work-experience entry and converts it between JSON, a cursor row and
 * ContentValues using the same key names. Its constructor stores strings as given, so a JSON null
 * becomes the text "null" and a SQL NULL stays null. Failed reads return an object with view type
 * 811987 instead of throwing, and successful ones carry 911987.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeExperience implements Serializable {

    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * These have no default, so they are null on objects from the no-arg or view-type constructor,
     * while the other text fields start empty.
     */
    public String name, place_of_work;
    public String start_at = "", end_at = "", details = "", img_url = "";

    /**
     * Read with getInt in both factories, so a value that cannot be converted fails the whole
     * parse.
     */
    public int is_active = 1;

    public ResumeExperience() {
    }

    public ResumeExperience(int viewType) {
        this.viewType = viewType;
    }

    public ResumeExperience(int id, int resume_id, String name, String place_of_work, String start_at,
                            String end_at, String details, String img_url, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.name = name;
        this.place_of_work = place_of_work;
        this.start_at = start_at;
        this.end_at = end_at;
        this.details = details;
        this.img_url = img_url;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * Only JSONException is caught, so a null jsonObject raises NullPointerException to the caller
     * instead of giving the placeholder.
     */
    public static ResumeExperience fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeExperience", jsonObject.toString());
            return new ResumeExperience(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("name"),
                    jsonObject.getString("place_of_work"),
                    jsonObject.getString("start_at"),
                    jsonObject.getString("end_at"),
                    jsonObject.getString("details"),
                    jsonObject.getString("img_url"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeExperience(811987);
        }
    }

    public static ResumeExperience fromCursor(Cursor cursor) {
        try {
            // Logs the cursor object itself, not the row values.
            Helper.showLogMessage("ResumeExperience", cursor.toString());
            return new ResumeExperience(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("place_of_work")),
                    cursor.getString(cursor.getColumnIndex("start_at")),
                    cursor.getString(cursor.getColumnIndex("end_at")),
                    cursor.getString(cursor.getColumnIndex("details")),
                    cursor.getString(cursor.getColumnIndex("img_url")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeExperience(811987);
        }
    }

    /**
     * viewType and byteImage are not written, and a null name or place_of_work is put as a null
     * value. Returns null on exception.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("name", name);
            values.put("place_of_work", place_of_work);
            values.put("start_at", start_at);
            values.put("end_at", end_at);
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
     * Image bytes held with the entry. No method here reads or sets it, and as a non-transient
     * field it is included when the object is serialized.
     */
    public byte[] byteImage;

}
