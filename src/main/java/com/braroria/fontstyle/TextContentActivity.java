/*
 * Shows a styled preview of text and lets the user copy it, share it, or send it to WhatsApp. The
 * intent supplies the style data and a type that picks how text is styled: types 0 and 2 map each
 * alphabet letter to a slice of the style string, type 1 wraps the text in the style and its
 * reverse, and type 3 shows the given styled text with the input hidden. Edits in the input field
 * flow through afterTextChanged into updatePreview, which rewrites styledText, the value every
 * button acts on.
 */
package com.braroria.fontstyle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

public class TextContentActivity extends AppCompatActivity {
    TextView previewView;
    LottieAnimationView copyButton;
    ImageButton shareButton;
    LottieAnimationView whatsButton;
    ImageView backButton;
    String content;
    String styledText;
    EditText inputField;
    ImageView clearButton;
    RelativeLayout keywordLayout;
    int styleType;
    ProgressBar progressBar;
    String styleString;
    private final String tag = "ChatStyles";
    RelativeLayout adContainer;
    boolean pushMode = false;
    /**
     * False until updatePreview first runs, so the text watcher ignores the setText done while
     * onCreate is still setting up.
     */
    boolean previewReady = false;
    /**
     * Replaced by the normalStyle extra when the activity has an intent; its length sets the slice
     * size in applyStyle.
     */
    private String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_content);
        previewView = findViewById(R.id.txt_content);
        shareButton = findViewById(R.id.btn_share);
        copyButton = findViewById(R.id.btn_copy);
        whatsButton = findViewById(R.id.btn_whats);
        backButton = findViewById(R.id.img_back);
        progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.native_ads);
        backButton.setOnClickListener(v -> finish());
        keywordLayout = findViewById(R.id.rl_edt_keyword);
        inputField = findViewById(R.id.edt_text);
        clearButton = findViewById(R.id.img_backtext);
        // Clearing the field also fires the text watcher, so the preview is rebuilt twice, and
        // updatePreview swaps the empty content for placeholder text while the field itself stays
        // empty.
        clearButton.setOnClickListener(v -> {
            content = "";
            inputField.setText("");
            updatePreview();
        });
        inputField.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                if(previewReady) {
                    content = inputField.getText().toString();
                    updatePreview();                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            styledText = intent.getStringExtra("style_content");
            styleString = intent.getStringExtra("style_string");
            content = intent.getStringExtra("content");
            alphabet = intent.getStringExtra("normalStyle");
            styleType =  intent.getIntExtra("type",0);
            previewView.setText(styledText);
            pushMode = intent.getBooleanExtra("isPush",false);
        }
        if (styleType == 2) {
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Type 3 hides the input, so content is never put into the field and updatePreview leaves
        // the intent's styled text in place.
        if (styleType == 3) {
            keywordLayout.setVisibility(View.GONE);
        } else {
            inputField.setText(content);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (styledText != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, styledText);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (styledText != null) {
                    // Devices older than Honeycomb only have the text-only ClipboardManager; newer
                    // ones take a ClipData.
                    if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB){
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(styledText);
                    }else{
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied text", styledText);
                        clipboard.setPrimaryClip(clip);
                    }
                    Toast.makeText(TextContentActivity.this, "Copied to clipboard", Toast.LENGTH_LONG).show();
                }

            }
        });
        whatsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (styledText != null) {
                    PackageManager packageManager = getPackageManager();
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        // getPackageInfo throws NameNotFoundException when WhatsApp is not
                        // installed, which lands in the catch and shows a toast instead of
                        // starting the chooser.
                        packageManager.getPackageInfo("com.whatsapp", 0);
                        i.setPackage("com.whatsapp");
                        i.putExtra(Intent.EXTRA_TEXT, styledText);
                        startActivity(Intent.createChooser(i, "Share with"));
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(TextContentActivity.this, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Sets previewReady, so later edits in the field reach the preview.
        updatePreview();
    }

    /**
     * Null or empty content is replaced in the field itself by a placeholder, "0123456789" for
     * type 2, before styling; for types other than 0, 1 and 2 styledText is left as it was.
     */
    public final void updatePreview() {
        previewReady = true;
        if (content == null || content.length() == 0) {
            content = "Preview Text";
            if(styleType == 2){
                content = "0123456789";
            }
        }
        if (styleType == 0 || styleType == 2) {
            styledText = applyStyle(content, styleString);
        }
        if (styleType == 1) {
            styledText = wrapWithReverse(content, styleString);
        }
        previewView.setText(styledText);
    }

    /**
     * For style "<(" and content "hi" the result is "<(hi(<": the style, the text, then the style
     * reversed.
     */
    private static String wrapWithReverse(String content, String style) {
        String reverseStyle = new StringBuffer(style).reverse().toString();
        String styledContent = style + content + reverseStyle;

        return styledContent;
    }

    // Each alphabet letter maps to an equally sized slice of the style string.
    private String applyStyle(String content, String stylechar) {
        String styledText = "";
        for (int i = 0; i < content.length(); i++) {
            if (alphabetIndex(content.charAt(i)) >= 0) {
                // With a 52-letter alphabet and a 104-character style, moveSize is 2 and 'c' at
                // index 2 takes substring(4, 6); integer division means a style shorter than the
                // alphabet gives 0, so letters turn into empty strings.
                int moveSize = (stylechar.length() / alphabet.length());

                styledText += stylechar.substring(alphabetIndex(content.charAt(i)) * moveSize,
                        alphabetIndex(content.charAt(i)) * moveSize + moveSize);
            } else {
                // Characters not found in the alphabet are copied unchanged.
                styledText += content.charAt(i);
            }
        }
        return styledText;
    }

    /**
     * Linear search returning the first matching index or -1; the Character argument is unboxed
     * for the comparison.
     */
    private int alphabetIndex(Character content) {
        for (int i = 0; i < alphabet.length(); i++) {
            if (content == alphabet.charAt(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened with isPush true, Back starts Skrin_Splash and closes this activity instead
        // of returning to the previous screen.
        if (!pushMode) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(getApplicationContext(), Skrin_Splash.class);
            startActivity(intent);
            finish();
        }
    }
}
