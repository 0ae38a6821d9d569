/*
 * Full-screen splash that, once storage permission is held, fetches an ad configuration and lets
 * the first entry's check_spls_inter value decide how the tap screen KetikAktiviti_Ketuk is
 * reached. For "admob", "fb" and "appnext" it loads an interstitial, shows a container view for
 * five seconds once loaded, then shows the ad and opens the tap screen when the ad closes or
 * fails. "startup", "off" and any other value open the tap screen directly. A seven-second Timer
 * races the request and opens the tap screen itself. The three interstitial branches cancel it,
 * and the shared timeoutReached flag keeps a late reply from opening the screen a second time.
 */
package com.braroria.fontstyle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.p;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Skrin_Splash extends AppCompatActivity {

    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Last success value read from a reply; 0 until one parses.
     */
    int successCode = 0 ;

    private Context context;
    private Activity activity;
    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own permission request.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Held as fields, not locals, so the delayed runnables and ad callbacks can reach the instance
     * that was loaded.
     */
    m admobInterstitial;
    InterstitialAd facebookAd;
    Interstitial appnextAd;

    /**
     * Public and static, so the parsed configs outlive this activity; a success-1 reply clears and
     * refills it, while onFailure only appends.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();

    // One entry of the backend's ad config: which network each screen and button uses, and its ids
    public static final class AdConfig {
        /**
         * Each check field holds a network keyword compared against "admob", "fb", "appnext",
         * "startup" or "off"; this screen reads only checkSplsInter.
         */
        public String checkSplsInter = "", checkSettingInter = "", checkWhatappInter = "", checkCopyInter = "";
        public String checkShareInter = "", checkTapInter = "", checkTapNative = "", checkMainNative = "";
        public String checkSettingNative = "";
        public String admobInterId = "", admobNativeId = "", startupAppId = "", admobAppId = "", admobSplashInterId = "";
        public String gamezopUrl = "", gamezopBtn = "";
        public String appnextInterId = "", appnextBannerId = "", appnextNativeId = "";
        public String fbInter1 = "", fbInter2 = "", fbInter3 = "", fbInter4 = "";
        public String fbNativeBanner1 = "", fbNative1 = "", fbNative2 = "";
    }
    /**
     * Shown while a loaded interstitial waits its five seconds and hidden just before the ad is
     * shown.
     */
    LinearLayout adContainer;



    /**
     * Created by scheduleFallback, cancelled by the interstitial branches and by onDestroy.
     */
    private Timer timer;
    /**
     * Set true by the fallback task; reply handlers check it so they do not start an ad or open
     * the tap screen after the fallback has acted.
     */
    boolean timeoutReached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView so the layout is first drawn without
        // the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);

        context = this;
        activity = this;
        timeoutReached = false;

        adContainer = findViewById(R.id.showingAd);
        try {

            // The permission check and loading run only when SDK_INT is above LOLLIPOP (API 21);
            // this if has no else branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            {

                int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheckRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);




                // Either grant is enough: with read granted and write denied the screen still
                // loads.
                if (permissionCheck == PackageManager.PERMISSION_GRANTED || permissionCheckRead == PackageManager.PERMISSION_GRANTED) {

                    // The request is queued before the timer starts, so the reply and the
                    // seven-second countdown race from here.
                    loadAds();
                    scheduleFallback();

                } else {
                    // Asks for both permissions in this order; the answer arrives in
                    // onRequestPermissionsResult, which starts loading or closes the screen.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION);
                }

            }
        }
        catch (Exception e){
        }
    }

    // Opens the main screen if no ad has been shown within 7 seconds
    private void scheduleFallback(){
        // TimerTask.run executes on the Timer's own background thread, not the main thread.
        TimerTask task = new TimerTask() {
            public void run() {
                // Set before navigating so any reply handled afterwards sees the timeout and stays
                // out of the way.
                timeoutReached = true;

                // An empty list means no reply has been parsed yet, so the else branch opens the
                // tap screen. With configs present, only "admob", "fb" or "appnext" open it,
                // matched ignoring case. For example "startup", "off" or "" open nothing here,
                // because those reply paths navigate on their own.
                if (adConfigs!=null && adConfigs.size()>0) {

                    // Admob timeout
                    if(adConfigs.get(0).checkSplsInter.equalsIgnoreCase("admob")){

                        Intent i= new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                    // FB timeout
                    if(adConfigs.get(0).checkSplsInter.equalsIgnoreCase("fb")){
                        Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                    // Appnext timeout
                    if(adConfigs.get(0).checkSplsInter.equalsIgnoreCase("appnext")){
                        Intent i= new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }

                }else {
                    Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                }

            }
        };

        // A fresh Timer each call fires the task once, 7000 ms later.
        timer = new Timer();
        timer.schedule(task, 7000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here means a pause and resume, such as while the permission dialog shows,
        // clears the flag again.
        timeoutReached = false;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before the fallback fires opens no screen later
        if (timer != null) timer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // if permission accepted
        if (requestCode == REQUEST_PERMISSION) {
            // Reads both result slots and needs both grants, which relies on the two permissions
            // requested in onCreate. Any denial finishes the splash without opening another
            // screen.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                loadAds();
                scheduleFallback();

            } else {
                finish();
            }
        }
    }

    /**
     * Posts the package name and turns the first config entry of the reply into one navigation
     * path.
     */
    private void loadAds(){
        RequestParams params = new RequestParams();
        params.put("packagename",context.getPackageName());

        client.post("http://adserver.example/adservice/get_NewYearApps2021.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // Reparses the reply through its string form into a separate JSONObject.
                    JSONObject meta = new JSONObject(response+"");
                    successCode = meta.getInt("success");
                    // With any other success value no branch runs and nothing is cancelled, so the
                    // fallback timer opens the tap screen after seven seconds.
                    if (successCode == 1) {
                        // Clearing before the loop keeps only this reply's entries, so index 0
                        // below is this reply's first entry.
                        adConfigs.clear();
                        JSONArray array = meta.getJSONArray("data");
                        for (int i = 0; i < array.length(); ++i) {
                            JSONObject item = array.getJSONObject(i);
                            Log.i("ARRAY: ",item+"");

                            // A missing key throws JSONException into the catch at the end, which
                            // opens nothing. The timer is still running then, and if the list is
                            // empty its else branch opens the tap screen.
                            String checkSplsInter = item.getString("check_spls_inter");
                            String checkSettingInter = item.getString("check_setting_inter");
                            String checkWhatappInter = item.getString("check_whatapp_inter");
                            String checkCopyInter = item.getString("check_copy_inter");
                            String checkShareInter = item.getString("check_share_inter");
                            String checkTapInter = item.getString("check_tap_inter");
                            String checkTapNative = item.getString("check_tap_native");
                            String checkMainNative = item.getString("check_main_native");
                            String checkSettingNative = item.getString("check_setting_native");

                            String admobInterId = item.getString("admob_interid");
                            String admobNativeId = item.getString("admob_nativeid");
                            String startupAppId = item.getString("startup_appid");
                            String admobAppId = item.getString("admob_appid");
                            String admobSplashInterId = item.getString("admob_splash_interid");

                            String gamezopUrl = item.getString("gamezop_url");
                            String gamezopBtn = item.getString("gamezop_btn");

                            String appnextInterId = item.getString("appnext_interid");
                            String appnextBannerId = item.getString("appnext_bannerid");
                            String appnextNativeId = item.getString("appnext_nativeid");

                            String fbInter1 = item.getString("fb_inter1");
                            String fbInter2 = item.getString("fb_inter2");
                            String fbInter3 = item.getString("fb_inter3");
                            String fbInter4 = item.getString("fb_inter4");
                            String fbNativeBanner1 = item.getString("fbnative_banner1");
                            String fbNative1 = item.getString("fb_native1");
                            String fbNative2 = item.getString("fb_native2");

                            AdConfig config = new AdConfig();
                            config.checkSplsInter = checkSplsInter;
                            config.checkSettingInter = checkSettingInter;
                            config.checkWhatappInter = checkWhatappInter;
                            config.checkCopyInter = checkCopyInter;
                            config.checkShareInter = checkShareInter;
                            config.checkTapInter = checkTapInter;
                            config.checkTapNative = checkTapNative;
                            config.checkMainNative = checkMainNative;
                            config.checkSettingNative = checkSettingNative;
                            config.admobInterId = admobInterId;
                            config.admobNativeId = admobNativeId;
                            config.startupAppId = startupAppId;
                            config.admobAppId = admobAppId;
                            config.admobSplashInterId = admobSplashInterId;
                            config.gamezopUrl = gamezopUrl;
                            config.gamezopBtn = gamezopBtn;
                            config.appnextInterId = appnextInterId;
                            config.appnextBannerId = appnextBannerId;
                            config.appnextNativeId = appnextNativeId;
                            config.fbInter1 = fbInter1;
                            config.fbInter2 = fbInter2;
                            config.fbInter3 = fbInter3;
                            config.fbInter4 = fbInter4;
                            config.fbNativeBanner1 = fbNativeBanner1;
                            config.fbNative1 = fbNative1;
                            config.fbNative2 = fbNative2;

                            adConfigs.add(config);
                        }

                        // Matching here is case-sensitive, unlike the timer's equalsIgnoreCase.
                        // "AdMob", for example, skips all named branches and reaches the final
                        // else.
                        if (adConfigs.get(0).checkSplsInter.equals("admob")) {

                            // Cancel and purge stop the fallback, so from here on only this ad's
                            // callbacks open the tap screen.
                            if(timer!=null){
                                timer.cancel();
                                timer.purge();
                            }

                            // If the fallback already fired, the tap screen is open and the ad is
                            // not loaded.
                            if (!timeoutReached) {
                                // Passes the configured admob app id to p.a, then builds m for
                                // this activity, gives it the splash interstitial id and calls a
                                // with a value built by e_2.a_2. The c_2 listener below drives
                                // navigation.
                                p.a(Skrin_Splash.this, adConfigs.get(0).admobAppId);

                                admobInterstitial = new m(Skrin_Splash.this);
                                admobInterstitial.a(adConfigs.get(0).admobSplashInterId);
                                admobInterstitial.a(new e_2.a_2().a());

                                admobInterstitial.a(new c_2() {
                                    @Override
                                    public void onAdLoaded() {
                                        // Shows the container first; five seconds later the
                                        // runnable hides it and shows the ad, so the ad appears
                                        // about five seconds after loading.
                                        adContainer.setVisibility(View.VISIBLE);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                adContainer.setVisibility(View.GONE);
                                                admobInterstitial.a.show();
                                            }
                                        }, 5000);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        // A failed load goes straight to the tap screen without
                                        // showing an ad.
                                        Intent i_intent = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                                        startActivity(i_intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdOpened() {
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        // The tap screen opens only after the user closes the
                                        // shown ad.
                                        Intent i_intent = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                                        startActivity(i_intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdLeftApplication() {
                                    }

                                    @Override
                                    public void onAdClicked() {
                                    }
                                });
                            }
                        }
                        else if (adConfigs.get(0).checkSplsInter.equals("fb")) {
                            if(timer!=null){
                                timer.cancel();
                                timer.purge();
                            }

                            if (!timeoutReached) {
                                try {
                                    // Uses the first of the four fb interstitial ids from the
                                    // config.
                                    facebookAd = new InterstitialAd(Skrin_Splash.this, adConfigs.get(0).fbInter1);
                                    facebookAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }
                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Dismissing the shown ad opens the tap screen and
                                            // ends the splash.
                                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                                            startActivity(i);
                                            finish();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // A load or show error takes the same path as
                                            // dismissal, so the user still reaches the tap screen.
                                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                                            startActivity(i);
                                            finish();
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Same five-second wait as the admob branch before the
                                            // ad is shown.
                                            adContainer.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adContainer.setVisibility(View.GONE);
                                                    facebookAd.show();
                                                }
                                            }, 5000);
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    });
                                    // loadAd is called last, after the listener is attached, so no
                                    // load callback is missed.
                                    facebookAd.loadAd(); }
                                catch (Exception e)
                                {

                                } }
                        }

                        // Appnext
                        else if (adConfigs.get(0).checkSplsInter.equals("appnext")) {
                            if(timer!=null){
                                timer.cancel();
                                timer.purge();
                            }

                            if (!timeoutReached) {
                                // Built with the appnext interstitial id before the callbacks are
                                // attached.
                                appnextAd = new Interstitial(Skrin_Splash.this, adConfigs.get(0).appnextInterId);
                                try {
                                    appnextAd.setOnAdClickedCallback(new OnAdClicked() {
                                        @Override
                                        public void adClicked() {
                                        }
                                    });
                                    appnextAd.setOnAdClosedCallback(new OnAdClosed() {
                                        @Override
                                        public void onAdClosed() {
                                            // Closing the ad opens the tap screen and finishes the
                                            // splash, then starts another load on the same
                                            // instance.
                                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(i);
                                            finish();
                                            appnextAd.loadAd();
                                        }
                                    });
                                    appnextAd.setOnAdErrorCallback(new OnAdError() {
                                        @Override
                                        public void adError(String s) {
                                            // An error opens the tap screen the same way a close
                                            // does.
                                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(i);
                                            finish();
                                        }
                                    });



                                    appnextAd.setOnAdLoadedCallback(new OnAdLoaded() {
                                        @Override
                                        public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                                            // Five-second container wait, then the ad is shown, as
                                            // in the other two branches.
                                            adContainer.setVisibility(View.VISIBLE);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    adContainer.setVisibility(View.GONE);
                                                    appnextAd.showAd();
                                                }
                                            }, 5000);
                                        }
                                    });
                                    // Loading starts only after every callback is set.
                                    appnextAd.loadAd();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        else if (adConfigs.get(0).checkSplsInter.equals("startup")) {

                            // The SDK is initialised with the startup app id even when the timeout
                            // has passed. The timer is not cancelled here, and when it fires with
                            // "startup" it matches none of its cases and opens nothing.
                            StartAppSDK.init(Skrin_Splash.this.getApplicationContext(), adConfigs.get(0).startupAppId, true);
                            // The fallback has opened the tap screen already
                            if (timeoutReached) return;


                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();

                            // The ad is requested after the tap screen has been started and this
                            // activity finished.
                            StartAppAd.showAd(Skrin_Splash.this);



                        }
                        else if(adConfigs.get(0).checkSplsInter.equals("off")){
                            // "off" means no splash ad: open the tap screen unless the fallback
                            // already has.
                            if (timeoutReached) return;
                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                            startActivity(i);
                            finish();

                        }
                        else{
                            // Any unrecognised value, including a different letter case of a known
                            // one, opens the tap screen directly.
                            if (timeoutReached) return;
                            Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                            startActivity(i);
                            finish();
                        }

                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                // Appends an empty config without clearing. With an empty list it becomes index 0
                // with checkSplsInter "", which the timer matches to no case. This handler then
                // opens the tap screen itself unless the timeout already has.
                AdConfig adConfig = new AdConfig();
                adConfigs.add(adConfig);
                if (timeoutReached) return;

                Intent i = new Intent(Skrin_Splash.this, KetikAktiviti_Ketuk.class);
                startActivity(i);
                finish();

            }

            @Override
            public void onFinish() {
                // Runs after success or failure and adds nothing to the default handling.
                super.onFinish();

            }
        });
    }
}
