/*
 * Supplies the fixed resume report labels in English and in Arabic. Each is built as a new
 * ReportField from 33 strings passed by position. Two integer codes mark a resume as public (1) or
 * private (0).
 */
package com.ixlalin.resumes.utils;

import com.ixlalin.resumes.models.ReportField;

public class ResumeUtils {

    public static final int RESUME_TYPE_PUBLIC = 1;
    public static final int RESUME_TYPE_PRIVATE = 0;

    /**
     * Returns a fresh ReportField on each call. The first ten strings are section headings and the
     * rest are field labels. The strings bind to constructor parameters by position, so inserting
     * or dropping one shifts every later label into the wrong slot.
     */
    public static ReportField getEnglishLanguage(){
        return new ReportField(
                "Resume",
                "Contact Information",
                "Personal Information",
                "Social media",
                "Qualifications",
                "Training courses",
                "Experiences",
                "Languages",
                "Personal skills",
                "Interests & Hobbies",
                "Full Name",
                "Phone Number",
                "Email Address",
                "Major name",
                "Gender",
                "Date Of Birth",
                "Marital status",
                "Nationality",
                "Address",
                "Experience Year",
                "About",
                "Name of certificate",
                "Place of study",
                "Graduation date",
                "General Average",
                "Course name",
                "Training place",
                "Job",
                "Place of work",
                "Period",
                "Details",
                "Name",
                "Level");
    }

    /**
     * Matches getEnglishLanguage slot for slot, with the same 33 strings. A label added to one
     * list must go at the same position in the other. The same name text fills both slot 11 and
     * slot 32 here.
     */
    public static ReportField getArabicLanguage(){
        return new ReportField(
                "السيرة الذاتية",
                "معلومات الاتصال",
                "المعلومات الشخصية",
                "التواصل الإجتماعي",
                "المؤهلات العلمية",
                "الدورات التدريبية",
                "الخبرات",
                "اللغات",
                "المهارات الشخصية",
                "الإهتمامات والهوايات",
                "الاسم",
                "رقم الهاتف",
                "البريد الإلكتروني",
                "التخصص",
                "الجنس",
                "تاريخ الميلاد",
                "الحالة الإجتماعية",
                "الجنسية",
                "العنوان",
                "سنوات الخبرة",
                "حول",
                "اسم الشهاده",
                "مكان الدراسة",
                "تاريخ التخرج",
                "التقدير",
                "اسم الدوره التدريبية",
                "مكان انعقاد الدورة",
                "الوظيفة",
                "المكان",
                "الفترة",
                "التفاصيل",
                "الاسم",
                "المستوى");
    }

}
