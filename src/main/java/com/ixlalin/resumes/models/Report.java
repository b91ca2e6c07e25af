/*
 * Bundles the ten lists that make up a report: the resumes plus their details, networks,
 * qualifications, trainings, experiences, languages, sections, hobbies and other entries. The
 * class only holds these lists, in public mutable fields, and implements Serializable so a whole
 * report can be passed as one object.
 */
package com.ixlalin.resumes.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Report implements Serializable
{

    public ArrayList<Resume> resumes;
    public ArrayList<ResumeDetails> resumeDetail;
    public ArrayList<ResumeNetworks> resumeNetworks;
    public ArrayList<ResumeQualification> resumeQualificationsList;
    public ArrayList<ResumeTraining> resumeTrainingsList;
    public ArrayList<ResumeExperience> resumeExperiencesList;
    public ArrayList<ResumeLanguage> resumeLanguagesList;
    public ArrayList<ResumeSection> resumeSectionList;
    public ArrayList<ResumeHobby> resumeHobbiesList;
    public ArrayList<ResumeOther> resumeOthersList;

    /**
     * Stores each list reference as given, with no copy and no null check. Later changes made
     * through the caller's lists show up in this report, and any argument may be null.
     */
    public Report(ArrayList<Resume> resumes, ArrayList<ResumeDetails> resumeDetail, ArrayList<ResumeNetworks> resumeNetworks, ArrayList<ResumeQualification> resumeQualificationsList, ArrayList<ResumeTraining> resumeTrainingsList, ArrayList<ResumeExperience> resumeExperiencesList, ArrayList<ResumeLanguage> resumeLanguagesList, ArrayList<ResumeSection> resumeSectionList, ArrayList<ResumeHobby> resumeHobbiesList, ArrayList<ResumeOther> resumeOthersList) {
        this.resumes = resumes;
        this.resumeDetail = resumeDetail;
        this.resumeNetworks = resumeNetworks;
        this.resumeQualificationsList = resumeQualificationsList;
        this.resumeTrainingsList = resumeTrainingsList;
        this.resumeExperiencesList = resumeExperiencesList;
        this.resumeLanguagesList = resumeLanguagesList;
        this.resumeSectionList = resumeSectionList;
        this.resumeHobbiesList = resumeHobbiesList;
        this.resumeOthersList = resumeOthersList;
    }
}
