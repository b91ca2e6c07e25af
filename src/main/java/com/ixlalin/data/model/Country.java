/*
 * Represents a country with an ISO code, bilingual names, an image URL, a code and a selection
 * flag, and converts it between JSON (fromJson), a database cursor row (fromCursor) and
 * ContentValues (toContentValues). The cursor and ContentValues forms use the same seven column
 * names, so a row written from toContentValues can be read back by fromCursor, is_selected
 * included. fromJson never reads is_selected and leaves it 0. Both factories tag a good result
 * with viewType 911987, and when reading fails they return a placeholder with viewType 811987
 * instead of throwing.
 */
package com.ixlalin.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlalin.common.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {

    public int id;
    public String iso;
    public String ar_name;
    public String en_name;
    /**
     * Defaults to empty so that a placeholder built with the viewType-only constructor still has a
     * non-null image URL.
     */
    public String img_url = "";
    public String code;
    public int is_selected = 0;
    public int viewType;

    public Country(int viewType) {
        this.viewType = viewType;
    }

    private Country(int id, String iso, String ar_name, String en_name, String img_url, String code, int viewType) {
        this.id = id;
        this.iso = iso;
        this.ar_name = ar_name;
        this.en_name = en_name;
        this.img_url = img_url;
        this.code = code;
        this.viewType = viewType;
    }


    /**
     * Prefers img_url and falls back to the url key when img_url is empty or the literal text
     * "null"; for example {"img_url":"", "url":"a.png"} yields img_url "a.png". If that fallback
     * is needed but url is absent, the whole parse drops into the placeholder branch.
     */
    public static Country fromJson(JSONObject jsonObject) {
        Country country;
        try {
            Helper.showLogMessage("Country", jsonObject.toString());
            country = new Country(
                    jsonObject.getInt("id"),
                    jsonObject.getString("iso"),
                    jsonObject.getString("ar_name"),
                    jsonObject.getString("en_name"),
                    !jsonObject.getString("img_url").isEmpty() && !jsonObject.getString("img_url").equals("null") ? jsonObject.getString("img_url") : jsonObject.getString("url"),
                    jsonObject.getString("code"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
            country = new Country(811987);
        }
        return country;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public static Country fromCursor(Cursor cursor) {
        Country country;
        try {
            country = new Country(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("iso")),
                    cursor.getString(cursor.getColumnIndex("ar_name")),
                    cursor.getString(cursor.getColumnIndex("en_name")),
                    cursor.getString(cursor.getColumnIndex("img_url")),
                    cursor.getString(cursor.getColumnIndex("code")),
                    911987);
            // is_selected is not a constructor parameter, so it is read and set separately after
            // the rest of the row.
            country.setIs_selected(cursor.getInt(cursor.getColumnIndex("is_selected")));
            Helper.showLogMessage("Country", country.toContentValues().toString());
        } catch (Exception e) {
            e.printStackTrace();
            // The catch is broad, so a missing column or any other read failure yields the
            // placeholder rather than a half-filled country.
            country = new Country(811987);
        }
        return country;
    }

    /**
     * Keys match the column names fromCursor reads, which keeps a write-then-read round trip
     * lossless for these seven fields.
     */
    public ContentValues toContentValues() {

        ContentValues values = null;
        try {
            values = new ContentValues();
            values.put("id", id);
            values.put("iso", iso);
            values.put("ar_name", ar_name);
            values.put("en_name", en_name);
            values.put("img_url", img_url);
            values.put("code", code);
            values.put("is_selected", is_selected);
        } catch (Exception e) {
            e.printStackTrace();
            values = null;
        }
        return values;
    }


}
