/*
 * Rewrites the text of the focused edit field in the foreground app using a styled alphabet. Every
 * accessibility event rescans the active window with traverse, which records the last matching
 * EditText as sourceNode and its text as currentText. A BUBBLE_ACTION start command then maps each
 * Latin letter of currentText to its slice of the stored style string and sets the result on that
 * node. Both paths share these fields, so the rewrite always uses whatever the latest scan found.
 */
package com.braroria.fontstyle;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatService extends AccessibilityService {

    private boolean processing = false;
    String currentText = "";
    private String convertedText;

    List<String> foundTexts = new ArrayList<>();
    List<String> history = new ArrayList<>();

    private String styleString;
    AccessibilityNodeInfo sourceNode;

    int visitedCount;
    private String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @SuppressLint("NewApi")
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Scan state is cleared first so that text from an earlier window cannot carry into this
        // scan.
        foundTexts.clear();
        visitedCount = 0;
        // A search that finds no match leaves no node, so a later bubble tap writes nothing.
        sourceNode = null;
        currentText = "";
        traverse(getRootInActiveWindow(), 0, event);
        processing = false;

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        AccessibilityServiceInfo config = new AccessibilityServiceInfo();
        // All event types are requested, so any change on screen starts a fresh scan; the 1000 ms
        // timeout batches events of a type before they are delivered.
        config.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
        config.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN | AccessibilityServiceInfo.FEEDBACK_HAPTIC;
        config.notificationTimeout = 1000L;
        setServiceInfo(config);

    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // Switching on a null string throws NullPointerException, so every intent sent here
            // must set an action.
            switch (action) {
                case "BUBBLE_ACTION":
                    SharedPreferences preferences = getSharedPreferences("BubbleChat", MODE_PRIVATE);
                    styleString = preferences.getString("style_string", "ⓐⓑⓒⓓⓔⓕⓖⓗⓘⓙⓚⓛⓜⓝⓞⓟⓠⓡⓢⓣⓤⓥⓦⓧⓨⓩⒶⒷⒸⒹⒺⒻⒼⒽⒾⒿⓀⓁⓂⓃⓄⓅⓆⓇⓈⓉⓊⓋⓌⓍⓎⓏ");
                    if (sourceNode != null) {
                        try {
                            String newString = "";
                            // Each alphabet letter maps to an equally sized slice of the style string
                            for (int i = 0; i < currentText.length(); i++) {
                                Character character = currentText.charAt(i);
                                int index = -1;
                                // Linear search gives the letter's position: a-z are 0 to 25 and
                                // A-Z are 26 to 51; any other character leaves index at -1 and is
                                // copied unchanged.
                                for (int m = 0; m < alphabet.length(); m++)
                                    if (character.charValue() == alphabet.charAt(m)) {
                                        index = m;
                                        break;
                                    }
                                if (index >= 0) {
                                    // Example: the 52-character default gives plusPerChar 1, so
                                    // 'c' (index 2) takes substring(2, 3); a 104-character style
                                    // gives 2, so 'B' (index 27) takes chars 54 to 56. A style
                                    // shorter than 52 gives 0 and letters come out empty.
                                    int plusPerChar = styleString.length() / alphabet.length();
                                    int startIndex = index * plusPerChar;
                                    newString = newString + styleString.substring(startIndex, startIndex + plusPerChar);
                                } else {
                                    String plain = String.valueOf(character);
                                    newString = newString + plain;
                                }
                            }
                            convertedText = newString;
                            Bundle arguments = new Bundle();
                            arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, convertedText);
                            // ACTION_SET_TEXT replaces the field's whole content with the
                            // converted string.
                            sourceNode.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // Finds the focused, non-empty EditText, visiting at most about 100 nodes
    private void traverse(AccessibilityNodeInfo node, int depth, AccessibilityEvent event) {
        // visitedCount grows only for nodes that are not a match, so the cap bounds the search
        // rather than the number of matches.
        if (node == null || visitedCount > 100)
            return;
        // A matching node is not descended into, and a later match in depth-first order overwrites
        // currentText and sourceNode, so the last one found wins.
        if (node.isClickable() && node.isFocused() && node.getText() != null && node.getText().length() > 0 && node.getClassName() != null && node.getClassName().equals("android.widget.EditText")) {
            foundTexts.add(node.getText().toString());
            currentText = node.getText().toString();
            sourceNode = node;
        } else {
            visitedCount++;
            for (int i = 0; i < node.getChildCount(); i++) {
                AccessibilityNodeInfo child = node.getChild(i);
                // Checked before each child so that once the cap is passed deep in the tree, every
                // enclosing loop stops too.
                if (visitedCount > 100)
                    break;
                traverse(child, depth + 1, event);
            }
        }
    }
}
