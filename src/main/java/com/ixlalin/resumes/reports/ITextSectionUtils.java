/*
 * Turns résumé data into iText PdfPTable blocks for a PDF report, one method per section, and adds
 * a pass that appends attachment images on extra pages. The constructor captures shared rendering
 * state: a context for icon lookup, the section labels, the run direction, the font and colours,
 * and the attachment switch. Every builder reads this state, and none of them changes it. Each
 * list section has the same shape: a one-column outer table with a section title, then one
 * two-column row per entry, an arrow icon beside the entry's fields joined by " - ". When
 * fetToFullA4 is true, a section's width is locked to the A4 page width minus a padding; otherwise
 * iText sizes it.
 */
package com.ixlalin.resumes.reports;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.ixlalin.R;
import com.ixlalin.resumes.models.ReportField;
import com.ixlalin.resumes.models.ResumeExperience;
import com.ixlalin.resumes.models.ResumeHobby;
import com.ixlalin.resumes.models.ResumeLanguage;
import com.ixlalin.resumes.models.ResumeNetworks;
import com.ixlalin.resumes.models.ResumeOther;
import com.ixlalin.resumes.models.ResumeQualification;
import com.ixlalin.resumes.models.ResumeReport;
import com.ixlalin.resumes.models.ResumeSkill;
import com.ixlalin.resumes.models.ResumeTraining;
import com.ixlalin.resumes.utils.ITextUtils;
import com.ixlalin.resumes.utils.Method;

import java.util.ArrayList;

/**
 * Builds the iText tables for each résumé section. Every builder returns an empty one-column table
 * instead of null when there is nothing to show, so callers can add the result without checking.
 * When direction is PdfWriter.RUN_DIRECTION_RTL, each two-column row is mirrored: the text cell
 * comes first and the column widths swap, so the icon or title still sits at the right-hand edge.
 */
public class ITextSectionUtils {

  /**
   * Passed to ITextUtils.getIcon so drawable resource ids can be turned into icon cells.
   */
  private Context context;
  /**
   * Supplies the localized heading for each fixed section (ABOUT, SOCIAL_MEDIA, QUALIFICATIONS and
   * so on); the "other" entries use their own titles instead.
   */
  private ReportField reportField;
  // Right-to-left when PdfWriter.RUN_DIRECTION_RTL; cells are then added in reverse order
  private int direction;
  /**
   * Shared by every cell and heading, so one font choice covers the whole report.
   */
  private BaseFont baseFont;
  /**
   * Used only for section headings; body cells use fontColor.
   */
  private BaseColor primaryColor;
  private BaseColor fontColor;
  /**
   * Read only by ReportFile; when false, no attachment or signature pages are added there.
   */
  private boolean showAttachments;

  /**
   * Stores the seven values as given and derives nothing, so a later change to the caller's
   * objects (for example the ReportField) shows up in tables built afterwards.
   */
  ITextSectionUtils(Context context, ReportField reportField, int direction, BaseFont baseFont, BaseColor primaryColor,
      BaseColor fontColor, boolean showAttachments) {

    this.context = context;
    this.reportField = reportField;
    this.direction = direction;
    this.baseFont = baseFont;
    this.primaryColor = primaryColor;
    this.fontColor = fontColor;
    this.showAttachments = showAttachments;
  }

  // Fields

  public Image getImage(byte[] byteImage, boolean showImage) throws Exception {

    // Both conditions must hold. With showImage false, or no bytes, the result is null rather than
    // an empty table, so a caller of this method has to handle null.
    if (showImage && byteImage != null) {

      // Image.getInstance decodes the bytes as a picture; bytes that are not a supported image
      // format surface as an exception from here, which the throws clause passes to the caller.
      Image image = Image.getInstance(byteImage);
      image.setAlignment(Image.ALIGN_CENTER);
      return image;
    }

    return null;
  }

