/*
 * Walks the five tabs of Aktiviti_Utama_Main, taps the second row of each, and checks the intent
 * handed to TextContentActivity. It then opens that activity from the intent and checks that it
 * shows the same text. A second test checks that the first two tabs each carry a button that opens
 * BubbleActivity.
 */
package com.braroria.fontstyle;

import static com.braroria.fontstyle.TestSupport.tab;
import static com.braroria.fontstyle.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen reaches the five lists and hands a chosen item to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Aktiviti_Utama_Main main;

    @Before
    public void setUp() {
        TestSupport.reset();
        main = Robolectric.buildActivity(Aktiviti_Utama_Main.class).setup().get();
    }

    @Test
    public void eachListOpensTheDetailScreenWithItsItem() {
        // Expected type per tab. The emoticon and art tabs both send 3.
        int[] types = {0, 1, 2, 3, 3};
        for (int i = 0; i < 5; i++) {
            View list = tab(main, i).requireView();
            // The emoticon tab holds its own pager, so its rows are in the first inner page, found
            // by the tag FragmentPagerAdapter gives it. The art tab has no input field; every
            // other tab gets "Hi 7" so both letters and a digit are styled.
            if (i == 3) {
                list = main.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").requireView();
            } else if (i != 4) {
                ((EditText) list.findViewById(R.id.edt_text)).setText("Hi 7");
            }
            // The row's text, read before the tap, is what style_content must carry.
            String shown = texts(list).get(1);
            TestSupport.rows(list).get(1).performClick();

            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(TextContentActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(types[i], detail.getIntExtra("type", -1));
            assertEquals(shown, detail.getStringExtra("style_content"));
            // Only the letters tab is checked for style_string and content. Its row 1 is
            // text_styles_21[1] applied to the typed text.
            if (i == 0) {
                assertEquals(main.getResources().getStringArray(R.array.text_styles_21)[1],
                        detail.getStringExtra("style_string"));
                assertEquals("Hi 7", detail.getStringExtra("content"));
            }
            // Building the detail screen from the captured intent checks that both sides agree on
            // the extra keys.
            TextContentActivity opened = Robolectric.buildActivity(TextContentActivity.class, detail).setup().get();
            assertEquals(shown, ((TextView) opened.findViewById(R.id.txt_content)).getText().toString());
        }
    }

    @Test
    public void bubbleButtonOpensBubbleActivity() {
        // Only tabs 0 and 1, letters and decorations, have the bubble button.
        for (int i = 0; i < 2; i++) {
            tab(main, i).requireView().findViewById(R.id.btn_start_bubble).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(BubbleActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
