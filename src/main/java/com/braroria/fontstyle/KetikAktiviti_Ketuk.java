/*
 * Runs the tap-to-start screen, with most of the work in onCreate. It reads the first entry of
 * Skrin_Splash.adConfigs to choose which network fills the native ad slot (checkTapNative) and
 * which full-screen ad stands in front of Aktiviti_Utama_Main (checkTapInter). It then wires the
 * buttons, a close broadcast, a one-time download-count post and a strip of promoted apps.
 * Permohonan_saya_App.loadAds drives the strip: both its success and failure callbacks build the
 * policy dialog, and the success path also publishes the shared static trendingApps list that
 * AppAdapter and the item clicks read. The Start button shows the chosen full-screen ad when one
 * is loaded and otherwise opens the main screen directly.
 */
package com.braroria.fontstyle;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.squareup.picasso.Picasso;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.formats.k;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds several ad objects at once, but the configuration lets at most one native branch and one
 * full-screen branch build theirs per creation. The other fields stay null.
 */
public class KetikAktiviti_Ketuk extends AppCompatActivity {

    /**
     * Static, so it outlives any one instance of this screen. onAdsLoaded points it at the same
     * list object as Permohonan_saya_App.apps rather than copying it. AppAdapter and the item
     * click handler index into it, so the row count and the clicked entry always come from this
     * one reference.
     */
    public static ArrayList<Permohonan_saya_App.AppItem> trendingApps = new ArrayList<>();
    /**
     * Static list that the trending response handler clears and rebuilds. When the request fails
     * or success is not 1, it keeps whatever the last successful response put there.
     */
    public static ArrayList<AppInfo> fetchedApps = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private CloseReceiver closeReceiver;

    private Activity activity;
    LinearLayout nativeAdContainer;
    LinearLayout fbAdUnitView;
    private CardView adCardView;
    NativeAd fbNativeAd;
    ImageView nativeAdIcon;
    TextView nativeAdTitle;
    MediaView nativeAdMedia;
    TextView nativeAdRating;
    TextView nativeAdDescription;

    private NativeAdView nativeAdView;

    private Button installButton;

    /**
     * Holds the install button and media view for the appnext branch. The Facebook branch builds
     * its own local list under the same name, which shadows this field.
     */
    private ArrayList<Object> clickableViews;

    private RelativeLayout appnextAdView;

    InterstitialAd fbInterstitial;
    Interstitial appnextInterstitial;

    private m adMobInterstitial;

    Context context;

    LinearLayout gamesLayout;

    ImageView tapToStartButton;
    ImageView rateButton;
    ImageView moreAppButton;
    ImageView shareAppButton;
    ImageView watchButton;

    RecyclerView adRecyclerView;
    LinearLayout appnextContainer;

    /**
     * Two separate clients so the trending fetch and the download-count post each have their own
     * instance.
     */
    AsyncHttpClient trendingClient = new AsyncHttpClient();
    AsyncHttpClient downloadCountClient = new AsyncHttpClient();
    /**
     * Both response handlers write this field, so it holds the success value of whichever response
     * was handled last.
     */
    int successCode = 0;
    // The overlay settings screen opens once for this screen, not again on each return to it
    private boolean overlayPrompted;

