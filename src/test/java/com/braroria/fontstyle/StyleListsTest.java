/*
 * Tests the five lists of the main screen through their fragments. Typed text is restyled in every
 * style of a resource array, the clear button brings back a default preview, the emoticon tab
 * pages through its categories, and each row's copy, share and WhatsApp buttons send the row's
 * text. Expected rows are rebuilt from the same string arrays: letters and digits through
 * TestSupport.styled, and decorations as the prefix, then the text, then the prefix reversed. A
 * last test checks that a fixed item lays out in both style adapters.
 */
package com.braroria.fontstyle;

import static android.os.Looper.getMainLooper;
import static com.braroria.fontstyle.TestSupport.styled;
import static com.braroria.fontstyle.TestSupport.tab;
import static com.braroria.fontstyle.TestSupport.texts;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braroria.fontstyle.adapter.StyleListAdapter;
import com.braroria.fontstyle.adapter.StyleListAdapter2;
import com.braroria.fontstyle.model.GlobalState;
import com.braroria.fontstyle.model.StyledText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** The five lists of the main screen, their typing, clearing and row buttons. */
@RunWith(RobolectricTestRunner.class)
public class StyleListsTest {
    private Aktiviti_Utama_Main main;

    @Before
    public void setUp() {
        TestSupport.reset();
        main = Robolectric.buildActivity(Aktiviti_Utama_Main.class).setup().get();
    }

    /**
     * Reads each array from resources, so the expected rows follow any change to the data.
     */
    private List<String> array(int id) {
        return Arrays.asList(main.getResources().getStringArray(id));
    }

    /**
     * Maps each style to the row text it should produce, keeping array order, which must match row
     * order.
     */
    private static List<String> each(List<String> styles, Function<String, String> row) {
        return styles.stream().map(row).collect(toList());
    }

    /**
     * Setting the field's text is enough for the list to refresh; no submit step is taken.
     */
    private static void type(Fragment list, String text) {
        ((EditText) list.requireView().findViewById(R.id.edt_text)).setText(text);
    }

    /**
     * img_backtext is the clear button, and the checks that follow it show the preview each list
     * falls back to.
     */
    private static void clear(Fragment list) {
        list.requireView().findViewById(R.id.img_backtext).performClick();
    }

    @Test
    public void lettersRestyleTheTypedTextInEveryStyle() {
        Fragment letters = tab(main, 0);
        // Letters are listed with text_styles_21 before text_styles, the same order BubbleActivity
        // uses.
        List<String> styles = new ArrayList<>(array(R.array.text_styles_21));
        styles.addAll(array(R.array.text_styles));
        type(letters, "Hello 42");
        assertEquals(each(styles, s -> styled("Hello 42", s, TestSupport.LETTERS)), texts(letters.requireView()));
        clear(letters);
        // After clearing, every letter style previews "Preview Text".
        assertEquals(each(styles, s -> styled("Preview Text", s, TestSupport.LETTERS)), texts(letters.requireView()));
    }

    @Test
    public void decorationsWrapTheTypedTextInEachDecorationAndItsReverse() {
        Fragment decorations = tab(main, 1);
        List<String> styles = array(R.array.text_decorations);
        type(decorations, "Hello 42");
        // Worked row: the prefix ★彡, then "Hello 42", then the reversed prefix 彡★.
        assertEquals("★彡Hello 42彡★", texts(decorations.requireView()).get(0));
        assertEquals(each(styles, s -> s + "Hello 42" + new StringBuilder(s).reverse()),
                texts(decorations.requireView()));
        clear(decorations);
        assertEquals(each(styles, s -> s + "Preview Text" + new StringBuilder(s).reverse()),
                texts(decorations.requireView()));
    }

    @Test
    public void numbersRestyleTheTypedDigits() {
        Fragment numbers = tab(main, 2);
        List<String> styles = array(R.array.text_numbers);
        type(numbers, "Hello 42");
        // Only the digits change in number styles: "Hello 42" keeps its letters and space, and
        // only 4 and 2 are restyled.
        assertEquals(each(styles, s -> styled("Hello 42", s, "0123456789")), texts(numbers.requireView()));
        clear(numbers);
        // Cleared number lists fall back to the ten digits, so each row shows its whole digit set.
        assertEquals(each(styles, s -> styled("0123456789", s, "0123456789")), texts(numbers.requireView()));
    }

    @Test
    public void eachEmoticonTabShowsItsOwnSet() {
        View emoticons = tab(main, 3).requireView();
        ViewPager pages = emoticons.findViewById(R.id.viewpager);
        // 24 pages, one for each entry of GlobalState.emoticonCategories.
        assertEquals(24, pages.getAdapter().getCount());
        for (int i = 0; i < 24; i++) {
            // Jumping without animation and then idling the looper lets the pager create the page
            // before it is looked up by tag.
            pages.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            Fragment page = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
            // Each page must show exactly its own category array, in order.
            assertEquals(array(GlobalState.emoticonCategories[i]), texts(page.requireView()));
        }
    }

    @Test
    public void textArtListsTheArtPics() {
        assertEquals(array(R.array.artPics), texts(tab(main, 4).requireView()));
    }

    @Test
    public void rowButtonsCopyShareAndSendToWhatsApp() {
        View letterRow = TestSupport.rows(tab(main, 0).requireView()).get(0);
        // Tried before the package is installed: the result is a toast and no started activity.
        letterRow.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(main.getPackageManager()).installPackage(whatsApp);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        for (int i = 0; i < 5; i++) {
            View list = tab(main, i).requireView();
            // Emoticon rows are in the first page of the tab's inner pager.
            if (i == 3) {
                list = main.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").requireView();
            }
            // Row 0's text is the value every button must pass on.
            View row = TestSupport.rows(list).get(0);
            String text = texts(list).get(0);

            row.findViewById(R.id.btn_copy).performClick();
            assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

            row.findViewById(R.id.btn_share).performClick();
            Intent share = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Share names no package, so the system picks the target app. Only the WhatsApp button
            // names a package, and its intent is wrapped in a chooser.
            assertNull(share.getPackage());
            assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

            row.findViewById(R.id.btn_whats).performClick();
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("com.whatsapp", send.getPackage());
            assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void aFixedRowLaysOutInBothStyleAdapters() {
        StyledText fixed = new StyledText();
        // A fixed item with no text set, which both adapters must still bind to a row.
        fixed.isFixed = true;
        StyleListAdapter bubbleStyles = new StyleListAdapter(main);
        bubbleStyles.items.add(fixed);
        StyleListAdapter2 listStyles = new StyleListAdapter2(main, 0);
        listStyles.items.add(fixed);
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(bubbleStyles, listStyles)) {
            RecyclerView list = new RecyclerView(main);
            list.setLayoutManager(new LinearLayoutManager(main));
            list.setAdapter(adapter);
            // A null row here would mean the fixed item produced no laid-out view.
            assertNotNull(TestSupport.row(list, 0));
        }
    }
}
