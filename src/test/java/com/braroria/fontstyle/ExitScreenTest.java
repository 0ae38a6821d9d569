/*
 * Tests the exit screen Kegiatan_AdViewExit, built over one AdConfig and two app items placed in
 * the static lists before setup. With gamezopBtn set to "on", the banner opens the configured link
 * in one browser package, an app row opens its store page, and Yes finishes the screen. With
 * "off", the banner is gone, No opens KetikAktiviti_Ketuk, and Back leaves the screen open.
 */
package com.braroria.fontstyle;

import static com.braroria.fontstyle.TestSupport.press;
import static com.braroria.fontstyle.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * The static lists are filled before the activity is built, so the screen has them when it is
     * created.
     */
    private static Kegiatan_AdViewExit exitScreen(String gamezopBtn) {
        Skrin_Splash.AdConfig config = new Skrin_Splash.AdConfig();
        config.gamezopBtn = gamezopBtn;
        config.gamezopUrl = "http://adserver.example/games";
        Skrin_Splash.adConfigs.add(config);
        for (String name : new String[] {"One", "Two"}) {
            Permohonan_saya_App.AppItem app = new Permohonan_saya_App.AppItem();
            app.appName = "App " + name;
            // The package name is what the row's store link is expected to carry, as the market
            // details check for App Two shows.
            app.packageName = "com.example." + name.toLowerCase();
            Permohonan_saya_App.apps.add(app);
        }
        return Robolectric.buildActivity(Kegiatan_AdViewExit.class).setup().get();
    }

    @Test
    public void bannerOnOpensLinkGridOpensStoreAndYesQuits() {
        Kegiatan_AdViewExit exit = exitScreen("on");
        View banner = exit.findViewById(R.id.gamesope);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is expected to send a view intent aimed at a single browser package rather
        // than at a chooser.
        Intent tab = press(exit, banner);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("http://adserver.example/games"), tab.getData());

        // Row 1 also checks order: the second app added must appear as the second row.
        View app = row(exit.findViewById(R.id.ad_inter_recycle_view), 1);
        assertEquals("App Two", ((TextView) app.findViewById(R.id.appname)).getText());
        assertEquals(Uri.parse("market://details?id=com.example.two"),
                press(exit, app).getData());

        press(exit, exit.findViewById(R.id.btn_yes));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void bannerOffHiddenNoReopensTapScreenBackStays() {
        Kegiatan_AdViewExit exit = exitScreen("off");
        assertEquals(View.GONE, exit.findViewById(R.id.gamesope).getVisibility());
        assertEquals(KetikAktiviti_Ketuk.class.getName(),
                press(exit, exit.findViewById(R.id.btn_no)).getComponent().getClassName());
        // Back does not finish the screen; only Yes does.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
    }
}
