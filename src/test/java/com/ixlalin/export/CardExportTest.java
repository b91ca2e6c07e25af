/*
 * End-to-end Robolectric test of the card export screen. It saves a resume with ExportFixture and
 * opens the card screen for it. It picks a font, moves through the pages with the layout's Next
 * and Back buttons, and checks that the live cards carry the resume's name and address. It then
 * checks that Show writes a PNG of the container into the external "cards" folder and opens it in
 * LocalImageActivity. Finally it checks that Open and Share start chooser intents for image/png.
 */
package com.ixlalin.export;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.ixlalin.R;
import com.ixlalin.common.views.CircleIndicator;
import com.ixlalin.resumes.activities.export.CardActivity;
import com.ixlalin.ui.activities.browsers.LocalImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardExportTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cardFilledFromResumeSavedAsPngShownAndShared() throws Exception {
        Intent intent = new Intent(context, CardActivity.class)
                .putExtra("resume", ExportFixture.saveResume(context, 5, "Ada Card", "Designer", "Chile", "Painter"));
        CardActivity activity = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The pager and the indicator must agree: 15 designs and 15 dots.
        assertEquals(15, pager.getAdapter().getCount());
        assertEquals(15, ((CircleIndicator) activity.findViewById(R.id.indicator_custom)).getChildCount());

        activity.findViewById(R.id.font2).performClick();
        // Starting from page 0, five Next clicks and one Back click should leave the pager on page
        // 4.
        for (int i = 0; i < 5; i++) ExportFixture.click(activity.getWindow().getDecorView(), "Next");
        ExportFixture.click(activity.getWindow().getDecorView(), "Back");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        // A ViewPager keeps the current page plus one on each side by default, so three children
        // are live at page 4.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals("Ada Card", ((TextView) pager.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
            // The address joins the country and city from the resume details: "Chile" and "City5"
            // for id 5.
            assertEquals("Chile - City5", ((TextView) pager.getChildAt(i).findViewById(R.id.txt_address)).getText().toString());
        }

        ExportFixture.click(activity.getWindow().getDecorView(), "Show");
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalImageActivity.class.getName(), show.getComponent().getClassName());
        File card = new File(show.getStringExtra("url"));
        assertEquals(context.getExternalFilesDir("cards"), card.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(card.getPath());
        View container = activity.findViewById(R.id.container);
        // The saved PNG must match the container's laid-out width and height exactly.
        assertEquals(container.getWidth(), png.getWidth());
        assertEquals(container.getHeight(), png.getHeight());
        assertNotNull(Robolectric.buildActivity(LocalImageActivity.class, show).setup().get().findViewById(R.id.imageView));

        // The roots are cleared before Open because FileProvider may still hold roots cached by an
        // earlier test, which point at that test's folders.
        ExportFixture.forgetFileProviderRoots();
        ExportFixture.click(activity.getWindow().getDecorView(), "Open");
        // Open and Share each start a chooser, so the real intent is read from its EXTRA_INTENT.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/png", open.getType());
        ExportFixture.click(activity.getWindow().getDecorView(), "Share");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
    }
}
