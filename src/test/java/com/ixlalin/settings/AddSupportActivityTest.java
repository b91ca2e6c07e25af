/*
 * Exercises the support screen end to end against the local ApiServer. Each test starts the
 * activity from the intent that the drawer's Support item records, fills the form through send,
 * and then checks what the server stored, a dialog, or the field errors. setUp must start the
 * server before it builds the activity, because the screen's contact block is loaded from it, and
 * setUp waits for that block before any test reads it. The server is stopped after every test, and
 * supportMessages tells whether a send reached it.
 */
package com.ixlalin.settings;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.ui.activities.settings.AddSupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddSupportActivityTest {
    private ApiServer server;
    private AddSupportActivity activity;

    @Before public void setUp() throws Exception {
        server = TestServer.start();
        // Main.start runs the launch flow and Main.tap returns the intent that the Support drawer
        // item recorded, so the activity is built with whatever that intent carries.
        activity = Robolectric.buildActivity(AddSupportActivity.class, Main.tap(Main.start(), R.id.nav_feedback)).setup().get();
        // The tests read the phone, the email and the icons from the loaded contact data, so they
        // must wait until the social-media block turns visible.
        TestServer.waitFor(() -> activity.findViewById(R.id.linear_social_media).getVisibility() == View.VISIBLE);
    }
    @After public void tearDown() { server.stop(); }

    private EditText field(int id) { return activity.findViewById(id); }

    private void send(String name, String email, String phone, String message) {
        field(R.id.txt_user_name).setText(name);
        field(R.id.txt_user_email).setText(email);
        field(R.id.txt_user_phone).setText(phone);
        field(R.id.txt_message).setText(message);
        // The send button is taken as the last child of the message field's parent, so this relies
        // on it staying the last view in that container; a view added after it would make send
        // click the wrong one.
        ViewGroup form = (ViewGroup) field(R.id.txt_message).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    /** Contact block from Contact/1, the phone copied on a tap, then an idea sent, kept by the server, thanked. */
    @Test
    public void showsContactAndSendsIdea() throws Exception {
        assertEquals("+966 11 000 0100", ((TextView) activity.findViewById(R.id.txt_phone)).getText().toString());
        assertEquals("support@resumes-app.example", ((TextView) activity.findViewById(R.id.txt_email)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_facebook).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_instagram).getVisibility());
        // Tapping the phone icon copies the shown number; the first item of the primary clip is
        // compared with the number checked above.
        activity.findViewById(R.id.image_phone).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+966 11 000 0100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Choosing the idea type is what makes the stored type equal 3 below.
        activity.findViewById(R.id.radio_type_idea).performClick();
        send("Mona Ali", "Mona@Example.com", "0500000000", "Please add a dark theme.");
        // A successful send finishes the activity, so isFinishing marks the point where the server
        // has answered and its stored message can be read.
        TestServer.waitFor(activity::isFinishing);
        Map<String, String> sent = server.supportMessages().get(0);
        assertEquals("3", sent.get("type"));
        assertEquals("1", sent.get("source"));
        // The stored message is the four fields as labelled lines. The mixed-case email typed
        // above arrives all lower case, while the name, phone and text keep their case.
        assertEquals("Name: Mona Ali\nEmail: mona@example.com\nPhone: 0500000000\nMessage: Please add a dark theme.", sent.get("message"));
        assertEquals(activity.getString(R.string.sent_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** An email the app lets through but the server refuses (402): its message is shown and the form stays. */
    @Test
    public void showsServerRefusal() throws Exception {
        send("Mona Ali", "mona@example.c0m", "0500000000", "Please add a dark theme.");
        // While the send is running, the latest alert dialog is the progress dialog, so waiting
        // until it is any other dialog means the refusal is on screen.
        TestServer.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("The email address is not valid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is stored and the activity is not finishing, which shows that a refused send
        // keeps the user on the form.
        assertTrue(server.supportMessages().isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** Name, email, phone (4+) and message (10+) are checked in turn; nothing is sent while one is wrong. */
    @Test
    public void checksEachField() {
        // A name of one space fails, so the name is trimmed before it is checked. Each later call
        // fixes the previous field and breaks the next one.
        send(" ", "mona@example.com", "0500", "Long enough text");
        assertEquals(activity.getString(R.string.please_enter_your_name), field(R.id.txt_user_name).getError().toString());
        // This address with no domain ending fails the app's own email check, unlike the c0m
        // address in showsServerRefusal, which the app lets through.
        send("Mona", "mona@example", "0500", "Long enough text");
        assertEquals(activity.getString(R.string.please_enter_your_email), field(R.id.txt_user_email).getError().toString());
        // The phone needs four or more characters: 050 has three and fails, while 0500 has four
        // and passes.
        send("Mona", "mona@example.com", "050", "Long enough text");
        assertEquals(activity.getString(R.string.please_enter_your_phone), field(R.id.txt_user_phone).getError().toString());
        // With its spaces the text has eleven characters, yet it still fails. So the message is
        // trimmed to nine before it is compared with the minimum of ten.
        send("Mona", "mona@example.com", "0500", " too short ");
        assertEquals(activity.getString(R.string.please_enter_your_message), field(R.id.txt_message).getError().toString());
        // No toast and no stored message show that none of the four calls reached the server.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(server.supportMessages().isEmpty());
    }
}
