/*
 * Opens the file named by the "path" extra read-only, wraps it in a PdfRenderer and shows page 0.
 * pageIndex stores the shown page so the two buttons can step by one. showPage is the only place
 * that changes pageIndex, the image, the buttons' enabled state and the title, so these always
 * agree. The descriptor and renderer stay open for the life of the screen and are closed in
 * onDestroy.
 */
package com.ixlalin.ui.activities.browsers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.dravolin.admob.ui.banner.AdMobBanner;
import com.ixlalin.common.base.BaseActivity;
import com.ixlalin.databinding.ActivityPdfRendererBinding;

import java.io.File;
import java.util.Locale;

/**
 * Shows a PDF file page by page with Android's PdfRenderer; the previous and next buttons move
 * between pages and the title shows "page / count".
 */
public class PDFRenderer extends BaseActivity {

    private ActivityPdfRendererBinding binding;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int pageIndex;

    public static void show(Activity activity, String path) {
        activity.startActivity(new Intent(activity, PDFRenderer.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            binding = ActivityPdfRendererBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // The renderer reads through this descriptor for as long as it is in use, which is why
            // the descriptor is a field and not a local.
            descriptor = ParcelFileDescriptor.open(new File(getIntent().getStringExtra("path")), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            // The first page is drawn before the listeners and the banner are set up. If opening
            // or drawing throws, those steps are skipped.
            showPage(0);

            binding.btnPrevPage.setOnClickListener(v -> showPage(pageIndex - 1));
            binding.btnNextPage.setOnClickListener(v -> showPage(pageIndex + 1));

            new AdMobBanner(this, binding.main);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the page at index into a new bitmap and shows it. The buttons only offer pages that
     * exist.
     */
    private void showPage(int index) {
        // A PdfRenderer allows only one open page at a time, so the page is closed as soon as it
        // has been drawn into the bitmap.
        PdfRenderer.Page page = renderer.openPage(index);
        // Page sizes are in points (1/72 inch); twice that keeps the text readable when zoomed.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
        // A PDF page draws no background of its own.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();

        pageIndex = index;
        binding.imgPdf.setImageBitmap(bitmap);
        binding.btnPrevPage.setEnabled(index > 0);
        // For example, with 3 pages: index 0 disables Previous, index 2 disables Next, and index 1
        // enables both; the title at index 1 reads "2 / 3".
        binding.btnNextPage.setEnabled(index < renderer.getPageCount() - 1);
        // Locale.US keeps the page numbers in ASCII digits whatever the device language is.
        setTitle(String.format(Locale.US, "%d / %d", index + 1, renderer.getPageCount()));
    }

    @Override
    protected void onDestroy() {
        try {
            // The renderer is closed before the descriptor it reads from.
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
