/*
 * Builds a user profile from a server JSON object and cleans up its text fields along the way.
 * fromJson reads every field with the strict getters and passes them to the full constructor. That
 * constructor turns the literal text "null" into an empty string for the optional fields;
 * Android's org.json getString returns "null" for a JSON null. It also stores img_url through
 * ImageUtils. If any key is missing or has the wrong type, fromJson returns a User holding only
 * viewType 811987, with every other field at its initial default.
 */
package com.ixlalin.resumes.models;

import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {
    public int id;
    public String type = "";
    public String name = "";
    public String phone = "";
    public String phone2 = "";
    public String email = "";
    public String img_url = "";
    public int country_id = 0;
    public String lang = "en";
    public int is_active = 0;
    public int views = 0;
    public String created_at;
    public String ar_country;
    public String en_country;
    public String major_name = "";
    public String current_country = "";
    public String current_city = "";
    public String gender = "";
    public int is_ad = 0;
    public int viewType;
    /**
     * Untyped, so readers must cast it. Among the constructors shown, only the two-argument
     * (Object, int) one sets it.
     */
    public Object dataList;

    public User() {
    }

    public User(int viewType) {
        this.viewType = viewType;
    }

    public User(Object dataList, int viewType) {
        this.dataList = dataList;
        this.viewType = viewType;
    }


    /**
     * phone2, ar_country, en_country, major_name, current_country, current_city and gender must be
     * non-null, because equals is called on each of them. Other strings such as phone and email
     * are stored as given, so a JSON null there stays as the text "null".
     */
    public User(int id, String type, String name, String phone, String phone2, String email, String img_url,
                int country_id, String lang, int is_active, int views, String created_at, String ar_country,
                String en_country, String major_name, String current_country, String current_city, String gender,
                int is_ad, int viewType) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.phone = phone;
        this.phone2 = phone2.equals("null") ? "" : phone2;
        this.email = email;
        // Stores whatever ImageUtils.getFullImageUrl returns for the raw value, not the raw value
        // itself.
        this.img_url = ImageUtils.getFullImageUrl(img_url);
        this.country_id = country_id;
        this.lang = lang;
        this.is_active = is_active;
        this.views = views;
        this.created_at = created_at;
        this.ar_country = ar_country.equals("null") ? "" : ar_country;
        this.en_country = en_country.equals("null") ? "" : en_country;
        this.major_name = major_name.equals("null") ? "" : major_name;
        this.current_country = current_country.equals("null") ? "" : current_country;
        this.current_city = current_city.equals("null") ? "" : current_city;
        this.gender = gender.equals("null") ? "" : gender;
        this.is_ad = is_ad;
        this.viewType = viewType;
    }

    /**
     * Example: {"phone2":null,...} gives phone2 "", while a missing "is_ad" key throws
     * JSONException and yields the fallback, whose fields keep their defaults such as lang "en"
     * and is_active 0.
     */
    public static User fromJson(JSONObject jsonObject) {
        try {
            Helper.showLogMessage("User", jsonObject.toString());
            return new User(
                    jsonObject.getInt("id"),
                    jsonObject.getString("type"),
                    jsonObject.getString("name"),
                    jsonObject.getString("phone"),
                    jsonObject.getString("phone2"),
                    jsonObject.getString("email"),
                    jsonObject.getString("img_url"),
                    jsonObject.getInt("country_id"),
                    jsonObject.getString("lang"),
                    jsonObject.getInt("is_active"),
                    jsonObject.getInt("views"),
                    jsonObject.getString("created_at"),
                    jsonObject.getString("ar_country"),
                    jsonObject.getString("en_country"),
                    jsonObject.getString("major_name"),
                    jsonObject.getString("current_country"),
                    jsonObject.getString("current_city"),
                    jsonObject.getString("gender"),
                    jsonObject.getInt("is_ad"), 911987);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new User(811987);
    }

}
