package com.braroria.fontstyle;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Shared by the tests: the backend stand-in on port 80, the app's static state, and waiting on
 * the main looper for answers that come from other threads.
 */
final class TestSupport {
    static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** Serves the shipped data file with every network setting ("off" there) set to network. */
    static HttpServer backend(String network) throws IOException {
        return backend("\"off\"", "\"" + network + "\"");
    }

    /** Serves the shipped data file with each from replaced by to. */
    static HttpServer backend(String from, String to) throws IOException {
        Path data = Files.createTempFile("data", ".properties");
        String shipped = new String(Files.readAllBytes(Paths.get("stubs/backend/data.properties")), UTF_8);
        Files.write(data, shipped.replace(from, to).getBytes(UTF_8));
        data.toFile().deleteOnExit();
        return Backend.start(80, data);
    }

    /** The statics survive between tests in one sandbox: each test starts from none. */
    static void reset() {
        Skrin_Splash.adConfigs.clear();
        Permohonan_saya_App.apps = new ArrayList<>();
        KetikAktiviti_Ketuk.trendingApps = new ArrayList<>();
        KetikAktiviti_Ketuk.fetchedApps = new ArrayList<>();
        BubbleActivity.currentStyle = null;
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Moves the main screen to tab i and returns that tab's fragment. */
    static Fragment tab(Aktiviti_Utama_Main main, int i) {
        ViewPager pager = main.findViewById(R.id.main_pager);
        pager.setCurrentItem(i, false);
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + i);
    }

    /** Clicks the view, runs what it posted, and returns the screen it started, if any. */
    static Intent press(Activity activity, View view) {
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lays the list out tall enough for every row, and returns its row at index. */
    static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.getChildAt(index);
    }

    /** Lays the list rv_styles under root out, and returns the rows. */
    static List<View> rows(View root) {
        RecyclerView list = root.findViewById(R.id.rv_styles);
        row(list, 0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text that each row under root shows. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root)) {
            texts.add(((TextView) row.findViewById(R.id.txt_content)).getText().toString());
        }
        return texts;
    }

    /** text with each character of alphabet swapped for the style's code point at its index. */
    static String styled(String text, String style, String alphabet) {
        int[] glyphs = style.codePoints().toArray();
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            int k = alphabet.indexOf(c);
            if (k >= 0) {
                out.appendCodePoint(glyphs[k]);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
