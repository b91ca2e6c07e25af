/*
 * Holds a job RSS source entry: its country, title, details, feed URL, the fields and jobs text,
 * an active flag, and the country's names and code. fromJson reads all twelve keys as required and
 * tags the result with viewType 911987. If any key is missing or an int key holds a non-number,
 * the exception is printed and a placeholder with only viewType 811987 is returned. Callers
 * therefore always get a non-null object, but in the placeholder every other field is null or 0.
 */
package com.ixlalin.data.model.jobs;

import com.ixlalin.common.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class JobRss {

    public int id;
    public int country_id;
    public String title;
    public String details;
    public String rss_url;
    public String fields;
    public String jobs;
    public int is_active;
    public String created_at;
    public String ar_country;
    public String en_country;
    public int code;


    public int viewType;

    public JobRss(int id,
                  int country_id,
                  String title,
                  String details,
                  String rss_url,
                  String fields,
                  String jobs,
                  int is_active,
                  String created_at,
                  String ar_country,
                  String en_country,
                  int code,
                  int viewType) {
        // Strings are stored exactly as received, with no null or "null" cleaning, unlike Job's
        // constructor.
        this.id = id;
        this.country_id = country_id;
        this.title = title;
        this.details = details;
        this.rss_url = rss_url;
        this.fields = fields;
        this.jobs = jobs;
        this.is_active = is_active;
        this.created_at = created_at;

        this.ar_country = ar_country;
        this.en_country = en_country;
        this.code = code;

        this.viewType = viewType;

    }

    /**
     * Placeholder constructor used by fromJson on failure; every other field stays null or 0.
     */
    public JobRss(int viewType) {
        this.viewType = viewType;
    }

    public static JobRss fromJson(JSONObject jsonObject) {
        JobRss item;
        try {
            Helper.showLogMessage("JobRss", jsonObject.toString());
            item = new JobRss(
                    jsonObject.getInt("id"),
                    jsonObject.getInt("country_id"),
                    jsonObject.getString("title"),
                    jsonObject.getString("details"),
                    jsonObject.getString("rss_url"),
                    jsonObject.getString("fields"),
                    jsonObject.getString("jobs"),
                    jsonObject.getInt("is_active"),
                    jsonObject.getString("created_at"),
                    jsonObject.getString("ar_country"),
                    jsonObject.getString("en_country"),
                    jsonObject.getInt("code"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
            item = new JobRss(811987);
        }
        return item;
    }
}
