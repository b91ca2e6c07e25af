/*
 * Converts a training or course entry on a resume between a JSON object, a database cursor row,
 * and ContentValues. The entry holds a name, a place of study, start and end dates, an average and
 * an image path. The two readers build the full constructor from nine fields and stamp viewType
 * 911987. Any error is logged and replaced by an instance holding only viewType 811987, so callers
 * check viewType instead of handling exceptions. toContentValues writes back exactly the nine
 * columns that fromCursor reads.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeTraining implements Serializable {
    public int id;
    public int resume_id;
    public String name;
    public String place_of_study;
    /**
     * The empty-string defaults hold only for the no-arg and viewType constructors. The full
     * constructor and both readers replace them, and a SQL NULL column arrives as null.
     */
    public String start_at = "";
    public String end_at = "";
    public String average = "";
    public String img_url = "";
    public int is_active = 1;
    public int viewType;
    /**
     * None of fromJson, fromCursor or toContentValues reads or writes this field, so it never
     * travels through storage by way of this class.
     */
    public byte[] byteImage;

    public ResumeTraining() {
    }


    public ResumeTraining(int viewType) {
        this.viewType = viewType;
    }

    public ResumeTraining(int id, int resume_id, String name, String place_of_study,
                          String start_at, String end_at, String average, String img_url,
                          int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.name = name;
        this.place_of_study = place_of_study;
        this.start_at = start_at;
        this.end_at = end_at;
        this.average = average;
        this.img_url = img_url;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * All nine keys must be present or the fallback is returned. Dates and average are read with
     * getString, so a numeric average such as 3.5 in the JSON is stored as the text "3.5".
     */
    public static ResumeTraining fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeTraining", jsonObject.toString());
            return new ResumeTraining(
                    jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("name"),
                    jsonObject.getString("place_of_study"),
                    jsonObject.getString("start_at"),
                    jsonObject.getString("end_at"),
                    jsonObject.getString("average"),
                    jsonObject.getString("img_url"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ResumeTraining(811987);
    }

    /**
     * The cursor must be on a row and its column names must match these keys. A missing or
     * unreadable column is logged, and the 811987 placeholder is returned in place of a partially
     * built object.
     */
    public static ResumeTraining fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeTraining", cursor.toString());
            return new ResumeTraining(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("place_of_study")),
                    cursor.getString(cursor.getColumnIndex("start_at")),
                    cursor.getString(cursor.getColumnIndex("end_at")),
                    cursor.getString(cursor.getColumnIndex("average")),
                    cursor.getString(cursor.getColumnIndex("img_url")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ResumeTraining(811987);
    }

    /**
     * The keys match the columns fromCursor reads, id included, so an insert keeps this entry's
     * own id.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("name", name);
            values.put("place_of_study", place_of_study);
            values.put("start_at", start_at);
            values.put("end_at", end_at);
            values.put("average", average);
            values.put("img_url", img_url);
            values.put("is_active", is_active);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