    /**
     * Lets other parts of the app close this screen by broadcasting the action "ACTION_CLOSE". Any
     * matching broadcast received while the receiver is registered finishes the activity.
     */
    final class CloseReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_CLOSE")) {
                KetikAktiviti_Ketuk.this.finish();
            }
        }
    }
    /**
     * Built during construction with this activity as its context, before onCreate runs. Only the
     * "startup" native branch ever calls loadAd on it.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until the first callback that returns at least one ad. freeAppClick checks for
     * that null before reporting a click.
     */
    private NativeAdDetails startAppNativeDetails = null;
    /**
     * The icon and title views are bound only in the "startup" branch. In every other case they
     * stay null and the listener below skips the view updates.
     */
    private ImageView freeAppIcon = null;
    private TextView freeAppTitle = null;

    /**
     * Receives the result of the single-ad request made in onCreate.
     */
    AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public final void onReceiveAd(Ad ad) {
            // Only the first ad is used, since the request asks for one. With an empty list the
            // previous value is kept, which is null on a first load, so nothing is shown and no
            // impression is sent.
            ArrayList<NativeAdDetails> nativeAds = KetikAktiviti_Ketuk.this.startAppNativeAd.getNativeAds();
            if (nativeAds.size() > 0) {
                KetikAktiviti_Ketuk.this.startAppNativeDetails = (NativeAdDetails) nativeAds.get(0);
            }
            if (KetikAktiviti_Ketuk.this.startAppNativeDetails != null) {
                // The impression is sent even when the views are missing. The views are enabled
                // and filled only when both were bound.
                KetikAktiviti_Ketuk.this.startAppNativeDetails.sendImpression(KetikAktiviti_Ketuk.this);
                if (!(KetikAktiviti_Ketuk.this.freeAppIcon == null || KetikAktiviti_Ketuk.this.freeAppTitle == null)) {
                    KetikAktiviti_Ketuk.this.freeAppIcon.setEnabled(true);
                    KetikAktiviti_Ketuk.this.freeAppTitle.setEnabled(true);
                    // getImageBitmap can be read here because the request enables automatic bitmap
                    // download.
                    KetikAktiviti_Ketuk.this.freeAppIcon.setImageBitmap(KetikAktiviti_Ketuk.this.startAppNativeDetails.getImageBitmap());
                    KetikAktiviti_Ketuk.this.freeAppTitle.setText(KetikAktiviti_Ketuk.this.startAppNativeDetails.getTitle());

                }
            }
        }

        @Override
        public final void onFailedToReceiveAd(Ad ad) {
            // A failed load only replaces the loading text; the card stays visible.
            if (KetikAktiviti_Ketuk.this.freeAppTitle != null) {
                KetikAktiviti_Ketuk.this.freeAppTitle.setText("Error while loading Native Ad");
            }

        }
    };

/**
 * Has the public void(View) signature that a layout onClick attribute needs. A tap before an ad
 * arrives does nothing, because no ad details exist yet.
 */
