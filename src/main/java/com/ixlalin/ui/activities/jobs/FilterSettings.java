/*
 * Keeps the job filter country, as an id plus Arabic and English names, and the set of job alert
 * topics in the private preferences file "myRef". The file handle is static, so all instances
 * share the one set by the latest constructor. One instance must be built before any method runs.
 */
package com.ixlalin.ui.activities.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class FilterSettings {

    private static SharedPreferences ref;

    public FilterSettings(Context context) {
        ref = context.getSharedPreferences("myRef", Context.MODE_PRIVATE);
    }

    public void saveJobFilterCountry(int countryId, String countryAr, String countryEn) {
        SharedPreferences.Editor editor = ref.edit();
        editor.putInt("JobFilterCountryId", countryId);
        editor.putString("JobFilterCountryAr", countryAr);
        editor.putString("JobFilterCountryEn", countryEn);
        // apply() writes to disk in the background, but the getters see the new values at once.
        editor.apply();
    }

    /**
     * Returns 0 until a country is saved; the name getters fall back to fixed defaults the same
     * way.
     */
    public int getJobFilterCountryId() {
        return ref.getInt("JobFilterCountryId", 0);
    }

    public String getJobFilterCountryAr() {
        return ref.getString("JobFilterCountryAr", "الكل");
    }

    public String getJobFilterCountryEn() {
        return ref.getString("JobFilterCountryEn", "All");
    }

    public void saveJobAlertSubScribeTopics(Set<String> topics) {
        SharedPreferences.Editor editor = ref.edit();
        editor.putStringSet("JobAlertSubScribeTopics", topics);
        editor.apply();
    }

    public Set<String> getJobAlertSubScribeTopics() {

        // A copy: callers change it and save it, and SharedPreferences writes a set only when it
        // differs from the stored one.
        return new HashSet<>(ref.getStringSet("JobAlertSubScribeTopics", new HashSet<String>()));

    }
}
