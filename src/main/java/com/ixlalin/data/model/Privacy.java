/*
 * Holds a bilingual named entry with Arabic and English details, parsed from JSON by fromJson,
 * which logs the raw object first. A complete object yields viewType 911987. A missing or mistyped
 * id, name or detail key is caught, and a placeholder carrying only viewType 811987 is returned
 * instead, so the result is never null.
 */
package com.ixlalin.data.model;

import com.ixlalin.common.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class Privacy {
    public int id;
    public String ar_name;
    public String en_name;
    public String ar_details;
    public String en_details;
    public int viewType;

    /**
     * Private, so fully filled instances come only from fromJson.
     */
    private Privacy(int id, String ar_name, String en_name, String ar_details, String en_details, int viewType) {
        this.id = id;
        this.ar_name = ar_name;
        this.en_name = en_name;
        this.ar_details = ar_details;
        this.en_details = en_details;
        this.viewType = viewType;
    }

    public Privacy(int viewType) {
        this.viewType = viewType;
    }

    public static Privacy fromJson(JSONObject jsonObject) {
        Privacy item;
        try {
            Helper.showLogMessage("Privacy", jsonObject.toString());
            item = new Privacy(
                    jsonObject.getInt("id"),
                    jsonObject.getString("ar_name"),
                    jsonObject.getString("en_name"),
                    jsonObject.getString("ar_details"),
                    jsonObject.getString("en_details"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
            item = new Privacy(811987);

        }
        return item;
    }
}
