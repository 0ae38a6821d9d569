// Stand-in for the privacy dialog library, which no registry serves.
// An android.app.AlertDialog with a title (c, in colour b_4), the paragraphs added by a(String)
// and a consent line (d_3) whose marks {accept}, {terms}..{/terms} and {privacy}..{privacy}
// (or {/privacy}) become the accept button's label and links to the terms and privacy URLs.
// Accept (in colour a_5) closes the dialog; Decline also calls e_3.a().
package b.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class d {
    private static final String ACCEPT = "Accept";
    private static final String DECLINE = "Decline";

    public interface b_2 {
        void a();
    }

    public int a_5;
    public int b_4;
    public String c;
    public String d_3;
    public b_2 e_3;

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> paragraphs = new ArrayList<String>();

    public d(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void a(String paragraph) {
        paragraphs.add(paragraph);
    }

    public void a() {
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, 0);
        if (c != null) {
            TextView title = new TextView(context);
            title.setText(c);
            title.setTextColor(b_4);
            title.setTextSize(20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(title);
        }
        for (String paragraph : paragraphs) {
            TextView text = new TextView(context);
            text.setText(paragraph);
            text.setPadding(0, pad / 2, 0, 0);
            content.addView(text);
        }
        if (d_3 != null) {
            SpannableStringBuilder consent = new SpannableStringBuilder(d_3.replace("{accept}", ACCEPT));
            link(consent, "terms", termsUrl);
            link(consent, "privacy", privacyUrl);
            TextView text = new TextView(context);
            text.setText(consent);
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setPadding(0, pad, 0, 0);
            content.addView(text);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, null)
                .setNegativeButton(DECLINE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (e_3 != null) {
                            e_3.a();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(a_5);
    }

    // Turns {name}text{/name} (or {name}text{name}) into a link to url.
    private static void link(SpannableStringBuilder text, String name, String url) {
        String open = "{" + name + "}";
        int start = text.toString().indexOf(open);
        if (start < 0) {
            return;
        }
        text.delete(start, start + open.length());
        String close = "{/" + name + "}";
        int end = text.toString().indexOf(close, start);
        if (end < 0) {
            close = open;
            end = text.toString().indexOf(close, start);
        }
        if (end < 0) {
            return;
        }
        text.delete(end, end + close.length());
        text.setSpan(new URLSpan(url), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
