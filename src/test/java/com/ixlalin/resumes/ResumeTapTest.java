/*
 * Robolectric tests that drive ResumeTapActivity for resume id -1 through the rows that the Rows
 * helper stores. They cover its ViewPager2 pages, the Add screens its lists open, the signature
 * dialog and the toolbar menu. open sets the shared controller and tap fields, and page, click,
 * started and backToTap all act on them, so every test calls open first. Two tests also start a
 * JDK HttpServer on a free loopback port and save its address as the project's api_url, after
 * clearing the BasePreferences instance so that url is read fresh.
 */
package com.ixlalin.resumes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.BasePreferences;
import com.ixlalin.data.preference.SharedPreference;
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
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixlalin.resumes.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ResumeTapActivity: its pages, the Add* screens behind them and its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeTapTest {
    /**
     * Kept so backToTap and the rotation test can drive the lifecycle of the same activity. Each
     * call to open replaces it.
     */
    private ActivityController<ResumeTapActivity> controller;
    private ResumeTapActivity tap;

    /**
     * Passes the resume as the "resume" extra, and setup runs the activity up to resumed. Calling
     * this again swaps in a new controller and a new screen.
     */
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
        // Passing false jumps straight to the page with no scroll animation, and idling lets the
        // pager bind it.
        idle();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder exists
        // only once that page has been bound and laid out.
        RecyclerView pages = (RecyclerView) ((ViewPager2) tap.findViewById(R.id.viewPager)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private void type(View page, int field, String text) { ((EditText) page.findViewById(field)).setText(text); }

    /**
     * Idles after every click so the work the click posts to the main looper has run before any
     * assert.
     */
    private void click(View page, int id) { page.findViewById(id).performClick(); idle(); }

    /**
     * getNextStartedActivity removes the intent from the queue. Passing Activity.class skips the
     * class check for callers that do not know which Add screen opens.
     */
    private Intent started(Class<?> screen) {
        Intent next = shadowOf(tap).getNextStartedActivity();
        if (screen != Activity.class) assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Each form page opens read-only, its button reading Edit; the first tap enables the fields. */
    @Test
    public void formPagesOpenReadOnlyUntilEdit() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        // Pairs a page index with a field on that page. Index 10 is the signature page.
        int[][] pages = {{0, R.id.txt_name}, {1, R.id.txt_gender}, {2, R.id.txt_facebook}, {10, R.id.image_add_signature}};
        for (int[] p : pages) {
            View page = page(p[0]);
            assertEquals(tap.getString(R.string.edit), ((TextView) page.findViewById(R.id.btn_save)).getText().toString());
            assertTrue("page " + p[0], !page.findViewById(p[1]).isEnabled());
            click(page, R.id.btn_save);
            assertEquals(tap.getString(R.string.save), ((TextView) page.findViewById(R.id.btn_save)).getText().toString());
            assertTrue("page " + p[0], page.findViewById(p[1]).isEnabled());
        }
        // Only switching the pages into edit mode must write no row to any of the three tables.
        assertEquals(0, Rows.count("resume_details", -1) + Rows.count("resume_networks", -1) + Rows.count("resume_signatures", -1));
    }

    @Test
    public void contactDataAndCroppedPhotoAreSaved() throws Exception {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        View page = page(0);
        click(page, R.id.btn_save);
        type(page, R.id.txt_name, "Ann Marie Lee");
        type(page, R.id.txt_email, "Ann.Lee@Mail-2.example.co.uk");
        type(page, R.id.txt_phone2, "0777");
        Ui.grantImagePermissions();
        // Registers an app that answers ACTION_IMAGE_CAPTURE, so the image picker can offer a
        // camera intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.camera";
        camera.activityInfo.name = "com.camera.Camera";
        shadowOf(tap.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps its roots in a static cache, which outlives an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        click(page, R.id.add_image);
        // Peeks at the chooser without taking it from the queue. Its first initial intent is the
        // camera capture, and that capture must write to a content uri.
        Intent offered = (Intent) shadowOf(tap).peekNextStartedActivity().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) offered.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        Ui.pickAndCrop(tap);
        click(page, R.id.btn_save);
        // Reads the stored resume row -1 back to compare it with what was typed.
        Resume saved = Resume.fromCursor(Rows.db().show(-1, "resumes"));
        assertEquals("Ann Marie Lee", saved.name);
        assertEquals("Ann.Lee@Mail-2.example.co.uk", saved.email);
        assertEquals("0777", saved.phone2);
        // The message is the path itself. The cropped photo must be a png file that exists and is
        // not empty.
        assertTrue(saved.img_url, saved.img_url.endsWith(".png") && new File(saved.img_url).length() > 0);
        // Still one resumes row, so saving updated the resume and did not insert a new one.
        assertEquals(1, Rows.db().show("resumes").getCount());

        // Tapping the photo starts ImageActivity, which must show a drawable. Reopening with the
        // saved resume must show the stored photo at the asserted 40 px height.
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
        click(page, R.id.btn_save);
        // An emptied name is refused. The field's error must read the full_name string and the
        // stored name must stay "Ann Lee".
        type(page, R.id.txt_name, "");
        click(page, R.id.btn_save);
        assertEquals(tap.getString(R.string.full_name), ((EditText) page.findViewById(R.id.txt_name)).getError().toString());
        assertEquals("Ann Lee", Resume.fromCursor(Rows.db().show(-1, "resumes")).name);

        // Page 3 holds qualifications, and its fab opens AddQualificationActivity.
        click(page(3), R.id.fab);
        AddQualificationActivity add = qualificationScreen(started(AddQualificationActivity.class), "");
        Ui.withText(add.getWindow().getDecorView(), "Save").performClick();
        assertEquals(tap.getString(R.string.name_of_certificate), ((EditText) add.findViewById(R.id.txt_name)).getError().toString());
        // A refused save writes no row and leaves the Add screen open.
        assertEquals(0, Rows.count("resume_qualifications", -1));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void detailsAndNetworksSaveOneRowWhateverTheSaves() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        View details = page(1);
        // Each pair of clicks goes from read-only into edit mode and then saves, so this makes two
        // edit-and-save rounds. The second round must update the first row, leaving one row with
        // the last value.
        click(details, R.id.btn_save);
        type(details, R.id.txt_gender, "Female");
        click(details, R.id.btn_save);
        click(details, R.id.btn_save);
        type(details, R.id.txt_gender, "F");
        click(details, R.id.btn_save);
        assertEquals(1, Rows.count("resume_details", -1));
        assertEquals("F", Rows.text("resume_details", -1, "gender"));

        View networks = page(2);
        click(networks, R.id.btn_save);
        type(networks, R.id.txt_facebook, "fb.com/ann");
        click(networks, R.id.btn_save);
        click(networks, R.id.btn_save);
        type(networks, R.id.txt_facebook, "fb.com/ann.lee");
        click(networks, R.id.btn_save);
        assertEquals(1, Rows.count("resume_networks", -1));
        assertEquals("fb.com/ann.lee", Rows.text("resume_networks", -1, "facebook"));
    }

    /**
     * Builds the screen from the given intent and fills in its three fields. The caller's name may
     * be empty to test the refusal.
     */
    private AddQualificationActivity qualificationScreen(Intent intent, String name) {
        AddQualificationActivity screen = Robolectric.buildActivity(AddQualificationActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.txt_name)).setText(name);
        ((EditText) screen.findViewById(R.id.txt_where)).setText("Cairo University");
        ((EditText) screen.findViewById(R.id.txt_average)).setText("Good");
        return screen;
    }

    /**
     * Runs the screen from pause back to resume, as when the user returns from an Add screen, then
     * idles.
     */
    private void backToTap() { controller.pause().stop().restart().start().resume(); idle(); }

    /**
     * makeMeasureSpec(1080, EXACTLY) fixes the width. The height spec 0 is UNSPECIFIED, and the
     * 3000 px layout is tall enough for every row to become a child, so getChildCount equals the
     * number of rows shown.
     */
    private RecyclerView rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    @Test
    public void qualificationIsAddedEditedAndDeleted() throws Exception {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        // A stored "Diploma" row already exists, so adding "BSc" must bring the count to 2.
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
        // Child 0 is the stored Diploma. Editing it renames it and keeps the count at 2.
        list.getChildAt(0).findViewById(R.id.image_edit).performClick();
        AddQualificationActivity edit = qualificationScreen(started(AddQualificationActivity.class), "Diploma in IT");
        Ui.withText(edit.getWindow().getDecorView(), "Save").performClick();
        assertEquals(2, Rows.count("resume_qualifications", -1));
        assertEquals("Diploma in IT", Rows.text("resume_qualifications", -1, "name"));
        backToTap();

        list = rows(page);
        list.getChildAt(1).findViewById(R.id.local_image).performClick();
        // Tapping the second row's image starts ImageActivity, and its "url" extra must be empty.
        assertEquals("", started(ImageActivity.class).getStringExtra("url"));
        int[] removed = {0};
        // Counts the removals the adapter reports. The delete must report exactly one row.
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
        // Builds whichever Add screen the intent names, loading the class from its component.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Ui.fill(screen.getWindow().getDecorView(), text);
        // Only screens that have btn_add_image get an image. Save must finish the screen before
        // the test returns to the tap.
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
        // tables[i] belongs to page 4 + i, which runs from trainings on page 4 to others on page
        // 9.
        String[] tables = {"resume_trainings", "resume_experiences", "resume_languages", "resume_skills", "resume_hobbies", "resume_others"};
        for (int i = 0; i < tables.length; i++) {
            View page = page(4 + i);
            click(page, R.id.fab);
            saveItemScreen(started(Activity.class), "Item " + i);
            View row = rows(page).getChildAt(0);
            assertEquals("Item " + i, ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            // Only trainings, experiences and others, at i = 0, 1 and 5, show the image part of a
            // row.
            assertEquals(tables[i], i == 0 || i == 1 || i == 5, row.findViewById(R.id.linear_image).getVisibility() == View.VISIBLE);
            row.findViewById(R.id.image_edit).performClick();
            saveItemScreen(started(Activity.class), "Edited " + i);
            row = rows(page).getChildAt(0);
            assertEquals("Edited " + i, ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
            // Editing must keep a single row, and the confirmed delete then leaves none.
            assertEquals(tables[i], 1, Rows.count(tables[i], -1));
            row.findViewById(R.id.image_delete).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(tables[i], 0, Rows.count(tables[i], -1));
        }
    }

    /** Answers each section's list for resume -1 with two pages of one row, named after its page. */
    private static HttpServer sectionServer() throws Exception {
        // Maps the request path, without its leading slash, to the JSON key under which that
        // section's list is returned.
        Map<String, String> keys = Map.of("ResumeQualification", "qualifications", "ResumeTraining", "trainings", "ResumeExperience", "experiences",
                "ResumeLanguage", "languages", "ResumeSkill", "skills", "ResumeHobby", "hobbies", "ResumeOther", "others");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The greedy ".*&page=" removes everything up to the last "&page=", so a query
            // "a=1&page=2" leaves "2". Without that text the whole query stays and parseInt
            // throws.
            String page = ex.getRequestURI().getQuery().replaceAll(".*&page=", "");
            // Each page returns one row with id 100 + page, and both name and title set to "Server
            // " + page, so page 1 gives id 101 and "Server 1".
            String row = "{\"id\":" + (100 + Integer.parseInt(page)) + ",\"resume_id\":-1,\"name\":\"Server " + page + "\",\"title\":\"Server " + page
                    + "\",\"level\":\"\",\"place_of_work\":\"\",\"place_of_study\":\"\",\"start_at\":\"\",\"end_at\":\"\",\"graduate_at\":\"\",\"details\":\"\",\"average\":\"\",\"img_url\":\"\",\"is_active\":1}";
            // last_page 2 and total 2 tell the client there are exactly two pages.
            byte[] body = ("{\"status\":200,\"" + keys.get(ex.getRequestURI().getPath().substring(1)) + "\":{\"current_page\":" + page
                    + ",\"last_page\":2,\"total\":2,\"data\":[" + row + "]}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    /**
     * Writes "?" for a child without txt_name, such as a loading row, and joins the names with ",
     * ".
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_name);
            names.add(name == null ? "?" : name.getText().toString());
        }
        return String.join(", ", names);
    }

    @Test
    public void sectionListsJoinEachServerPageOnceAndAskForNoPageOffline() throws Exception {
        HttpServer server = sectionServer();
        try {
            // Clears the BasePreferences singleton so the api_url saved next is read by a new
            // instance.
            ReflectionHelpers.setStaticField(BasePreferences.class, "instance", null);
            new SharedPreference(RuntimeEnvironment.getApplication()).saveProjectData("{\"api_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/\"}");
            Resume resume = Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com");
            String[] tables = {"resume_qualifications", "resume_trainings", "resume_experiences", "resume_languages", "resume_skills", "resume_hobbies", "resume_others"};
            // The others table keeps its label in "title"; every other table uses "name".
            for (String table : tables) Rows.item(table, -1, table.equals("resume_others") ? "title" : "name", "Stored");
            open(resume);
            ConnectivityManager connectivity = (ConnectivityManager) tap.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Kept so the network can be switched back on after the offline check.
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            for (int i = 0; i < tables.length; i++) {
                View page = page(3 + i);
                backToTap();
                // Each section must show its stored row followed by the two server rows, each page
                // once, and store them, giving three rows.
                TestServer.waitFor(() -> names(rows(page)).equals("Stored, Server 1, Server 2"));
                assertEquals(tables[i], 3, Rows.count(tables[i], -1));
                // Replies to the page's earlier loads may still be on their way.
                for (int settle = 0; settle < 40; settle++) { Thread.sleep(25); idle(); }

                // A null active network makes the device look offline.
                shadowOf(connectivity).setActiveNetworkInfo(null);
                backToTap();
                List<Integer> removed = new ArrayList<>();
                rows(page).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override public void onItemRangeRemoved(int start, int count) { removed.add(start); }
                });
                idle();
                // Offline, the list must keep its three rows and add no loading row.
                assertEquals(tables[i] + ": offline, no loading row at the end", 3, rows(page).getAdapter().getItemCount());
                shadowOf(connectivity).setActiveNetworkInfo(online);
                // The list's scroll callback, as when the user reaches its end.
                ReflectionHelpers.callInstanceMethod(rows(page), "dispatchOnScrolled", ReflectionHelpers.ClassParameter.from(int.class, 0),
                        ReflectionHelpers.ClassParameter.from(int.class, 0));
                TestServer.waitFor(() -> names(rows(page)).equals("Stored, Server 1, Server 2") && !removed.isEmpty());
                // "[3]" means the loading row added after the three data rows was removed at index
                // 3.
                assertEquals(tables[i] + ": the loading row is removed where it stands", "[3]", removed.toString());
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * A server that answers every delete with status 200 and anything else with an empty body, as
     * the app's project root.
     */
    private static HttpServer deleteServer() throws Exception {
        // A body containing "_method=delete" gets {"status":200}. Any other request gets length
        // -1, which HttpServer sends as no body at all. The server's address is then saved as
        // api_url.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).contains("_method=delete")
                    ? "{\"status\":200}".getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            if (body.length > 0) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ReflectionHelpers.setStaticField(BasePreferences.class, "instance", null);
        new SharedPreference(RuntimeEnvironment.getApplication())
                .saveProjectData("{\"api_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/\"}");
        return server;
    }

    @Test
    public void deleteRepliesOfAnUploadedResumeRemoveTheirOwnRows() throws Exception {
        HttpServer server = deleteServer();
        try {
            Resume resume = Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com");
            // Marks the resume as uploaded and writes that back to its row.
            resume.is_uploaded = 1;
            Rows.db().update(-1, "resumes", resume.toContentValues());
            String[] tables = {"resume_qualifications", "resume_trainings", "resume_experiences", "resume_languages",
                    "resume_skills", "resume_hobbies", "resume_others"};
            // Two rows per table, so each section has two rows to delete.
            for (String table : tables) {
                Rows.item(table, -1, table.equals("resume_others") ? "title" : "name", "First");
                Rows.item(table, -1, table.equals("resume_others") ? "title" : "name", "Second");
            }
            open(resume);
            List<String> left = new ArrayList<>();
            for (int i = 0; i < tables.length; i++) {
                RecyclerView list = rows(page(3 + i));
                // Both deletes are confirmed before the server has answered either.
                for (int row = 0; row < 2; row++) {
                    list.getChildAt(row).findViewById(R.id.image_delete).performClick();
                    ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                // A local copy, so the lambda can capture the current table.
                String table = tables[i];
                // A timeout is recorded instead of thrown, so the final assert names every section
                // that kept a row.
                try {
                    TestServer.waitFor(() -> Rows.count(table, -1) == 0 && list.getAdapter().getItemCount() == 0);
                } catch (AssertionError timedOut) {
                    left.add(table);
                }
            }
            assertEquals("sections that kept a row", List.of(), left);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cameraOfEveryImageScreenWritesThroughTheFileProvider() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registered on the application's package manager, so every Add screen built below finds
        // the camera.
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
            // The capture must write through the com.ixlalin.file_provider authority over content.
            assertEquals(screen.getSimpleName(), "content://com.ixlalin.file_provider", output.getScheme() + "://" + output.getAuthority());
        }
    }

    /**
     * Sends one stroke: down at (10, y), a move to (80, y + 50) 50 ms later, and up at (120, y) at
     * 90 ms.
     */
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
        click(page, R.id.btn_save);
        click(page, R.id.image_add_signature);
        DialogFragment dialog = null;
        for (Fragment f : tap.getSupportFragmentManager().getFragments())
            if (f instanceof SignatureDialog) dialog = (DialogFragment) f;
        View pad = ((ViewGroup) dialog.requireView().findViewById(R.id.container)).getChildAt(0);
        // The first stroke at y 10 passes (80, 60) and is then cleared with image_rest. The
        // second, at y 150, passes (80, 200). The asserts check alpha 0 at the first point and 255
        // at the second.
        draw(pad, 10);
        click(dialog.requireView(), R.id.image_rest);
        draw(pad, 150);
        click(dialog.requireView(), R.id.btn_save);
        // Three more clicks give save, edit and save again, and there must still be one signature
        // row.
        click(page, R.id.btn_save);
        click(page, R.id.btn_save);
        click(page, R.id.btn_save);
        assertEquals(1, Rows.count("resume_signatures", -1));
        // Column 2 of the signature row holds the PNG bytes.
        byte[] png = Rows.db().showResume(-1, "resume_signatures").getBlob(2);
        Bitmap signature = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals("cleared stroke", 0, Color.alpha(signature.getPixel(80, 60)));
        assertEquals("drawn stroke", 255, Color.alpha(signature.getPixel(80, 200)));
    }

    @Test
    public void aSignatureDialogRecreatedByARotationClosesOnSave() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        click(page(10), R.id.btn_save);
        click(page(10), R.id.image_add_signature);
        // recreate stands in for a rotation. The fragment manager restores the dialog, and tap
        // must point to the new activity.
        tap = controller.recreate().get();
        idle();
        DialogFragment dialog = null;
        for (Fragment f : tap.getSupportFragmentManager().getFragments())
            if (f instanceof SignatureDialog) dialog = (DialogFragment) f;
        click(dialog.requireView(), R.id.btn_save);
        // After save the restored dialog is being removed or is no longer added.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void menuShowsAndSavesCompletionAndOpensExports() {
        open(Rows.resume(-1, "Ann Lee", "0555", "ann@mail.com"));
        Toolbar toolbar = tap.findViewById(R.id.toolbar);
        // Only the resume row gives 10%. Adding details and two skills must raise the toolbar and
        // the stored is_completed to 30.
        assertEquals("10%", toolbar.getMenu().findItem(R.id.action_completed).getTitle().toString());
        Rows.item("resume_details", -1, "gender", "F");
        Rows.item("resume_skills", -1, "name", "Java");
        Rows.item("resume_skills", -1, "name", "Kotlin");
        backToTap();
        assertEquals("30%", toolbar.getMenu().findItem(R.id.action_completed).getTitle().toString());
        assertEquals(30, Resume.fromCursor(Rows.db().show(-1, "resumes")).is_completed);

        // The card item passes the resume as an extra, and the resume item starts
        // PDFResumeActivity.
        shadowOf(tap).clickMenuItem(R.id.action_card);
        assertEquals("Ann Lee", ((Resume) started(CardActivity.class).getSerializableExtra("resume")).name);
        shadowOf(tap).clickMenuItem(R.id.action_resume);
        started(PDFResumeActivity.class);
    }
}
