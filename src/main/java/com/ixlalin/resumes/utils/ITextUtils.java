/*
 * Builds styled iText table cells and images for PDF resume pages, and saves bitmaps as PNG files
 * under a Resumes/card folder in external storage. Each cell helper creates a fresh Font from the
 * caller's BaseFont, wraps the text in a Phrase, and sets run direction, alignment and a padding
 * of 5. Title and table-header cells keep only a bottom border. The image helpers turn a drawable
 * resource or raw bytes into an iText Image and return null or an empty table instead of throwing,
 * so callers need no try block but must check getIcon's result for null.
 */
package com.ixlalin.resumes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.ixlalin.common.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ITextUtils {

    /**
     * Points taken off the A4 width in getImageFromByte; A4 is 595 points wide, so image tables
     * come out 515 points wide.
     */
    public static final int PDF_PADDING = 80;

    public static String PicAr(Bitmap bitmap, String pic_name) throws Exception {
        try {
            // The folders are only created when external storage is mounted.
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//check exists SD Card
            boolean folderReady = true;
            File folder = null;
            if (sdCardExist) {
                //to this path add a new folder
                folder = new File(Environment.getExternalStorageDirectory() + "/Resumes");
                // The result of this mkdir is ignored; only creating the inner card folder decides
                // folderReady.
                if (!folder.exists())
                    folder.mkdir();
                folder = new File(Environment.getExternalStorageDirectory() + "/Resumes/card");
                if (!folder.exists())
                    folderReady = folder.mkdir();//if folder not exists create it
            }
            if (folderReady) {
                FileOutputStream fileOutputStream;
                fileOutputStream = new FileOutputStream(folder + "/" + pic_name + ".png");
                // PNG is lossless, so Android ignores the quality argument of 10 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, fileOutputStream);
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is returned even when saving failed, because exceptions are printed and
        // swallowed above.
        return pic_name+".png";
    }

    public static PdfPCell getArabicHeader(String message, BaseFont baseFont, BaseColor color) throws IOException, DocumentException {
        Font font = new Font(baseFont);
        font.setSize(18f);
        font.setStyle(Font.BOLD);
        // The text is always white, and color only fills the background, so the header reads as a
        // colored banner.
        font.setColor(BaseColor.WHITE);
        PdfPCell cell = new PdfPCell(new Phrase(message,font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        cell.setBackgroundColor(color);
        return cell;
    }

    public static PdfPCell getSectionTitle(String str, int dir, BaseFont baseFont, BaseColor mainColor) throws IOException, DocumentException {
        Font font = new Font(baseFont);
        font.setSize(15f);
        font.setColor(mainColor);
        font.setStyle(Font.BOLD);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        // dir is passed straight to iText, so callers must give an iText run direction constant
        // such as PdfWriter.RUN_DIRECTION_RTL, not a plain flag.
        cell.setRunDirection(dir);
        cell.setVerticalAlignment(Element.ALIGN_LEFT);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPadding(5);
        // Only the bottom edge gets a 0.5-point rule in mainColor, which underlines the title.
        cell.setBorderWidthBottom(0.5f);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthTop(0);
        cell.setBorderWidthRight(0);
        cell.setBorderColor(mainColor);
        return cell;
    }

    public static PdfPCell getCellStyle(String str, BaseFont baseFont, BaseColor cellColor, int dir) throws IOException, DocumentException {
        Font font = new Font(baseFont);
        font.setColor(cellColor);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        // No horizontal alignment is set, so iText's default applies; dir must again be an iText
        // run direction value.
        cell.setRunDirection(dir);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        return cell;
    }

    public static PdfPCell getCellHeaderTable(String str, BaseFont baseFont, BaseColor color) throws IOException, DocumentException {
        Font font = new Font(baseFont);
        font.setColor(color);
        font.setStyle(Font.BOLD);
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        // A 1-point bottom rule, in the same color as the text, separates the header row from the
        // data rows.
        cell.setBorderWidthBottom(1);
        cell.setBorderWidthLeft(0);
        cell.setBorderWidthTop(0);
        cell.setBorderWidthRight(0);
        cell.setBorderColor(color);
        return cell;
    }

    public static PdfPCell getCellDataTable(String str, BaseFont baseFont, BaseColor color) throws IOException, DocumentException {
        Font font = new Font(baseFont);
        font.setColor(color);
        // Keeps iText's default cell borders, unlike the title and header cells, which clear three
        // edges.
        PdfPCell cell = new PdfPCell(new Phrase(str,font));
        cell.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPadding(5);
        return cell;
    }

    public static Image getIcon(Context context, int icon_resource) {
        try {
            // Renders the drawable resource to a bitmap and then to bytes, which iText decodes as
            // an image.
            Image icon = Image.getInstance(ImageUtils.getByteFromBitmap(ImageUtils.getBitmapFromXMLDrawable(context, icon_resource)));
            // Makes the icon take 20 percent of the available width when it is added.
            icon.setWidthPercentage(20.0f);
            icon.setAlignment(Image.ALIGN_CENTER);
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any failure and must check it before adding it to a document.
            return null;
        }
    }

    public static PdfPTable getImageFromByte(byte[] image_bytes) {
        try {
            Image image = Image.getInstance(image_bytes);
            image.setAlignment(Image.ALIGN_CENTER);
            PdfPTable img_table = new PdfPTable(1);
            img_table.setTotalWidth(PageSize.A4.getWidth()-PDF_PADDING);
            // Locking the width makes iText use the fixed 515-point total width instead of a
            // percentage of the page.
            img_table.setLockedWidth(true);
            img_table.setHorizontalAlignment(Element.ALIGN_CENTER);
            img_table.addCell(image);
            return img_table;
        } catch (Exception e) {
            e.printStackTrace();
            // An empty one-column table is returned on failure, so the caller can still add it
            // without a null check.
            return new PdfPTable(1);
        }
    }


}
