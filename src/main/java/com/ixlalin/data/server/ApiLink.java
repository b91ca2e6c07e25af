/*
 * Builds the request URLs for the server endpoints from values held in SharedPreference. The
 * constructor fixes two roots: MainUrl, used only by Application and Project, and baseUrl, used by
 * every other endpoint. The eight named fields are built once in the constructor, so each keeps
 * the timestamp of that moment. The id-taking methods build a new URL on every call. Every URL
 * ends with a timestamp query parameter holding the current time in milliseconds.
 */
package com.ixlalin.data.server;

import com.ixlalin.data.preference.SharedPreference;

import java.util.Date;

public class ApiLink {

    /**
     * Root taken from the stored project's API URL; all endpoints except Application and Project
     * hang off it.
     */
    private final String baseUrl;
    private final String MainUrl;

    public String Login;
    public String Logout;
    public String CheckIfEmailExist;
    public String ResetPassword;
    public String UpdatePassword;
    public String UpdateFCMToken;
    public String CheckPhone;
    public String VerifyPhone;

    public ApiLink(SharedPreference sp) {
        // getMainApi must not return null here, because isEmpty is called on it; an empty stored
        // value selects the default root.
        MainUrl = sp.getMainApi().isEmpty() ? "https://server.example/api/app/v1/" : sp.getMainApi();
        // Without a stored project the same default root is used, so both roots can end up equal.
        baseUrl = sp.getProject() != null ? sp.getProject().getApi_url() : "https://server.example/api/app/v1/";
        // built after baseUrl is known
        Login = url("login");
        Logout = url("logout");
        CheckIfEmailExist = url("checkIfEmailExist");
        ResetPassword = url("resetPassword");
        UpdatePassword = url("updatePassword");
        UpdateFCMToken = url("updateNotificationToken");
        CheckPhone = url("checkPhone");
        VerifyPhone = url("verifyPhone");
    }

    private String url(String field) {
        // For example, url("login") gives baseUrl followed by "login?timestamp=" and the current
        // millisecond count.
        return baseUrl + field + "?timestamp=" + new Date().getTime();
    }

    /**
     * An id of zero leaves out the id segment: User(0) ends in "User?timestamp=…" while User(5)
     * ends in "User/5?timestamp=…".
     */
    private String url(String field, int id) {
        return baseUrl + field + (id == 0 ? "" : "/" + id) + "?timestamp=" + new Date().getTime();
    }

    /**
     * Every id-taking endpoint method below follows the same rule, so passing 0 drops the id
     * segment.
     */
    public String User(int id) {
        return url("User", id);
    }

    public String UserFavorite(int id) {
        return url("UserFavorite", id);
    }

    public String UserBlocked(int id) {
        return url("UserBlocked", id);
    }

    public String UserComplaint(int id) {
        return url("UserComplaint", id);
    }

    public String UserPrivacy(int id) {
        return url("UserPrivacy", id);
    }

    public String UserSupport(int id) {
        return url("UserSupport", id);
    }

    public String Chat(int id) {
        return url("Chat", id);
    }

    public String ChatMessage(int id) {
        return url("ChatMessage", id);
    }

    public String Resume(int id) {
        return url("Resume", id);
    }

    public String ResumeDetails(int id) {
        return url("ResumeDetails", id);
    }

    public String ResumeNetworks(int id) {
        return url("ResumeNetworks", id);
    }

    public String ResumeQualification(int id) {
        return url("ResumeQualification", id);
    }

    public String ResumeTraining(int id) {
        return url("ResumeTraining", id);
    }

    public String ResumeExperience(int id) {
        return url("ResumeExperience", id);
    }

    public String ResumeLanguage(int id) {
        return url("ResumeLanguage", id);
    }

    public String ResumeSkill(int id) {
        return url("ResumeSkill", id);
    }

    public String ResumeHobby(int id) {
        return url("ResumeHobby", id);
    }

    public String ResumeOther(int id) {
        return url("ResumeOther", id);
    }

    public String ResumeReportLanguage(int id) {
        return url("ResumeReportLanguage", id);
    }

    public String ResumeSignature(int id) {
        return url("ResumeSignature", id);
    }

    public String Job(int id) {
        return url("Job", id);
    }

    public String JobRss(int id) {
        return url("JobRss", id);
    }

    public String JobWebsite(int id) {
        return url("JobWebsite", id);
    }

    public String Post(int id) {
        return url("Post", id);
    }

    public String PostLike(int id) {
        return url("PostLike", id);
    }

    public String PostComment(int id) {
        return url("PostComment", id);
    }

    public String Advertisement(int id) {
        return url("Advertisement", id);
    }

    public String Coupon(int id) {
        return url("Coupon", id);
    }

    public String PaymentType(int id) {
        return url("PaymentType", id);
    }

    public String Package(int id) {
        return url("Package", id);
    }

    public String UserPackage(int id) {
        return url("UserPackage", id);
    }

    public String Country(int id) {
        return url("Country", id);
    }

    public String Contact(int id) {
        return url("Contact", id);
    }

    public String Privacy(int id) {
        return url("Privacy", id);
    }

    public String Application(int id) {
        // Built like url(field, id) but on MainUrl, so it follows the stored main API rather than
        // the project's URL.
        return MainUrl + "Application" + (id == 0 ? "" : "/" + id) + "?timestamp=" + new Date().getTime();
    }

    public String Project(int id) {
        return MainUrl + "Project" + (id == 0 ? "" : "/" + id) + "?timestamp=" + new Date().getTime();
    }

}
