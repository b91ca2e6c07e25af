/*
 * Builds a resume PDF on A4 pages from a ResumeReport and writes it to a file, returning that
 * file's path. create sets up the shared font, colours, text direction and helper objects, opens
 * the document, and adds an optional title header and background image. It then picks one of eight
 * layouts by template number: template 1 is built here by Report01, and the others are delegated
 * to ITextReportUtils. Finally it appends ITextSectionUtils.ReportFile output and closes the
 * document. Report01 reads the fields that create sets, so it only works after create has
 * initialised them.
 */
package com.ixlalin.resumes.reports;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.ixlalin.common.config.FileManager;
import com.ixlalin.resumes.models.ReportField;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeReport;
import com.ixlalin.resumes.models.ResumeTraining;
import com.ixlalin.resumes.utils.ITextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ITextEnglishPDF {
    /**
     * Prefix for the output file name; create appends the template number, so template 3 gives
     * "EnglishPDF-3".
     */
    private String EnglishPDF = "EnglishPDF";
    private Context context;
    private ResumeReport resumeReport = null;
    /**
     * Starts as left-to-right; create replaces it from resumeReport.direction before any table is
     * built.
     */
    private int direction = PdfWriter.RUN_DIRECTION_LTR;
    private BaseFont baseFont;
    private BaseColor primaryColor, fontColor;
    private ReportField reportField;
    /**
     * Built in create and reused by Report01. ITextReportUtils also receives it, so every template
     * shares the same font, colours and direction.
     */
    private ITextSectionUtils iTextSectionUtils;

    /**
     * Returns the path of the written PDF, or an empty string if any exception escapes the steps
     * below, so callers must treat "" as failure.
     */
    public String create(Context context, ResumeReport resumeReport, ReportField reportField) {
        FileOutputStream outputStream = null;
        try {
            this.context = context;
            this.resumeReport = resumeReport;
            this.reportField = reportField;
            // Only the exact string "LTR" gives left-to-right; any other value, including "ltr",
            // gives right-to-left. A null direction throws and makes create return "".
            this.direction = (resumeReport.direction.equals("LTR") ? PdfWriter.RUN_DIRECTION_LTR : PdfWriter.RUN_DIRECTION_RTL);
            // Loads the font from the app assets with IDENTITY_H encoding and embeds it (true), so
            // the PDF carries the glyphs it needs.
            baseFont = BaseFont.createFont("assets/" + resumeReport.font, BaseFont.IDENTITY_H, true);
            // WebColors accepts hex strings such as "#1E88E5" or colour names and converts them to
            // an iText BaseColor.
            primaryColor = WebColors.getRGBColor(resumeReport.primaryColor);
            fontColor = WebColors.getRGBColor(resumeReport.fontColor);
            iTextSectionUtils = new ITextSectionUtils(context, reportField, direction, baseFont, primaryColor, fontColor, resumeReport.showAttachments);
            // Takes the section helper as an argument, so templates 2 to 8 build their sections
            // with the same styling objects Report01 uses.
            ITextReportUtils iTextReportUtils = new ITextReportUtils(context, reportField, direction, iTextSectionUtils, baseFont, primaryColor, fontColor, resumeReport.showImage);

            Rectangle rect = new Rectangle(PageSize.A4);
            rect.setBorder(20);
            rect.setBorderColor(BaseColor.BLACK);
            rect.setBorder(Rectangle.BOX);

            Document document = new Document(rect);

            // The file name depends only on the template number, so a second run with the same
            // template writes to the same path.
            String filename = EnglishPDF + "-" + resumeReport.templateNumber;
            String filePath = FileManager.INSTANCE.createFilePath(context, "resumes", filename, "pdf");
            File file = new File(filePath);
            outputStream = new FileOutputStream(file);
            // The writer must be attached before document.open. It is kept because the background
            // step below registers its page event on it.
            PdfWriter writer = PdfWriter.getInstance(document, outputStream);
            document.open();
            document.addTitle(this.resumeReport.resume.name);

            // Adds a one-column header with the RESUME label. Its width is locked to the A4 width
            // minus ITextUtils.PDF_PADDING, the same width the section tables use.
            if (this.resumeReport.showTitle) {
                PdfPTable headerTable = new PdfPTable(1);
                headerTable.addCell(ITextUtils.getArabicHeader(reportField.RESUME, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                headerTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                headerTable.setLockedWidth(true);
                document.add(headerTable);


            }
            // The asset is decoded to a Bitmap and re-encoded as PNG bytes, because iText's
            // Image.getInstance needs encoded image data. PNG is lossless, so the quality value
            // 100 has no effect.
            if (resumeReport.showBackground) {
                try {
                    InputStream inputStream = context.getAssets().open(resumeReport.backgroundUrl);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    Image img = Image.getInstance(byteArrayOutputStream.toByteArray());
                    // scaleToFit keeps the aspect ratio and shrinks or grows the image to fit
                    // inside a 1600 by 1000 box. UNDERLYING with position (0,0) anchors it at the
                    // bottom-left corner, behind the content.
                    img.scaleToFit(1600, 1000);
                    img.setAlignment(Image.UNDERLYING);
                    img.setAbsolutePosition(0, 0);
                    writer.setPageEvent(new BackgroundEventHandler(img));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Template numbers outside 1 to 8 add no body. ReportFile still runs and the path is
            // still returned.
            if (resumeReport.templateNumber == 1) {
                Report01(document);
            } else if (resumeReport.templateNumber == 2) {
                iTextReportUtils.Report02(document, this.resumeReport);
            } else if (resumeReport.templateNumber == 3) {
                iTextReportUtils.Report03(document, this.resumeReport);
            } else if (resumeReport.templateNumber == 4) {
                iTextReportUtils.Report04(document, this.resumeReport);
            } else if (resumeReport.templateNumber == 5) {
                iTextReportUtils.Report05(document, this.resumeReport);
            } else if (resumeReport.templateNumber == 6) {
                iTextReportUtils.Report06(document, this.resumeReport);
            } else if (resumeReport.templateNumber == 7) {
                iTextReportUtils.Report07(document, this.resumeReport);
            } else if (resumeReport.templateNumber == 8) {
                iTextReportUtils.Report08(document, this.resumeReport);
            }
            // Runs for every template after its body, so whatever it adds always comes last in the
            // document.
            iTextSectionUtils.ReportFile(document, this.resumeReport);
            // Closing the document finishes the PDF. The path is returned only when no exception
            // occurred before this point.
            document.close();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            return "";
        }
    }

    /**
     * Lays out template 1 as a single column of sections. Any exception inside is caught and only
     * printed, so create still calls ReportFile and returns the path with whatever tables were
     * already added.
     */
    private void Report01(Document document) {
        try {
            if (resumeReport != null) {
                PdfPTable table = new PdfPTable(2);
                // Relative widths 3:1 give the personal-information column three quarters of the
                // locked table width and the photo column one quarter.
                table.setWidths(new float[]{3, 1});
                table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                table.addCell(ITextUtils.getSectionTitle(reportField.PERSONAL_INFORMATION, direction, baseFont, primaryColor));
                // An empty title fills the second column, so the next row pairs the field list
                // with the image cell.
                table.addCell(ITextUtils.getSectionTitle("", direction, baseFont, primaryColor));

                PdfPTable inTable = new PdfPTable(1);
                inTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.FULL_NAME, resumeReport.resume.name));
                inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.PHONE_NUMBER, resumeReport.resume.phone));
                inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EMAIL_ADDRESS, resumeReport.resume.email));
                inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MAJOR_NAME, resumeReport.resume.major_name));
                // Details are optional. Each string field is compared with equals(""), so a null
                // field throws and ends the template early through the catch below.
                if (resumeReport.resumeDetails != null) {
                    if (!resumeReport.resumeDetails.gender.equals("")) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.GENDER, resumeReport.resumeDetails.gender));
                    }
                    // Shown when either part is set, joined by a slash, so place "X" and an empty
                    // date give "X/".
                    if (!resumeReport.resumeDetails.place_of_birth.equals("") || !resumeReport.resumeDetails.birth_date.equals("")) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.DATE_OF_BIRTH, resumeReport.resumeDetails.place_of_birth + "/" + resumeReport.resumeDetails.birth_date));
                    }
                    if (!resumeReport.resumeDetails.marital_status.equals("")) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MARITAL_STATUS, resumeReport.resumeDetails.marital_status));
                    }
                    if (!resumeReport.resumeDetails.nationality.equals("")) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.NATIONALITY, resumeReport.resumeDetails.nationality));
                    }
                    // Joins country, city and address with slashes whenever any one is non-empty;
                    // empty parts leave bare separators, for example "/City/".
                    if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals("")) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ADDRESS, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));
                    }
                    // A value of 0 is treated as not entered, so zero years of experience are
                    // never printed.
                    if (resumeReport.resumeDetails.experience_year != 0) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EXPERIENCE_YEAR, "" + resumeReport.resumeDetails.experience_year));
                    }
                    if (!resumeReport.resumeDetails.about.equals("")) {
                        inTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ABOUT, resumeReport.resumeDetails.about));
                    }
                }
                // The field list goes in the wide column and the photo in the narrow one. getImage
                // also receives showImage to decide whether a picture appears.
                table.addCell(inTable);
                table.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, resumeReport.showImage));
                table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                table.setLockedWidth(true);
                document.add(table);


                // Added on every run. getNetworks receives the network list and decides what to
                // render, even when the list is empty.
                PdfPTable tableN = iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, true);
                document.add(tableN);
                // Each list section is added only when its list is non-null and non-empty. It is a
                // one-column table holding the section title and an inner table with one header
                // row followed by one row per item.
                if (resumeReport.resumeQualificationList != null && resumeReport.resumeQualificationList.size() > 0) {
                    PdfPTable qualificationTable = new PdfPTable(1);
                    qualificationTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    qualificationTable.addCell(ITextUtils.getSectionTitle(reportField.QUALIFICATIONS, direction, baseFont, primaryColor));
                    PdfPTable inQualificationTable = new PdfPTable(4);
                    inQualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.NAME_OF_CERTIFICATE, baseFont, fontColor));//اسم الشهادة
                    inQualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.PLACE_OF_STUDY, baseFont, fontColor));//مكان الدراسة
                    inQualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.GRADUATION_DATE, baseFont, fontColor));//تاريخ التخرج
                    inQualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.GENERAL_AVERAGE, baseFont, fontColor));//المعدل العام
                    for (ResumeQualification item : resumeReport.resumeQualificationList) {
                        // addCell returns the cell stored in the table, so setBorder removes
                        // borders from data cells only; header cells keep the border that
                        // getCellHeaderTable gives them.
                        inQualificationTable.addCell(ITextUtils.getCellDataTable(item.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inQualificationTable.addCell(ITextUtils.getCellDataTable(item.place_of_study, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inQualificationTable.addCell(ITextUtils.getCellDataTable(item.graduate_at, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inQualificationTable.addCell(ITextUtils.getCellDataTable(item.average, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    qualificationTable.addCell(inQualificationTable);
                    qualificationTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    qualificationTable.setLockedWidth(true);
                    document.add(qualificationTable);


                }
                if (resumeReport.resumeTrainingList != null && resumeReport.resumeTrainingList.size() > 0) {
                    PdfPTable trainingTable = new PdfPTable(1);
                    trainingTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    trainingTable.addCell(ITextUtils.getSectionTitle(reportField.TRAINING_COURSES, direction, baseFont, primaryColor));
                    // Two columns, so each training item contributes exactly two cells and the
                    // rows stay aligned.
                    PdfPTable inTrainingTable = new PdfPTable(2);
                    inTrainingTable.addCell(ITextUtils.getCellHeaderTable(reportField.COURSE_NAME, baseFont, fontColor));//اسم الدورة
                    inTrainingTable.addCell(ITextUtils.getCellHeaderTable(reportField.TRAINING_PLACE, baseFont, fontColor));//مكان التدريب
                    for (ResumeTraining item : resumeReport.resumeTrainingList) {
                        inTrainingTable.addCell(ITextUtils.getCellDataTable(item.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inTrainingTable.addCell(ITextUtils.getCellDataTable(item.place_of_study, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    trainingTable.addCell(inTrainingTable);
                    trainingTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    trainingTable.setLockedWidth(true);
                    document.add(trainingTable);


                }
                if (resumeReport.resumeExperienceList != null && resumeReport.resumeExperienceList.size() > 0) {
                    PdfPTable experienceTable = new PdfPTable(1);
                    experienceTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    experienceTable.addCell(ITextUtils.getSectionTitle(reportField.EXPERIENCES, direction, baseFont, primaryColor));
                    PdfPTable inExperienceTable = new PdfPTable(4);
                    inExperienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.JOB_NAME, baseFont, fontColor));//اسم الوظيفة
                    inExperienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.PLACE_OF_WORK, baseFont, fontColor));//مكان العمل
                    inExperienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.PERIOD, baseFont, fontColor));//المدة
                    inExperienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.DETAILS, baseFont, fontColor));//تفاصيل
                    for (ResumeExperience item : resumeReport.resumeExperienceList) {
                        inExperienceTable.addCell(ITextUtils.getCellDataTable(item.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inExperienceTable.addCell(ITextUtils.getCellDataTable(item.place_of_work, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        // Period is shown as start and end joined by " - ", for example "2019 -
                        // 2021".
                        inExperienceTable.addCell(ITextUtils.getCellDataTable(item.start_at + " - " + item.end_at, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inExperienceTable.addCell(ITextUtils.getCellDataTable(item.details, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    experienceTable.addCell(inExperienceTable);
                    experienceTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    experienceTable.setLockedWidth(true);
                    document.add(experienceTable);

                }
                // Same pattern as the sections above. Each language contributes a name cell and a
                // level cell to the two-column inner table.
                if (resumeReport.resumeLanguageList != null && resumeReport.resumeLanguageList.size() > 0) {
                    PdfPTable languageTable = new PdfPTable(1);
                    languageTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                    languageTable.addCell(ITextUtils.getSectionTitle(reportField.LANGUAGES, direction, baseFont, primaryColor));
                    PdfPTable inLanguageTable = new PdfPTable(2);
                    inLanguageTable.addCell(ITextUtils.getCellHeaderTable(reportField.NAME, baseFont, fontColor));//الاسم
                    inLanguageTable.addCell(ITextUtils.getCellHeaderTable(reportField.LEVEL, baseFont, fontColor));//المستوى
                    for (ResumeLanguage item : resumeReport.resumeLanguageList) {
                        inLanguageTable.addCell(ITextUtils.getCellDataTable(item.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                        inLanguageTable.addCell(ITextUtils.getCellDataTable(item.level, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    }
                    languageTable.addCell(inLanguageTable);
                    languageTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                    languageTable.setLockedWidth(true);
                    document.add(languageTable);

                }
                // Skills, hobbies and others are always added, with no check on their lists here;
                // the helper methods receive the lists and the true flag.
                PdfPTable skillTable = iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, true);
                document.add(skillTable);
                PdfPTable hobbyTable = iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, true);
                document.add(hobbyTable);
                PdfPTable othersTable = iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, true);
                document.add(othersTable);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
