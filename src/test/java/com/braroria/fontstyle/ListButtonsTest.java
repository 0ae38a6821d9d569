/*
 * Checks that copy, share and the WhatsApp button on a letters row still do their job for every
 * value the three per-button ad fields are given. Each pass resets shared state and writes a fresh
 * AdConfig before building a new main activity, so one value cannot carry into the next.
 */
package com.braroria.fontstyle;

import static com.braroria.fontstyle.TestSupport.press;
import static com.braroria.fontstyle.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braroria.fontstyle.fragment.TextFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListButtonsTest {
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void eachButtonNetworkRunsTheButtonsAction() {
        // Besides four network names, off and none are tried, so the buttons must also work when
        // no known network is set.
        for (String network : new String[] {"admob", "fb", "appnext", "startup", "off", "none"}) {
            // The reset is repeated inside the loop because each pass builds a new activity over
            // the static adConfigs.
            TestSupport.reset();
            Skrin_Splash.AdConfig config = new Skrin_Splash.AdConfig();
            config.checkCopyInter = network;
            config.checkShareInter = network;
            config.checkWhatappInter = network;
            Skrin_Splash.adConfigs.add(config);
            Aktiviti_Utama_Main main = Robolectric.buildActivity(Aktiviti_Utama_Main.class).setup().get();
            View letters = null;
            // The letters fragment is found by type because the pager also creates the
            // neighbouring page.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TextFragment2) letters = fragment.getView();
            }
            View row = row(letters.findViewById(R.id.rv_styles), 1);
            String text = ((TextView) row.findViewById(R.id.txt_content)).getText().toString();
            assertFalse(text.isEmpty());

            ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
            // Clearing first means the check below cannot pass on a clip left over from an earlier
            // pass.
            clipboard.clearPrimaryClip();
            press(main, row.findViewById(R.id.btn_copy));
            // The network value is the assert message, so a failure names the value that broke it.
            assertEquals(network, text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            Intent send = press(main, row.findViewById(R.id.btn_share));
            assertEquals(network, Intent.ACTION_SEND, send.getAction());
            assertEquals(network, text, send.getStringExtra(Intent.EXTRA_TEXT));

            // The toast record is reset so the message read below comes from this press.
            ShadowToast.reset();
            press(main, row.findViewById(R.id.btn_whats));
            assertEquals(network, "WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
            // The installed case runs only on the last pass, so every earlier pass still sees the
            // package missing.
            if (network.equals("none")) {
                PackageInfo whatsapp = new PackageInfo();
                whatsapp.packageName = "com.whatsapp";
                shadowOf(main.getPackageManager()).installPackage(whatsapp);
                Intent chooser = press(main, row.findViewById(R.id.btn_whats));
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent whatsappSend = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("com.whatsapp", whatsappSend.getPackage());
                assertEquals(text, whatsappSend.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }
}
