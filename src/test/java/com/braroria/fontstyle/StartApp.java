/*
 * Runs the app from the splash as a launcher would, against a local HTTP server from Backend.start
 * fed by the stubs data file. It prints the simple name and visible texts of the screen the splash
 * opens. It grants the permission prompt, polls the main looper for up to 15 seconds until a
 * screen with a component is started, and builds that screen from the intent. It then waits up to
 * 3 more seconds for Permohonan_saya_App.apps to fill before printing.
 */
package com.braroria.fontstyle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Paths;

import backend.Backend;

/**
 * Starts the app as a phone's launcher would, with the backend stand-in on 127.0.0.1:80, and
 * prints the screen that the splash hands over to. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a failed run still frees the port.
        HttpServer server = Backend.start(80, Paths.get("stubs/backend/data.properties"));
        try {
            Activity splash = Robolectric.buildActivity(Skrin_Splash.class).setup().get();
            ShadowActivity shadow = shadowOf(splash);
            // The permissions are read from the prompt itself, so the grant always matches what
            // the splash asked for.
            String[] storage = shadow.getLastRequestedPermission().requestedPermissions;
            shadowOf(splash.getApplication()).grantPermissions(storage);
            splash.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, storage,
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Intent next = null;
            // Up to 150 rounds of 100 ms each: idle the looper, give background work time, then
            // look for a started intent.
            for (int i = 0; i < 150 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                next = shadow.getNextStartedActivity();
                if (next != null && next.getComponent() == null) next = null; // the permission prompt
            }
            // If no screen appeared within the 15 seconds, next is still null and this line
            // throws, which ends the run.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Waits up to 30 rounds of 100 ms while the app list is empty. The loop simply ends if
            // the list never fills.
            for (int i = 0; i < 30 && Permohonan_saya_App.apps.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // One more idle lets views bound from the loaded list settle before printing.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop(0);
        }
    }

    private static void print(View view) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Prints non-empty texts indented by two spaces, in depth-first view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
