/*
 * Shows an exit screen with a yes button, a no button and a grid of promoted apps. onCreate reads
 * Skrin_Splash.adConfigs to show or hide a promo box that opens a link in a custom tab. It fills
 * the grid from Permohonan_saya_App.apps through AdAdapter, and tapping an item opens that app's
 * store page.
 */
package com.braroria.fontstyle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

public class Kegiatan_AdViewExit extends Activity implements View.OnClickListener {

    Context context;
    LinearLayout adContainer;
    RecyclerView adRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exitt);
        // Kept so the grid setup and the item click listener can start activities from inner
        // classes.
        context=this;
        adContainer = (LinearLayout)findViewById(R.id.gamesope);
        yesButton=(ImageView)findViewById(R.id.btn_yes);
        noButton=(ImageView)findViewById(R.id.btn_no);

        // Only the first config entry is read; a value other than "on" or "off" leaves the
        // visibility set by the layout.
        if (Skrin_Splash.adConfigs!=null&&Skrin_Splash.adConfigs.size()>0)
        {
            if(Skrin_Splash.adConfigs.get(0).gamezopBtn.equalsIgnoreCase("on"))
                adContainer.setVisibility(View.VISIBLE);
            else if (Skrin_Splash.adConfigs.get(0).gamezopBtn.equalsIgnoreCase("off")) {
                adContainer.setVisibility(View.GONE);
            }
        }
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read at tap time from the first config entry, not when the screen is
                // built.
                String url = Skrin_Splash.adConfigs.get(0).gamezopUrl;
                // Opens the promo link as a Chrome custom tab
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(Kegiatan_AdViewExit.this, R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                // Pinning the package means only Chrome can handle this tab.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(Kegiatan_AdViewExit.this, Uri.parse(url));
            }
        });

        // Any exception while building the grid is swallowed, and the buttons below are still
        // wired.
        try {
            if (Permohonan_saya_App.apps!=null&&Permohonan_saya_App.apps.size()>0) {
                adRecycler=findViewById(R.id.ad_inter_recycle_view);
                adRecycler.setHasFixedSize(true);
                // While frozen, the RecyclerView drops scroll calls and touch events.
                adRecycler.setLayoutFrozen(true);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                adRecycler.setLayoutManager(layoutManager);
                AdAdapter adapter = new AdAdapter(context);
                adRecycler.setAdapter(adapter);

                // ItemClickSupport turns taps on grid items into positions; the listener is
                // assigned straight to its field.
                final ItemClickSupport itemClickSupport = ItemClickSupport.attach(adRecycler);
                itemClickSupport.clickListener=new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            // The market: scheme opens the store app; if nothing handles it, the
                            // catch opens the web store page for the same package.
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + (Permohonan_saya_App.apps.get(position).packageName))));
                        }
                        catch (ActivityNotFoundException anfe)
                        {
                            context.startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + (Permohonan_saya_App.apps.get(position).packageName))));
                        }

                    }
                };
            }
        }
        catch (Exception e){}

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Yes finishes this activity and those below it in the task; no opens KetikAktiviti_Ketuk
        // and leaves this screen on the back stack.
        switch (v.getId()) {
            case R.id.btn_yes:
                finishAffinity();
                break;
            case R.id.btn_no:
                startActivity(new Intent(this, KetikAktiviti_Ketuk.class));
                break;
        }
    }

    ImageView yesButton, noButton;

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Empty and without a call to super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public final class AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        AdAdapter(Context context) {
            this.context=context;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_exit, parent, false);
            return new AppViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AppViewHolder holder = (AppViewHolder) viewHolder;
            // Icon load failures are swallowed so the name below is still set.
            try {
                Picasso.with(Kegiatan_AdViewExit.this).load(Permohonan_saya_App.apps.get(position).appIcon).into( holder.appIcon, null);

            } catch (Exception ex) {
            }
            holder.appName.setText(Permohonan_saya_App.apps.get(position).appName);
            holder.appName.setTextSize(11);
            // Selecting the label is what lets a marquee scroll a long name, if the item layout
            // uses one.
            holder.appName.setSelected(true);
        }

        @Override
        public final int getItemCount() {
            // Counts from the same shared list that onBindViewHolder indexes by position.
            return Permohonan_saya_App.apps.size();
        }

    }

}
