/*
 * Holds one application entry with Arabic and English names and details plus store, image and
 * video links. It is built either from a JSON object by fromJson or directly through one of three
 * constructors. fromJson reads every field as required and tags the result with viewType 911987.
 * Any missing or mistyped key makes it print the stack trace and return null, so callers must
 * handle a null result.
 */
package com.ixlalin.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Application {


    public int id;
    public String ar_name;
    public String en_name;
    public String ar_details;
    public String en_details;
    public String store_url;
    public String img_url;
    public String video_link;

    /**
     * dataList is set only by the two-argument constructor. fromJson leaves it null, and nothing
     * limits what type of object it holds.
     */
    public Object dataList;
    public int viewType;

    public Application(int id, String ar_name, String en_name, String ar_details, String en_details, String store_url, String img_url, String video_link, int viewType) {
        this.id = id;
        this.ar_name = ar_name;
        this.en_name = en_name;
        this.ar_details = ar_details;
        this.en_details = en_details;
        this.store_url = store_url;
        this.img_url = img_url;
        this.video_link = video_link;
        this.viewType = viewType;
    }

    public Application(Object dataList,int viewType) {
        this.dataList = dataList;
        this.viewType = viewType;
    }
    public Application(int viewType) {
        this.viewType = viewType;
    }

    public static Application fromJson(JSONObject appData) {
        try {
            return new Application(
                    appData.getInt("id"),
                    appData.getString("ar_name"),
                    appData.getString("en_name"),
                    appData.getString("ar_details"),
                    appData.getString("en_details"),
                    appData.getString("store_url"),
                    appData.getString("img_url"),
                    appData.getString("video_link"),
                    911987);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
