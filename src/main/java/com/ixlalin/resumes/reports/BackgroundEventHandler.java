/*
 * Registered as a page event on an iText PdfWriter, it paints one Image behind the text of every
 * page as that page ends. onEndPage resizes the same Image object to the current page size each
 * time, so pages of different sizes each get a full cover.
 */
package com.ixlalin.resumes.reports;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event that draws the background image under the content of every page, stretched over the
 * whole page.
 */
public class BackgroundEventHandler extends PdfPageEventHelper {

    private final Image image;

    public BackgroundEventHandler(Image image) {
        this.image = image;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        try {
            Rectangle page = document.getPageSize();
            image.scaleAbsolute(page.getWidth(), page.getHeight());
            image.setAbsolutePosition(0, 0);
            // The under-content layer is drawn beneath everything the document wrote, so the page
            // text stays on top. If anything here throws, the error is printed and that page gets
            // no background.
            writer.getDirectContentUnder().addImage(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
