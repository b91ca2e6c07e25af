/*
 * Builds a resume PDF on A4 pages and returns the saved file's path, or "" when building fails.
 * create reads the direction, font, colours and flags from the ResumeReport and stores them in
 * fields. It then builds the two helper objects, opens the document on a file output stream, and
 * adds the optional title and background. Next it picks a template body by templateNumber and
 * appends the file section. Report01 is the only template built in this class, and it reads the
 * fields that create sets, so it must run after them.
 */
package com.ixlalin.resumes.reports;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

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

/**
 * Holds the settings of one build in fields. Concurrent create calls on one instance would
 * therefore overwrite each other's font, colours and report.
 */
public class ITextArabicPDF {
    /**
     * Prefix of the output file name; template 4 yields the name "ArabicPDF-4".
     */
    private String ArabicPDF = "ArabicPDF";

    private Context context;
    private ReportField reportField;
    /**
     * Stays null until create assigns it; Report01 returns without adding anything while it is
     * null.
     */
    private ResumeReport resumeReport = null;

    /**
     * Built in create and shared by Report01 and the final ReportFile step, so both use the same
     * font, colours and direction.
     */
    private ITextSectionUtils iTextSectionUtils;

    private BaseFont baseFont;
    /**
     * Starts as left-to-right and is replaced on each create call.
     */
    private int direction = PdfWriter.RUN_DIRECTION_LTR;
    private BaseColor primaryColor;
    private BaseColor fontColor;

