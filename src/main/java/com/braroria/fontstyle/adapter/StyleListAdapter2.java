/*
 * Fills a RecyclerView with StyledText rows and puts an interstitial ad in front of each row's
 * copy, share and WhatsApp buttons, choosing the ad network from the first entry of
 * Skrin_Splash.adConfigs. getItemViewType turns each item's isFixed flag or the adapter's itemType
 * into a view type, and onCreateViewHolder picks a layout from that type. Each bind of a non-fixed
 * row builds and loads a new Facebook interstitial and a new Appnext interstitial and stores them
 * in shared fields. A button click stores its action and row in closeAction, dismissAction and
 * position, then either shows an ad or calls the OnItemActionListener at once. When an ad closes,
 * those stored fields decide which listener method runs, so each click sets them before it shows
 * any ad.
 */
package com.braroria.fontstyle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.p;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.Skrin_Splash;
import com.braroria.fontstyle.model.StyledText;

import java.util.ArrayList;
import java.util.List;

/**
 * All rows share one set of ad objects and one set of action fields, not one per holder, so the
 * latest bind and the latest click decide which ad and which action are in play.
 */
public final class StyleListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in getItemViewType and onBindViewHolder. It starts as an empty list and is
     * public, so callers fill or replace it; getItemCount treats a null list as empty.
     */
    public List<StyledText> items;
    /**
     * Every call site checks this for null, so with no listener the buttons still show ads but
     * nothing else happens.
     */
    public OnItemActionListener listener;
    Context context;
    /**
     * View type for every non-fixed row: 0 inflates item_styler, 1 inflates item_decoration, 2
     * inflates item_artpics, and any other value gives an empty view.
     */
    private int itemType = 0;
    /**
     * Replaced by a new instance on every click that takes the admob branch; that click's callback
     * reads this field when the ad loads.
     */
    m adView;
    // Button that triggered the pending interstitial: 1 copy, 2 share, 3 whats
    int closeAction;
    /**
     * Set together with closeAction by each button. When the Facebook interstitial is dismissed, 1
     * runs onCopyClick, 2 onShareClick and 3 onWhatsappClick, and then a new ad is loaded.
     */
    int dismissAction;
    /**
     * Recreated and loaded on each bind of a non-fixed row, so clicks in any row use the instance
     * from the most recent bind. It stays null until a bind runs while adConfigs has entries.
     */
    InterstitialAd facebookAd;
    /**
     * Like facebookAd, rebuilt on each non-fixed bind and null until a bind runs while adConfigs
     * has entries.
     */
    Interstitial appnextAd;
    /**
     * Row index stored by the last button click. The Facebook and Appnext close callbacks are
     * created per bind but shared by all rows, so they read this field instead of holding a row of
     * their own.
     */
    int position = 0;

    /**
     * itemType stays fixed for the adapter's lifetime, and rows appear only after items is filled.
     */
    public StyleListAdapter2(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
        items = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Only view types 0, 1 and 2 inflate a layout. Any other type, including 3 for
        // placeholders, gets an empty view.
        if (i == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_decoration, viewGroup, false);
        } else if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_styler, viewGroup, false);
        } else if (i != 2) {
            // A bare View has no child ids, so the ItemHolder lookups find nothing and its fields
            // stay null; that is why type 3 rows must skip binding.
            view = new View(viewGroup.getContext());
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_artpics, viewGroup, false);
        }
        return new ItemHolder(view);
    }

    @Override
    public final int getItemViewType(int i) {
        // Example: with itemType 1, a non-fixed item returns 1 and gets item_decoration, while a
        // fixed item returns 3 and gets the empty view.
        return items.get(i).isFixed ? 3 : itemType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final StyledText item = items.get(i);
        if (getItemViewType(i) == 3) {
            // Fixed rows (type 3) are left unbound.
        } else {
            // Ad setup runs only when adConfigs has at least one entry, and it reads only entry 0.
            // It runs on every bind, so scrolling rows into view builds and loads both
            // interstitials again.
            if (!(Skrin_Splash.adConfigs == null || Skrin_Splash.adConfigs.size() <= 0)) {

                // Uses the fbInter3 id. The listener reads dismissAction and position when the ad
                // is dismissed, not the values they held when it was attached.
                facebookAd = new InterstitialAd(context, Skrin_Splash.adConfigs.get(0).fbInter3);
                try {
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // On dismissal, the stored action runs for the stored row and loadAd
                            // then fetches the next ad, so later fb clicks can find isAdLoaded
                            // true. While dismissAction is still 0, a dismissal does nothing and
                            // nothing is reloaded.
                            if (dismissAction == 1) {
                                if (listener != null) listener.onCopyClick(position);
                                facebookAd.loadAd();
                            }
                            if (dismissAction == 2) {
                                if (listener != null) listener.onShareClick(position);
                                facebookAd.loadAd();
                            }
                            if (dismissAction == 3) {
                                if (listener != null) listener.onWhatsappClick(position);
                                facebookAd.loadAd();
                            }
                        }
                    });
                    // Any exception from this setup or load is silently dropped. facebookAd stays
                    // set, and if it never loads, the fb branches fall back to calling the
                    // listener directly.
                    facebookAd.loadAd();
                } catch (Exception e) {

                }

                // Uses appnextInterId from the same config entry; this instance replaces the one
                // from the previous bind.
                appnextAd = new Interstitial(context, Skrin_Splash.adConfigs.get(0).appnextInterId);

                try {
                    appnextAd.setOnAdClickedCallback(new OnAdClicked() {
                        @Override
                        public void adClicked() {
                        }
                    });

                    appnextAd.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {

                            // Same dispatch as the Facebook dismiss handler but keyed on
                            // closeAction: run the stored action for position, then load the next
                            // ad.
                            if (closeAction == 1) {
                                if (listener != null) listener.onCopyClick(position);
                                appnextAd.loadAd();
                            }
                            if (closeAction == 2) {
                                if (listener != null) listener.onShareClick(position);
                                appnextAd.loadAd();
                            }
                            if (closeAction == 3) {
                                if (listener != null) listener.onWhatsappClick(position);
                                appnextAd.loadAd();
                            }
                        }
                    });
                    appnextAd.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String error) {
                            //ad failed to load
                        }
                    });
                    appnextAd.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String arg0, AppnextAdCreativeType arg1) {
                        }
                    });
                    // Starts the first load; exceptions from the Appnext setup are printed and
                    // otherwise ignored.
                    appnextAd.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            ItemHolder itemHolder = (ItemHolder) viewHolder;
            // Shows a 1-based number: the row at position 0 shows 1, and the row at position 9
            // shows 10.
            itemHolder.numberView.setText("" + (i + 1));
            itemHolder.contentView.setText(item.styledText);
            // The click handlers capture i, the position at bind time. Direct listener calls use
            // i, while the Facebook and Appnext paths reach the listener through the position
            // field.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(i);
                    }
                }
            });
            itemHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Setting both action fields and position before any ad is shown lets either
                    // close callback route back to onCopyClick for this row.
                    closeAction = 1;
                    dismissAction = 1;
                    position = i;
                    if (Skrin_Splash.adConfigs != null && Skrin_Splash.adConfigs.size() > 0) {
                        // Network names are compared case-sensitively, and a null checkCopyInter
                        // throws here. Any unrecognised name runs the action with no ad.
                        if (Skrin_Splash.adConfigs.get(0).checkCopyInter.equals("admob")) {

                            // admob branch: call p.a with admobAppId, make a new adView, give it
                            // admobInterId and a request built from e_2.a_2, and attach a c_2
                            // callback. onCopyClick runs from onAdClosed or onAdFailedToLoad, and
                            // onAdLoaded shows the ad, so the copy waits for the ad.
                            p.a(context, Skrin_Splash.adConfigs.get(0).admobAppId);
                            adView = new m(context);

                            adView.a(Skrin_Splash.adConfigs.get(0).admobInterId);
                            adView.a(new e_2.a_2().a());
                            adView.a(new c_2() {
                                @Override
                                public void onAdClosed() {
                                    if (listener != null) listener.onCopyClick(i);

                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    if (listener != null) listener.onCopyClick(i);

                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdLoaded() {
                                    adView.a.show();
                                }

                                @Override
                                public void onAdClicked() {

                                }

                            });
                        } else if (Skrin_Splash.adConfigs.get(0).checkCopyInter.equals("startup")) {
                            // startup branch: the copy runs first and StartAppAd.showAd follows,
                            // so the action never waits for this ad.
                            if (listener != null) listener.onCopyClick(i);
                            StartAppAd.showAd(context);

                        } else if (Skrin_Splash.adConfigs.get(0).checkCopyInter.equals("off")) {
                            if (listener != null) listener.onCopyClick(i);

                        } else if (Skrin_Splash.adConfigs.get(0).checkCopyInter.equals("appnext")) {
                            // appnext branch: if an ad is loaded, it is shown and the copy runs
                            // from the close callback through closeAction 1; otherwise the copy
                            // runs at once.
                            if (appnextAd.isAdLoaded()) {
                                appnextAd.showAd();
                            } else {
                                if (listener != null) listener.onCopyClick(i);
                            }
                        } else if (Skrin_Splash.adConfigs.get(0).checkCopyInter.equals("fb")) {
                            // fb branch: works like appnext but through dismissAction 1, and it
                            // also copies at once when no Facebook ad exists yet.
                            if (facebookAd != null) {
                                if (facebookAd.isAdLoaded()) {
                                    facebookAd.show();
                                } else {
                                    if (listener != null) listener.onCopyClick(i);
                                }
                            } else {
                                if (listener != null) listener.onCopyClick(i);
                            }
                        } else {
                            if (listener != null) listener.onCopyClick(i);
                        }
                    } else {
                        // With no config loaded, the copy runs with no ad.
                        if (listener != null) listener.onCopyClick(i);

                    }
                }
            });
            itemHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Stores action 2 and the row before any ad is shown, so the close callbacks
                    // run onShareClick.
                    closeAction = 2;
                    dismissAction = 2;
                    position = i;

                    if (Skrin_Splash.adConfigs != null && Skrin_Splash.adConfigs.size() > 0) {
                        // Every branch of the share button ends in onShareClick, either
                        // directly or through closeAction/dismissAction 2.
                        if (Skrin_Splash.adConfigs.get(0).checkShareInter.equals("admob")) {
                            // admob branch: works like the copy button's, with onShareClick
                            // running when the ad closes or fails to load.
                            p.a(context, Skrin_Splash.adConfigs.get(0).admobAppId);
                            adView = new m(context);

                            adView.a(Skrin_Splash.adConfigs.get(0).admobInterId);
                            adView.a(new e_2.a_2().a());
                            adView.a(new c_2() {
                                @Override
                                public void onAdClosed() {
                                    if (listener != null) listener.onShareClick(i);

                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    if (listener != null) listener.onShareClick(i);

                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdLoaded() {
                                    adView.a.show();
                                }

                                @Override
                                public void onAdClicked() {

                                }

                            });
                        } else if (Skrin_Splash.adConfigs.get(0).checkShareInter.equals("startup")) {
                            // The share runs before StartAppAd.showAd is called, so it does not
                            // wait for the ad.
                            if (listener != null) listener.onShareClick(i);
                            StartAppAd.showAd(context);

                        } else if (Skrin_Splash.adConfigs.get(0).checkShareInter.equals("fb")) {
                            if (facebookAd != null) {
                                if (facebookAd.isAdLoaded()) {
                                    // The share is left to the dismiss callback, which reads
                                    // dismissAction 2 and position.
                                    facebookAd.show();
                                } else {
                                    if (listener != null) listener.onShareClick(i);
                                }
                            } else {
                                if (listener != null) listener.onShareClick(i);
                            }

                        } else if (Skrin_Splash.adConfigs.get(0).checkShareInter.equals("appnext")) {
                            if (appnextAd.isAdLoaded()) {
                                // The share is left to the Appnext close callback through
                                // closeAction 2.
                                appnextAd.showAd();
                            } else {
                                if (listener != null) listener.onShareClick(i);
                            }

                        } else if (Skrin_Splash.adConfigs.get(0).checkShareInter.equals("off")) {
                            if (listener != null) listener.onShareClick(i);

                        } else {
                            if (listener != null) listener.onShareClick(i);
                        }

                    } else {
                        // With no config loaded, the share runs with no ad.
                        if (listener != null) listener.onShareClick(i);

                    }
                }
            });
            itemHolder.whatsappButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Stores action 3 and the row, so either close callback later runs
                    // onWhatsappClick for this row.
                    closeAction = 3;
                    dismissAction = 3;
                    position = i;

                    if (Skrin_Splash.adConfigs != null && Skrin_Splash.adConfigs.size() > 0) {
                        // Every branch of the WhatsApp button ends in onWhatsappClick, either
                        // directly or through closeAction/dismissAction 3.
                        if (Skrin_Splash.adConfigs.get(0).checkWhatappInter.equals("admob")) {
                            // Keyed on checkWhatappInter; each branch works like the copy
                            // button's, with onWhatsappClick as the action.
                            p.a(context, Skrin_Splash.adConfigs.get(0).admobAppId);
                            adView = new m(context);

                            adView.a(Skrin_Splash.adConfigs.get(0).admobInterId);
                            adView.a(new e_2.a_2().a());
                            adView.a(new c_2() {
                                @Override
                                public void onAdClosed() {
                                    if (listener != null) listener.onWhatsappClick(i);

                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    if (listener != null) listener.onWhatsappClick(i);

                                }

                                @Override
                                public void onAdLeftApplication() {

                                }

                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdLoaded() {
                                    adView.a.show();
                                }

                                @Override
                                public void onAdClicked() {

                                }

                            });
                        } else if (Skrin_Splash.adConfigs.get(0).checkWhatappInter.equals("startup")) {
                            // The WhatsApp action runs before StartAppAd.showAd is called.
                            if (listener != null) listener.onWhatsappClick(i);
                            StartAppAd.showAd(context);

                        } else if (Skrin_Splash.adConfigs.get(0).checkWhatappInter.equals("fb")) {
                            if (facebookAd != null) {
                                if (facebookAd.isAdLoaded()) {
                                    // onWhatsappClick runs from the dismiss callback once this ad
                                    // closes.
                                    facebookAd.show();
                                } else {
                                    if (listener != null) listener.onWhatsappClick(i);
                                }
                            } else {
                                if (listener != null) listener.onWhatsappClick(i);
                            }
                        } else if (Skrin_Splash.adConfigs.get(0).checkWhatappInter.equals("appnext")) {
                            if (appnextAd.isAdLoaded()) {
                                // onWhatsappClick runs from the Appnext close callback once this
                                // ad closes.
                                appnextAd.showAd();
                            } else {
                                if (listener != null) listener.onWhatsappClick(i);
                            }
                        } else if (Skrin_Splash.adConfigs.get(0).checkWhatappInter.equals("off")) {
                            if (listener != null) listener.onWhatsappClick(i);

                        } else {
                            if (listener != null) listener.onWhatsappClick(i);

                        }
                    } else {
                        // With no config loaded, the WhatsApp action runs with no ad.
                        if (listener != null) listener.onWhatsappClick(i);

                    }
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        List<StyledText> list = items;
        // Reads the field into a local so one null check covers the size call; a null list counts
        // as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row widgets once per created view. An id missing from the view leaves its field
     * null, as happens for the empty view used by type 3.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView whatsappButton;
        public ImageButton shareButton;
        public LottieAnimationView copyButton;
        public TextView numberView;
        public TextView contentView;
        /**
         * Holds the same view as the inherited itemView and hides that field inside ItemHolder;
         * the adapter sets the row click listener on it.
         */
        View itemView;

        public ItemHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.txt_number);
            contentView = view.findViewById(R.id.txt_content);
            copyButton = view.findViewById(R.id.btn_copy);
            whatsappButton = view.findViewById(R.id.btn_whats);
            shareButton = view.findViewById(R.id.btn_share);
            itemView = view;
        }
    }

    /**
     * Each callback gets the adapter position of its row. onItemClick runs straight from a row tap
     * with no ad, while the other three may run only after an interstitial closes.
     */
    public interface OnItemActionListener {
        void onCopyClick(int i);

        void onItemClick(int i);

        void onShareClick(int i);

        void onWhatsappClick(int i);
    }
}
