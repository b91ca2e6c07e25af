/*
 * Converts a resume skill between a JSON object, a database cursor row, and ContentValues for
 * writing back. On success both readers set viewType to 911987. On any parse or read error they
 * log it and return an instance holding only viewType 811987. Callers therefore test viewType
 * instead of catching exceptions. toContentValues writes the same five columns that fromCursor
 * reads, so a skill survives a save and reload unchanged.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeSkill implements Serializable {
    public int id;
    public int resume_id;
    public String name;
    /**
     * The empty default holds only for the no-arg and viewType constructors; the full constructor
     * overwrites it, even with null.
     */
    public String level = "";
    public int is_active = 1;
    public int viewType;

    public ResumeSkill() {
    }


    public ResumeSkill(int viewType) {
        this.viewType = viewType;
    }

    public ResumeSkill(int id, int resume_id, String name, String level, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.name = name;
        this.level = level;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * Every key is required, because getInt and getString throw JSONException when a key is
     * missing, and that sends control to the fallback. For example,
     * {"id":3,"resume_id":1,"name":"Java","level":"Expert","is_active":1} yields a skill with
     * viewType 911987; drop "level" and the result is the 811987 placeholder.
     */
    public static ResumeSkill fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeSkill", jsonObject.toString());
            return new ResumeSkill(
                    jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("name"),
                    jsonObject.getString("level"),
                    jsonObject.getInt("is_active"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ResumeSkill(811987);
    }

    /**
     * Catches any Exception, not just JSON errors. A SQL NULL in name or level comes back from
     * getString as null and is stored as null.
     */
    public static ResumeSkill fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeSkill", cursor.toString());
            return new ResumeSkill(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("level")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ResumeSkill(811987);
    }

    /**
     * Returns null only if building the values throws; id is included, so an insert keeps this
     * object's id.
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
        }
        return null;
    }
}
