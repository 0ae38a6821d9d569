/*
 * Robolectric tests of TextContentActivity, opened with the extras type, style_string, content and
 * normalStyle. Each character of content that appears in normalStyle becomes the code point at the
 * same index of style_string, and any other character is copied unchanged. Type 0 styles letters,
 * type 1 wraps the text in a decoration, type 2 styles digits, and type 3 shows style_content as
 * it is.
 */
package com.braroria.fontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The detail screen's preview for each type, editing, clearing, its buttons and back. */
@RunWith(RobolectricTestRunner.class)
public class TextContentActivityTest {
    /**
     * Holds 52 bold code points in the order of TestSupport.LETTERS, a to z and then A to Z. Each
     * is a surrogate pair, so the String's length is 104 chars.
     */
    private static final String BOLD = "𝐚𝐛𝐜𝐝𝐞𝐟𝐠𝐡𝐢𝐣𝐤𝐥𝐦𝐧𝐨𝐩𝐪𝐫𝐬𝐭𝐮𝐯𝐰𝐱𝐲𝐳𝐀𝐁𝐂𝐃𝐄𝐅𝐆𝐇𝐈𝐉𝐊𝐋𝐌𝐍𝐎𝐏𝐐𝐑𝐒𝐓𝐔𝐕𝐖𝐗𝐘𝐙";
    private static final String DIGITS = "0123456789";
    /**
     * Holds ten bold code points in the same index order as DIGITS.
     */
    private static final String BOLD_DIGITS = "𝟎𝟏𝟐𝟑𝟒𝟓𝟔𝟕𝟖𝟗";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * normalStyle is the plain alphabet whose index picks the glyph in styleString.
     */
    private static Intent detail(int type, String styleString, String content, String normalStyle) {
        return new Intent(RuntimeEnvironment.getApplication(), TextContentActivity.class)
                .putExtra("type", type).putExtra("style_string", styleString)
                .putExtra("content", content).putExtra("normalStyle", normalStyle);
    }

    private static TextContentActivity open(Intent intent) {
        return Robolectric.buildActivity(TextContentActivity.class, intent).setup().get();
    }

    private static String preview(Activity detail) {
        return ((TextView) detail.findViewById(R.id.txt_content)).getText().toString();
    }

    @Test
    public void previewIsBuiltForItsType() {
        // Letters and digits take whole surrogate pairs; other characters are copied unchanged.
        assertEquals("𝐇𝐞𝐥𝐥𝐨, 𝐙𝐚ë 42!", preview(open(detail(0, BOLD, "Hello, Zaë 42!", TestSupport.LETTERS))));
        // A decoration's surrogate pair stays whole when it is reversed.
        assertEquals("😀★Hi★😀", preview(open(detail(1, "😀★", "Hi", TestSupport.LETTERS))));
        // With type 2 only digits change: "Tel" and "." stay plain, while 4 and 2 take BOLD_DIGITS
        // at index 4 and 2.
        assertEquals("Tel 𝟒𝟐.", preview(open(detail(2, BOLD_DIGITS, "Tel 42.", DIGITS))));

        // Type 3 gets empty style, content and alphabet, so the preview can only come from
        // style_content. The keyword row is hidden.
        TextContentActivity emoticon = open(detail(3, "", "", "").putExtra("style_content", "(＾▽＾)"));
        assertEquals("(＾▽＾)", preview(emoticon));
        assertEquals(View.GONE, emoticon.findViewById(R.id.rl_edt_keyword).getVisibility());
    }

    @Test
    public void editingUpdatesThePreviewAndClearingFallsBack() {
        TextContentActivity letters = open(detail(0, BOLD, "Hi", TestSupport.LETTERS));
        ((EditText) letters.findViewById(R.id.edt_text)).setText("Yo");
        // The preview follows the edit text at once. Y sits at index 26+24=50 in LETTERS, so it
        // takes BOLD's 51st code point.
        assertEquals("𝐘𝐨", preview(letters));
        letters.findViewById(R.id.img_backtext).performClick();
        // Clearing type 0 falls back to the text "Preview Text", styled.
        assertEquals("𝐏𝐫𝐞𝐯𝐢𝐞𝐰 𝐓𝐞𝐱𝐭", preview(letters));

        TextContentActivity numbers = open(detail(2, BOLD_DIGITS, "7", DIGITS));
        assertEquals("𝟕", preview(numbers));
        numbers.findViewById(R.id.img_backtext).performClick();
        // For digits the fallback is all ten digits, so the preview equals BOLD_DIGITS itself.
        assertEquals(BOLD_DIGITS, preview(numbers));
    }

    @Test
    public void buttonsCopyShareAndSendToWhatsApp() {
        TextContentActivity detail = open(detail(0, BOLD, "Hi", TestSupport.LETTERS));
        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        // The styled text is what goes onto the clipboard, not the typed "Hi".
        assertEquals("𝐇𝐢", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("𝐇𝐢", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        // Without com.whatsapp installed, the button only shows a toast and starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the package on the shadow package manager makes the same click start an
        // intent.
        shadowOf(detail.getPackageManager()).installPackage(whatsApp);
        detail.findViewById(R.id.btn_whats).performClick();
        // The send intent is carried in EXTRA_INTENT of the started intent and is aimed at
        // WhatsApp.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("𝐇𝐢", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFinishesOrFromAPushOpensTheSplash() {
        TextContentActivity detail = open(detail(0, BOLD, "Hi", TestSupport.LETTERS));
        detail.findViewById(R.id.img_back).performClick();
        assertTrue(detail.isFinishing());
        // Without isPush, back only finishes the screen.
        assertNull(shadowOf(detail).getNextStartedActivity());

        TextContentActivity pushed = open(detail(0, BOLD, "Hi", TestSupport.LETTERS).putExtra("isPush", true));
        // With isPush, back opens the splash screen and still finishes this one.
        pushed.onBackPressed();
        assertEquals(Skrin_Splash.class.getName(),
                shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pushed.isFinishing());
    }
}
