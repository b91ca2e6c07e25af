/*
 * Captures a CoordinatorLayout as a JPEG file at the external storage root, then wraps that same
 * file in a single-page PDF. The two steps share only the fixed path image.jpg, so layoutToImage
 * must succeed before imageToPDF is called. Otherwise the PDF step fails inside its catch and no
 * toast is shown.
 */
package com.ixlalin.resumes.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Converter {

    /**
     * Holds the external storage root path, set on each imageToPDF call before the PDF file is
     * opened.
     */
    static String dirPath;

    public static boolean layoutToImage(CoordinatorLayout layout) {
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        // The bitmap comes from the drawing cache built just above. It is compressed as JPEG at
        // quality 100, the least lossy setting.
        Bitmap bitmap = layout.getDrawingCache();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
        try {
            // Goes on whether or not the file already existed, and the stream below overwrites any
            // earlier image.jpg.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;


    }

    public static void imageToPDF(Activity activity) throws FileNotFoundException {
        try {
            //using Itext to create pdf
            Document document = new Document();
            dirPath = Environment.getExternalStorageDirectory().toString();
            PdfWriter.getInstance(document, new FileOutputStream(dirPath + "/NewPDF.pdf"));
            //open the document
            document.open();
            Image image = Image.getInstance(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
            // Scales the image so its width fills the space between the margins. For example, with
            // iText's default A4 page of width 595 and margins of 36, a 1046-pixel-wide image gets
            // 523 / 1046 * 100 = 50 percent.
            float scaler = ((document.getPageSize().getWidth() - document.leftMargin()
                    - document.rightMargin() - 0) / image.getWidth()) * 100; // 0 means you have no indentation. If you have any, change it.
            image.scalePercent(scaler);
            image.setAlignment(Image.ALIGN_MIDDLE | Image.TEXTWRAP);
            document.add(image);

            //close the document
            document.close();
            // Reached only when every step above succeeded; any failure is printed and swallowed
            // without telling the user.
            Toast.makeText(activity, "PDF Generated successfully!..", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
