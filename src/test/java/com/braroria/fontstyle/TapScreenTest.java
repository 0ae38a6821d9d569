/*
 * Robolectric tests of the tap-to-start screen, KetikAktiviti_Ketuk, covering its promo grid,
 * privacy dialog, one-time download ping, buttons, overlay prompt, back and close broadcast. The
 * first two tests answer the screen's posts from a local HttpServer on port 80 that
 * TestSupport.backend fills from the shipped data file. Answers arrive on other threads, so the
 * tests wait with TestSupport.idleUntil and then run the main looper. setUp clears the screen's
 * static lists first, because they outlive a single test. Each server is stopped in a finally
 * block so that the next test can bind port 80 again.
 */
package com.braroria.fontstyle;

import static android.os.Looper.getMainLooper;
import static com.braroria.fontstyle.TestSupport.press;
import static com.braroria.fontstyle.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TapScreenTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void promoGridPrivacyDialogAndOneTimePing() throws Exception {
        // Replacing "off" with "off" leaves the data file unchanged, so this serves the shipped
        // answers as they are.
        HttpServer server = TestSupport.backend("off");
        try {
            KetikAktiviti_Ketuk tap = Robolectric.buildActivity(KetikAktiviti_Ketuk.class).setup().get();
            // The test waits for two promoted apps and the count toast. idleUntil gives up after
            // 200 rounds of 50 ms, so a missing answer fails on the asserts below instead of
            // hanging.
            TestSupport.idleUntil(() -> KetikAktiviti_Ketuk.fetchedApps.size() >= 2
                    && ShadowToast.shownToastCount() > 0);
            // The backend counts each package in memory from zero for every server it starts, so
            // the first ping to this server answers count 1.
            assertEquals("updatecounter = 1", ShadowToast.getTextOfLatestToast());
            // The same test's second start later shows no toast while this flag is set.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(tap).getBoolean("install_pref_vd", false));

            // row lays the list out 100000 px tall, so index 1 (the second promoted app) exists as
            // a child view.
            View promo = row(tap.findViewById(R.id.ad_recycle_view), 1);
            assertEquals("Promo App Two", ((TextView) promo.findViewById(R.id.appname)).getText());
            // press first drains intents that were started earlier, so the intent it returns is
            // the one this click started.
            assertEquals(Uri.parse("market://details?id=com.example.promo.two"),
                    press(tap, promo).getData());
            Intent more = press(tap, tap.findViewById(R.id.btn_moreapp));
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            assertEquals(Uri.parse("http://adserver.example/moreapps"), more.getData());

            // The privacy dialog is the latest one shown. Accepting it with the positive button
            // must leave the screen open.
            AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(privacy.isShowing());
            privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(tap.isFinishing());

            // A second start: no ping, and declining the privacy dialog closes the screen.
            ShadowToast.reset();
            KetikAktiviti_Ketuk again = Robolectric.buildActivity(KetikAktiviti_Ketuk.class).setup().get();
            // Dialogs are compared by identity, so this waits until the new screen shows its own
            // dialog.
            TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != privacy);
            // The toasts were reset just before this start, so a count of 0 shows that no second
            // ping was made.
            assertEquals(0, ShadowToast.shownToastCount());
            AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(second != privacy && second.isShowing());
            // Declining runs the dialog's decline callback, and only after the looper runs does
            // the screen report that it is finishing.
            second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(again.isFinishing());
        } finally {
            // stop(0) releases port 80 at once without waiting, which the next server needs.
            server.stop(0);
        }
    }

    @Test
    public void eachAppListAnswerShowsOnePrivacyDialog() throws Exception {
        // No list for this package: the backend answers success 0, and the fallback dialog shows.
        HttpServer server = TestSupport.backend("com.braroria.fontstyle.apps", "other.apps");
        try {
            Robolectric.buildActivity(KetikAktiviti_Ketuk.class).setup();
            TestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().size() > 0);
            // Counting after the first dialog appears checks that the answer did not also bring up
            // a second dialog.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        } finally {
            server.stop(0);
        }

        // The list's first six requests get no answer, which outlasts the HTTP client's own
        // retries: loopj retries the request, and then the list loads.
        ShadowDialog.reset();
        HttpServer retried = TestSupport.backend("off");
        AtomicInteger dropped = new AtomicInteger();
        // HttpServer sends a request to the longest matching context, so this handler takes the
        // list path from the backend's "/" handler.
        retried.createContext("/localadservice/getalladsnew.php", exchange -> {
            // Requests 1 to 6 are closed without any answer. The sixth also removes this context,
            // so the seventh falls through to "/" and gets the list.
            if (dropped.incrementAndGet() == 6) retried.removeContext(exchange.getHttpContext());
            exchange.close();
        });
        try {
            Robolectric.buildActivity(KetikAktiviti_Ketuk.class).setup();
            TestSupport.idleUntil(() -> KetikAktiviti_Ketuk.fetchedApps.size() >= 2);
            // Even after the dropped requests and the late list, exactly one dialog was shown.
            assertEquals(1, ShadowDialog.getShownDialogs().size());
        } finally {
            retried.stop(0);
        }
    }

    @Test
    public void buttonsBackOverlayPromptAndCloseBroadcast() {
        // The config goes straight into the static list instead of being fetched, because no
        // server runs in this test. gamezopBtn "on" is what makes the games button visible below.
        Skrin_Splash.AdConfig config = new Skrin_Splash.AdConfig();
        config.gamezopBtn = "on";
        config.gamezopUrl = "http://adserver.example/games";
        config.checkTapInter = "off";
        Skrin_Splash.adConfigs.add(config);
        ActivityController<KetikAktiviti_Ketuk> controller = Robolectric.buildActivity(KetikAktiviti_Ketuk.class).setup();
        KetikAktiviti_Ketuk tap = controller.get();
        boolean overlay = false;
        // Setup may start several activities, so every started intent is drained. The flag is set
        // if any of them asks for overlay permission for this package.
        for (Intent i = shadowOf(tap).getNextStartedActivity(); i != null; i = shadowOf(tap).getNextStartedActivity()) {
            overlay |= "android.settings.action.MANAGE_OVERLAY_PERMISSION".equals(i.getAction())
                    && Uri.parse("package:com.braroria.fontstyle").equals(i.getData());
        }
        assertTrue(overlay);
        // Back from the settings screen without the permission: no second prompt.
        controller.pause().stop().restart().start().resume();
        // After the full lifecycle round trip, nothing new was started.
        assertNull(shadowOf(tap).getNextStartedActivity());

        assertEquals(Aktiviti_Utama_Main.class.getName(),
                press(tap, tap.findViewById(R.id.btn_taptostart)).getComponent().getClassName());
        Intent share = press(tap, tap.findViewById(R.id.btn_shareapp));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.braroria.fontstyle"));
        // With no server running, more apps starts nothing and only shows the toast checked next.
        assertNull(press(tap, tap.findViewById(R.id.btn_moreapp)));
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse("market://details?id=com.braroria.fontstyle"),
                press(tap, tap.findViewById(R.id.Btn_Rate)).getData());
        assertEquals(Intent.ACTION_VIEW, press(tap, tap.findViewById(R.id.watch)).getAction());

        View games = tap.findViewById(R.id.gamesope);
        assertEquals(View.VISIBLE, games.getVisibility());
        Intent tab = press(tap, games);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The games tab opens in the Chrome package at the configured gamezop URL.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("http://adserver.example/games"), tab.getData());

        tap.onBackPressed();
        // Back starts the exit screen instead of finishing this one.
        assertEquals(Kegiatan_AdViewExit.class.getName(), shadowOf(tap).getNextStartedActivity().getComponent().getClassName());
        tap.sendBroadcast(new Intent("ACTION_CLOSE"));
        // The broadcast reaches the receiver only once the main looper runs.
        shadowOf(getMainLooper()).idle();
        assertTrue(tap.isFinishing());
    }
}
