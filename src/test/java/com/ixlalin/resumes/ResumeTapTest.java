package com.ixlalin.resumes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlalin.R;
import com.ixlalin.resumes.activities.add.AddExperienceActivity;
import com.ixlalin.resumes.activities.add.AddOtherActivity;
import com.ixlalin.resumes.activities.add.AddQualificationActivity;
import com.ixlalin.resumes.activities.add.AddTrainingActivity;
import com.ixlalin.resumes.activities.add.ResumeTapActivity;
import com.ixlalin.resumes.activities.export.CardActivity;
import com.ixlalin.resumes.activities.export.PDFResumeActivity;
import com.ixlalin.resumes.models.Resume;
import com.ixlalin.ui.activities.browsers.ImageActivity;
import com.ixlalin.ui.dialog.SignatureDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static com.ixlalin.resumes.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ResumeTapActivity: its pages, the Add* screens behind them and its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeTapTest {
    private ActivityController<ResumeTapActivity> controller;
    private ResumeTapActivity tap;

    private ResumeTapActivity open(Resume resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumeTapActivity.class).putExtra("resume", resume);
        controller = Robolectric.buildActivity(ResumeTapActivity.class, intent).setup();
        tap = controller.get();
        idle();
        return tap;
    }

    /** Opens the tab and returns the view of its page. */
    private View page(int position) {
        ((ViewPager2) tap.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        idle();
        RecyclerView pages = (RecyclerView) ((ViewPager2) tap.findViewById(R.id.viewPager)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private void type(View page, int field, String text) { ((EditText) page.findViewById(field)).setText(text); }

    private void click(View page, int id) { page.findViewById(id).performClick(); idle(); }

    private Intent started(Class<?> screen) {
        Intent next = shadowOf(tap).getNextStartedActivity();
        if (screen != Activity.class) assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void contactDataAndCroppedPhotoAreSaved() throws Exception {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        View page = page(0);
        type(page, R.id.txt_name, "Ann Marie Lee");
        type(page, R.id.txt_phone2, "0777");
        Ui.grantImagePermissions();
        click(page, R.id.add_image);
        Ui.pickAndCrop(tap);
        click(page, R.id.btn_save);
        Resume saved = Resume.fromCursor(Rows.db().show(-1, "resumes"));
        assertEquals("Ann Marie Lee", saved.name);
        assertEquals("0777", saved.phone2);
        assertTrue(saved.img_url, saved.img_url.endsWith(".png") && new File(saved.img_url).length() > 0);
        assertEquals(1, Rows.db().show("resumes").getCount());

        click(page, R.id.user_image);
        ImageActivity full = Robolectric.buildActivity(ImageActivity.class, started(ImageActivity.class)).setup().get();
        assertTrue(((ImageView) full.findViewById(R.id.imageView)).getDrawable() != null);
        open(saved);
        assertEquals(40, ((ImageView) page(0).findViewById(R.id.user_image)).getDrawable().getIntrinsicHeight());
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        View page = page(0);
        type(page, R.id.txt_name, "");
        click(page, R.id.btn_save);
        assertEquals(tap.getString(R.string.full_name), ((EditText) page.findViewById(R.id.txt_name)).getError().toString());
        assertEquals("Ann Lee", Resume.fromCursor(Rows.db().show(-1, "resumes")).name);

        click(page(3), R.id.fab);
        AddQualificationActivity add = qualificationScreen(started(AddQualificationActivity.class), "");
        Ui.withText(add.getWindow().getDecorView(), "Save").performClick();
        assertEquals(tap.getString(R.string.name_of_certificate), ((EditText) add.findViewById(R.id.txt_name)).getError().toString());
        assertEquals(0, Rows.count("resume_qualifications", -1));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void detailsAndNetworksSaveOneRowWhateverTheSaves() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        View details = page(1);
        type(details, R.id.txt_gender, "Female");
        click(details, R.id.btn_save);
        click(details, R.id.btn_save);
        type(details, R.id.txt_gender, "F");
        click(details, R.id.btn_save);
        assertEquals(1, Rows.count("resume_details", -1));
        assertEquals("F", Rows.text("resume_details", -1, "gender"));

        View networks = page(2);
        type(networks, R.id.txt_facebook, "fb.com/ann");
        click(networks, R.id.btn_save);
        click(networks, R.id.btn_save);
        type(networks, R.id.txt_facebook, "fb.com/ann.lee");
        click(networks, R.id.btn_save);
        assertEquals(1, Rows.count("resume_networks", -1));
        assertEquals("fb.com/ann.lee", Rows.text("resume_networks", -1, "facebook"));
    }

    private AddQualificationActivity qualificationScreen(Intent intent, String name) {
        AddQualificationActivity screen = Robolectric.buildActivity(AddQualificationActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.txt_name)).setText(name);
        ((EditText) screen.findViewById(R.id.txt_where)).setText("Cairo University");
        ((EditText) screen.findViewById(R.id.txt_average)).setText("Good");
        return screen;
    }

    private void backToTap() { controller.pause().stop().restart().start().resume(); idle(); }

    private RecyclerView rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    @Test
    public void qualificationIsAddedEditedAndDeleted() throws Exception {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        Rows.item("resume_qualifications", -1, "name", "Diploma");
        View page = page(3);
        click(page, R.id.fab);
        AddQualificationActivity add = qualificationScreen(started(AddQualificationActivity.class), "BSc");
        Ui.grantImagePermissions();
        add.findViewById(R.id.btn_add_image).performClick();
        Ui.pickAndCrop(add);
        Ui.withText(add.getWindow().getDecorView(), "Save").performClick();
        assertTrue(add.isFinishing());
        assertEquals(2, Rows.count("resume_qualifications", -1));
        backToTap();

        RecyclerView list = rows(page);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.image_edit).performClick();
        AddQualificationActivity edit = qualificationScreen(started(AddQualificationActivity.class), "Diploma in IT");
        Ui.withText(edit.getWindow().getDecorView(), "Save").performClick();
        assertEquals(2, Rows.count("resume_qualifications", -1));
        assertEquals("Diploma in IT", Rows.text("resume_qualifications", -1, "name"));
        backToTap();

        list = rows(page);
        list.getChildAt(1).findViewById(R.id.local_image).performClick();
        assertEquals("", started(ImageActivity.class).getStringExtra("url"));
        int[] removed = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeRemoved(int start, int count) { removed[0] += count; }
        });
        list.getChildAt(0).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("the list is told of one removed row", 1, removed[0]);
        assertEquals("BSc", Rows.text("resume_qualifications", -1, "name"));
        assertEquals(1, Rows.count("resume_qualifications", -1));
        list = rows(page);
        assertEquals(1, list.getChildCount());
        assertEquals("BSc", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }

    /** Fills every field of the Add screen that intent opens, adds an image where it takes one, and saves. */
    private void saveItemScreen(Intent intent, String text) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Ui.fill(screen.getWindow().getDecorView(), text);
        if (screen.findViewById(R.id.btn_add_image) != null) {
            Ui.grantImagePermissions();
            screen.findViewById(R.id.btn_add_image).performClick();
            Ui.pickAndCrop(screen);
        }
        Ui.withText(screen.getWindow().getDecorView(), "Save").performClick();
        assertTrue(screen.isFinishing());
        backToTap();
    }

    @Test
    public void everyOtherItemSectionAddsEditsAndDeletesThroughItsScreen() throws Exception {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        String[] tables = {"resume_trainings", "resume_experiences", "resume_languages", "resume_skills", "resume_hobbies", "resume_others"};
        for (int i = 0; i < tables.length; i++) {
            View page = page(4 + i);
            click(page, R.id.fab);
            saveItemScreen(started(Activity.class), "Item " + i);
            View row = rows(page).getChildAt(0);
            assertEquals("Item " + i, ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(tables[i], i == 0 || i == 1 || i == 5, row.findViewById(R.id.linear_image).getVisibility() == View.VISIBLE);
            row.findViewById(R.id.image_edit).performClick();
            saveItemScreen(started(Activity.class), "Edited " + i);
            row = rows(page).getChildAt(0);
            assertEquals("Edited " + i, ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(tables[i], 1, Rows.count(tables[i], -1));
            row.findViewById(R.id.image_delete).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(tables[i], 0, Rows.count(tables[i], -1));
        }
    }

    @Test
    public void cameraOfEveryImageScreenWritesThroughTheFileProvider() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Ui.grantImagePermissions();
        Resume resume = Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com");
        for (Class<? extends Activity> screen : List.of(AddQualificationActivity.class, AddTrainingActivity.class, AddExperienceActivity.class, AddOtherActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("resume", resume);
            Activity add = Robolectric.buildActivity(screen, intent).setup().get();
            add.findViewById(R.id.btn_add_image).performClick();
            idle();
            Intent chooser = shadowOf(add).getNextStartedActivity();
            Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals(screen.getSimpleName(), "content://com.ixlalin.file_provider", output.getScheme() + "://" + output.getAuthority());
        }
    }

    private void draw(View pad, int y) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, y + 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, y, 0));
    }

    @Test
    public void signatureIsDrawnClearedAndSavedOnce() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        View page = page(10);
        click(page, R.id.image_add_signature);
        DialogFragment dialog = null;
        for (Fragment f : tap.getSupportFragmentManager().getFragments())
            if (f instanceof SignatureDialog) dialog = (DialogFragment) f;
        View pad = ((ViewGroup) dialog.requireView().findViewById(R.id.container)).getChildAt(0);
        draw(pad, 10);
        click(dialog.requireView(), R.id.image_rest);
        draw(pad, 150);
        click(dialog.requireView(), R.id.btn_save);
        click(page, R.id.btn_save);
        click(page, R.id.btn_save);
        click(page, R.id.btn_save);
        assertEquals(1, Rows.count("resume_signatures", -1));
        byte[] png = Rows.db().showResume(-1, "resume_signatures").getBlob(2);
        Bitmap signature = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals("cleared stroke", 0, Color.alpha(signature.getPixel(80, 60)));
        assertEquals("drawn stroke", 255, Color.alpha(signature.getPixel(80, 200)));
    }

    @Test
    public void menuShowsAndSavesCompletionAndOpensExports() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        Toolbar toolbar = tap.findViewById(R.id.toolbar);
        assertEquals("10%", toolbar.getMenu().findItem(R.id.action_completed).getTitle().toString());
        Rows.item("resume_details", -1, "gender", "F");
        Rows.item("resume_skills", -1, "name", "Java");
        Rows.item("resume_skills", -1, "name", "Kotlin");
        backToTap();
        assertEquals("30%", toolbar.getMenu().findItem(R.id.action_completed).getTitle().toString());
        assertEquals(30, Resume.fromCursor(Rows.db().show(-1, "resumes")).is_completed);

        shadowOf(tap).clickMenuItem(R.id.action_card);
        assertEquals("Ann Lee", ((Resume) started(CardActivity.class).getSerializableExtra("resume")).name);
        shadowOf(tap).clickMenuItem(R.id.action_resume);
        started(PDFResumeActivity.class);
    }
}
