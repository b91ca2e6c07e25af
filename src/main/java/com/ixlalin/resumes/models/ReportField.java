/*
 * Holds one set of text values, one per named report label such as RESUME, FULL_NAME or LEVEL, and
 * converts them to and from a flat JSON object. The JSON keys are exactly the field names.
 * fromJson reads all thirty-three keys and toJSONObject writes them back, so both methods and the
 * long constructor must list the same names in step. A failed parse never returns null. It falls
 * back to an instance whose fields are all null.
 */
package com.ixlalin.resumes.models;

import com.ixlalin.common.utils.Helper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportField implements Serializable
{
    /**
     * Every field is a plain public String with no default. It stays null when the object comes
     * from the no-argument constructor or from a failed fromJson.
     */
    public String RESUME;
    public String CONTACT_INFORMATION;
    public String PERSONAL_INFORMATION;
    public String SOCIAL_MEDIA;
    public String QUALIFICATIONS;
    public String TRAINING_COURSES;
    public String EXPERIENCES;
    public String LANGUAGES;
    public String SKILLS;
    public String INTERESTS_AND_HOBBIES;
    public String FULL_NAME;
    public String PHONE_NUMBER;
    public String EMAIL_ADDRESS;
    public String MAJOR_NAME;
    public String GENDER;
    public String DATE_OF_BIRTH;
    public String MARITAL_STATUS;
    public String NATIONALITY;
    public String ADDRESS;
    public String EXPERIENCE_YEAR;
    public String ABOUT;
    public String NAME_OF_CERTIFICATE;
    public String PLACE_OF_STUDY;
    public String GRADUATION_DATE;
    public String GENERAL_AVERAGE;
    public String COURSE_NAME;
    public String TRAINING_PLACE;
    public String JOB_NAME;
    public String PLACE_OF_WORK;
    public String PERIOD;
    public String DETAILS;
    public String NAME;
    public String LEVEL;

    /**
     * Leaves all thirty-three fields null. ReportLanguage uses this constructor so its fields
     * member is never null, even when no labels are loaded.
     */
    public ReportField() {
    }

    /**
     * Parameter order is positional and must match the argument order in fromJson. Swapping two
     * adjacent String parameters here would compile but would silently put each value in the wrong
     * field.
     */
    public ReportField(String RESUME, String CONTACT_INFORMATION, String PERSONAL_INFORMATION, String SOCIAL_MEDIA, String QUALIFICATIONS, String TRAINING_COURSES, String EXPERIENCES, String LANGUAGES, String SKILLS, String INTERESTS_AND_HOBBIES, String FULL_NAME, String PHONE_NUMBER, String EMAIL_ADDRESS, String MAJOR_NAME, String GENDER, String DATE_OF_BIRTH, String MARITAL_STATUS, String NATIONALITY, String ADDRESS, String EXPERIENCE_YEAR, String ABOUT, String NAME_OF_CERTIFICATE, String PLACE_OF_STUDY, String GRADUATION_DATE, String GENERAL_AVERAGE, String COURSE_NAME, String TRAINING_PLACE, String JOB_NAME, String PLACE_OF_WORK, String PERIOD, String DETAILS, String NAME, String LEVEL) {
        this.RESUME = RESUME;
        this.CONTACT_INFORMATION = CONTACT_INFORMATION;
        this.PERSONAL_INFORMATION = PERSONAL_INFORMATION;
        this.SOCIAL_MEDIA = SOCIAL_MEDIA;
        this.QUALIFICATIONS = QUALIFICATIONS;
        this.TRAINING_COURSES = TRAINING_COURSES;
        this.EXPERIENCES = EXPERIENCES;
        this.LANGUAGES = LANGUAGES;
        this.SKILLS = SKILLS;
        this.INTERESTS_AND_HOBBIES = INTERESTS_AND_HOBBIES;
        this.FULL_NAME = FULL_NAME;
        this.PHONE_NUMBER = PHONE_NUMBER;
        this.EMAIL_ADDRESS = EMAIL_ADDRESS;
        this.MAJOR_NAME = MAJOR_NAME;
        this.GENDER = GENDER;
        this.DATE_OF_BIRTH = DATE_OF_BIRTH;
        this.MARITAL_STATUS = MARITAL_STATUS;
        this.NATIONALITY = NATIONALITY;
        this.ADDRESS = ADDRESS;
        this.EXPERIENCE_YEAR = EXPERIENCE_YEAR;
        this.ABOUT = ABOUT;
        this.NAME_OF_CERTIFICATE = NAME_OF_CERTIFICATE;
        this.PLACE_OF_STUDY = PLACE_OF_STUDY;
        this.GRADUATION_DATE = GRADUATION_DATE;
        this.GENERAL_AVERAGE = GENERAL_AVERAGE;
        this.COURSE_NAME = COURSE_NAME;
        this.TRAINING_PLACE = TRAINING_PLACE;
        this.JOB_NAME = JOB_NAME;
        this.PLACE_OF_WORK = PLACE_OF_WORK;
        this.PERIOD = PERIOD;
        this.DETAILS = DETAILS;
        this.NAME = NAME;
        this.LEVEL = LEVEL;
    }

    /**
     * Builds a ReportField from a JSON object that carries every key below. getString throws
     * JSONException when a key is absent. In that case the whole parse is abandoned and the caller
     * gets an all-null instance, not a partly filled one. For example, an object with thirty-two
     * of the keys but no "LEVEL" returns new ReportField() with every field null, including the
     * thirty-two that were present.
     */
    public static ReportField fromJson(JSONObject jsonObject) {
        try {
            // Logs the full incoming object before parsing, so the raw input is visible even when
            // the parse then fails.
            Helper.showLogMessage(ReportField.class.getSimpleName(), jsonObject.toString());
            return new ReportField(
                    jsonObject.getString("RESUME"),
                    jsonObject.getString("CONTACT_INFORMATION"),
                    jsonObject.getString("PERSONAL_INFORMATION"),
                    jsonObject.getString("SOCIAL_MEDIA"),
                    jsonObject.getString("QUALIFICATIONS"),
                    jsonObject.getString("TRAINING_COURSES"),
                    jsonObject.getString("EXPERIENCES"),
                    jsonObject.getString("LANGUAGES"),
                    jsonObject.getString("SKILLS"),
                    jsonObject.getString("INTERESTS_AND_HOBBIES"),
                    jsonObject.getString("FULL_NAME"),
                    jsonObject.getString("PHONE_NUMBER"),
                    jsonObject.getString("EMAIL_ADDRESS"),
                    jsonObject.getString("MAJOR_NAME"),
                    jsonObject.getString("GENDER"),
                    jsonObject.getString("DATE_OF_BIRTH"),
                    jsonObject.getString("MARITAL_STATUS"),
                    jsonObject.getString("NATIONALITY"),
                    jsonObject.getString("ADDRESS"),
                    jsonObject.getString("EXPERIENCE_YEAR"),
                    jsonObject.getString("ABOUT"),
                    jsonObject.getString("NAME_OF_CERTIFICATE"),
                    jsonObject.getString("PLACE_OF_STUDY"),
                    jsonObject.getString("GRADUATION_DATE"),
                    jsonObject.getString("GENERAL_AVERAGE"),
                    jsonObject.getString("COURSE_NAME"),
                    jsonObject.getString("TRAINING_PLACE"),
                    jsonObject.getString("JOB_NAME"),
                    jsonObject.getString("PLACE_OF_WORK"),
                    jsonObject.getString("PERIOD"),
                    jsonObject.getString("DETAILS"),
                    jsonObject.getString("NAME"),
                    jsonObject.getString("LEVEL")
            );
        } catch (JSONException e) {
            // The exception is only printed. The method goes on to the fallback below instead of
            // rethrowing, so callers cannot tell a failed parse from a successful one except by
            // the null fields.
            e.printStackTrace();
        }
        // Reached only after a JSONException. Callers always get an object back, never null.
        return new ReportField();
    }

    /**
     * Writes each field under a key equal to its own name, in the same set fromJson expects. With
     * org.json, putting a null value removes the key instead of storing it. A field that is still
     * null is therefore left out of the result, and passing that result to fromJson falls back to
     * an all-null instance.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = null;
        try {
            // The object is created inside the try, so the catch below can replace it wholesale
            // rather than hand back a partly filled map.
            jsonObject = new JSONObject();
            jsonObject.put("RESUME", RESUME);
            jsonObject.put("CONTACT_INFORMATION", CONTACT_INFORMATION);
            jsonObject.put("PERSONAL_INFORMATION", PERSONAL_INFORMATION);
            jsonObject.put("SOCIAL_MEDIA", SOCIAL_MEDIA);
            jsonObject.put("QUALIFICATIONS", QUALIFICATIONS);
            jsonObject.put("TRAINING_COURSES", TRAINING_COURSES);
            jsonObject.put("EXPERIENCES", EXPERIENCES);
            jsonObject.put("LANGUAGES", LANGUAGES);
            jsonObject.put("SKILLS", SKILLS);
            jsonObject.put("INTERESTS_AND_HOBBIES", INTERESTS_AND_HOBBIES);
            jsonObject.put("FULL_NAME", FULL_NAME);
            jsonObject.put("PHONE_NUMBER", PHONE_NUMBER);
            jsonObject.put("EMAIL_ADDRESS", EMAIL_ADDRESS);
            jsonObject.put("MAJOR_NAME", MAJOR_NAME);
            jsonObject.put("GENDER", GENDER);
            jsonObject.put("DATE_OF_BIRTH", DATE_OF_BIRTH);
            jsonObject.put("MARITAL_STATUS", MARITAL_STATUS);
            jsonObject.put("NATIONALITY", NATIONALITY);
            jsonObject.put("ADDRESS", ADDRESS);
            jsonObject.put("EXPERIENCE_YEAR", EXPERIENCE_YEAR);
            jsonObject.put("ABOUT", ABOUT);
            jsonObject.put("NAME_OF_CERTIFICATE", NAME_OF_CERTIFICATE);
            jsonObject.put("PLACE_OF_STUDY", PLACE_OF_STUDY);
            jsonObject.put("GRADUATION_DATE", GRADUATION_DATE);
            jsonObject.put("GENERAL_AVERAGE", GENERAL_AVERAGE);
            jsonObject.put("COURSE_NAME", COURSE_NAME);
            jsonObject.put("TRAINING_PLACE", TRAINING_PLACE);
            jsonObject.put("JOB_NAME", JOB_NAME);
            jsonObject.put("PLACE_OF_WORK", PLACE_OF_WORK);
            jsonObject.put("PERIOD", PERIOD);
            jsonObject.put("DETAILS", DETAILS);
            jsonObject.put("NAME", NAME);
            jsonObject.put("LEVEL", LEVEL);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the caller gets an empty JSONObject instead of the keys written so
            // far, and never null.
            return new JSONObject();
        }
        return jsonObject;
    }
}
