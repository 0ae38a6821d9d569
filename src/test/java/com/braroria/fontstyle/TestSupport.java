package com.braroria.fontstyle;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Shared by the tests: the backend stand-in on port 80, the app's static state, and waiting on
 * the main looper for answers that come from other threads.
 */
final class TestSupport {
    /** Serves the shipped data file with every network setting ("off" there) set to network. */
    static HttpServer backend(String network) throws IOException {
        Path data = Files.createTempFile("data", ".properties");
        String shipped = new String(Files.readAllBytes(Paths.get("stubs/backend/data.properties")), UTF_8);
        Files.write(data, shipped.replace("\"off\"", "\"" + network + "\"").getBytes(UTF_8));
        data.toFile().deleteOnExit();
        return Backend.start(80, data);
    }

    /** The statics survive between tests in one sandbox: each test starts from none. */
    static void reset() {
        Skrin_Splash.adConfigs.clear();
        Permohonan_saya_App.apps = new ArrayList<>();
        KetikAktiviti_Ketuk.trendingApps = new ArrayList<>();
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
}
