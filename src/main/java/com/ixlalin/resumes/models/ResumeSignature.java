/*
 * Moves a resume's signature image between a database cursor row, ContentValues for writing, and a
 * Serializable object. fromCursor reads the same four columns that toContentValues writes: id,
 * resume_id, signature and is_active. A row that was saved therefore reads back with the same
 * values. On a read error fromCursor does not throw; it returns a placeholder whose only set field
 * is viewType 811987.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONObject;

public class ResumeSignature implements Serializable {
    public int id;
    public int resume_id;
    /**
     * Raw image bytes stored as a blob column; null until set.
     */
    public byte[] signature = null;
    /**
     * New signatures start with is_active 1.
     */
    public int is_active = 1;
    public int viewType;

    public ResumeSignature() {
    }


    public ResumeSignature(int viewType) {
        this.viewType = viewType;
    }

    public ResumeSignature(int id, int resume_id, byte[] signature, int is_active, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        this.signature = signature;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    public static ResumeSignature fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeSignature", jsonObject.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ResumeSignature(811987);
    }

    /**
     * The cursor must already sit on a row. Any read error is logged and turned into the
     * placeholder, so callers tell success (viewType 911987) from failure (811987) by checking
     * viewType rather than by catching.
     */
    public static ResumeSignature fromCursor(Cursor cursor) {
        try {
            Helper.showLogMessage("ResumeSignature", cursor.toString());
            return new ResumeSignature(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getBlob(cursor.getColumnIndexOrThrow("signature")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ResumeSignature(811987);
    }

    /**
     * Returns null only if building the values throws. The id is written as well, so the stored
     * row keeps this object's own id.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("signature", signature);
            values.put("is_active", is_active);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
