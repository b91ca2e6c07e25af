/*
 * Helpers for the settings tests that bring up MainActivity the way the app reaches it and that
 * press drawer items. Robolectric only records the intents an activity starts, so each step builds
 * the next activity from the intent recorded by the one before.
 */
package com.ixlalin.settings;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.ixlalin.R;
import com.ixlalin.TestServer;
import com.ixlalin.data.preference.BasePreferences;
import com.ixlalin.ui.activities.LaunchActivity;
import com.ixlalin.ui.activities.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: LaunchActivity (the project from the server), then MainActivity and its drawer. */
final class Main {
    private Main() {}

    static MainActivity start() throws Exception {
        return open(new Intent());
    }

    /** Starts LaunchActivity with the given intent and opens the MainActivity it starts. */
    static MainActivity open(Intent launchIntent) throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launchIntent).setup().get();
        // The project must be stored before the started intent is taken.
        TestServer.waitFor(() -> BasePreferences.Companion.getInstance(launch).getProject() != null);
        // Advancing the main looper by four seconds lets delayed work that LaunchActivity posted
        // run before its recorded intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a drawer item and returns the intent it started (null if none). */
    static Intent tap(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction hands the item to the menu's selection handling as a tap would.
        // The idle then lets posted work and dialogs run before the started intent, if there is
        // one, is taken off the queue.
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
