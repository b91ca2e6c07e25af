/*
 * Bundles one resume, its section lists, its signature and the options for presenting it into one
 * Serializable object that can be passed around as a single value. The no-arg constructor gives
 * default styling and empty details and networks objects, but leaves the resume, the lists and the
 * signature null. The full constructor fills in the content and keeps the styling defaults. The
 * setters then change the styling one option at a time.
 */
package com.ixlalin.resumes.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a report also serializes every object it refers to, so each non-null nested object
 * and list element must be Serializable as well.
 */
public class ResumeReport implements Serializable {
    /**
     * Colors are kept as hex color strings of the form "#" followed by six hex digits; nothing
     * here checks the format.
     */
    public String primaryColor = "#204060";
    public String fontColor = "#000000";
    /**
     * Font and background are plain relative path strings, not loaded resources; a setter only
     * swaps the stored path.
     */
    public String font = "fonts/el_messiri_semi_bold.ttf";
    public String language = "EN";
    /**
     * Direction is free text defaulting to "LTR"; nothing here keeps it consistent with language.
     */
    public String direction = "LTR";
    public int templateNumber = 1;
    public boolean showImage = true;
    public boolean showTitle = true;
    public boolean showAttachments = false;
    public boolean showBackground = false;
    public String backgroundUrl = "images/background/pdf_back_1.jpg";

    /**
     * These two start as fresh objects, so a report made with the no-arg constructor never holds
     * null for them; the full constructor replaces them with its arguments, null included.
     */
    public ResumeDetails resumeDetails = new ResumeDetails();
    public ResumeNetworks resumeNetworks = new ResumeNetworks();
    public Resume resume;

    /**
     * The lists stay null until the full constructor sets them, so code reading a default-built
     * report must check for null before iterating.
     */
    public ArrayList<ResumeQualification> resumeQualificationList;
    public ArrayList<ResumeTraining> resumeTrainingList;
    public ArrayList<ResumeExperience> resumeExperienceList;
    public ArrayList<ResumeLanguage> resumeLanguageList;
    public ArrayList<ResumeSkill> resumeSkillList;
    public ArrayList<ResumeHobby> resumeHobbyList;
    public ArrayList<ResumeOther> resumeOtherList;
    public ResumeSignature resumeSignatures;


    public ResumeReport() {
    }

    /**
     * Each argument is stored by reference, so later changes to the passed lists show up in this
     * report.
     */
    public ResumeReport(Resume resume, ResumeDetails resumeDetails, ResumeNetworks resumeNetworks,
                        ArrayList<ResumeQualification> resumeQualificationList, ArrayList<ResumeTraining> resumeTrainingList,
                        ArrayList<ResumeExperience> resumeExperienceList, ArrayList<ResumeLanguage> resumeLanguageList,
                        ArrayList<ResumeSkill> resumeSkillList, ArrayList<ResumeHobby> resumeHobbyList,
                        ArrayList<ResumeOther> resumeOtherList, ResumeSignature resumeSignatures) {
        this.resume = resume;
        this.resumeDetails = resumeDetails;
        this.resumeNetworks = resumeNetworks;
        this.resumeQualificationList = resumeQualificationList;
        this.resumeTrainingList = resumeTrainingList;
        this.resumeExperienceList = resumeExperienceList;
        this.resumeLanguageList = resumeLanguageList;
        this.resumeSkillList = resumeSkillList;
        this.resumeHobbyList = resumeHobbyList;
        this.resumeOtherList = resumeOtherList;
        this.resumeSignatures = resumeSignatures;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setTemplateNumber(int templateNumber) {
        this.templateNumber = templateNumber;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowAttachments(boolean showAttachments) {
        this.showAttachments = showAttachments;
    }

    public void setShowBackground(boolean showBackground) {
        this.showBackground = showBackground;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }
}
