/*
 * Holds one resume's personal details and converts them between a JSON object, a cursor row and
 * ContentValues, all using the same key names. Both factories go through the full constructor,
 * which turns null or the text "null" into an empty string for every text field except lat and
 * lng. A successful read is tagged with view type 911987. On any exception the factory returns a
 * default-filled object tagged 811987 instead of throwing, so callers check viewType rather than
 * catch.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONObject;

public class ResumeDetails implements Serializable {

    /**
     * Set only through constructors. The factories use it as the success/failure marker (911987 or
     * 811987), and toContentValues does not write it.
     */
    public int viewType;

    public int id = 0;
    public int resume_id = 0;
    /**
     * Text fields default to empty strings and lat/lng to "0", so objects from the short
     * constructors have no null text fields.
     */
    public String gender = "", birth_date = "", place_of_birth = "", marital_status = "",
            nationality = "", current_country = "", current_city = "",
            address = "", lat = "0", lng = "0";
    public int experience_year = 0;
    public String about = "";

    public ResumeDetails() {
    }

    /**
     * Used for the failure placeholder: every data field keeps its default, so id and resume_id
     * are 0.
     */
    public ResumeDetails(int viewType) {
        this.viewType = viewType;
    }

    public ResumeDetails(int id, int resume_id, String gender, String birth_date, String place_of_birth,
                         String marital_status, String nationality, String current_country,
                         String current_city, String address, String lat, String lng,
                         int experience_year, String about, int viewType) {
        this.id = id;
        this.resume_id = resume_id;
        // Example: a JSON null read through getString arrives as the text "null" and is stored as
        // "", as is a SQL NULL from the cursor.
        this.gender = gender == null || gender.equals("null") ? "" : gender;
        this.birth_date = birth_date == null || birth_date.equals("null") ? "" : birth_date;
        this.place_of_birth = place_of_birth == null || place_of_birth.equals("null") ? "" : place_of_birth;
        this.marital_status = marital_status == null || marital_status.equals("null") ? "" : marital_status;
        this.nationality = nationality == null || nationality.equals("null") ? "" : nationality;
        this.current_country = current_country == null || current_country.equals("null") ? "" : current_country;
        this.current_city = current_city == null || current_city.equals("null") ? "" : current_city;
        this.address = address == null || address.equals("null") ? "" : address;
        // lat and lng are stored as passed, so a null from a cursor column stays null here.
        this.lat = lat;
        this.lng = lng;
        this.experience_year = experience_year;
        this.about = about == null || about.equals("null") ? "" : about;
        this.viewType = viewType;
    }

    /**
     * Every listed key must be present. A missing key or a value getInt cannot convert throws, and
     * the broad catch returns the placeholder; this catch also covers a null jsonObject.
     */
    public static ResumeDetails fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("ResumeDetails", jsonObject.toString());
            return new ResumeDetails(jsonObject.getInt("id"),
                    jsonObject.getInt("resume_id"),
                    jsonObject.getString("gender"),
                    jsonObject.getString("birth_date"),
                    jsonObject.getString("place_of_birth"),
                    jsonObject.getString("marital_status"),
                    jsonObject.getString("nationality"),
                    jsonObject.getString("current_country"),
                    jsonObject.getString("current_city"),
                    jsonObject.getString("address"),
                    jsonObject.getString("lat"),
                    jsonObject.getString("lng"),
                    jsonObject.getInt("experience_year"),
                    jsonObject.getString("about"),
                    911987);

        } catch (Exception e) {
            e.printStackTrace();
            // placeholder object marking a failed parse
            return new ResumeDetails(811987);
        }
    }

    public static ResumeDetails fromCursor(Cursor cursor) {
        try {
            // The cursor must already sit on a row. getColumnIndex gives -1 for a missing column,
            // and any exception from the reads lands in the catch.
            ResumeDetails object = new ResumeDetails(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("resume_id")),
                    cursor.getString(cursor.getColumnIndex("gender")),
                    cursor.getString(cursor.getColumnIndex("birth_date")),
                    cursor.getString(cursor.getColumnIndex("place_of_birth")),
                    cursor.getString(cursor.getColumnIndex("marital_status")),
                    cursor.getString(cursor.getColumnIndex("nationality")),
                    cursor.getString(cursor.getColumnIndex("current_country")),
                    cursor.getString(cursor.getColumnIndex("current_city")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("lat")),
                    cursor.getString(cursor.getColumnIndex("lng")),
                    cursor.getInt(cursor.getColumnIndex("experience_year")),
                    cursor.getString(cursor.getColumnIndex("about")),
                    911987);
            // Logs the values as they will be written back. Should toContentValues return null,
            // toString throws and the catch replaces the built object with the placeholder.
            Helper.showLogMessage("ResumeDetails", object.toContentValues().toString());

            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return new ResumeDetails(811987);
        }
    }

    /**
     * Keys match the names fromCursor reads, so the map fits the same table; viewType is left out.
     * Returns null on exception, so callers must check.
     */
    public ContentValues toContentValues() {
        try {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("resume_id", resume_id);
            values.put("gender", gender);
            values.put("birth_date", birth_date);
            values.put("place_of_birth", place_of_birth);
            values.put("marital_status", marital_status);
            values.put("nationality", nationality);
            values.put("current_country", current_country);
            values.put("current_city", current_city);
            values.put("address", address);
            values.put("lat", lat);
            values.put("lng", lng);
            values.put("experience_year", experience_year);
            values.put("about", about);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