public void freeAppClick(View view) {
        if (this.startAppNativeDetails != null) {
            this.startAppNativeDetails.sendClick(this);
        }
}
    /**
     * Called once right after the listener is attached, and again from onAdClosed. That way a
     * fresh ad is already pending for the next tap.
     */
    final void requestAdMobInterstitial() {
        e_2 adRequest = new e_2.a_2().a("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();
        this.adMobInterstitial.a(adRequest);
    }
    /**
     * Each ad branch depends on the first adConfigs entry. That entry has to be populated before
     * this screen starts, or every ad branch is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because window features
        // cannot change once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostart_activity);



        this.context = this;
        activity = this;
        adCardView = (CardView) findViewById(R.id.adlayout1);
        gamesLayout = (LinearLayout) findViewById(R.id.gamesope);
        // When the config list is null or empty, no native or full-screen ad is set up at all. The
        // layout keeps its default visibility, and the ad fields stay null.
        if (Skrin_Splash.adConfigs != null && Skrin_Splash.adConfigs.size() > 0) {
            // Compared ignoring case, so "ON" and "on" both show the games entry. Any other value
            // leaves the layout's own visibility untouched. The network keys below use equals and
            // so are case-sensitive.
            if (Skrin_Splash.adConfigs.get(0).gamezopBtn.equalsIgnoreCase("on")) {
                gamesLayout.setVisibility(View.VISIBLE);
            } else if (Skrin_Splash.adConfigs.get(0).gamezopBtn.equalsIgnoreCase("off")) {
                gamesLayout.setVisibility(View.GONE);
            }
            // Exactly one native branch runs, chosen by checkTapNative. An unrecognised value
            // loads no native ad.
            if (Skrin_Splash.adConfigs.get(0).checkTapNative.equals("admob")) {
                // The callback handed to the builder receives the loaded ad, reveals the
                // admobnativetemplate container and gives the ad to the TemplateView. Until it
                // fires, the container keeps its layout visibility.
                new d_2.a_2(KetikAktiviti_Ketuk.this, Skrin_Splash.adConfigs.get(0).admobNativeId).a(new k.a_2() {
                    @Override
                    public final void a(k nativeAd) {
                        findViewById(R.id.admobnativetemplate).setVisibility(View.VISIBLE);
                        TemplateView template = findViewById(R.id.my_template);
                        template.setNativeAd(nativeAd);

                    }
                }).a().a(new e_2.a_2().a());
            }
            else if (Skrin_Splash.adConfigs.get(0).checkTapNative.equals("startup")) {
                // The card is revealed and the views are bound before the load starts, so
                // nativeAdListener can fill them when the ad arrives.
                adCardView.setVisibility(View.VISIBLE);
                this.freeAppIcon = (ImageView) findViewById(R.id.imgFreeApp);
                this.freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);
                if (this.freeAppTitle != null) {
                    this.freeAppTitle.setText("Loading Native Ad...");
                }
                this.startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(4), this.nativeAdListener);
            }
            else if (Skrin_Splash.adConfigs.get(0).checkTapNative.equals("fb")) {
                // The listener is attached before loadAd, so the loaded callback cannot fire
                // without a handler.
                fbNativeAd = new NativeAd(this, Skrin_Splash.adConfigs.get(0).fbNative1);
                fbNativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError error) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        if (fbNativeAd == null || fbNativeAd != ad) {
                            // Race condition, load() called again before last ad was displayed
                            return;
                        }
                        // Unregister last ad
                        fbNativeAd.unregisterView();

                        // Add the Ad view into the ad container.
                        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(KetikAktiviti_Ketuk.this);
                        // Inflate the Ad view.
                        fbAdUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                        // The unit is inflated with attachToRoot false and added here. It has to
                        // be attached before the findViewById calls below, because they search the
                        // activity's view tree.
                        nativeAdContainer.addView(fbAdUnitView);

                        // Add the AdChoices icon
                        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                        AdChoicesView adChoicesView = new AdChoicesView(KetikAktiviti_Ketuk.this, fbNativeAd, true);
                        // Index 0 puts the AdChoices view at the top of the container, ahead of
                        // the ad unit added above.
                        adChoicesContainer.addView(adChoicesView, 0);

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                        nativeAdBody.setText(fbNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // the ad has no call to action.
                        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        fbNativeAd.registerViewForInteraction(fbAdUnitView, nativeAdMedia, nativeAdIcon, clickableViews);

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
                fbNativeAd.loadAd();
            }
            else if (Skrin_Splash.adConfigs.get(0).checkTapNative.equals("appnext")) {
                try {
                    appnextContainer = (LinearLayout) findViewById(R.id.appnext_nativ_container);
                    // The unit is wrapped in a NativeAdView and added to the container, then
                    // hidden until an ad loads. Its child views are looked up only after the add,
                    // so findViewById can reach them.
                    appnextAdView = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.appnext_nativ_ad_unit, appnextContainer, false);
                    NativeAdView view = new NativeAdView(this);
                    view.addView(appnextAdView);
                    appnextContainer.addView(view);
                    appnextContainer.setVisibility(View.GONE);

                    nativeAdView = (NativeAdView)findViewById(R.id.na_view);

                    nativeAdIcon = (ImageView)findViewById(R.id.na_icon);
                    nativeAdTitle = (TextView)findViewById(R.id.na_title);
                    nativeAdMedia = (MediaView)findViewById(R.id.na_media);
                    installButton = (Button)findViewById(R.id.install);
                    nativeAdRating = (TextView)findViewById(R.id.rating);
                    nativeAdDescription = (TextView)findViewById(R.id.description);

                    clickableViews = new ArrayList<>();
                    clickableViews.add(installButton);
                    clickableViews.add(nativeAdMedia);

                    final com.appnext.nativeads.NativeAd appnextNativeAd = new com.appnext.nativeads.NativeAd(this, Skrin_Splash.adConfigs.get(0).appnextNativeId);
                    appnextNativeAd.setPrivacyPolicyColor(0);
                    appnextNativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
                        @Override
                        public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType appnextAdCreativeType) {
                            super.onAdLoaded(ad, appnextAdCreativeType);
                            appnextContainer.setVisibility(View.VISIBLE);
                            ad.downloadAndDisplayImage(nativeAdIcon, ad.getIconURL());
                            nativeAdTitle.setText(ad.getAdTitle());
                            ad.setMediaView(nativeAdMedia);
                            nativeAdRating.setText(ad.getStoreRating());
                            nativeAdDescription.setText(ad.getAdDescription());

                            // The wrapper view itself is registered as the clickable view and set
                            // as the ad's view; the clickableViews list built above is not passed
                            // here.
                            ad.registerClickableViews(view);

                            ad.setNativeAdView(view);
                        }

                        @Override
                        public void adImpression(com.appnext.nativeads.NativeAd ad) {
                            super.adImpression(ad);


                        }

                        @Override
                        public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                            super.onAdClicked(ad);

                        }

                        @Override
                        public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                            super.onError(ad, error);

                        }

                    });
                    // Requests static-only caching, any creative type, and short, low-quality
                    // video.
                    appnextNativeAd.loadAd(new NativeAdRequest()
                            .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                            .setCreativeType(NativeAdRequest.CreativeType.ALL)
                            .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                            .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
                } catch (Exception e) {
                    // Any failure during this setup is only printed, and the screen carries on
                    // without this native ad.
                    e.printStackTrace();
                }
            }
            // Full-screen ad setup is independent of the native choice and is keyed by
            // checkTapInter. An unrecognised value builds no full-screen ad, and the Start button
            // then opens the main screen directly.
            if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("admob")) {
                try {
                    adMobInterstitial = new m(getApplicationContext());
                    adMobInterstitial.a(Skrin_Splash.adConfigs.get(0).admobInterId);
                    adMobInterstitial.a(new com.google.android.gms.ads.c_2() {
                        @Override
                        public final void onAdClosed() {
                            // CLEAR_TOP clears any activities above an existing instance of the
                            // main screen in the task instead of stacking another copy on top.
                            // Every path to the main screen in this file uses it.
                            Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            KetikAktiviti_Ketuk.this.startActivity(intent);
                            KetikAktiviti_Ketuk.this.requestAdMobInterstitial();
                        }

                        @Override
                        public final void onAdFailedToLoad(int errorCode) {
                            // Load failures and successes need no handling here, because the Start
                            // button checks the loaded state itself.
                            super.onAdFailedToLoad(errorCode);

                        }

                        @Override
                        public final void onAdLoaded() {

                        }
                    });
                    requestAdMobInterstitial();
                }
                catch (Exception e){}
            }
            else if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("fb")) {
                // Uses the same close-then-reload pattern as the other networks. Dismissing the ad
                // opens the main screen and queues the next ad.
                fbInterstitial = new InterstitialAd(this, Skrin_Splash.adConfigs.get(0).fbInter2);
                try {
                    fbInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                            Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            fbInterstitial.loadAd();
                        }

                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError error) {

                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {

                        }
                    });
                    // load the ad
                    fbInterstitial.loadAd();
                } catch (Exception e) { }
            }
            else if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("appnext")) {
                // Uses the same pattern again. Closing the ad opens the main screen and starts
                // loading another one for the next tap.
                appnextInterstitial = new Interstitial(KetikAktiviti_Ketuk.this, Skrin_Splash.adConfigs.get(0).appnextInterId);
                try {
                    appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                        @Override
                        public void adClicked() {

                        }
                    });
                    appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            appnextInterstitial.loadAd();
                        }
                    });
                    appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String s) {

                        }
                    });
                    appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {

                        }
                    });
                    // load the ad
                    appnextInterstitial.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Only on API levels above 21.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

                int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                boolean granted = true;

                // Permissions are requested only when neither one has been granted.
                if (storagePermission != PackageManager.PERMISSION_GRANTED && cameraPermission != PackageManager.PERMISSION_GRANTED ) {

                    granted = false;
                }
                if (!granted) {

                    // Both permissions are asked for together under request code 1.
                    // onRequestPermissionsResult ignores the outcome.
                    ActivityCompat.requestPermissions(activity, new String[]{

                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

                }

            }
        } catch (Exception e) {}

        try {

                // The receiver is registered before loadAds is called, so a failure inside loadAds
                // cannot prevent registration.
                IntentFilter filter = new IntentFilter("ACTION_CLOSE");
                closeReceiver = new CloseReceiver();
                registerReceiver(closeReceiver, filter);

            ((Permohonan_saya_App) getApplication()).loadAds(new Permohonan_saya_App.AdsListener() {
                @Override
                public void onAdsLoaded() {
                    // Reference assignment, so from here on both names point to one list. A later
                    // change made through Permohonan_saya_App.apps shows up in the adapter too.
                    KetikAktiviti_Ketuk.trendingApps = Permohonan_saya_App.apps;
                        try {
                            // An empty list falls back to the app's own policy
                            String policy = KetikAktiviti_Ketuk.trendingApps.isEmpty() ? AppConstants.PRIVACY_POLICY_URL
                                    : KetikAktiviti_Ketuk.trendingApps.get(0).privacyPolicy;
                            // The same policy string is passed as both constructor arguments. The
                            // e_3 callback finishes this activity when it is invoked.
                            b.a.a.a.d dialog = new b.a.a.a.d(KetikAktiviti_Ketuk.this, policy, policy);
                            dialog.e_3 = new b.a.a.a.d.b_2() {
                                @Override
                                public void a() {
                                   KetikAktiviti_Ketuk.this.finish();
                                }
                            };
                            // add paragraphs
                            dialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                            dialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                            dialog.a("1. Your prior permission.");
                            dialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                            dialog.a("3. By requests from public and governmental authorities.");
                            dialog.a("2. Ad Networks and Cross Promotion Ads\n" + "\n" + "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" + "\n" + "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" + "\n" + "We display ads to cross promote apps and games of third parties.\n" + "\n" + "We do not gather or share any of your personal identification information to display ads.");
                            dialog.a("Privacy Policy Changes.");
                            dialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                            dialog.a_5 = Color.parseColor("#222222");
                            dialog.b_4 = ContextCompat.getColor(KetikAktiviti_Ketuk.this, R.color.colorAccent);
                            dialog.c = "Terms of Service";
                            // The braced markers are left in the string for the dialog to
                            // interpret; this code does not expand them.
                            dialog.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                            dialog.a();
                        } catch (Exception e) {
                        }


                    // This check sits outside the dialog's try block, so the list still gets set
                    // up even if building the dialog threw. A null or empty list leaves the strip
                    // unconfigured.
                    boolean loaded = KetikAktiviti_Ketuk.trendingApps != null && KetikAktiviti_Ketuk.trendingApps.size() > 0;
                    if (loaded) {
                        adRecyclerView = findViewById(R.id.ad_recycle_view);
                        adRecyclerView.setHasFixedSize(true);
                        // The strip is frozen against layout and scroll updates once it is
                        // configured.
                        adRecyclerView.setLayoutFrozen(true);
                        // A span count of 1 with horizontal orientation lays the items out as a
                        // single scrolling row.
                        final GridLayoutManager gridLayout = new GridLayoutManager(context, 1) ;
                        gridLayout.setOrientation(GridLayoutManager.HORIZONTAL);
                        adRecyclerView.setLayoutManager(gridLayout);
                        AppAdapter adapter = new AppAdapter(context );
                        adRecyclerView.setAdapter(adapter);
                        // set a ItemClickSupport.OnItemClickListener
                        ItemClickSupport
                                .attach(adRecyclerView)
                                .clickListener = new ItemClickSupport.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The position indexes the same static list the adapter
                                        // counts, so the clicked row and the entry read here line
                                        // up.
                                        String appLink = KetikAktiviti_Ketuk.trendingApps.get(position).packageName;

                                        try {
                                            // Tries the store app's market scheme first. If no
                                            // activity can handle it, it falls back to the web
                                            // store page for the same package.
                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + appLink)));
                                        } catch (android.content.ActivityNotFoundException anfe) {

                                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("http://play.google.com/store/apps/details?id=" + appLink)));
                                        }
                                    }
                                };

                    }
                    // Sends only this app's package name. The response is read only when success
                    // equals 1.
                    RequestParams fetchParam = new RequestParams();
                    fetchParam.put("packagename", context.getPackageName());
                    trendingClient.post("http://apps-service.example/trending_data/service/trending_app.php", fetchParam, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                // Re-parses the response from its string form, so the handler
                                // works on its own copy of the object.
                                JSONObject jsonObject = new JSONObject(String.valueOf(response));

                                successCode = jsonObject.getInt("success");

                                if (successCode == 1) {
                                    // Cleared before the loop. If an entry lacks one of the three
                                    // keys, getString throws and the entries added so far remain:
                                    // for example, three good entries followed by a bad fourth
                                    // leave exactly three.
                                    fetchedApps.clear();
                                    JSONArray array = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        String appName = object.getString("app_name");
                                        String packageName = object.getString("package_name");
                                        String appIcon = object.getString("app_icon");

                                        AppInfo app = new AppInfo();
                                        app.appName = appName;
                                        app.packageName = packageName;
                                        app.iconUrl = appIcon;
                                        fetchedApps.add(app);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                        }
                    });
                }
                @Override
                public void onAdsFailed() {

                    try {
                        b.a.a.a.d dialog = new b.a.a.a.d(
                                KetikAktiviti_Ketuk.this, AppConstants.PRIVACY_POLICY_URL,
                                AppConstants.PRIVACY_POLICY_URL);
                        dialog.e_3 = new b.a.a.a.d.b_2() {
                            @Override
                            public void a() {
                                KetikAktiviti_Ketuk.this.finish();
                            }
                        };
                        // add paragraphs
                        dialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                        dialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                        dialog.a("1. Your prior permission.");
                        dialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                        dialog.a("3. By requests from public and governmental authorities.");
                        dialog.a("2. Ad Networks and Cross Promotion Ads\n" + "\n" + "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" + "\n" + "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" + "\n" + "We display ads to cross promote apps and games of third parties.\n" + "\n" + "We do not gather or share any of your personal identification information to display ads.");
                        dialog.a("Privacy Policy Changes.");
                        dialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                        dialog.a_5 = Color.parseColor("#222222");
                        dialog.b_4 = ContextCompat.getColor(KetikAktiviti_Ketuk.this, R.color.colorAccent);
                        dialog.c = "Terms of Service";
                        dialog.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                        dialog.a();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
        try {
            // The flag lives in the default shared preferences, so it lasts until the app's data
            // is cleared.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean downloadCounted = prefs.getBoolean("install_pref_vd", false);
            if (!downloadCounted) {
                RequestParams downloadCountParam = new RequestParams();
                downloadCountParam.put("packagename", context.getPackageName());
                // Sent only while install_pref_vd is false, with this app's package name as the
                // only parameter.
                downloadCountClient.post("http://ads-service.example/localadservice/updatedownloadcount.php", downloadCountParam, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));

                            successCode = jsonObject.getInt("success");
                            // Shows the returned success value on screen.
                            Toast.makeText(getApplicationContext(), "updatecounter = "+ successCode , Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    }
                });

                // The flag is written as soon as the request is queued rather than in onSuccess.
                // The post therefore runs at most once per preference store, whatever its outcome.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("install_pref_vd", true);
                editor.apply();
            }
        } catch (Exception e) { }
        // Reads gamezopUrl from the first config entry when tapped.
        this.gamesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the games link in a Chrome custom tab.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // The toolbar takes the app's primary colour. The intent then names a single
                // browser package, so only that app is asked to open the page.
                builder.setToolbarColor(ContextCompat.getColor(KetikAktiviti_Ketuk.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(KetikAktiviti_Ketuk.this, Uri.parse(Skrin_Splash.adConfigs.get(0).gamezopUrl));
            }
        });
        this.shareAppButton = (ImageView) findViewById(R.id.btn_shareapp);
        this.shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject comes from the application's label resource, and the body is a fixed
                // sentence followed by this app's store link. createChooser lets the user pick the
                // target app.
                int label = KetikAktiviti_Ketuk.this.getApplicationInfo().labelRes;
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("text/plain");
                String shareBody = new StringBuilder().append("Install this cool application: ").append(" ").append("https://play.google.com/store/apps/details?id=com.braroria.fontstyle").toString();
                sharingIntent.putExtra("android.intent.extra.SUBJECT", KetikAktiviti_Ketuk.this.activity.getString(label));
                sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                KetikAktiviti_Ketuk.this.startActivity(Intent.createChooser(sharingIntent, "Share link:"));
            }
        });
        this.moreAppButton = (ImageView) findViewById(R.id.btn_moreapp);
        this.moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Takes the moreApps link from the first entry of the shared app list. When
                    // that list is empty, get(0) throws and the catch shows the connection toast
                    // instead.
                    intent.setData(Uri.parse(Permohonan_saya_App.apps.get(0).moreApps));
                    // Needed because the launch goes through the application context rather than
                    // an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.tapToStartButton = (ImageView) findViewById(R.id.btn_taptostart);
        // Picks the full-screen ad by the same checkTapInter key used in setup. If the chosen ad
        // is loaded, it is shown and its close callback opens the main screen. If not, the main
        // screen opens at once and the ad keeps loading for a later tap. For example, with "fb"
        // and an ad still loading, the first tap goes straight to the main screen.
        this.tapToStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Skrin_Splash.adConfigs != null && Skrin_Splash.adConfigs.size() > 0) {
                    if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("admob")) {
                        if (adMobInterstitial.a.isLoaded()) {
                            adMobInterstitial.a.show();
                        }
                        else {
                            Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            KetikAktiviti_Ketuk.this.startActivity(intent);
                        }
                    }
                    else if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("fb")) {
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            // Show the ad
                            fbInterstitial.show();
                        } else {
                            // the ad does not load we start the actual application
                            Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                    else if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("appnext")) {
                        if (appnextInterstitial.isAdLoaded()) {
                            appnextInterstitial.showAd();
                        }
                        else {
                            Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                    else if (Skrin_Splash.adConfigs.get(0).checkTapInter.equals("startup")) {
                        Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // For "startup" the main screen opens first and the ad is shown right
                        // after, so no close callback is needed to navigate.
                        StartAppAd.showAd(KetikAktiviti_Ketuk.this);
                    }
                    else {
                        Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(KetikAktiviti_Ketuk.this, Aktiviti_Utama_Main.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    KetikAktiviti_Ketuk.this.startActivity(intent);
                }
            }
        });
        this.watchButton = (ImageView) findViewById(R.id.watch);
        this.watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed video link in whatever app handles VIEW for it.
                Intent watch = new Intent("android.intent.action.VIEW");
                watch.setData(Uri.parse("https://www.youtube.com/watch?v=4hZJhI6V1Ng"));
                KetikAktiviti_Ketuk.this.startActivity(watch);
            }
        });
        this.rateButton = (ImageView) findViewById(R.id.Btn_Rate);
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.braroria.fontstyle");
                Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                // These flags open the store page in its own task and document, and keep it out of
                // the history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    KetikAktiviti_Ketuk.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                    // Fallback for devices with no handler for the market scheme: the web store
                    // page for the same package.
                    KetikAktiviti_Ketuk.this.startActivity(new Intent("android.intent.action.VIEW",

                            Uri.parse("http://play.google.com/store/apps/details?id=com.braroria.fontstyle")));

                }
            }
        });
       }
    @Override
    public void onStart() {
        super.onStart();
        // canDrawOverlays exists only from API 23, which is why the version check comes first.
        // Request code 1 is used for the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this) && !overlayPrompted) {
            overlayPrompted = true;
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 1);
        }
    }
    /**
     * Empty on purpose; the screen behaves the same whether the permissions were granted or
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
    /**
     * Back does not finish this screen. It opens Kegiatan_AdViewExit, using CLEAR_TOP to clear
     * anything above an existing instance of that screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, Kegiatan_AdViewExit.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the receiver must be released before the
        // activity goes away.
        unregisterReceiver(closeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Plain holder for one trending-response entry. Fields default to empty strings, so an unset
     * field reads as "" rather than null.
     */
    public static final class AppInfo {
        public String appName = "";
        String packageName = "";
        String iconUrl = "";
    }
    /**
     * Reads the static trendingApps list directly instead of holding its own copy, so the count
     * and the bound rows follow whatever list that field currently references.
     */
    public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        public AppAdapter(Context context) {

            this.context = context;
        }
        @Override
        public final int getItemCount() {
            // Matches the list the click handler indexes, keeping positions valid for both.
            return KetikAktiviti_Ketuk.trendingApps.size();
        }
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false. This keeps the parent's layout
            // params and leaves the attaching to RecyclerView.
            View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AppViewHolder(view);
        }
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder creates only AppViewHolder instances.
            AppViewHolder holder = (AppViewHolder) viewHolder;
            // Each bind draws a new colour. rightLimit - leftLimit + 1 = 256, so nextInt returns 0
            // to 255 and each channel covers the full 0 to 255 range. Rebinding the same row after
            // scrolling gives it a different colour.
            Random r = new Random();
            int leftLimit = 0;
            int rightLimit = 255;

            int red = leftLimit + r.nextInt(rightLimit - leftLimit + 1);
            int green = leftLimit + r.nextInt(rightLimit - leftLimit + 1);
            int blue = leftLimit + r.nextInt(rightLimit - leftLimit + 1);
            try {
                // Picasso loads the entry's icon URL into the holder's image with no callback. The
                // whole bind sits in a try block, so a failing entry leaves the holder showing
                // whatever it last displayed.
                Picasso.with(KetikAktiviti_Ketuk.this).load(KetikAktiviti_Ketuk.trendingApps.get(position).appIcon).into(holder.appIcon, null);
                holder.appName.setText(KetikAktiviti_Ketuk.trendingApps.get(position).appName);
                holder.appName.setTextSize(11f);
                // Selecting the title is what lets a marquee ellipsize scroll, if the item layout
                // uses one.
                holder.appName.setSelected(true);
                holder.appName.setTextColor(Color.rgb(red, green, blue));
            } catch (Exception e) { }
        }
    }

}
