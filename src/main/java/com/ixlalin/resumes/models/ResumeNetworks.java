/*
 * Holds a resume's social-network handles or links, one text field per network. It converts them
 * between JSON, a cursor row and ContentValues under matching key names. The full constructor maps
 * null and the text "null" to an empty string for every network field, so both read paths give
 * empty strings for absent values. Successful reads are tagged 911987 in viewType, and failures
 * return a default-filled object tagged 811987. The cursor path also logs the resulting values
 * through toContentValues.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeNetworks implements Serializable {

    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * All start empty, so objects from the short constructors already keep the no-null rule that
     * the full constructor enforces.
     */
    public String facebook = "",
            twitter = "",
            instagram = "",
            linkedin = "",
            snapchat = "",
            youtube = "",
            whatsapp = "",
            telegram = "";

    public ResumeNetworks() {
    }

    public ResumeNetworks(int viewType) {
        this.viewType = viewType;
    }

    public ResumeNetworks(int id, int resume_id, String facebook, String twitter, String instagram, String linkedin, String snapchat, String youtube, String whatsapp, String telegram, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        // Example: a JSON null read by getString comes in as "null" and is stored as "". A SQL
        // NULL from the cursor is stored as "" too.
        this.facebook = facebook == null || facebook.equals("null") ? "" : facebook;
        this.twitter = twitter == null || twitter.equals("null") ? "" : twitter;
        this.instagram = instagram == null || instagram.equals("null") ? "" : instagram;
        this.linkedin = linkedin == null || linkedin.equals("null") ? "" : linkedin;
        this.snapchat = snapchat == null || snapchat.equals("null") ? "" : snapchat;
        this.youtube = youtube == null || youtube.equals("null") ? "" : youtube;
        this.whatsapp = whatsapp == null || whatsapp.equals("null") ? "" : whatsapp;
        this.telegram = telegram == null || telegram.equals("null") ? "" : telegram;
        this.viewType = viewType;
    }

    /**
     * Every network key must exist in the object, even if its value is null. A missing key throws
     * JSONException and yields the placeholder, while a null argument is not caught.
     */
    public static ResumeNetworks fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeNetworks", jsonObject.toString());
            return new ResumeNetworks(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("facebook"),
                    jsonObject.getString("twitter"),
                    jsonObject.getString("instagram"),
                    jsonObject.getString("linkedin"),
                    jsonObject.getString("snapchat"),
                    jsonObject.getString("youtube"),
                    jsonObject.getString("whatsapp"),
                    jsonObject.getString("telegram"),
                    911987);

        } catch (JSONException e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeNetworks(811987);
        }
    }

    public static ResumeNetworks fromCursor(Cursor cursor) {
        try {
            // Built first and logged before returning, so the log shows the normalized values.
            ResumeNetworks object = new ResumeNetworks(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("facebook")),
                    cursor.getString(cursor.getColumnIndex("twitter")),
                    cursor.getString(cursor.getColumnIndex("instagram")),
                    cursor.getString(cursor.getColumnIndex("linkedin")),
                    cursor.getString(cursor.getColumnIndex("snapchat")),
                    cursor.getString(cursor.getColumnIndex("youtube")),
                    cursor.getString(cursor.getColumnIndex("whatsapp")),
                    cursor.getString(cursor.getColumnIndex("telegram")),
                    911987);
            // If toContentValues returned null, toString throws and the catch swaps the built
            // object for the placeholder.
            Helper.showLogMessage("ResumeNetworks", object.toContentValues().toString());
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeNetworks(811987);
        }
    }

    /**
     * Writes id, resume_id and the eight network columns, leaving viewType out. Returns null on
     * exception.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("facebook", facebook);
            values.put("twitter", twitter);
            values.put("instagram", instagram);
            values.put("linkedin", linkedin);
            values.put("snapchat", snapchat);
            values.put("youtube", youtube);
            values.put("whatsapp", whatsapp);
            values.put("telegram", telegram);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
