/*
 * Renders a résumé into an open iText Document as nested PdfPTable grids, with eight alternative
 * layouts that each take the same Document and ResumeReport and append to it. The constructor
 * captures the styling every layout shares: label strings, run direction, base font, colours, the
 * section helper, the context and the photo switch. No method reassigns these fields. Report01
 * builds all of its section tables inline, while Report02 to Report08 build only a header or
 * sidebar and pass each remaining list to ITextSectionUtils. Most layouts swap column widths and
 * cell order when the direction is PdfWriter.RUN_DIRECTION_RTL. Each layout catches every
 * exception and prints its stack trace, so a failure partway through leaves already-added tables
 * in the document and omits the rest.
 */
package com.ixlalin.resumes.reports;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.ixlalin.R;
import com.ixlalin.resumes.models.ReportField;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeHobby;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeReport;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.models.ResumeTraining;
import com.ixlalin.resumes.utils.ITextUtils;

/**
 * Fields are set only in the constructor and are read by the layout methods, so one instance
 * carries one fixed style and direction through any number of calls.
 */
class ITextReportUtils {


    /**
     * Shared builder for titled fields, icon fields, the photo cell, the about block and the
     * per-section tables; Report01 uses it only for titled fields and the photo.
     */
    private ITextSectionUtils iTextSectionUtils;
    /**
     * Passed to getImage where a layout calls it; Report07 and Report08 instead test it together
     * with a non-null byteImage to choose between a photo-plus-text header and a text-only header.
     */
    private boolean showImage;
    /**
     * Read only to load the arrow drawable for Report01's skill and hobby rows.
     */
    private Context context;
    /**
     * Font handed to the ITextUtils title, header, data and styled-cell builders.
     */
    private BaseFont baseFont;
    /**
     * Compared with PdfWriter.RUN_DIRECTION_RTL to mirror column widths and the order cells are
     * added; also passed on to section titles and styled cells.
     */
    private int direction;
    /**
     * Source of every caption string used here, such as PERSONAL_INFORMATION, FULL_NAME and the
     * table header labels.
     */
    private ReportField reportField;
    /**
     * Colour given to section titles, header cells and data cells in every layout.
     */
    private BaseColor primaryColor;
    /**
     * Used only for the skill and hobby text cells in Report01.
     */
    private BaseColor fontColor;

    //region Constructor
    ITextReportUtils(Context ctx, ReportField reportField, int direction, ITextSectionUtils _iTextSectionUtils, BaseFont baseFont, BaseColor primaryColor, BaseColor fontColor, boolean showImage) {
        // Arguments are stored exactly as given, with no validation, so a null one only fails when
        // a layout first uses it, and that failure is caught inside the layout.
        this.context = ctx;
        this.reportField = reportField;
        this.direction = direction;
        this.iTextSectionUtils = _iTextSectionUtils;
        this.baseFont = baseFont;
        this.primaryColor = primaryColor;
        this.fontColor = fontColor;
        this.showImage = showImage;
    }
    //endregion

