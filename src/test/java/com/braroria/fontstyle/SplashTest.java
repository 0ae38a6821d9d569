/*
 * Tests the Skrin_Splash start screen: the storage prompt, reading ad settings from a local HTTP
 * server set up by TestSupport.backend, and handing over to KetikAktiviti_Ketuk. The splash's work
 * finishes off the test thread, so each test drives the main looper through TestSupport.idleUntil
 * until a started intent with a component appears. The next field carries that intent between the
 * helpers and must be cleared between runs within one test.
 */
package com.braroria.fontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Both permissions are requested together, and the answer arrays passed below must match this
     * length and order.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Intent next;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The next screen the splash started, past the permission prompt (no component). */
    private boolean started(ShadowActivity shadow) {
        for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
            // The permission prompt also shows up as a started intent but has no component, so it
            // is skipped. The last intent with a component wins.
            if (i.getComponent() != null) next = i;
        }
        return next != null;
    }

    /** Runs the main looper until the splash opens a screen, and names it. */
    private String opened(ShadowActivity shadow) throws InterruptedException {
        TestSupport.idleUntil(() -> started(shadow));
        // Null when no screen had been started by the time idleUntil gave up.
        return next == null ? null : next.getComponent().getClassName();
    }

    private Activity answerPrompt(int result) {
        Activity splash = Robolectric.buildActivity(Skrin_Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(STORAGE.length, shadow.getLastRequestedPermission().requestedPermissions.length);
        // Granting on the shadow keeps the app's permission state in line with the result passed
        // to onRequestPermissionsResult.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(splash.getApplication()).grantPermissions(STORAGE);
        splash.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, STORAGE,
                new int[] {result, result});
        return splash;
    }

    @Test
    public void deniedClosesGrantedReadsConfigAndOpensTapScreen() throws Exception {
        // A denied prompt closes the splash at once, before any server is running.
        assertTrue(answerPrompt(PackageManager.PERMISSION_DENIED).isFinishing());
        // The argument comes back as checkSplsInter in the served config, as the next test checks.
        HttpServer server = TestSupport.backend("off");
        try {
            ShadowActivity shadow = shadowOf(answerPrompt(PackageManager.PERMISSION_GRANTED));
            assertEquals(KetikAktiviti_Ketuk.class.getName(), opened(shadow));
            Skrin_Splash.AdConfig config = Skrin_Splash.adConfigs.get(0);
            assertEquals("on", config.gamezopBtn);
            assertEquals("http://adserver.example/games", config.gamezopUrl);
            assertEquals("off", config.checkTapInter);
            assertEquals("fb-inter-3", config.fbInter3);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void eachSplashNetworkReachesTapScreen() throws Exception {
        for (String network : new String[] {"admob", "fb", "appnext", "startup", "off"}) {
            TestSupport.reset();
            // next is cleared here, or a screen from the previous network would satisfy opened at
            // once.
            next = null;
            HttpServer server = TestSupport.backend(network);
            try {
                // The permissions are granted before the splash starts, so no prompt answer is
                // needed in this loop.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
                Activity splash = Robolectric.buildActivity(Skrin_Splash.class).setup().get();
                assertEquals(network, KetikAktiviti_Ketuk.class.getName(), opened(shadowOf(splash)));
                assertEquals(network, Skrin_Splash.adConfigs.get(0).checkSplsInter);
                // The splash must also finish itself, so Back cannot return to it.
                assertTrue(network, splash.isFinishing());
            } finally {
                server.stop(0);
            }
        }
    }

    @Test
    public void withNoBackendTheFallbackOpensTapScreen() throws Exception {
        // No server is started, so the load fails and only the timed fallback can move to the next
        // screen.
        ShadowActivity shadow = shadowOf(answerPrompt(PackageManager.PERMISSION_GRANTED));
        opened(shadow); // the 7-second fallback can outlast one idleUntil
        assertEquals(KetikAktiviti_Ketuk.class.getName(), opened(shadow));
        // After a failed load, adConfigs stays empty.
        assertTrue(Skrin_Splash.adConfigs.isEmpty());
    }
}
