/*
 * A runnable Robolectric test that walks the app from launch to the main screen and reports what
 * it shows. It starts the ApiServer through TestServer, waits for the launch screen to store a
 * Project, and advances the looper past the launch delay. It then builds MainActivity from the
 * intent the launch screen started. Finally it prints the title, visible texts, tabs and drawer
 * items, and draws the window into a PNG. NATIVE graphics mode is what makes that drawing produce
 * real pixels.
 */
package com.ixlalin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ixlalin.data.preference.BasePreferences;
import com.ixlalin.ui.activities.LaunchActivity;
import com.ixlalin.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the replacement server, runs the app from LaunchActivity
 * under Robolectric, prints what the main screen shows and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = TestServer.start();
        System.out.println("Replacement server: " + server.baseUrl());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestServer.waitFor(() -> BasePreferences.Companion.getInstance(launch).getProject() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // MainActivity is built from the captured intent, so it receives exactly the extras the
        // launch screen gave it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("== " + main.getClass().getSimpleName() + ": " + main.getTitle());
        print(main.getWindow().getDecorView(), "");
        NavigationView nav = main.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) System.out.println("drawer: " + menu.getItem(i).getTitle());

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the window
        // Robolectric set up.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target folder must already exist, or
        // the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
        server.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children, so only what is on screen gets
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // A TabLayout is reported by its tab labels, and its child views are not visited, so no
        // tab text is printed twice.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) System.out.println(indent + "tab: " + tabs.getTabAt(i).getText());
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        // The drawer's NavigationView is not walked here; start prints its items from the menu
        // instead.
        if (view instanceof ViewGroup && !(view instanceof NavigationView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
    }
}