    //region Reports
    void Report01(Document document, ResumeReport resumeReport) {
        try {
            // A null report adds nothing. resume is then read without a check, so it must be
            // non-null, or the catch below ends the method before anything is added.
            if (resumeReport != null) {

                // Two rows of two cells: a blank title over the photo and the section title over
                // the fields. Widths {1, 3} give the photo column one quarter of the locked width
                // and the fields three quarters.
                PdfPTable table = new PdfPTable(2);
                table.setWidths(new float[]{1, 3});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                // An empty-text title fills the narrow first column. Without it,
                // PERSONAL_INFORMATION would shift into the photo column and every later cell
                // would move one place.
                table.addCell(ITextUtils.getSectionTitle("", this.direction, baseFont, primaryColor));
                table.addCell(ITextUtils.getSectionTitle(reportField.PERSONAL_INFORMATION, this.direction, baseFont, primaryColor));

                // Label/value rows are stacked in one nested column that becomes a single cell in
                // the wide column.
                PdfPTable table2 = new PdfPTable(1);
                table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                // The four basic fields are added even when empty; only the resumeDetails rows
                // below are conditional.
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.FULL_NAME, resumeReport.resume.name));
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.PHONE_NUMBER, resumeReport.resume.phone));
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EMAIL_ADDRESS, resumeReport.resume.email));
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MAJOR_NAME, resumeReport.resume.major_name));

                // Each detail row appears only when its value is non-empty, or non-zero for
                // experience years. Every string tested must be non-null, because equals is called
                // on it.
                if (resumeReport.resumeDetails != null) {
                    if (!resumeReport.resumeDetails.gender.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.GENDER, resumeReport.resumeDetails.gender));
                    // The row appears if either part is set, and the parts are joined by a slash.
                    // Place "X" with an empty date prints "X/".
                    if (!resumeReport.resumeDetails.place_of_birth.equals("") || !resumeReport.resumeDetails.birth_date.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.DATE_OF_BIRTH, resumeReport.resumeDetails.place_of_birth + "/" + resumeReport.resumeDetails.birth_date));
                    if (!resumeReport.resumeDetails.marital_status.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MARITAL_STATUS, resumeReport.resumeDetails.marital_status));
                    if (!resumeReport.resumeDetails.nationality.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.NATIONALITY, resumeReport.resumeDetails.nationality));
                    // Country, city and address are joined by slashes when any of them is set.
                    // City "Y" alone prints "/Y/".
                    if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ADDRESS, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));
                    // experience_year is numeric; appending "" turns 5 into "5". A value of 0
                    // hides the row.
                    if (resumeReport.resumeDetails.experience_year != 0)
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EXPERIENCE_YEAR, resumeReport.resumeDetails.experience_year + ""));
                    if (!resumeReport.resumeDetails.about.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ABOUT, resumeReport.resumeDetails.about));
                }
                // The photo and field cells form the second row. They must follow the two title
                // cells so the photo lands under the blank title and the fields under the section
                // title.
                table.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));
                table.addCell(table2);
                // The table is locked to the A4 width less ITextUtils.PDF_PADDING, so the 1:3
                // split applies to a fixed width. Every section table below uses the same locked
                // width, so their edges line up.
                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);
                document.add(table);

                // A null or empty list skips the whole section, so a title never appears without
                // rows.
                if (resumeReport.resumeQualificationList != null && resumeReport.resumeQualificationList.size() > 0) {
                    // The outer one-column table holds the borderless title, with the data grid as
                    // its second cell.
                    PdfPTable table3 = new PdfPTable(1);
                    table3.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table3.addCell(ITextUtils.getSectionTitle(reportField.QUALIFICATIONS, this.direction, baseFont, primaryColor));

                    // No widths are set, so the four columns share the width equally. The header
                    // order is average, graduation date, place of study, certificate name.
                    PdfPTable table4 = new PdfPTable(4);
                    table4.addCell(ITextUtils.getCellHeaderTable(reportField.GENERAL_AVERAGE, baseFont, primaryColor));
                    table4.addCell(ITextUtils.getCellHeaderTable(reportField.GRADUATION_DATE, baseFont, primaryColor));
                    table4.addCell(ITextUtils.getCellHeaderTable(reportField.PLACE_OF_STUDY, baseFont, primaryColor));
                    table4.addCell(ITextUtils.getCellHeaderTable(reportField.NAME_OF_CERTIFICATE, baseFont, primaryColor));

                    // Each qualification adds exactly four cells in the header order, so each
                    // qualification fills one complete row.
                    for (ResumeQualification qualificationItem : resumeReport.resumeQualificationList) {
                        table4.addCell(ITextUtils.getCellDataTable(qualificationItem.average, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table4.addCell(ITextUtils.getCellDataTable(qualificationItem.graduate_at, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table4.addCell(ITextUtils.getCellDataTable(qualificationItem.place_of_study, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table4.addCell(ITextUtils.getCellDataTable(qualificationItem.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    // The finished grid is nested under the title as one cell, so title and rows
                    // are added to the document together.
                    table3.addCell(table4);
                    table3.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table3.setLockedWidth(true);
                    document.add(table3);
                }

                // Same title-plus-grid pattern with two equal columns, training place then course
                // name.
                if (resumeReport.resumeTrainingList != null && resumeReport.resumeTrainingList.size() > 0) {
                    PdfPTable table5 = new PdfPTable(1);
                    table5.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table5.addCell(ITextUtils.getSectionTitle(reportField.TRAINING_COURSES, this.direction, baseFont, primaryColor));

                    PdfPTable table6 = new PdfPTable(2);
                    table6.addCell(ITextUtils.getCellHeaderTable(reportField.TRAINING_PLACE, baseFont, primaryColor));
                    table6.addCell(ITextUtils.getCellHeaderTable(reportField.COURSE_NAME, baseFont, primaryColor));

                    for (ResumeTraining resumeTraining : resumeReport.resumeTrainingList) {
                        table6.addCell(ITextUtils.getCellDataTable(resumeTraining.place_of_study, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table6.addCell(ITextUtils.getCellDataTable(resumeTraining.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    table5.addCell(table6);
                    table5.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table5.setLockedWidth(true);
                    document.add(table5);
                }

                // Four equal columns: details, period, place of work, job name.
                if (resumeReport.resumeExperienceList != null && resumeReport.resumeExperienceList.size() > 0) {
                    PdfPTable table7 = new PdfPTable(1);
                    table7.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table7.addCell(ITextUtils.getSectionTitle(reportField.EXPERIENCES, this.direction, baseFont, primaryColor));

                    PdfPTable table8 = new PdfPTable(4);
                    table8.addCell(ITextUtils.getCellHeaderTable(reportField.DETAILS, baseFont, primaryColor));
                    table8.addCell(ITextUtils.getCellHeaderTable(reportField.PERIOD, baseFont, primaryColor));
                    table8.addCell(ITextUtils.getCellHeaderTable(reportField.PLACE_OF_WORK, baseFont, primaryColor));
                    table8.addCell(ITextUtils.getCellHeaderTable(reportField.JOB_NAME, baseFont, primaryColor));

                    for (ResumeExperience resumeExperience : resumeReport.resumeExperienceList) {
                        table8.addCell(ITextUtils.getCellDataTable(resumeExperience.details, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        // The period is start and end joined by " - ". Start "A" with an empty end
                        // prints "A - ".
                        table8.addCell(ITextUtils.getCellDataTable(resumeExperience.start_at + " - " + resumeExperience.end_at, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table8.addCell(ITextUtils.getCellDataTable(resumeExperience.place_of_work, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table8.addCell(ITextUtils.getCellDataTable(resumeExperience.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    table7.addCell(table8);
                    table7.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table7.setLockedWidth(true);
                    document.add(table7);
                }


                // Two equal columns, level then language name.
                if (resumeReport.resumeLanguageList != null && resumeReport.resumeLanguageList.size() > 0) {
                    PdfPTable table9 = new PdfPTable(1);
                    table9.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table9.addCell(ITextUtils.getSectionTitle(reportField.LANGUAGES, this.direction, baseFont, primaryColor));

                    PdfPTable table10 = new PdfPTable(2);
                    table10.addCell(ITextUtils.getCellHeaderTable(reportField.LEVEL, baseFont, primaryColor));
                    table10.addCell(ITextUtils.getCellHeaderTable(reportField.NAME, baseFont, primaryColor));

                    for (ResumeLanguage resumeLanguage : resumeReport.resumeLanguageList) {
                        table10.addCell(ITextUtils.getCellDataTable(resumeLanguage.level, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                        table10.addCell(ITextUtils.getCellDataTable(resumeLanguage.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    table9.addCell(table10);
                    table9.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table9.setLockedWidth(true);
                    document.add(table9);
                }


                // No header row here. Each skill becomes its own small table added as one cell of
                // the title table, giving one line per skill.
                if (resumeReport.resumeSkillList != null && resumeReport.resumeSkillList.size() > 0) {
                    PdfPTable table11 = new PdfPTable(1);
                    table11.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table11.addCell(ITextUtils.getSectionTitle(reportField.SKILLS, this.direction, baseFont, primaryColor));


                    for (ResumeSkill resumeSkill : resumeReport.resumeSkillList) {
                        // Relative widths {21, 1} give the text 21/22 of the row and the icon
                        // 1/22.
                        PdfPTable table12 = new PdfPTable(new float[]{21, 1});
                        table12.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                        // The text is name and level joined by " - ", so "Java" with "Good" prints
                        // "Java - Good". It is drawn in fontColor with the stored run direction.
                        table12.addCell(ITextUtils.getCellStyle(resumeSkill.name + " - " + resumeSkill.level, baseFont, fontColor, this.direction)).setBorder(Rectangle.NO_BORDER);
                        // The arrow drawable is loaded through the stored context, once per row.
                        table12.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
                        table11.addCell(table12);
                    }
                    table11.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table11.setLockedWidth(true);
                    document.add(table11);
                }


                // Same one-row-per-entry layout as skills, with the hobby name alone as the text.
                if (resumeReport.resumeHobbyList != null && resumeReport.resumeHobbyList.size() > 0) {
                    PdfPTable table13 = new PdfPTable(1);
                    table13.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table13.addCell(ITextUtils.getSectionTitle(reportField.INTERESTS_AND_HOBBIES, this.direction, baseFont, primaryColor));

                    for (ResumeHobby resumeHobby : resumeReport.resumeHobbyList) {
                        PdfPTable table14 = new PdfPTable(new float[]{21, 1});
                        table14.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                        table14.addCell(ITextUtils.getCellStyle(resumeHobby.name, baseFont, fontColor, this.direction)).setBorder(Rectangle.NO_BORDER);
                        table14.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
                        table13.addCell(table14);
                    }
                    table13.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table13.setLockedWidth(true);
                    document.add(table13);
                }


            }
        } catch (Exception e) {
            // Any exception, including a null field read, is printed here and the method returns
            // normally, so sections added before the failure remain and later ones are missing.
            e.printStackTrace();
        }
    }

    /**
     * Two-column header with personal fields and photo, then every section added straight to the
     * document through the section helper with true as the second argument.
     */
    void Report02(Document document, ResumeReport resumeReport) {
        try {
            if (resumeReport != null) {
                PdfPTable table = new PdfPTable(2);
                // RTL gives widths {1, 3}, otherwise {3, 1}. Combined with the mirrored add order
                // below, the title and fields land in the wide column and the photo in the narrow
                // one in both directions.
                table.setWidths(new float[]{this.direction == PdfWriter.RUN_DIRECTION_RTL ? 1 : 3, this.direction == PdfWriter.RUN_DIRECTION_RTL ? 3 : 1});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // First row: a plain empty cell sits over the photo column and the title over the
                // field column, swapped for RTL.
                if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                    table.addCell("");
                    table.addCell(ITextUtils.getSectionTitle(reportField.PERSONAL_INFORMATION, this.direction, baseFont, primaryColor));
                } else {
                    table.addCell(ITextUtils.getSectionTitle(reportField.PERSONAL_INFORMATION, this.direction, baseFont, primaryColor));
                    table.addCell("");
                }

                // Same field stack as Report01: four fields added unconditionally, then optional
                // detail rows.
                PdfPTable table2 = new PdfPTable(1);
                table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.FULL_NAME, resumeReport.resume.name));
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.PHONE_NUMBER, resumeReport.resume.phone));
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EMAIL_ADDRESS, resumeReport.resume.email));
                table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MAJOR_NAME, resumeReport.resume.major_name));

                // As in Report01, a null resumeDetails simply omits the detail rows.
                if (resumeReport.resumeDetails != null) {
                    if (!resumeReport.resumeDetails.gender.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.GENDER, resumeReport.resumeDetails.gender));
                    if (!resumeReport.resumeDetails.place_of_birth.equals("") || !resumeReport.resumeDetails.birth_date.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.DATE_OF_BIRTH, resumeReport.resumeDetails.place_of_birth + "/" + resumeReport.resumeDetails.birth_date));
                    if (!resumeReport.resumeDetails.marital_status.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MARITAL_STATUS, resumeReport.resumeDetails.marital_status));
                    if (!resumeReport.resumeDetails.nationality.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.NATIONALITY, resumeReport.resumeDetails.nationality));
                    if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ADDRESS, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));
                    if (resumeReport.resumeDetails.experience_year != 0)
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EXPERIENCE_YEAR, resumeReport.resumeDetails.experience_year + ""));
                    if (!resumeReport.resumeDetails.about.equals(""))
                        table2.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ABOUT, resumeReport.resumeDetails.about));
                }

                // Second row: the photo goes under the empty cell and the fields under the title,
                // mirrored for RTL so both rows share the same column order.
                if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                    table.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));
                    table.addCell(table2);
                } else {
                    table.addCell(table2);
                    table.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));
                }
                // Width is locked as in the other layouts, so the 3:1 split applies to the A4
                // width less padding.
                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);
                document.add(table);

                // No emptiness checks are made here. Each helper result is added straight to the
                // document in this fixed order, and the helper decides what a null or empty list
                // produces.
                document.add(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, true));
                document.add(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, true));
                document.add(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, true));
                document.add(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, true));
                document.add(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, true));
                document.add(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, true));
                document.add(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, true));
                document.add(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, true));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sidebar-and-body layout. A narrow column holds the photo and icon-labelled contact fields; a
     * wide column holds the personal details and every section. Both are built as nested tables
     * and added to the document as one table at the end.
     */
    void Report03(Document document, ResumeReport resumeReport) {
        try {
            // resumeDetails is read below without a null check. A null value throws and is caught;
            // because the only document.add comes last, nothing from this layout reaches the
            // document.
            if (resumeReport != null) {
                PdfPTable table = new PdfPTable(2);
                // RTL gives {3, 1} with body then sidebar; otherwise {1, 3} with sidebar then
                // body. The sidebar keeps one quarter of the width either way.
                table.setWidths(new float[]{this.direction == PdfWriter.RUN_DIRECTION_RTL ? 3 : 1, this.direction == PdfWriter.RUN_DIRECTION_RTL ? 1 : 3});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                PdfPTable table2 = new PdfPTable(1);
                table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // The photo heads the sidebar, followed by name, phone and email beside their
                // icons; these three are added even when empty.
                table2.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_person_primary_24dp, resumeReport.resume.name));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_phone_primary_24dp, resumeReport.resume.phone));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_email_primary_24dp, resumeReport.resume.email));
                // The address line appears when any of country, city or address is set, joined by
                // slashes as in the other layouts.
                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                    table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_location_on_primary, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));

                PdfPTable table3 = new PdfPTable(1);
                table3.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // The body opens with the section title and optional detail rows. Nationality
                // comes first, and the major name is added unconditionally.
                table3.addCell(ITextUtils.getSectionTitle(reportField.PERSONAL_INFORMATION, this.direction, baseFont, primaryColor));

                if (!resumeReport.resumeDetails.nationality.equals(""))
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.NATIONALITY, resumeReport.resumeDetails.nationality));
                if (!resumeReport.resumeDetails.gender.equals(""))
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.GENDER, resumeReport.resumeDetails.gender));
                if (!resumeReport.resumeDetails.place_of_birth.equals("") || !resumeReport.resumeDetails.birth_date.equals(""))
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.DATE_OF_BIRTH, resumeReport.resumeDetails.place_of_birth + "/" + resumeReport.resumeDetails.birth_date));
                if (!resumeReport.resumeDetails.marital_status.equals(""))
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MARITAL_STATUS, resumeReport.resumeDetails.marital_status));
                table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MAJOR_NAME, resumeReport.resume.major_name));
                if (resumeReport.resumeDetails.experience_year != 0)
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EXPERIENCE_YEAR, resumeReport.resumeDetails.experience_year + ""));
                if (!resumeReport.resumeDetails.about.equals(""))
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ABOUT, resumeReport.resumeDetails.about));

                // Section results become body cells with false as the second argument, whereas
                // layouts that add sections straight to the document pass true.
                table3.addCell(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, false));
                table3.addCell(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, false));
                table3.addCell(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, false));
                table3.addCell(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, false));
                table3.addCell(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, false));
                table3.addCell(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, false));
                table3.addCell(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, false));
                table3.addCell(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, false));

                // The nested tables are placed last, in an order that matches the widths above:
                // the wide width goes with the body.
                if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                    table.addCell(table3);
                    table.addCell(table2);
                } else {
                    table.addCell(table2);
                    table.addCell(table3);
                }

                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);

                document.add(table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sidebar-and-body arrangement as Report03. The sidebar adds the major name beside an
     * info icon, and the body starts with the about block instead of titled personal details.
     */
    void Report04(Document document, ResumeReport resumeReport) {
        try {
            // As in Report03, resumeDetails must be non-null; otherwise the caught exception
            // leaves this layout entirely out of the document.
            if (resumeReport != null) {

                PdfPTable table = new PdfPTable(2);
                // Same width rule as Report03: {3, 1} with body first in RTL, {1, 3} with sidebar
                // first otherwise.
                table.setWidths(new float[]{this.direction == PdfWriter.RUN_DIRECTION_RTL ? 3 : 1, this.direction == PdfWriter.RUN_DIRECTION_RTL ? 1 : 3});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                PdfPTable table2 = new PdfPTable(1);
                table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                // The sidebar order is photo, name, major, phone, email, then the optional
                // address, each text line beside its icon.
                table2.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_person_primary_24dp, resumeReport.resume.name));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_info_primary_24dp, resumeReport.resume.major_name));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_phone_primary_24dp, resumeReport.resume.phone));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_email_primary_24dp, resumeReport.resume.email));
                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                    table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_location_on_primary, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));

                PdfPTable table3 = new PdfPTable(1);
                table3.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // The about block is added only for non-empty text, with false because it goes
                // into a cell rather than the document.
                if (!resumeReport.resumeDetails.about.equals(""))
                    table3.addCell(iTextSectionUtils.getAbout(resumeReport.resumeDetails.about, false));
                // The remaining sections follow in the same fixed order as the other helper-based
                // layouts.
                table3.addCell(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, false));
                table3.addCell(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, false));
                table3.addCell(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, false));
                table3.addCell(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, false));
                table3.addCell(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, false));
                table3.addCell(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, false));
                table3.addCell(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, false));
                table3.addCell(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, false));

                // The cell order matches the widths above, so the body takes three quarters and
                // the sidebar one quarter.
                if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                    table.addCell(table3);
                    table.addCell(table2);
                } else {
                    table.addCell(table2);
                    table.addCell(table3);
                }

                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);

                document.add(table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sidebar-and-body layout with the photo at the bottom of the sidebar. The sidebar sits on the
     * opposite side from Report03 and Report04: the right column in left-to-right output and the
     * left column in RTL.
     */
    void Report05(Document document, ResumeReport resumeReport) {
        try {
            if (resumeReport != null) {

                PdfPTable table = new PdfPTable(2);
                // RTL gives {1, 3} with sidebar then body; otherwise {3, 1} with body then
                // sidebar. The sidebar is one quarter wide in both cases.
                table.setWidths(new float[]{this.direction == PdfWriter.RUN_DIRECTION_RTL ? 1 : 3, this.direction == PdfWriter.RUN_DIRECTION_RTL ? 3 : 1});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                PdfPTable table2 = new PdfPTable(1);
                table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                // Contact lines come first and are added even when empty. resumeDetails is then
                // read unchecked, so it must be non-null for anything to be added.
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_person_primary_24dp, resumeReport.resume.name));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_info_primary_24dp, resumeReport.resume.major_name));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_phone_primary_24dp, resumeReport.resume.phone));
                table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_email_primary_24dp, resumeReport.resume.email));

                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                    table2.addCell(iTextSectionUtils.getFieldWithIcon(R.drawable.ic_location_on_primary, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));

                // The photo is appended after the contact lines, so it appears at the foot of the
                // sidebar.
                table2.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));

                PdfPTable table3 = new PdfPTable(1);
                table3.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // The body starts with the optional about block, then the sections in the shared
                // order, all with false since they are nested.
                if (!resumeReport.resumeDetails.about.equals(""))
                    table3.addCell(iTextSectionUtils.getAbout(resumeReport.resumeDetails.about, false));

                table3.addCell(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, false));
                table3.addCell(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, false));
                table3.addCell(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, false));
                table3.addCell(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, false));
                table3.addCell(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, false));
                table3.addCell(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, false));
                table3.addCell(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, false));
                table3.addCell(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, false));

                // The mirrored add order keeps the sidebar in the one-quarter column in both
                // directions.
                if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                    table.addCell(table2);
                    table.addCell(table3);
                } else {
                    table.addCell(table3);
                    table.addCell(table2);
                }
                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);

                document.add(table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centred single-column header: a blank title, the photo in the middle of a three-column row,
     * then name, phone with email, and address as plain data rows. The about block and every
     * section are then added straight to the document.
     */
    void Report06(Document document, ResumeReport resumeReport) {
        try {
            if (resumeReport != null) {
                PdfPTable table = new PdfPTable(1);
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                // An empty-text title row sits above the photo row.
                table.addCell(ITextUtils.getSectionTitle("", this.direction, baseFont, primaryColor));
                PdfPTable table2 = new PdfPTable(3);
                // Widths {3, 1, 3} give the photo one seventh of the row between two blank cells
                // of three sevenths each, which centres it.
                table2.setWidths(new float[]{3, 1, 3});
                table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                // The empty strings fill the side cells; all three cells must be added or the row
                // stays incomplete.
                table2.addCell("");

                table2.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, showImage));
                table2.addCell("");
                table.addCell(table2);
                // The name row is skipped when empty. name must be non-null, because equals is
                // called on it.
                if (!resumeReport.resume.name.equals("")) {
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                }
                // Phone and email share one row separated by five spaces. An empty phone leaves
                // the row starting with those spaces.
                if (!resumeReport.resume.phone.equals("") || !resumeReport.resume.email.equals("")) {
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.phone + "     " + resumeReport.resume.email, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                }
                // resumeDetails is read unchecked here. A null value throws before the header
                // table is added, so the layout adds nothing.
                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals("")) {
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                }
                // The lock keeps the header at the same A4-minus-padding width as the other
                // layouts.
                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);
                document.add(table);


                // The about block and sections go straight to the document with true as the second
                // argument.
                if (!resumeReport.resumeDetails.about.equals(""))
                    document.add(iTextSectionUtils.getAbout(resumeReport.resumeDetails.about, true));
                document.add(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, true));
                document.add(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, true));
                document.add(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, true));
                document.add(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, true));
                document.add(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, true));
                document.add(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, true));
                document.add(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, true));
                document.add(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, true));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text header of name, major, contact and address, with the photo beside it only when enabled
     * and present, followed by the about block and every section.
     */
    void Report07(Document document, ResumeReport resumeReport) {
        try {
            if (resumeReport != null) {
                PdfPTable table = new PdfPTable(1);
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // Each header line is added only when it has content, so an all-empty résumé gives
                // an empty header table.
                if (!resumeReport.resume.name.equals(""))
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                if (!resumeReport.resume.major_name.equals(""))
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.major_name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                if (!resumeReport.resume.phone.equals("") || !resumeReport.resume.email.equals(""))
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.phone + "     " + resumeReport.resume.email, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                // resumeDetails is read unchecked before anything is added; a null value therefore
                // skips the whole layout through the catch.
                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);

                // The photo column exists only when showImage is set and bytes are present. Here
                // the image is built directly from the raw bytes instead of through getImage.
                if (showImage && resumeReport.resume.byteImage != null) {
                    PdfPTable table2 = new PdfPTable(2);
                    // RTL gives {5, 1} with text then photo; otherwise {1, 5} with photo then
                    // text. The photo takes one sixth of the width, on the reading-start side.
                    table2.setWidths(new float[]{this.direction == PdfWriter.RUN_DIRECTION_RTL ? 5 : 1, this.direction == PdfWriter.RUN_DIRECTION_RTL ? 1 : 5});
                    table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table2.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table2.setLockedWidth(true);

                    // Image.getInstance parses the byte array. Unreadable data throws, and since
                    // nothing has been added yet, the whole layout is skipped.
                    Image image = Image.getInstance(resumeReport.resume.byteImage);
                    image.setAlignment(Image.MIDDLE);
                    image.setWidthPercentage(100);

                    // The text table is nested as one cell beside the photo, so both sit on one
                    // row of the locked-width outer table.
                    if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                        table2.addCell(table);
                        table2.addCell(image);
                    } else {
                        table2.addCell(image);
                        table2.addCell(table);
                    }
                    document.add(table2);
                } else {
                    // Without a photo the header table is added as is. Its width was never locked,
                    // so iText's default width percentage applies instead of the A4-minus-padding
                    // width.
                    document.add(table);
                }

                // The about block and sections follow in the shared order, added straight to the
                // document.
                if (!resumeReport.resumeDetails.about.equals(""))
                    document.add(iTextSectionUtils.getAbout(resumeReport.resumeDetails.about, true));
                document.add(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, true));
                document.add(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, true));
                document.add(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, true));
                document.add(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, true));
                document.add(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, true));
                document.add(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, true));
                document.add(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, true));
                document.add(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header with name and major, an optional photo at one eighth of the width, a titled contact
     * block, then the about block and every section.
     */
    void Report08(Document document, ResumeReport resumeReport) {
        try {
            if (resumeReport != null) {
                //Header
                PdfPTable table = new PdfPTable(1);
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

                // Only name and major appear in this header; contact details move to their own
                // block below.
                if (!resumeReport.resume.name.equals(""))
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                if (!resumeReport.resume.major_name.equals(""))
                    table.addCell(ITextUtils.getCellDataTable(resumeReport.resume.major_name, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);

                // Same photo test as Report07. The image is again parsed from the raw bytes, and
                // unreadable data aborts the layout before anything is added.
                if (showImage && resumeReport.resume.byteImage != null) {
                    PdfPTable table2 = new PdfPTable(2);
                    // RTL gives {7, 1} with text then photo; otherwise {1, 7} with photo then
                    // text. The photo takes one eighth of the width.
                    table2.setWidths(new float[]{this.direction == PdfWriter.RUN_DIRECTION_RTL ? 7 : 1, this.direction == PdfWriter.RUN_DIRECTION_RTL ? 1 : 7});
                    table2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    table2.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    table2.setLockedWidth(true);

                    Image image = Image.getInstance(resumeReport.resume.byteImage);
                    image.setAlignment(Image.MIDDLE);
                    image.setWidthPercentage(100);

                    if (this.direction == PdfWriter.RUN_DIRECTION_RTL) {
                        table2.addCell(table);
                        table2.addCell(image);
                    } else {
                        table2.addCell(image);
                        table2.addCell(table);
                    }
                    document.add(table2);
                } else {
                    // As in Report07, the text-only header is added without a locked width.
                    document.add(table);
                }

                // The contact block has its own title. Phone and email are added even when empty;
                // the address row only when any part is set.
                PdfPTable table3 = new PdfPTable(1);
                table3.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                table3.addCell(ITextUtils.getSectionTitle(reportField.CONTACT_INFORMATION, this.direction, baseFont, primaryColor));
                table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.PHONE_NUMBER, resumeReport.resume.phone));
                table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EMAIL_ADDRESS, resumeReport.resume.email));
                // resumeDetails is first read here, after the header was added. A null value
                // leaves only the header in the document, because the catch ends the method.
                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                    table3.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ADDRESS, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));

                // The contact block is locked to the same width as the other full-width tables.
                table3.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table3.setLockedWidth(true);
                document.add(table3);

                // The about block and sections close the layout in the shared order, each added
                // straight to the document with true.
                if (!resumeReport.resumeDetails.about.equals(""))
                    document.add(iTextSectionUtils.getAbout(resumeReport.resumeDetails.about, true));
                document.add(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, true));
                document.add(iTextSectionUtils.getQualificationsWithArrow(resumeReport.resumeQualificationList, true));
                document.add(iTextSectionUtils.getTrainingsWithArrow(resumeReport.resumeTrainingList, true));
                document.add(iTextSectionUtils.getExperiencesWithArrow(resumeReport.resumeExperienceList, true));
                document.add(iTextSectionUtils.getLanguagesWithArrow(resumeReport.resumeLanguageList, true));
                document.add(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, true));
                document.add(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, true));
                document.add(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    } //endregion
}
