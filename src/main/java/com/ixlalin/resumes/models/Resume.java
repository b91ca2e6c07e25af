/*
 * Models one resume summary: owner, contact data, major, image URL, location, gender, counters and
 * status flags. It also carries a viewType and an optional dataList payload. The full constructor
 * normalizes each text value so that null or the text "null" becomes "". fromCursor and fromJson
 * both go through it. Rows and JSON carry different subsets of fields, and toContentValues writes
 * back only the columns that fromCursor reads. Both parsers return a default object with viewType
 * 811987 instead of null on failure, and use 911987 on success.
 */
package com.ixlalin.resumes.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Resume implements Serializable{
    public Object dataList;
    public byte[] byteImage;
    /**
     * is_public and is_active start at 1, so a resume made by a short constructor counts as public
     * and active.
     */
    public int id, user_id, is_public = 1, views, isLiked, likesCount;
    public int is_completed, is_uploaded, is_active = 1, viewType;
    /**
     * Text fields start as "". address is not set by any constructor and stays "" unless
     * setAddress is called.
     */
    public String name = "", email = "", phone = "", phone2 = "", major_name = "", img_url = "", current_country = "", current_city = "", gender = "", address = "";

    /**
     * The short constructors leave every other field at its default: "" for text, 0 for counters,
     * and 1 for is_public and is_active.
     */
    public Resume() {
    }

    public Resume(int viewType) {
        this.viewType = viewType;
    }

    public Resume(Object dataList, int viewType) {
        this.dataList = dataList;
        this.viewType = viewType;
    }

    public Resume(int id,int viewType) {
        this.id = id;
        this.viewType = viewType;
    }
    /**
     * Each text argument that is null or equal to the text "null" is stored as "". For example, a
     * JSON value read back as "null" for phone2 ends up as "". img_url is normalized first and
     * then passed through ImageUtils.getFullImageUrl, so the stored value is the result of that
     * call, not the raw input.
     */
    public Resume(int id, int user_id, int is_public, String name, String email, String phone, String phone2, String major_name, String img_url, String current_country, String current_city, String gender, int views, int likesCount, int isLiked, int is_completed, int is_uploaded, int is_active, int viewType)
    {
        this.id = id;
        this.user_id = user_id;
        this.is_public = is_public;
        this.name = name == null || name.equals("null") ? "" : name;
        this.email = email == null || email.equals("null") ? "" : email;
        this.phone = phone == null || phone.equals("null") ? "" : phone;
        this.phone2 = phone2 == null || phone2.equals("null") ? "" : phone2;
        this.major_name = major_name == null || major_name.equals("null") ? "" : major_name;
        this.img_url = ImageUtils.getFullImageUrl(img_url == null || img_url.equals("null") ? "" : img_url);
        this.current_country = current_country == null || current_country.equals("null") ? "" : current_country;
        this.current_city = current_city == null || current_city.equals("null") ? "" : current_city;
        this.gender = gender == null || gender.equals("null") ? "" : gender;
        this.views = views;
        this.likesCount = likesCount;
        this.isLiked = isLiked;
        this.is_completed = is_completed;
        this.is_uploaded = is_uploaded;
        this.is_active = is_active;
        this.viewType = viewType;
    }

    public void setIs_completed(int is_completed) {
        this.is_completed = is_completed;
    }

    public void setIs_uploaded(int is_uploaded) {
        this.is_uploaded = is_uploaded;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Reads the columns that toContentValues writes. current_country, current_city and gender are
     * not read and are set to "". likesCount and isLiked are fixed at 0. Any exception falls
     * through to the default Resume with viewType 811987.
     */
    public static Resume fromCursor(Cursor cursor)
    {
        try {
            Resume resume = new Resume(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("user_id")),
                    cursor.getInt(cursor.getColumnIndex("is_public")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("email")),
                    cursor.getString(cursor.getColumnIndex("phone")),
                    cursor.getString(cursor.getColumnIndex("phone2")),
                    cursor.getString(cursor.getColumnIndex("major_name")),
                    cursor.getString(cursor.getColumnIndex("img_url")),
                    "",
                    "",
                    "",
                    cursor.getInt(cursor.getColumnIndex("views")),
                    0,
                    0,
                    cursor.getInt(cursor.getColumnIndex("is_completed")),
                    cursor.getInt(cursor.getColumnIndex("is_uploaded")),
                    cursor.getInt(cursor.getColumnIndex("is_active")),
                    911987);
            // The log goes through toContentValues. What is printed is therefore the column view
            // of the object, without country, city, gender or likes.
            Helper.showLogMessage(Resume.class.getSimpleName(), resume.toContentValues().toString());
            return resume;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Resume(811987);
    }

    /**
     * Leaves out current_country, current_city, gender, address, likesCount, isLiked, byteImage
     * and dataList, so these do not survive a save to the database. img_url is written as already
     * passed through getFullImageUrl, and fromCursor passes it through that call again on reading.
     */
    public ContentValues toContentValues(){
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", id);
            contentValues.put("user_id", user_id);
            contentValues.put("is_public", is_public);
            contentValues.put("name", name);
            contentValues.put("email", email);
            contentValues.put("phone", phone);
            contentValues.put("phone2", phone2);
            contentValues.put("major_name", major_name);
            contentValues.put("img_url", img_url);
            contentValues.put("views", views);
            contentValues.put("is_completed", is_completed);
            contentValues.put("is_uploaded", is_uploaded);
            contentValues.put("is_active", is_active);
            return contentValues;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception while filling the values, so callers must handle a null
        // result.
        return null;
    }

    /**
     * Every key is required except "likesCount" and "isLiked", which default to 0 when absent.
     * is_uploaded is always set to 1 for resumes built from JSON. A missing required key, such as
     * "gender", abandons the whole parse and returns the default Resume with viewType 811987.
     */
    public static Resume fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage(Resume.class.getSimpleName(), jsonObject.toString());
            return new Resume(
                    jsonObject.getInt("id"),
                    jsonObject.getInt("user_id"),
                    jsonObject.getInt("is_public"),
                    jsonObject.getString("name"),
                    jsonObject.getString("email"),
                    jsonObject.getString("phone"),
                    jsonObject.getString("phone2"),
                    jsonObject.getString("major_name"),
                    jsonObject.getString("img_url"),
                    jsonObject.getString("current_country"),
                    jsonObject.getString("current_city"),
                    jsonObject.getString("gender"),
                    jsonObject.getInt("views"),
                    jsonObject.has("likesCount")?jsonObject.getInt("likesCount"):0,
                    jsonObject.has("isLiked")?jsonObject.getInt("isLiked"):0,
                    jsonObject.getInt("is_completed"),
                    1,
                    jsonObject.getInt("is_active"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Resume(811987);
    }
}
