/*
 * Drives the resume PDF export screen under Robolectric with native graphics and checks the files
 * it writes. Each test opens PDFResumeActivity through open, changes spinners, switches or
 * template lists, then clicks View. That click starts the PDF viewer with an intent whose "path"
 * extra names the output file, and text and images reread that file with iText. The main looper is
 * idled after each UI action so queued work runs before the assertions. The started-activity queue
 * is cleared in open, so view sees only the intent its own click caused. Other tests cover
 * sharing, paid templates charged against the ad balance in SharedPreference, the colour pickers,
 * and a screen opened without a usable resume.
 */
package com.ixlalin.export;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.ixlalin.R;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.ui.activities.browsers.PDFRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.Normalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfExportTest {
    /**
     * Robolectric's application, used as the context for intents, the external files directory and
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null resume builds an intent with no "resume" extra, which is how the finishing case is
     * reached. setup() runs the activity through create, start and resume. Any activity it starts
     * while opening is dropped, so the next getNextStartedActivity call in view returns only what
     * the View click started.
     */
    private PDFResumeActivity open(Resume resume) {
        Intent intent = new Intent(context, PDFResumeActivity.class);
        if (resume != null) intent.putExtra("resume", resume);
        PDFResumeActivity activity = Robolectric.buildActivity(PDFResumeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Clicks "View" and returns the path handed to the PDF viewer, or null when none opened. */
    private String view(PDFResumeActivity activity) {
        ExportFixture.click(activity.getWindow().getDecorView(), "View");
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means the click started nothing, as happens when a paid template is refused
        // and a dialog is shown instead.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return null;
        // Fails at once if the click opened some screen other than the viewer, rather than reading
        // a missing extra.
        assertEquals(PDFRenderer.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("path");
    }

    /**
     * iText numbers pages from 1, so the loop runs up to getNumberOfPages inclusive. A newline
     * after each page keeps the last word of one page from joining the first word of the next.
     */
    private static String text(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) text.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        reader.close();
        // Arabic is written in its presentation forms; NFKC gives back the plain letters
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    /**
     * The count sits in a one-element array because the anonymous listener can only capture
     * effectively final locals. A new parser is made for each page, and the text callbacks do
     * nothing, so only image renders are counted.
     */
    private static int images(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        int[] count = {0};
        for (int i = 1; i <= reader.getNumberOfPages(); i++)
            new PdfReaderContentParser(reader).processContent(i, new RenderListener() {
                public void beginTextBlock() {}
                public void renderText(TextRenderInfo info) {}
                public void endTextBlock() {}
                public void renderImage(ImageRenderInfo info) { count[0]++; }
            });
        reader.close();
        return count[0];
    }

    /**
     * number is 1-based and becomes adapter position number - 1. The list is not laid out by the
     * test runner. Scrolling, then measuring at an exact 4000 px width with at most 400 px height,
     * then laying out gives the target row a bound holder. Without the layout,
     * findViewHolderForAdapterPosition would return null.
     */
    private static void pickTemplate(PDFResumeActivity activity, int id, int number) {
        RecyclerView list = activity.findViewById(id);
        list.scrollToPosition(number - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 4000, list.getMeasuredHeight());
        // Taps the row's back view, as a user tapping the template would.
        list.findViewHolderForAdapterPosition(number - 1).itemView.findViewById(R.id.back).performClick();
    }

    @Test
    public void englishResumeExportedWithEverySectionPhotoSignatureAndBackground() throws Exception {
        // Font entry 2, the attachments and background switches, and the second template of
        // recyclerView2 are all set before exporting. This is how the photo, signature and
        // background reach the file.
        PDFResumeActivity activity = open(ExportFixture.saveResume(context, 1, "Jane Doe", "Engineer", "Canada", "Chief Welder"));
        ((Spinner) activity.findViewById(R.id.spinner_fonts)).setSelection(2);
        activity.findViewById(R.id.isShowAttachmentsInCV).performClick();
        activity.findViewById(R.id.isShowBackgroundInCV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTemplate(activity, R.id.recyclerView2, 2);

        String path = view(activity);
        // The file lands in the app's external "resumes" directory.
        assertEquals(new File(context.getExternalFilesDir("resumes"), "EnglishPDF-1.pdf").getPath(), path);
        String text = text(path);
        // The city appears joined to the country with a slash.
        for (String s : new String[]{"Jane Doe", "user1@mail.test", "Engineer", "Canada/City1", "About Jane Doe",
                "Chief Welder", "Acme", "Esperanto", "Welding", "Personal Information", "Experiences"})
            assertTrue(s + " in " + text, text.contains(s));
        // the photo, the skill's bullet and the signature, and the background under each of the two pages
        assertEquals(5, images(path));

        ExportFixture.forgetFileProviderRoots();
        ExportFixture.click(activity.getWindow().getDecorView(), "Share");
        // Share starts a chooser; its EXTRA_INTENT is the send intent. The stream Uri's authority
        // shows the PDF is offered through the app's FileProvider rather than as a raw file path.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals("com.ixlalin.file_provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void arabicResumeGoesThroughTheRightToLeftReport() throws Exception {
        // Picking language entry 1 must switch the report list to RTL before View is clicked.
        PDFResumeActivity activity = open(ExportFixture.saveResume(context, 2, "سارة علي", "مهندسة", "مصر", "مديرة"));
        ((Spinner) activity.findViewById(R.id.spinner_languages)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RTL", activity.resumeReportList.direction);

        String path = view(activity);
        assertTrue(path, path.endsWith("/resumes/ArabicPDF-1.pdf"));
        String text = text(path);
        // extracted in the order of the page, right to left
        for (String s : new String[]{"سارة علي", "المعلومات الشخصية", "مديرة"})
            assertTrue(s + " in " + text, text.contains(new StringBuilder(s).reverse()));
    }

    /**
     * The default template is free: with a balance of 0 it still exports and the balance stays 0.
     */
    @Test
    public void paidTemplatesTakePointsAndWithoutThemOfferAnAd() throws Exception {
        PDFResumeActivity activity = open(ExportFixture.saveResume(context, 3, "Sam Roe", "Cook", "Peru", "Chef"));
        SharedPreference sp = new SharedPreference(context);
        sp.saveAdBalance(0);
        assertTrue(view(activity).endsWith("EnglishPDF-1.pdf"));
        assertEquals(0, sp.getAdBalance());

        // Template 6 of the other list costs points. A balance of 1 is too little, so no viewer
        // opens and a dialog offering ads appears.
        pickTemplate(activity, R.id.recyclerView, 6);
        sp.saveAdBalance(1);
        assertNull(view(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.you_don_t_have_credit_to_view_your_cv_you_can_earn_extra_credit_by_showing_ads),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the dialog's positive button leaves the balance at 1, so the button by itself
        // grants no credit.
        assertEquals(1, sp.getAdBalance());

        // With 3 points the export goes ahead and the balance drops to 1, so this template costs 3
        // - 1 = 2 points.
        sp.saveAdBalance(3);
        assertTrue(view(activity).endsWith("EnglishPDF-6.pdf"));
        assertEquals(1, sp.getAdBalance());
    }

    @Test
    public void colourPickersOpenAtTheirOwnColours() {
        // A Resume built directly rather than saved through ExportFixture.
        PDFResumeActivity activity = open(new Resume(99, 911987));
        // Each picker is confirmed without a colour change. The report therefore keeps the colour
        // that picker opened with, and the two expected values show the primary and font pickers
        // start from different colours.
        for (int id : new int[]{R.id.txt_primary_color, R.id.txt_font_color}) {
            activity.findViewById(id).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("#204060", activity.resumeReportList.primaryColor);
        assertEquals("#000000", activity.resumeReportList.fontColor);
    }

    @Test
    public void missingOrUnknownResumeGivesNoReport() {
        // With no resume extra the screen finishes during setup.
        assertTrue(open(null).isFinishing());
        String path = view(open(new Resume(99, 911987)));
        // With a resume that was never saved, View still hands a path to the viewer, but nothing
        // is written there.
        assertFalse(new File(path).isFile());
    }
}