  PdfPTable getFieldWithIcon(int icon, String field) throws Exception {

    // Only the exact empty string is skipped; a whitespace-only value still gets a row, and a null
    // field throws NullPointerException at equals.
    if (!field.equals("")) {

      PdfPTable section_table = new PdfPTable(2);
      section_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      // Relative widths 1:8 give the icon one ninth of the row and the text eight ninths; in
      // right-to-left mode the array becomes {8, 1} because the text cell is added first.
      section_table.setWidths(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 8f : 1f, direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 8f });

      if (direction == PdfWriter.RUN_DIRECTION_RTL) {

        section_table.addCell(ITextUtils.getCellStyle(field, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        section_table.addCell(ITextUtils.getIcon(context, icon));
      } else {

        section_table.addCell(ITextUtils.getIcon(context, icon));
        section_table.addCell(ITextUtils.getCellStyle(field, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
      }

      return section_table;
    }

    return new PdfPTable(1);
  }

  /**
   * Same layout as getFieldWithIcon with a 1:4 ratio, so the icon gets a fifth of the cell; it is
   * used for the social entries, which each sit in one quarter of the four-column grid, where a
   * 1:8 icon column would be very narrow.
   */
  private PdfPTable getFieldWithIcon2(int icon, String field) throws Exception {

    if (!field.equals("")) {

      PdfPTable section_table = new PdfPTable(2);
      section_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      section_table.setWidths(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 4f : 1f, direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 4f });

      if (direction == PdfWriter.RUN_DIRECTION_RTL) {

        section_table.addCell(ITextUtils.getCellStyle(field, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        section_table.addCell(ITextUtils.getIcon(context, icon));
      } else {

        section_table.addCell(ITextUtils.getIcon(context, icon));
        section_table.addCell(ITextUtils.getCellStyle(field, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
      }

      return section_table;
    }

    return new PdfPTable(1);
  }

  /**
   * A text label takes the icon's place. With the 1:2 ratio the label gets one third of the width,
   * for example 100 of 300 points.
   */
  PdfPTable getFieldWithTitle(String title, String field) throws Exception {

    if (!field.equals("")) {

      PdfPTable section_table = new PdfPTable(2);
      section_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      section_table.setWidths(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 2f : 1f, direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 2f });

      if (direction == PdfWriter.RUN_DIRECTION_RTL) {

        section_table.addCell(ITextUtils.getCellStyle(field, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        section_table.addCell(ITextUtils.getCellStyle(title, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
      } else {

        section_table.addCell(ITextUtils.getCellStyle(title, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        section_table.addCell(ITextUtils.getCellStyle(field, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
      }

      return section_table;
    }

    return new PdfPTable(1);
  }

  /**
   * A null about string throws NullPointerException at equals; an empty one yields the blank
   * table, so no ABOUT heading is printed.
   */
  PdfPTable getAbout(String about, boolean fetToFullA4) throws Exception {

    if (!about.equals("")) {

      // Heading and body share the single column, so the body text spans the full width under the
      // heading.
      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.ABOUT, direction, baseFont, primaryColor));
      table.addCell(ITextUtils.getCellStyle(about, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);

      if (fetToFullA4) {
        // setTotalWidth alone is only a suggestion; setLockedWidth(true) makes iText keep that
        // absolute width instead of scaling to the page column.
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  /**
   * Each of the eight network strings must be non-null, because isEmpty is called on every one;
   * empty strings mean the network is left out.
   */
  PdfPTable getNetworks(ResumeNetworks resumeNetworks, boolean fetToFullA4) throws Exception {

    if (resumeNetworks != null) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

      // The count of filled networks, 0 to 8, decides how many blank cells addEmptyToSocial needs
      // and whether the section is returned at all.
      int sosial_count = 0;
      sosial_count += resumeNetworks.facebook.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.twitter.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.instagram.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.linkedin.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.snapchat.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.youtube.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.whatsapp.isEmpty() ? 0 : 1;
      sosial_count += resumeNetworks.telegram.isEmpty() ? 0 : 1;
      table.addCell(ITextUtils.getSectionTitle(reportField.SOCIAL_MEDIA, direction, baseFont, primaryColor));

      // Four equal columns, so the networks flow left to right in rows of four cells, each holding
      // its own icon-and-text table.
      PdfPTable section_table = new PdfPTable(new float[] { 1f, 1f, 1f, 1f });
      section_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      // In right-to-left mode the blanks go in before the networks, so the short row is the first
      // one. For a count of 5: three blanks, then Facebook completes row one, and the next four
      // networks fill row two.
      if (direction == PdfWriter.RUN_DIRECTION_RTL)
        addEmptyToSocial(section_table, sosial_count);

      // The networks are always added in this fixed order, whatever order they were entered in.
      if (!resumeNetworks.facebook.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_facebook, resumeNetworks.facebook));
      if (!resumeNetworks.twitter.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_twitter, resumeNetworks.twitter));
      if (!resumeNetworks.instagram.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_instagram, resumeNetworks.instagram));
      if (!resumeNetworks.linkedin.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_linkedin, resumeNetworks.linkedin));
      if (!resumeNetworks.snapchat.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_snapchat, resumeNetworks.snapchat));
      if (!resumeNetworks.youtube.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_youtube, resumeNetworks.youtube));
      if (!resumeNetworks.whatsapp.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_whatsapp, resumeNetworks.whatsapp));
      if (!resumeNetworks.telegram.isEmpty())
        section_table.addCell(getFieldWithIcon2(R.drawable.ic_social_telegram, resumeNetworks.telegram));

      // In left-to-right mode the blanks go after the networks, so the last row is the short one
      // that gets padded.
      if (direction != PdfWriter.RUN_DIRECTION_RTL)
        addEmptyToSocial(section_table, sosial_count);

      table.addCell(section_table);

      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      // The titled table is still built when every network is empty, but it is dropped here, so a
      // SOCIAL_MEDIA heading never appears without entries.
      return sosial_count > 0 ? table : new PdfPTable(1);
    }

    return new PdfPTable(1);
  }

  // Pads the last row of the four-column social table with empty cells
  private void addEmptyToSocial(PdfPTable section_table, int count) {

    // The padding is four minus the count modulo four: a count of 6 gets two blanks, for 8 cells
    // in two full rows. Counts of 0, 4 and 8 already fill their rows, so no branch matches them.
    if (count == 1 || count == 5) {

      section_table.addCell("");
      section_table.addCell("");
      section_table.addCell("");
    }

    if (count == 2 || count == 6) {

      section_table.addCell("");
      section_table.addCell("");
    }

    if (count == 3 || count == 7)
      section_table.addCell("");
  }

  PdfPTable getQualificationsWithArrow(ArrayList<ResumeQualification> resumeQualificationList, boolean fetToFullA4) throws Exception {

    // A null list and an empty list both give the blank table, so no heading is printed for an
    // empty section.
    if (resumeQualificationList != null && resumeQualificationList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.QUALIFICATIONS, direction, baseFont, primaryColor));

      for (ResumeQualification resumeQualification : resumeQualificationList) {

        // The 1:22 ratio leaves the arrow one twenty-third of the row; in right-to-left mode the
        // wide column comes first to match the text-first order.
        PdfPTable section_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        section_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          // String concatenation turns a null field into the text "null" instead of failing, so
          // missing values show up in the PDF as literal "null" segments.
          section_table.addCell(ITextUtils.getCellStyle(
              resumeQualification.name + " - " + resumeQualification.place_of_study + " - " + resumeQualification.graduate_at + " - "
                  + resumeQualification.average, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
          // Right-to-left rows use a left-pointing arrow and left-to-right rows a "next" arrow, so
          // the arrow points toward the text in both layouts.
          section_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          section_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          section_table.addCell(ITextUtils.getCellStyle(
              resumeQualification.name + " - " + resumeQualification.place_of_study + " - " + resumeQualification.graduate_at + " - "
                  + resumeQualification.average
              , baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        }

        table.addCell(section_table);
      }

      // The lock applies only to the outer table; each inner row table fills whatever width its
      // cell gets.
      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  PdfPTable getTrainingsWithArrow(ArrayList<ResumeTraining> resumeTrainingList, boolean fetToFullA4) throws Exception {

    // Same shape as the qualifications section; each row shows only the course name and place of
    // study.
    if (resumeTrainingList != null && resumeTrainingList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.TRAINING_COURSES, direction, baseFont, primaryColor));

      for (ResumeTraining resumeTraining : resumeTrainingList) {

        PdfPTable details_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        details_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          details_table.addCell(ITextUtils.getCellStyle(resumeTraining.name + " - " + resumeTraining.place_of_study, baseFont, fontColor,
              direction)).setBorder(Rectangle.NO_BORDER);
          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          details_table
              .addCell(ITextUtils.getCellStyle(resumeTraining.name + " - " + resumeTraining.place_of_study, baseFont, fontColor,
                  direction
              )).setBorder(Rectangle.NO_BORDER);
        }

        table.addCell(details_table);
      }

      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  /**
   * Each row joins five values: name, place of work, start, end and details. A long details text
   * wraps inside the wide column instead of widening the row.
   */
  PdfPTable getExperiencesWithArrow(ArrayList<ResumeExperience> resumeExperienceList, boolean fetToFullA4) throws Exception {

    if (resumeExperienceList != null && resumeExperienceList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.EXPERIENCES, direction, baseFont, primaryColor));

      for (ResumeExperience resumeExperience : resumeExperienceList) {

        PdfPTable details_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        details_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          details_table.addCell(ITextUtils.getCellStyle(
              resumeExperience.name + " - " + resumeExperience.place_of_work + " - " + resumeExperience.start_at + " - "
                  + resumeExperience.end_at + " - " + resumeExperience.details, baseFont, fontColor, direction)).setBorder(
              Rectangle.NO_BORDER);
          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          details_table.addCell(ITextUtils.getCellStyle(
              resumeExperience.name + " - " + resumeExperience.place_of_work + " - " + resumeExperience.start_at + " - "
                  + resumeExperience.end_at + " - " + resumeExperience.details, baseFont, fontColor, direction)).setBorder(
              Rectangle.NO_BORDER);
        }

        table.addCell(details_table);
      }

      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  /**
   * One row per language, showing its name and level.
   */
  PdfPTable getLanguagesWithArrow(ArrayList<ResumeLanguage> resumeLanguageList, boolean fetToFullA4) throws Exception {

    if (resumeLanguageList != null && resumeLanguageList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.LANGUAGES, direction, baseFont, primaryColor));

      for (ResumeLanguage languages : resumeLanguageList) {

        PdfPTable details_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        details_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          details_table
              .addCell(ITextUtils.getCellStyle(languages.name + " - " + languages.level, baseFont, fontColor, direction)).setBorder(
              Rectangle.NO_BORDER);
          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          details_table
              .addCell(ITextUtils.getCellStyle(languages.name + " - " + languages.level, baseFont, fontColor, direction)).setBorder(
              Rectangle.NO_BORDER);
        }

        table.addCell(details_table);
      }

      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  /**
   * Identical in structure to the languages section apart from the heading and the model type.
   */
  PdfPTable getSkillsWithArrow(ArrayList<ResumeSkill> resumeSkillList, boolean fetToFullA4) throws Exception {

    if (resumeSkillList != null && resumeSkillList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.SKILLS, direction, baseFont, primaryColor));

      for (ResumeSkill resumeSkill : resumeSkillList) {

        PdfPTable details_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        details_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          details_table.addCell(ITextUtils.getCellStyle(resumeSkill.name + " - " + resumeSkill.level, baseFont, fontColor,
              direction)).setBorder(Rectangle.NO_BORDER);
          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          details_table
              .addCell(ITextUtils.getCellStyle(resumeSkill.name + " - " + resumeSkill.level, baseFont, fontColor, direction)).setBorder(
              Rectangle.NO_BORDER);
        }

        table.addCell(details_table);
      }

      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  /**
   * Hobby rows carry only the name, so there is nothing to join.
   */
  PdfPTable getHobbiesWithArrow(ArrayList<ResumeHobby> resumeHobbyList, boolean fetToFullA4) throws Exception {

    if (resumeHobbyList != null && resumeHobbyList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
      table.addCell(ITextUtils.getSectionTitle(reportField.INTERESTS_AND_HOBBIES, direction, baseFont, primaryColor));

      for (ResumeHobby resumeHobby : resumeHobbyList) {

        PdfPTable details_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        details_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          details_table.addCell(ITextUtils.getCellStyle(resumeHobby.name, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          details_table.addCell(ITextUtils.getCellStyle(resumeHobby.name, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        }

        table.addCell(details_table);
      }

      if (fetToFullA4) {
        table.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
        table.setLockedWidth(true);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  /**
   * Unlike the other list sections there is no shared heading. Each entry becomes its own titled
   * block, using the entry's title string through getSectionTitle in place of a reportField label.
   */
  PdfPTable getOthersWithArrow(ArrayList<ResumeOther> resumeOtherList, boolean fetToFullA4) throws Exception {

    if (resumeOtherList != null && resumeOtherList.size() > 0) {

      PdfPTable table = new PdfPTable(1);
      table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

      for (ResumeOther resumeOther : resumeOtherList) {
        PdfPTable section_other = new PdfPTable(1);
        section_other.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        section_other.addCell(ITextUtils.getSectionTitle(resumeOther.title, direction, baseFont, primaryColor));

        PdfPTable details_table = new PdfPTable(new float[] { direction == PdfWriter.RUN_DIRECTION_RTL ? 22f : 1f,
            direction == PdfWriter.RUN_DIRECTION_RTL ? 1f : 22f });
        details_table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (direction == PdfWriter.RUN_DIRECTION_RTL) {

          details_table.addCell(ITextUtils.getCellStyle(resumeOther.details, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_keyboard_arrow_left_primary_24dp));
        } else {

          details_table.addCell(ITextUtils.getIcon(context, R.drawable.ic_navigate_next_primary_24dp));
          details_table.addCell(ITextUtils.getCellStyle(resumeOther.details, baseFont, fontColor, direction)).setBorder(Rectangle.NO_BORDER);
        }

        section_other.addCell(details_table);
        // The width is locked on each entry block rather than on the outer table, so every block
        // has the A4-minus-padding width and the outer table is left to iText.
        if (fetToFullA4) {

          section_other.setTotalWidth(PageSize.A4.getWidth() - ITextUtils.PDF_PADDING);
          section_other.setLockedWidth(true);
        }

        table.addCell(section_other);
      }

      return table;
    }

    return new PdfPTable(1);
  }

  // Appends each attached image and the signature on its own page
  void ReportFile(Document doc, ResumeReport resumeReport) {
    // Pages are appended in a fixed order: qualifications, trainings, experiences, others, then
    // the signature; skills, languages and hobbies have no images here. An exception from any
    // image stops the rest, but pages already added stay in the document.
    try {

      // With attachments turned off, or no report, nothing is added and the document is left as it
      // was.
      if (showAttachments && resumeReport != null) {

        if (resumeReport.resumeQualificationList != null && resumeReport.resumeQualificationList.size() > 0)
          for (ResumeQualification q : resumeReport.resumeQualificationList) if (q.byteImage != null) {

            // Calling newPage before each image keeps every attachment on its own page, apart from
            // the section tables and the other images.
            doc.newPage();
            doc.add(ITextUtils.getImageFromByte(q.byteImage));
          }

        if (resumeReport.resumeTrainingList != null && resumeReport.resumeTrainingList.size() > 0)
          for (ResumeTraining t : resumeReport.resumeTrainingList) if (t.byteImage != null) {

            doc.newPage();
            doc.add(ITextUtils.getImageFromByte(t.byteImage));
          }

        if (resumeReport.resumeExperienceList != null && resumeReport.resumeExperienceList.size() > 0)
          for (ResumeExperience e : resumeReport.resumeExperienceList) if (e.byteImage != null) {

            doc.newPage();
            doc.add(ITextUtils.getImageFromByte(e.byteImage));
          }

        if (resumeReport.resumeOtherList != null && resumeReport.resumeOtherList.size() > 0)
          for (ResumeOther o : resumeReport.resumeOtherList) if (o.byteImage != null) {

            doc.newPage();
            doc.add(ITextUtils.getImageFromByte(o.byteImage));
          }

        // Both the signatures object and its signature bytes must be present; the signature always
        // comes last, after every other attachment.
        if (resumeReport.resumeSignatures != null && resumeReport.resumeSignatures.signature != null) {

          doc.newPage();
          doc.add(ITextUtils.getImageFromByte(resumeReport.resumeSignatures.signature));
        }
      }
    } catch (Exception ex) {
      // Errors are only printed, never rethrown, so the caller cannot tell whether the attachment
      // pages were written.
      ex.printStackTrace();
    }
  }

  public PdfPTable setSignatureAr(Document doc, ResumeReport resumeReport, byte[] signature, boolean fetToFullA4) throws Exception {

    // Unlike ReportFile, this returns a table for the caller to place, and it takes its heading
    // colour from the report's own colour string, which WebColors.getRGBColor converts to a
    // BaseColor.
    PdfPTable table = new PdfPTable(1);
    table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
    // The Arabic heading passes Method.DIRECTION_RTL and the English one Method.DIRECTION_LTR. The
    // colour comes from the report, not from this object's primaryColor.
    table.addCell(Method.getSectionTitleStyle("التوقيع", baseFont, WebColors.getRGBColor(resumeReport.primaryColor),
        Method.DIRECTION_RTL));

    Image signature_img = Image.getInstance(signature);
    signature_img.setAlignment(Image.ALIGN_CENTER);
    table.addCell(signature_img);

    if (fetToFullA4) {

      // A fixed 60-point margin is used here, not ITextUtils.PDF_PADDING. With A4 at 595 points
      // wide, the locked width is 535 points.
      table.setTotalWidth(PageSize.A4.getWidth() - 60);
      table.setLockedWidth(true);
    }

    return table;
  }

  /**
   * Builds the same heading-plus-centred-image table as setSignatureAr; only the heading text and
   * the direction passed to Method.getSectionTitleStyle differ.
   */
  public PdfPTable setSignatureEn(Document doc, ResumeReport resumeReport, byte[] signature, boolean fetToFullA4) throws Exception {

    PdfPTable table = new PdfPTable(1);
    table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
    table.addCell(Method.getSectionTitleStyle("Signature", baseFont, WebColors.getRGBColor(resumeReport.primaryColor),
        Method.DIRECTION_LTR));

    // The signature bytes are decoded here, so invalid image data or a missing signature surfaces
    // as an exception to the caller rather than an empty cell.
    Image signature_img = Image.getInstance(signature);
    signature_img.setAlignment(Image.ALIGN_CENTER);
    table.addCell(signature_img);

    if (fetToFullA4) {

      table.setTotalWidth(PageSize.A4.getWidth() - 60);
      table.setLockedWidth(true);
    }

    return table;
  }
}
