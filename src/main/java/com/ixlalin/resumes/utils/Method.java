/*
 * Builds styled iText PdfPCell objects for resume PDF output and saves bitmaps as PNG files under
 * a CVS/card folder in external storage. The cell helpers that take a direction accept this
 * class's own DIRECTION_LTR and DIRECTION_RTL flags and map them to iText run directions, so
 * callers pass 0 or 1 rather than iText constants. Header and data table cells are always
 * right-to-left and centered.
 */
package com.ixlalin.resumes.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

public class Method {

    public static final int DIRECTION_LTR = 0;
    /**
     * Any dir value other than this one is treated as left-to-right by the mapping in the cell
     * helpers.
     */
    public static final int DIRECTION_RTL = 1;

    public static String PicAr(Bitmap bitmap, String pic_name) throws Exception {
        try {
            // Folders are only created when external storage is mounted; otherwise folder stays
            // null.
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//check exists SD Card
            boolean folderReady = true;
            File folder = null;
            if (sdCardExist) {
                //to this path add a new folder
                folder = new File(Environment.getExternalStorageDirectory() + "/CVS");
                if (!folder.exists())
                    folder.mkdir();
                folder = new File(Environment.getExternalStorageDirectory() + "/CVS/card");
                if (!folder.exists())
                    folderReady = folder.mkdir();//if folder not exists create it
            }
            if (folderReady) {
                FileOutputStream fileOutputStream;
                fileOutputStream = new FileOutputStream(folder + "/" + pic_name + ".png");
                // Android ignores the quality argument when writing lossless PNG output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned whether or not the file was written, because failures are printed and swallowed
        // above.
        return pic_name+".png";
    }

    public static PdfPCell getArabicHeaderStyle(String message, BaseFont baseFont, BaseColor color) throws DocumentException {
        Font font = new Font(baseFont);
        font.setSize(18f);
        font.setStyle(Font.BOLD);
        // The text is always white; color only fills the cell background.
        font.setColor(BaseColor.WHITE);
        PdfPCell cell = new PdfPCell(new Phrase(message,font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        cell.setBackgroundColor(color);
        return cell;
    }

    public static PdfPCell getSectionTitleStyle(String str, BaseFont baseFont, BaseColor mainColor, int dir) throws DocumentException {
        Font font = new Font(baseFont);
        font.setSize(15f);
        font.setColor(mainColor);
        font.setStyle(Font.BOLD);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        // Maps DIRECTION_RTL to iText's right-to-left run direction; 0 or any other value, for
        // example 5, gives left-to-right.
        cell.setRunDirection(dir == DIRECTION_RTL ? PdfWriter.RUN_DIRECTION_RTL : PdfWriter.RUN_DIRECTION_LTR);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPadding(5);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthTop(0);
        cell.setBorderWidthRight(0);
        // The 0.5-point bottom rule in mainColor is the only border left, and it underlines the
        // title.
        cell.setBorderWidthBottom(0.5f);
        cell.setBorderColor(mainColor);
        return cell;
    }

    public static PdfPCell getCellStyle(String str, BaseFont baseFont, BaseColor cellColor, int dir) throws DocumentException {
        Font font = new Font(baseFont);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        // Uses the same direction mapping as getSectionTitleStyle. No horizontal alignment is set,
        // so iText's default applies.
        cell.setRunDirection(dir == DIRECTION_RTL ? PdfWriter.RUN_DIRECTION_RTL : PdfWriter.RUN_DIRECTION_LTR);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        return cell;
    }

    public static PdfPCell getCellHeaderTable(String str, BaseFont baseFont, BaseColor color) throws DocumentException {
        Font font = new Font(baseFont);
        // color is applied only to the bottom border below, not to the bold text.
        font.setStyle(Font.BOLD);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthTop(0);
        cell.setBorderWidthRight(0);
        // Only the bottom edge is drawn: a 0.5-point rule separating the header from the data
        // rows.
        cell.setBorderWidthBottom(0.5f);
        cell.setBorderColor(color);
        return cell;
    }

    public static PdfPCell getCellDataTable(String str, BaseFont baseFont, BaseColor color) throws DocumentException {
        Font font = new Font(baseFont);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        // Data cells keep iText's default borders, whereas header cells show only a bottom rule.
        cell.setPadding(5);
        return cell;
    }

}
