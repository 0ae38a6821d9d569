/*
 * Installs MultiDex when the base context attaches and, when loadAds is called, posts the package
 * name to an ad backend. A reply whose success value is 1 replaces the static apps list with one
 * AppItem per data entry. It also copies the first entry's AdMob ids into AdSettings and turns
 * that on, then the stored AdsListener hears onAdsLoaded. Any other success value, a JSON parse
 * error or an HTTP failure calls onAdsFailed instead. Each loadAds call overwrites the stored
 * listener, so only the latest caller is notified.
 */
package com.braroria.fontstyle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Permohonan_saya_App extends Application {

    /**
     * One client is shared by every fetch this Application starts.
     */
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Holds the success value of the last parsed reply; it is not read outside the reply handler.
     */
    private int successCode;
    /**
     * Set by loadAds; while null, success and failure results are dropped without notice.
     */
    private AdsListener listener;

    /**
     * Static so any code can read it without the Application instance; it is cleared only when a
     * reply reports success 1, so a failed fetch leaves the previous contents in place.
     */
    public static ArrayList<Permohonan_saya_App.AppItem> apps = new ArrayList<>();

    /**
     * The constructor sets only the first three fields to empty strings; privacyPolicy and
     * moreApps stay null until a fetch fills them.
     */
    public static final class AppItem {
        String appName;
        String packageName;
        String appIcon;

        String privacyPolicy;
        String moreApps;

        public AppItem() {
            appName = "";
            packageName = "";
            appIcon = "";
        }
    }

    /**
     * Callbacks that loadAds' caller receives once the fetch ends, one of the two per fetch.
     */
    public interface AdsListener {
        public abstract void onAdsLoaded();

        public abstract void onAdsFailed();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super so the secondary dex files are loaded before onCreate or any
        // other app code touches classes inside them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private void fetchAds() {
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());
        client.post("http://adserver.example/localadservice/getalladsnew.php",
                params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // Rebuilds a fresh JSONObject from the reply's string form, so the
                            // parsing works on a copy of the response.
                            final JSONObject meta = new JSONObject(String.valueOf(response));
                            // getInt throws JSONException when "success" is missing or not
                            // numeric, which lands in the catch below and reports failure.
                            successCode = meta.getInt("success");
                            if (successCode == 1) {
                                // Clearing first means the list holds only this reply's entries;
                                // an exception part-way through the loop leaves just the entries
                                // added before it.
                                apps.clear();
                                JSONArray array = meta.getJSONArray("data");
                                // Every getString below throws if its key is absent, so one
                                // malformed entry stops the loop and turns the whole fetch into
                                // onAdsFailed.
                                for (int i = 0; i < array.length(); ++i) {
                                    JSONObject item = array.getJSONObject(i);

                                    String appName = item.getString("app_name");
                                    String packageName = item.getString("package_name");
                                    String appIcon = item.getString("app_icon");

                                    String privacyPolicy = item.getString("privacypolicy");
                                    String moreApps = item.getString("moreapps");

                                    // These four ids are read for every entry but used only when i
                                    // is 0.
                                    String interstitialId = item.getString("admob_inter");
                                    String bannerId = item.getString("admob_banner");
                                    String nativeId = item.getString("admob_native");
                                    String appId = item.getString("admob_appid");

                                    AppItem app = new AppItem();
                                    app.appName = appName;
                                    app.packageName = packageName;
                                    app.appIcon = appIcon;
                                    app.privacyPolicy = privacyPolicy;
                                    app.moreApps = moreApps;

                                    // The first entry carries the AdMob ids used by the app
                                    if( i == 0 ) {
                                        AdSettings.interstitialId = interstitialId;
                                        AdSettings.bannerId = bannerId;
                                        AdSettings.nativeId = nativeId;
                                        AdSettings.appId = appId;

                                        // Only ever set to true here; a later failed fetch leaves
                                        // an earlier true value in place.
                                        AdSettings.enabled = true;
                                    }

                                    apps.add(app);
                                }

                                // An empty data array still reaches this call, with apps empty and
                                // AdSettings unchanged.
                                if( listener != null )
                                    listener.onAdsLoaded();
                            } else if( listener != null )
                                listener.onAdsFailed();
                        } catch (JSONException e) {
                            // Parse errors are printed and then reported like any other failure.
                            e.printStackTrace();

                            if( listener != null )
                                listener.onAdsFailed();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Failure with a plain-text body, such as a reply that is not JSON.
                        if( listener != null )
                            listener.onAdsFailed();
                    }

                    @Override
                    public void onRetry(int retryNo) {
                        super.onRetry(retryNo);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // Failure with a JSON error body; super runs first and the listener is
                        // then told the fetch failed.
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        if( listener != null )
                            listener.onAdsFailed();
                    }
                });
    }

    public final void loadAds(AdsListener listener) {
        // The listener must be stored before the request starts so the asynchronous callbacks can
        // find it.
        this.listener = listener;

        fetchAds();
    }
}
