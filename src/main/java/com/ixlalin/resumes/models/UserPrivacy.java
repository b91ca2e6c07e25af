/*
 * Holds a user's three privacy flags as ints and reads them from a JSON object whose keys type,
 * contacts and state fill isAccountPrivate, isContactInfoPrivate and isStateOnlinePrivate. The id
 * comes from the caller rather than from the JSON.
 */
package com.ixlalin.resumes.models;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPrivacy implements Serializable {
    public int id;
    /**
     * The defaults 0, 1 and 0 are the same values the fromJson fallback uses.
     */
    public int isAccountPrivate=0;
    public int isContactInfoPrivate=1;
    public int isStateOnlinePrivate=0;

    public UserPrivacy() {
    }

    public UserPrivacy(int id, int type, int contacts, int state) {
        this.id = id;
        this.isAccountPrivate = type;
        this.isContactInfoPrivate = contacts;
        this.isStateOnlinePrivate = state;
    }

    public static UserPrivacy fromJson(JSONObject jsonObject, int user_id) {
        try {
            Helper.showLogMessage("UserPrivacy", jsonObject.toString());
            return new UserPrivacy(
                    user_id,
                    jsonObject.getInt("type"),
                    jsonObject.getInt("contacts"),
                    jsonObject.getInt("state"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or mistyped key still gives a usable object with the caller's id and the
        // default flags, with only isContactInfoPrivate set to 1.
        return new UserPrivacy(user_id,0,1,0);
    }
}
