/*
 * Looks up the icon, name, card and ad container views of one list row once, when the holder is
 * built, so binding code can reuse them without repeated lookups.
 */
package com.braroria.fontstyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView appIcon;
    public TextView appName;
    public RelativeLayout cardLayout;
    public LinearLayout adLayout;


    /**
     * Each field is null if the inflated row has no view with that id.
     */
    public AppViewHolder(View view) {
        super(view);
        this.appIcon = (ImageView) view.findViewById(R.id.appicon);
        this.appName = (TextView) view.findViewById(R.id.appname);
        this.cardLayout = (RelativeLayout) view.findViewById(R.id.rel_cardList);
        this.adLayout = (LinearLayout) view.findViewById(R.id.ll_adl);

    }
}