    /**
     * Any exception while building goes to the outer catch and yields "" instead of a path. In
     * that case the document is not closed, but its output file is.
     */
    public String create(Context _context, ResumeReport resume, ReportField _reportField) {
        FileOutputStream outputStream = null;
        try {
            context = _context;
            resumeReport = resume;
            reportField = _reportField;

            // The match is exact and case-sensitive, so only "LTR" gives left-to-right; "ltr",
            // "RTL" or any other text gives right-to-left. A null direction throws here and create
            // returns "".
            direction = resume.direction.equals("LTR") ? PdfWriter.RUN_DIRECTION_LTR : PdfWriter.RUN_DIRECTION_RTL;

            // IDENTITY_H with embedding set to true writes glyphs by font glyph id and embeds
            // the font. Arabic and other non-Latin text needs this to render. The font file is
            // read from the app's assets folder.
            baseFont = BaseFont.createFont("assets/" + resume.font, BaseFont.IDENTITY_H, true);
            // Both colour strings go through the iText WebColors parser, so they can be CSS-style
            // colour names or hex values.
            primaryColor = WebColors.getRGBColor(resume.primaryColor);
            fontColor = WebColors.getRGBColor(resume.fontColor);

            // The section helper must exist before the report helper, because the report helper
            // receives it as a constructor argument.
            iTextSectionUtils = new ITextSectionUtils(context, reportField, direction, baseFont, primaryColor, fontColor, resume.showAttachments);
            ITextReportUtils iTextReportList = new ITextReportUtils(context, reportField, direction, iTextSectionUtils, baseFont, primaryColor, fontColor, resume.showImage);

            // Copies the A4 size into a new Rectangle, so the border settings below change only
            // this page shape and not the shared PageSize.A4 constant.
            Rectangle rect = new Rectangle(PageSize.A4);
            rect.setBorderColor(BaseColor.BLACK);
            // The border value is a bitmask: BOX = TOP(1) + BOTTOM(2) + LEFT(4) + RIGHT(8), so all
            // four sides are set.
            rect.setBorder(Rectangle.BOX);
            Document document = new Document(rect);

            // A given template number always produces the same base name, whatever the resume.
            String name = ArabicPDF + "-" + resume.templateNumber;

            String dest = FileManager.INSTANCE.createFilePath(context, "resumes", name, "pdf");
            File file = new File(dest);
            Log.e("=========", "fileName: " + dest);

            // The writer is attached to the document before open(); content added after open() is
            // written through this writer into the stream.
            outputStream = new FileOutputStream(file);
            PdfWriter pdfWriter = PdfWriter.getInstance(document, outputStream);
            document.open();

            document.addTitle(resume.resume.name);

            // A one-column table holds the title. With the locked width, the table is exactly the
            // page width minus ITextUtils.PDF_PADDING wide, not a percentage of the margins.
            if (resume.showTitle) {
                PdfPTable headerTable = new PdfPTable(1);
                headerTable.addCell(ITextUtils.getArabicHeader(reportField.RESUME, baseFont, primaryColor)).setBorder(Rectangle.NO_BORDER);
                headerTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                headerTable.setLockedWidth(true);
                document.add(headerTable);
            }

            // IOException from the asset or image calls is caught inside this block. A missing or
            // unreadable background file is therefore only logged, and the PDF is still built
            // without a background.
            if (resume.showBackground) {
                try {
                    InputStream inputStream = context.getAssets().open(resume.backgroundUrl);
                    // The asset is decoded to a Bitmap and then re-encoded as PNG bytes, because
                    // iText's Image.getInstance takes the encoded byte array. The quality value of
                    // 100 has no effect for PNG, which is lossless.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Image image = Image.getInstance(stream.toByteArray());

                    // scaleToFit keeps the aspect ratio and fits the image inside a 1700 by 1000
                    // box. For example, a 2000 by 1000 image becomes 1700 by 850.
                    image.scaleToFit(1700, 1000);
                    // UNDERLYING places the image behind the text; position (0, 0) is the
                    // bottom-left corner of the page.
                    image.setAlignment(Image.UNDERLYING);
                    image.setAbsolutePosition(0, 0);
                    BackgroundEventHandler event = new BackgroundEventHandler(image);
                    // The handler is registered on the writer, not on the document, so it receives
                    // the writer's page events.
                    pdfWriter.setPageEvent(event);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Only numbers 1 to 8 add a template body. Any other number skips the body, but the
            // file section is still added and the path is still returned.
            if (resume.templateNumber == 1)
                Report01(document);
            else if (resume.templateNumber == 2)
                iTextReportList.Report02(document, resume);
            else if (resume.templateNumber == 3)
                iTextReportList.Report03(document, resume);
            else if (resume.templateNumber == 4)
                iTextReportList.Report04(document, resume);
            else if (resume.templateNumber == 5)
                iTextReportList.Report05(document, resume);
            else if (resume.templateNumber == 6)
                iTextReportList.Report06(document, resume);
            else if (resume.templateNumber == 7)
                iTextReportList.Report07(document, resume);
            else if (resume.templateNumber == 8)
                iTextReportList.Report08(document, resume);

            // Runs after every template, so the file section always follows the template body.
            iTextSectionUtils.ReportFile(document, resume);

            // close() finishes the PDF and writes it out through the writer; the path is returned
            // only after that succeeds.
            document.close();
            return dest;

        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed here only on failure; on success the document close above is
            // what finishes the output.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Has its own catch, so an error here keeps whatever tables were already added, logs the
     * error, and lets create go on to the file section and return the path.
     */
    private void Report01(Document document) {
        try {
            if (resumeReport == null) return;

            // Personal information
            PdfPTable personalTable = new PdfPTable(2);
            // The 1:3 relative widths give the image column a quarter and the details column three
            // quarters of the table width.
            personalTable.setWidths(new float[]{1, 3});
            personalTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            // The empty title cell sits above the image column, so the personal-information title
            // lines up with the details column.
            personalTable.addCell(ITextUtils.getSectionTitle("", direction, baseFont, primaryColor));
            personalTable.addCell(ITextUtils.getSectionTitle(reportField.PERSONAL_INFORMATION, direction, baseFont, primaryColor));

            PdfPTable detailsTable = new PdfPTable(1);
            detailsTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            // These four fields are added even when empty; the optional details below are added
            // only when they have a value.
            detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.FULL_NAME, resumeReport.resume.name));
            detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.PHONE_NUMBER, resumeReport.resume.phone));
            detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EMAIL_ADDRESS, resumeReport.resume.email));
            detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MAJOR_NAME, resumeReport.resume.major_name));

            if (resumeReport.resumeDetails != null) {
                // Each check calls equals on the field, so a null field throws and ends Report01
                // through its catch.
                if (!resumeReport.resumeDetails.gender.equals(""))
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.GENDER, resumeReport.resumeDetails.gender));

                // Either part being non-empty shows both parts joined by "/". A place of "X" with
                // an empty date prints "X/".
                if (!resumeReport.resumeDetails.place_of_birth.equals("") || !resumeReport.resumeDetails.birth_date.equals(""))
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.DATE_OF_BIRTH,
                            resumeReport.resumeDetails.place_of_birth + "/" + resumeReport.resumeDetails.birth_date));

                if (!resumeReport.resumeDetails.marital_status.equals(""))
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.MARITAL_STATUS, resumeReport.resumeDetails.marital_status));

                if (!resumeReport.resumeDetails.nationality.equals(""))
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.NATIONALITY, resumeReport.resumeDetails.nationality));

                // Any one non-empty part shows all three parts joined by "/". Country "C", empty
                // city and address "A" print "C//A".
                if (!resumeReport.resumeDetails.current_country.equals("") || !resumeReport.resumeDetails.current_city.equals("") || !resumeReport.resumeDetails.address.equals(""))
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ADDRESS, resumeReport.resumeDetails.current_country + "/" + resumeReport.resumeDetails.current_city + "/" + resumeReport.resumeDetails.address));

                // Zero counts as no value, so zero years are never printed.
                if (resumeReport.resumeDetails.experience_year != 0)
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.EXPERIENCE_YEAR, "" + resumeReport.resumeDetails.experience_year));

                if (!resumeReport.resumeDetails.about.equals(""))
                    detailsTable.addCell(iTextSectionUtils.getFieldWithTitle(reportField.ABOUT, resumeReport.resumeDetails.about));
            }

            // Cells fill the row in order, so the image goes into the narrow first column and the
            // details table into the wide second column.
            personalTable.addCell(iTextSectionUtils.getImage(resumeReport.resume.byteImage, resumeReport.showImage));
            personalTable.addCell(detailsTable);
            personalTable.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
            personalTable.setLockedWidth(true);
            document.add(personalTable);

            // Social Network
            document.add(iTextSectionUtils.getNetworks(resumeReport.resumeNetworks, true));

            // Qualifications
            if (resumeReport.resumeQualificationList != null && resumeReport.resumeQualificationList.size() > 0) {
                PdfPTable tableQualification = new PdfPTable(1);
                tableQualification.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                tableQualification.addCell(ITextUtils.getSectionTitle(reportField.QUALIFICATIONS, direction, baseFont, primaryColor));
                // Headers and data cells use the same column order, with the certificate name
                // last, so each row puts the name in the rightmost column under its header.
                PdfPTable qualificationTable = new PdfPTable(4);
                qualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.GENERAL_AVERAGE, baseFont, fontColor));
                qualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.GRADUATION_DATE, baseFont, fontColor));
                qualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.PLACE_OF_STUDY, baseFont, fontColor));
                qualificationTable.addCell(ITextUtils.getCellHeaderTable(reportField.NAME_OF_CERTIFICATE, baseFont, fontColor));
                // Each entry adds exactly four cells, one per column, so every entry fills one
                // full row.
                for (ResumeQualification rq : resumeReport.resumeQualificationList) {
                    qualificationTable.addCell(ITextUtils.getCellDataTable(rq.average, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    qualificationTable.addCell(ITextUtils.getCellDataTable(rq.graduate_at, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    qualificationTable.addCell(ITextUtils.getCellDataTable(rq.place_of_study, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    qualificationTable.addCell(ITextUtils.getCellDataTable(rq.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                }
                tableQualification.addCell(qualificationTable);
                tableQualification.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                tableQualification.setLockedWidth(true);
                document.add(tableQualification);
            }

            // Training Courses
            if (resumeReport.resumeTrainingList != null && resumeReport.resumeTrainingList.size() > 0) {
                PdfPTable tableTraining = new PdfPTable(1);
                tableTraining.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                tableTraining.addCell(ITextUtils.getSectionTitle(reportField.TRAINING_COURSES, direction, baseFont, primaryColor));
                // Two columns, with the place on the left and the course name on the right, in the
                // same order as the data cells below.
                PdfPTable trainingTable = new PdfPTable(2);
                trainingTable.addCell(ITextUtils.getCellHeaderTable(reportField.TRAINING_PLACE, baseFont, fontColor));
                trainingTable.addCell(ITextUtils.getCellHeaderTable(reportField.COURSE_NAME, baseFont, fontColor));
                for (ResumeTraining rt : resumeReport.resumeTrainingList) {
                    trainingTable.addCell(ITextUtils.getCellDataTable(rt.place_of_study, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    trainingTable.addCell(ITextUtils.getCellDataTable(rt.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                }

                tableTraining.addCell(trainingTable);
                tableTraining.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                tableTraining.setLockedWidth(true);
                document.add(tableTraining);
            }

            // Experiences
            if (resumeReport.resumeExperienceList != null && resumeReport.resumeExperienceList.size() > 0) {
                PdfPTable tableExperience = new PdfPTable(1);
                tableExperience.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                tableExperience.addCell(ITextUtils.getSectionTitle(reportField.EXPERIENCES, direction, baseFont, primaryColor));
                PdfPTable experienceTable = new PdfPTable(4);
                experienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.DETAILS, baseFont, fontColor));
                experienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.PERIOD, baseFont, fontColor));
                experienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.PLACE_OF_WORK, baseFont, fontColor));
                experienceTable.addCell(ITextUtils.getCellHeaderTable(reportField.JOB_NAME, baseFont, fontColor));
                for (ResumeExperience re : resumeReport.resumeExperienceList) {
                    experienceTable.addCell(ITextUtils.getCellDataTable(re.details, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    // The period is start and end joined by " - ", so an empty end date prints as
                    // "start - ".
                    experienceTable.addCell(ITextUtils.getCellDataTable(re.start_at + " - " + re.end_at, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    experienceTable.addCell(ITextUtils.getCellDataTable(re.place_of_work, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    experienceTable.addCell(ITextUtils.getCellDataTable(re.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                }

                tableExperience.addCell(experienceTable);
                tableExperience.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                tableExperience.setLockedWidth(true);
                document.add(tableExperience);
            }

            // Languages
            if (resumeReport.resumeLanguageList != null && resumeReport.resumeLanguageList.size() > 0) {
                PdfPTable tableLanguages = new PdfPTable(1);
                tableLanguages.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                tableLanguages.addCell(ITextUtils.getSectionTitle(reportField.LANGUAGES, direction, baseFont, primaryColor));
                // Each language fills one row: its level on the left, its name on the right.
                PdfPTable languagesTable = new PdfPTable(2);
                languagesTable.addCell(ITextUtils.getCellHeaderTable(reportField.LEVEL, baseFont, fontColor));
                languagesTable.addCell(ITextUtils.getCellHeaderTable(reportField.NAME, baseFont, fontColor));
                for (ResumeLanguage rl : resumeReport.resumeLanguageList) {
                    languagesTable.addCell(ITextUtils.getCellDataTable(rl.level, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                    languagesTable.addCell(ITextUtils.getCellDataTable(rl.name, baseFont, fontColor)).setBorder(Rectangle.NO_BORDER);
                }

                tableLanguages.addCell(languagesTable);
                tableLanguages.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
                tableLanguages.setLockedWidth(true);
                document.add(tableLanguages);
            }

            // Skills
            document.add(iTextSectionUtils.getSkillsWithArrow(resumeReport.resumeSkillList, true));

            // Hobbies
            document.add(iTextSectionUtils.getHobbiesWithArrow(resumeReport.resumeHobbyList, true));

            // Others
            document.add(iTextSectionUtils.getOthersWithArrow(resumeReport.resumeOtherList, true));

        } catch (Exception e) {
            // The error is only logged, so the caller gets no sign that the template body may be
            // incomplete.
            e.printStackTrace();
        }
    }

}
