/*
 * Keeps app settings and cached values in a private SharedPreferences file named myRef, with a
 * save and get method per key. The constructor opens the file into a static field, so every
 * instance shares one store, and an instance must be constructed before any other call. Most
 * writes use apply, which returns before the disk write finishes. Getters fall back to a fixed
 * default when a key is absent.
 */
package com.ixlalin.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlalin.data.model.general.entity.Project;

public class SharedPreference {

    /*
     * ===================== Private ===========================
     */

    private static SharedPreferences ref;

    public SharedPreference(Context context) {
        // Each new instance reassigns the shared static reference; the file name and mode stay the
        // same.
        ref = context.getSharedPreferences("myRef", Context.MODE_PRIVATE);
    }

    public int getUserID() {
        // Returns 0 when no user ID is stored.
        return ref.getInt("UserID", 0);
    }

    public String getUserName() {
        return ref.getString("UserName", "");
    }

    public void saveFirebaseToken(String token) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putString("FirebaseToken", token);
        ed.apply();
    }

    public String getFirebaseToken() {
        return ref.getString("FirebaseToken", "");
    }

    public void saveRateApp(boolean isRate) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putBoolean("rate", isRate);
        ed.apply();
    }

    public boolean getRateApp() {
        return ref.getBoolean("rate", false);
    }

    public static final String LANG_EN = "en";
    public static final String LANG_AR = "ar";

    public void saveAppLanguage(String lang) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putString("AppLanguage", lang);
        ed.apply();
    }

    public String getAppLanguage() {
        return ref.getString("AppLanguage", "");
    }

    public boolean isAppLanguageEnglish() {
        // Unlike getAppLanguage, which returns "" when nothing is saved, this defaults to "en", so
        // an unset language counts as English and only a saved value such as "ar" gives false.
        return ref.getString("AppLanguage", LANG_EN).equals(LANG_EN);
    }


    public int getAutoNotificationId() {
        // Increments and stores the counter, returning the new value
        int newID = ref.getInt("AutoNotificationId", 0) + 1;
        // For example, the first call stores and returns 1 and the next returns 2.
        SharedPreferences.Editor ed = ref.edit();
        ed.putInt("AutoNotificationId", newID);
        ed.apply();
        return newID;
    }

    public void saveWebResumeLink(String link) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putString("WebResumeLink", link);
        ed.apply();
    }

    public String getWebResumeLink() {
        return ref.getString("WebResumeLink", "");
    }


    public void saveViewPDFHorizontal(boolean val) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putBoolean("ViewPDFHorizontal", val);
        ed.apply();
    }

    public boolean getViewPDFHorizontal() {
        return ref.getBoolean("ViewPDFHorizontal", false);
    }


    public void saveViewJobScreen(boolean val) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putBoolean("ViewJobScreen", val);
        ed.apply();
    }

    public boolean getViewJobScreen() {
        // Defaults to true, unlike the other boolean flags here.
        return ref.getBoolean("ViewJobScreen", true);
    }

    public boolean saveAdBalance(int count) {
        // Uses commit rather than apply, so the write finishes before returning and the caller
        // gets whether it succeeded.
        SharedPreferences.Editor ed = ref.edit();
        ed.putInt("ShowCVCount", count);
        return ed.commit();
    }

    public int getAdBalance() {
        return ref.getInt("ShowCVCount", 0);
    }

    public void saveProjectData(String value) {
        SharedPreferences.Editor ed = ref.edit();
        // Shares the ProjectData key with saveProject and getProject, so a string saved here is
        // later parsed by getProject as Project JSON.
        ed.putString("ProjectData", value);
        ed.apply();
    }

    public String getProjectData() {
        return ref.getString("ProjectData", "");
    }

    public void saveMainLink(String mainApi) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putString("MainApi", mainApi);
        ed.apply();
    }

    public String getMainApi() {
        return ref.getString("MainApi", "https://backend.example/api/app/v1/");
    }

    public void saveAppData(String ad_project_key, String banner_ads, String interstitial_ads, String native_ads, String rewarded_ads, String open_app_ads) {
        SharedPreferences.Editor ed = ref.edit();
        // A null key throws here. An empty key becomes the same value getAdProjectKey returns by
        // default. The other ad keys get no such fallback, so an empty one is stored and read back
        // as empty rather than as its getter's default.
        ad_project_key = ad_project_key.isEmpty() ? "ca-app-pub-0000000000000000~0000000000" :ad_project_key;

        ed.putString("ad_project_key", ad_project_key);
        ed.putString("banner_ads", banner_ads);
        ed.putString("interstitial_ads", interstitial_ads);
        ed.putString("native_ads", native_ads);
        ed.putString("rewarded_ads", rewarded_ads);
        ed.putString("open_app_ads", open_app_ads);
        ed.apply();
    }

    public String getAdProjectKey() {
        return ref.getString("ad_project_key", "ca-app-pub-0000000000000000~0000000000");
    }

    public String getAdBannerKey() {
        return ref.getString("banner_ads", "ca-app-pub-0000000000000000/0000000001");
    }

    public String getAdInterstitialKey() {
        return ref.getString("interstitial_ads", "ca-app-pub-0000000000000000/0000000002");
    }

    public String getAdNativeKey() {
        return ref.getString("native_ads", "ca-app-pub-0000000000000000/0000000003");
    }

    public String getAdRewardedKey() {
        return ref.getString("rewarded_ads", "ca-app-pub-0000000000000000/0000000004");
    }

    public String getAdOpenAppKey() {
        return ref.getString("open_app_ads", "ca-app-pub-0000000000000000/0000000005");
    }

    public void saveMainJobsCount(int value) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putInt("MainJobsCount", value);
        ed.apply();
    }

    public int getMainJobsCount() {
        return ref.getInt("MainJobsCount", 0);
    }

    public void saveMainCVCount(int value) {
        SharedPreferences.Editor ed = ref.edit();
        ed.putInt("MainCVCount", value);
        ed.apply();
    }

    public int getMainCVCount() {
        return ref.getInt("MainCVCount", 0);
    }



    public void saveProject(Project project) {
        SharedPreferences.Editor ed = ref.edit();
        // Passing null for the value removes the key, so getProject then returns null.
        ed.putString("ProjectData", project != null?new Gson().toJson(project):null);
        ed.apply();
    }

    public Project getProject () {
        String s = ref.getString("ProjectData",  "");

        // A missing key yields the "" default, which maps to null rather than a Gson parse.
        if (s.equals("")) return null;

        // Any non-empty string, including one stored by saveProjectData, is parsed as Project
        // JSON.
        return new Gson().fromJson(s, Project.class);
    }



}
