/*
 * Helpers shared by the Robolectric tests. start brings up an ApiServer, clears the cached
 * BasePreferences instance, and saves the server's base url as the main link. It must run before
 * the activity under test is built, so the screen sees the new link. waitFor polls a condition
 * while letting the main looper run.
 */
package com.ixlalin;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.ixlalin.data.preference.BasePreferences;
import com.ixlalin.data.preference.SharedPreference;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the replacement server and points the app's "MainApi" preference at it. */
public final class TestServer {
    private TestServer() {}

    public static ApiServer start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // Each test has a new Application, but BasePreferences caches the first one's preferences.
        ReflectionHelpers.setStaticField(BasePreferences.class, "instance", null);
        Context context = RuntimeEnvironment.getApplication();
        new SharedPreference(context).saveMainLink(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // It gives up after at most 200 rounds of a 25 ms sleep plus 10 ms of looper time, about
        // five seconds of real time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The condition is checked once more after the loop, so one that became true during the
        // last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
