/*
 * Robolectric tests of the bubble flow. BubbleActivity saves a picked style and starts
 * FloatingService, whose overlay view starts ChatService with BUBBLE_ACTION, and ChatService then
 * rewrites the focused text field in the saved style. The helpers build an accessibility window by
 * hanging nodes under a root node, feed ChatService one focus event, and read back the set-text
 * actions each node recorded. The style passes between the parts through the BubbleChat
 * preferences under style_string, and every test starts from TestSupport.reset.
 */
package com.braroria.fontstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.braroria.fontstyle.model.StyledText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The floating bubble and the accessibility service that restyles a field. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTest {
    /**
     * The class name a node must report for ChatService to treat it as an editable field.
     */
    private static final String EDIT_TEXT = "android.widget.EditText";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Builds a bare node. Which flags are set decides whether ChatService picks it, as the second
     * test checks one flag at a time.
     */
    private static AccessibilityNodeInfo node(String className, boolean focused, boolean clickable, String text) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setFocused(focused);
        node.setClickable(clickable);
        node.setText(text);
        return node;
    }

    /**
     * A focused, clickable EditText, which is the only shape of node these tests expect to be
     * written to.
     */
    private static AccessibilityNodeInfo field(String text) {
        return node(EDIT_TEXT, true, true, text);
    }

    /** A ChatService that has seen an event from a window holding these nodes. */
    private static ChatService chatOver(AccessibilityNodeInfo... nodes) {
        // Children are attached on the shadow, so ChatService has to find the field by searching
        // the root set as the active window; no node is passed to it directly.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        for (AccessibilityNodeInfo node : nodes) {
            shadowOf(root).addChild(node);
        }
        ChatService chat = Robolectric.buildService(ChatService.class).create().get();
        shadowOf(chat).setRootInActiveWindow(root);
        // The focus event is what makes ChatService look at the window. The field found then is
        // the one a later BUBBLE_ACTION writes to, as the focus-left case shows.
        chat.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        return chat;
    }

    private static void saveStyle(String style) {
        // commit writes at once rather than in the background, so the style is already stored when
        // ChatService reads it in the same thread.
        RuntimeEnvironment.getApplication().getSharedPreferences("BubbleChat", Context.MODE_PRIVATE)
                .edit().putString("style_string", style).commit();
    }

    /** The texts that were set on node. */
    private static List<String> written(AccessibilityNodeInfo node) {
        // Keeps only ACTION_SET_TEXT entries and skips any other action performed on the node.
        List<String> texts = new ArrayList<>();
        for (Pair<Integer, Bundle> action : shadowOf(node).getPerformedActionsWithArgs()) {
            if (action.first == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                texts.add(action.second.getCharSequence(
                        AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString());
            }
        }
        return texts;
    }

    private static List<View> overlays(Context context) {
        // The shadow window manager keeps every view added, so the bubble overlay can be found and
        // clicked without a real screen.
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    @Test
    public void pickingAStyleSavesItAndStartsTheBubble() {
        BubbleActivity bubble = Robolectric.buildActivity(BubbleActivity.class).setup().get();
        String picked = bubble.getResources().getStringArray(R.array.text_styles)[0];
        // BubbleActivity lists text_styles_21 before text_styles, so row 3 is text_styles[0] only
        // while text_styles_21 holds three styles.
        TestSupport.rows(bubble.getWindow().getDecorView()).get(3).performClick();

        // The pick must land in three places: the static currentStyle, the BubbleChat preference,
        // and a start request for FloatingService.
        assertEquals(picked, BubbleActivity.currentStyle.sourceText);
        assertEquals(picked, bubble.getSharedPreferences("BubbleChat", Context.MODE_PRIVATE)
                .getString("style_string", null));
        assertEquals(FloatingService.class.getName(),
                shadowOf(bubble).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bubbleShowsOverAppsTapAsksChatServiceLongPressEndsIt() {
        // FloatingService is started directly here, so the style it would otherwise get from the
        // activity is set by hand on the static field.
        BubbleActivity.currentStyle = new StyledText();
        BubbleActivity.currentStyle.sourceText = TestSupport.LETTERS;
        ServiceController<FloatingService> controller =
                Robolectric.buildService(FloatingService.class).create().startCommand(0, 1);
        FloatingService service = controller.get();
        // Exactly one overlay is expected, which is the bubble itself.
        assertEquals(1, overlays(service).size());
        View bubble = overlays(service).get(0);

        // A tap only starts ChatService with the BUBBLE_ACTION action; the restyling happens
        // there.
        bubble.performClick();
        Intent restyle = shadowOf(service).getNextStartedService();
        assertEquals(ChatService.class.getName(), restyle.getComponent().getClassName());
        assertEquals("BUBBLE_ACTION", restyle.getAction());

        // A long press stops the service, but the overlay is expected to go only once onDestroy
        // runs, so the controller destroys the service before the views are counted again.
        bubble.performLongClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertEquals(0, overlays(service).size());
    }

    @Test
    public void chatServiceRestylesTheFocusedField() {
        // Letters take whole surrogate pairs; other characters are copied unchanged.
        saveStyle("𝐚𝐛𝐜𝐝𝐞𝐟𝐠𝐡𝐢𝐣𝐤𝐥𝐦𝐧𝐨𝐩𝐪𝐫𝐬𝐭𝐮𝐯𝐰𝐱𝐲𝐳𝐀𝐁𝐂𝐃𝐄𝐅𝐆𝐇𝐈𝐉𝐊𝐋𝐌𝐍𝐎𝐏𝐐𝐑𝐒𝐓𝐔𝐕𝐖𝐗𝐘𝐙");
        // The style holds 52 letters, a to z and then A to Z. ë is not one of them, so it passes
        // through unchanged, as do the digits, comma, space and !.
        AccessibilityNodeInfo field = field("Hello, Zaë 42!");
        // onStartCommand is called directly with the action intent, which is all the bubble sends.
        chatOver(field).onStartCommand(new Intent("BUBBLE_ACTION"), 0, 1);
        assertEquals(Arrays.asList("𝐇𝐞𝐥𝐥𝐨, 𝐙𝐚ë 42!"), written(field));
    }

    @Test
    public void chatServiceWritesOnlyTheLastFocusedNonEmptyClickableEditText() {
        // An upper-cased alphabet used as the style gives output that is easy to check, so "two"
        // becomes "TWO".
        saveStyle(TestSupport.LETTERS.toUpperCase());
        // Each skipped node breaks exactly one rule: not focused, empty text, not an EditText, or
        // not clickable.
        AccessibilityNodeInfo[] skipped = {node(EDIT_TEXT, false, true, "a"), field(""),
                node("android.widget.TextView", true, true, "b"), node(EDIT_TEXT, true, false, "c")};
        chatOver(skipped).onStartCommand(new Intent("BUBBLE_ACTION"), 0, 1);
        for (AccessibilityNodeInfo node : skipped) {
            assertEquals(Collections.emptyList(), written(node));
        }

        AccessibilityNodeInfo first = field("one");
        AccessibilityNodeInfo last = field("two");
        // With two valid fields, the later one in child order is written and the earlier one is
        // left alone. The skipped nodes mixed in stay untouched too.
        chatOver(first, skipped[0], last, skipped[3]).onStartCommand(new Intent("BUBBLE_ACTION"), 0, 1);
        assertEquals(Collections.emptyList(), written(first));
        assertEquals(Arrays.asList("TWO"), written(last));

        // Focus has left the field by the time the bubble is tapped: nothing is written.
        AccessibilityNodeInfo left = field("three");
        ChatService chat = chatOver(left);
        // An empty root and a fresh focus event replace the field ChatService found before, so
        // that field must not be written.
        shadowOf(chat).setRootInActiveWindow(AccessibilityNodeInfo.obtain());
        chat.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        chat.onStartCommand(new Intent("BUBBLE_ACTION"), 0, 1);
        assertEquals(Collections.emptyList(), written(left));
    }

    @Test
    public void theStylePickedInTheBubbleIsWhatChatServiceWrites() {
        BubbleActivity bubble = Robolectric.buildActivity(BubbleActivity.class).setup().get();
        // Row 1 is text_styles_21[1], which the last line compares against what ChatService
        // writes.
        TestSupport.rows(bubble.getWindow().getDecorView()).get(1).performClick();
        // The service is built from the very intent the activity started, so it runs as it would
        // after a real tap.
        FloatingService service = Robolectric.buildService(FloatingService.class,
                shadowOf(bubble).getNextStartedService()).create().startCommand(0, 1).get();
        // The bubble is the last view added, over the BubbleActivity's window.
        List<View> overlays = overlays(service);
        overlays.get(overlays.size() - 1).performClick();
        AccessibilityNodeInfo field = field("Hello");
        // The intent started by the bubble tap is replayed on ChatService, which closes the loop
        // from pick to written text.
        chatOver(field).onStartCommand(shadowOf(service).getNextStartedService(), 0, 1);
        String picked = bubble.getResources().getStringArray(R.array.text_styles_21)[1];
        assertEquals(Arrays.asList(TestSupport.styled("Hello", picked, TestSupport.LETTERS)), written(field));
    }
}
