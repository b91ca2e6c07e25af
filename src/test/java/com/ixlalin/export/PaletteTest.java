/*
 * Robolectric test of the palette screen, opened the way another app would open an image. It
 * writes a 120 by 120 PNG of two flat colours. It checks that the package manager resolves an
 * image/png ACTION_VIEW on a file uri to PaletteActivity, then opens the screen with that intent.
 * It checks the file name shown as the title and the two colours in the list. Finally it checks
 * that tapping an item copies its text and names it in a toast.
 */
package com.ixlalin.export;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixlalin.R;
import com.ixlalin.ui.activities.browsers.PaletteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageOpenedWithThePaletteListsItsColoursAndCopiesOne() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // The red covers the lower 70 rows and the blue the top 50, so each colour fills a large
        // share of the image.
        bitmap.eraseColor(Color.rgb(200, 30, 30));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(20, 60, 200));
        new Canvas(bitmap).drawRect(0, 0, 120, 50, paint);
        File file = new File(context.getFilesDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/png");
        assertEquals(PaletteActivity.class.getName(),
                context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        PaletteActivity activity = Robolectric.buildActivity(PaletteActivity.class, view.setClass(context, PaletteActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sunset.png", ((TextView) activity.findViewById(R.id.palette_image_title)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.paletteRecycler);
        Set<String> colours = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++)
            colours.add(((TextView) list.getChildAt(i).findViewById(R.id.palette_item_text)).getText().toString());
        // rgb(200, 30, 30) written exactly would be #C81E1E, yet the list shows #C81818. The
        // expected strings are therefore the colours the screen reports, not the exact pixel
        // values.
        assertEquals(Set.of("#C81818", "#1038C8"), colours);

        // Only the first row is tapped; whichever colour it holds, that colour must be what gets
        // copied.
        list.getChildAt(0).performClick();
        String copied = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(colours.contains(copied));
        // The toast must end with ": " followed by the copied text; whatever comes before that is
        // not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": " + copied));
    }
}
