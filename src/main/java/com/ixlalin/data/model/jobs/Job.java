/*
 * Holds one job posting together with its poster's details and its country names, parsed from a
 * flat JSON object by fromJson; the class is Serializable. fromJson requires all 25 keys, and the
 * long constructor then cleans the text fields that describe the posting and passes the image path
 * through ImageUtils.getFullImageUrl. A failed parse yields a placeholder with viewType 811987
 * instead of null, and a successful one gets viewType 911987. Two shorter constructors build
 * instances that carry only a viewType or a viewType plus an arbitrary dataList.
 */
package com.ixlalin.data.model.jobs;

import com.ixlalin.common.utils.Helper;
import com.ixlalin.common.utils.ImageUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Job implements Serializable {

    public int id;
    public int user_id;
    public int country_id;
    public String title;
    public String details;
    public String img_url;
    public String city;
    /**
     * The "" defaults for company, category, language, web_url and posted_at matter only for
     * instances not built by the long constructor, which overwrites them.
     */
    public String company = "";
    public String category = "";
    public String type;
    public String language = "";
    public String web_url = "";
    public String posted_at = "";
    public int is_ad;
    public String ad_expire_at;
    public int views;
    public int is_active = 0;
    public String created_at;

    public String user_type;
    public String user_name;
    public String user_phone;
    public String user_img;

    public String ar_country;
    public String en_country;
    public int code;


    public Object dataList;
    public int viewType;

    /**
     * Leaves every field at its declared default: empty strings for the five initialised text
     * fields, null for the other strings and 0 for the numbers.
     */
    public Job() {
    }

    public Job(int viewType) {
        this.viewType = viewType;
    }


    public Job(
            int id,
            int user_id,
            int country_id,
            String title,
            String details,
            String img_url,
            String city,
            String company,
            String category,
            String type,
            String language,
            String web_url,
            String posted_at,
            int is_ad,
            String ad_expire_at,
            int views,
            int is_active,
            String created_at,
            String user_type,
            String user_name,
            String user_phone,
            String user_img,
            String ar_country,
            String en_country,
            int code,
            int viewType
    ) {
        this.id = id;
        this.user_id = user_id;
        this.country_id = country_id;
        // Each of these text fields maps both null and the literal text "null" to "", so a title
        // of "null" is stored as "" and later string calls on these fields never meet null.
        this.title = title == null || title.equals("null") ? "" : title;
        this.details = details == null || details.equals("null") ? "" : details;
        // The image path is cleaned the same way first, so ImageUtils.getFullImageUrl receives ""
        // rather than null or "null".
        this.img_url = ImageUtils.getFullImageUrl(img_url == null || img_url.equals("null") ? "" : img_url);
        this.city = city == null || city.equals("null") ? "" : city;
        this.company = company == null || company.equals("null") ? "" : company;
        this.category = category == null || category.equals("null") ? "" : category;
        this.type = type == null || type.equals("null") ? "" : type;
        this.language = language == null || language.equals("null") ? "" : language;
        this.web_url = web_url == null || web_url.equals("null") ? "" : web_url;
        this.posted_at = posted_at == null || posted_at.equals("null") ? "" : posted_at;
        this.is_ad = is_ad;
        // Unlike the fields above, ad_expire_at, created_at and the user and country strings are
        // stored as given, so they may hold null or the text "null".
        this.ad_expire_at = ad_expire_at;
        this.views = views;
        this.is_active = is_active;
        this.created_at = created_at;


        this.user_type = user_type;
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.user_img = user_img;

        this.ar_country = ar_country;
        this.en_country = en_country;
        this.code = code;
        this.viewType = viewType;

    }

    public Job(Object dataList, int viewType) {
        this.dataList = dataList;
        this.viewType = viewType;
    }

    /**
     * Every key is read with a required getter, so one absent key, or a non-numeric value for an
     * int field such as views, sends the whole object to the placeholder branch.
     */
    public static Job fromJson(JSONObject jsonObject) {
        Job job;
        try {
            Helper.showLogMessage("Job", jsonObject.toString());
            job = new Job(
                    jsonObject.getInt("id"),
                    jsonObject.getInt("user_id"),
                    jsonObject.getInt("country_id"),
                    jsonObject.getString("title"),
                    jsonObject.getString("details"),
                    jsonObject.getString("img_url"),
                    jsonObject.getString("city"),
                    jsonObject.getString("company"),
                    jsonObject.getString("category"),
                    jsonObject.getString("type"),
                    jsonObject.getString("language"),
                    jsonObject.getString("web_url"),
                    jsonObject.getString("posted_at"),
                    jsonObject.getInt("is_ad"),
                    jsonObject.getString("ad_expire_at"),
                    jsonObject.getInt("views"),
                    jsonObject.getInt("is_active"),
                    jsonObject.getString("created_at"),
                    jsonObject.getString("user_type"),
                    jsonObject.getString("user_name"),
                    jsonObject.getString("user_phone"),
                    jsonObject.getString("user_img"),
                    jsonObject.getString("ar_country"),
                    jsonObject.getString("en_country"),
                    jsonObject.getInt("code"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
            job = new Job(811987);
        }
        return job;
    }
}
