/*
 * Holds a job website entry with bilingual names and details, a web URL and image URL, an active
 * flag, a view count and a creation time. It is built from JSON by fromJson, or as a bare instance
 * through the viewType-only or dataList constructors. fromJson logs the raw object, requires all
 * ten keys and sets viewType 911987. A failure on any key is caught and replaced by a placeholder
 * with viewType 811987, so fromJson never returns null.
 */
package com.ixlalin.data.model.jobs;

import com.ixlalin.common.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class JobWebsite {

    public int id;
    public String ar_name;
    public String en_name;
    public String ar_details;
    public String en_details;
    public String web_url;
    public String img_url;
    public int is_active;
    public int views;
    public String created_at;
    public Object dataList;
    public int viewType;

    public JobWebsite(int id, String ar_name, String en_name, String ar_details, String en_details, String web_url, String img_url, int is_active, int views, String created_at, int viewType) {
        this.id = id;
        this.ar_name = ar_name;
        this.en_name = en_name;
        this.ar_details = ar_details;
        this.en_details = en_details;
        this.web_url = web_url;
        // img_url is stored unchanged, whereas Job passes its image path through
        // ImageUtils.getFullImageUrl.
        this.img_url = img_url;


        this.is_active = is_active;
        this.views = views;
        this.created_at = created_at;


        this.viewType = viewType;
    }

    public JobWebsite(int viewType) {
        this.viewType = viewType;
    }

    /**
     * dataList is kept as an untyped Object, and fromJson never sets it, so it is non-null only
     * when this constructor is given a non-null value.
     */
    public JobWebsite(Object dataList, int viewType) {
        this.dataList = dataList;
        this.viewType = viewType;
    }

    public static JobWebsite fromJson(JSONObject jsonObject) {
        JobWebsite item;
        try {
            Helper.showLogMessage("JobWebsite", jsonObject.toString());
            item = new JobWebsite(
                    jsonObject.getInt("id"),
                    jsonObject.getString("ar_name"),
                    jsonObject.getString("en_name"),
                    jsonObject.getString("ar_details"),
                    jsonObject.getString("en_details"),
                    jsonObject.getString("web_url"),
                    jsonObject.getString("img_url"),
                    jsonObject.getInt("is_active"),
                    jsonObject.getInt("views"),
                    jsonObject.getString("created_at"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
            item = new JobWebsite(811987);
        }
        return item;
    }
}
