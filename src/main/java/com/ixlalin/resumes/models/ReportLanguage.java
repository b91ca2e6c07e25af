/*
 * Describes one report language: its id, owner, icon, name, text direction, active flag and the
 * set of label texts held in a ReportField. It converts between a database row (Cursor to
 * ContentValues) and a JSON object. The ReportField travels in both forms as a JSON string in a
 * "fields" column or key. viewType records which path built the object: 911987 after a successful
 * parse, 811987 from the fallback.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLanguage implements Serializable
{
    /**
     * Starts as "" so the short constructors never leave direction null.
     */
    public String direction="";
    public Object dataList;
    public ReportField fields;
    public int id, user_id, is_active, viewType;
    public String icon, name;

    /**
     * Both short constructors create an empty ReportField so code reading fields does not meet
     * null, even on the fallback paths.
     */
    public ReportLanguage(int viewType)
    {
        fields = new ReportField();
        this.viewType = viewType;
    }
    public ReportLanguage(Object dataList, int viewType)
    {
        fields = new ReportField();
        this.dataList = dataList;
        this.viewType = viewType;
    }

    public ReportLanguage(int id, int user_id, String icon, String name, String direction, ReportField fields, int is_active, int viewType) {
        this.id = id;
        this.user_id = user_id;
        this.icon = icon;
        this.name = name;
        this.direction = direction;
        this.fields = fields;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    /**
     * Reads one row at the cursor's current position. The active flag comes from the "status"
     * column and is stored in is_active. The "fields" column must hold JSON text. A text that is
     * not JSON throws and takes the fallback here. A valid JSON text with missing keys still
     * succeeds, because ReportField.fromJson handles those itself and yields all-null labels. Any
     * exception returns a fresh instance with viewType 811987 and default values.
     */
    public static ReportLanguage fromCursor(Cursor cursor)
    {
        try {
            Helper.showLogMessage(ReportLanguage.class.getSimpleName(), cursor.toString());
            return new ReportLanguage(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("user_id")),
                    cursor.getString(cursor.getColumnIndex("icon")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("direction")),
                    ReportField.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("fields")))),
                    cursor.getInt(cursor.getColumnIndex("status")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReportLanguage(811987);
    }

    /**
     * Writes is_active back under "status", and fields as JSON text, matching what fromCursor
     * reads. If fields is null the call throws, the catch runs and the method returns null, so
     * callers must check the result.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", id);
            contentValues.put("user_id", user_id);
            contentValues.put("icon", icon);
            contentValues.put("name", name);
            contentValues.put("direction", direction);
            contentValues.put("fields", fields.toJSONObject().toString());
            contentValues.put("status", is_active);
            return contentValues;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the active flag from the "is_active" key, unlike the "status" column used for rows.
     * "fields" is read as a string and parsed again, so it must arrive as JSON text. Only a
     * JSONException leads to the 811987 fallback.
     */
    public static ReportLanguage fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage(ReportLanguage.class.getSimpleName(), jsonObject.toString());
            return new ReportLanguage(
                    jsonObject.getInt("id"),
                    jsonObject.getInt("user_id"),
                    jsonObject.getString("icon"),
                    jsonObject.getString("name"),
                    jsonObject.getString("direction"),
                    ReportField.fromJson(new JSONObject(jsonObject.getString("fields"))),
                    jsonObject.getInt("is_active"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ReportLanguage(811987);
    }
}
