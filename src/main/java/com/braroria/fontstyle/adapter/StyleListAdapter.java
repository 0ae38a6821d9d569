/*
 * Feeds a list of StyledText items to a RecyclerView, one numbered row per item showing the styled
 * string. Fixed items get view type 3 and an empty View, which onBindViewHolder skips; every other
 * item uses defaultViewType to choose one of three row layouts. A tap on a row reports its
 * position to styleListener, which the owner sets.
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
import com.braroria.fontstyle.R;
import com.braroria.fontstyle.model.StyledText;

import java.util.ArrayList;
import java.util.List;

public final class StyleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0 here and in the constructor, so non-fixed rows use the item_styler layout.
     */
    private int defaultViewType = 0;
    public List<StyledText> items;
    private Context context;
    public OnStyleClickListener styleListener;

    public StyleListAdapter(Context mContext) {
        this.context = mContext;
        this.defaultViewType = 0;
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration, parent, false);
        } else if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_styler, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artpics, parent, false);
        } else {
            // Only view types 0, 1 and 2 get a layout; fixed rows (type 3) stay an empty view.
            view = new View(parent.getContext());
        }
        return new StyleViewHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        // Fixed items map to type 3, which onCreateViewHolder turns into a bare View.
        return this.items.get(position).isFixed ? 3 : this.defaultViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StyledText styledText = this.items.get(position);
        // Returns before touching the holder's fields: a type-3 holder wraps a bare View, so its
        // findViewById lookups gave null.
        if (getItemViewType(position) == 3) {
            return;
        }
        StyleViewHolder styleViewHolder = (StyleViewHolder) viewHolder;
        // Numbers are 1-based: position 0 shows "1".
        styleViewHolder.numberText.setText("" + (position + 1));
        styleViewHolder.contentText.setText(styledText.styledText);
        // Copy, share and WhatsApp buttons are hidden in every bound row; row actions go through
        // the item click instead.
        styleViewHolder.copyButton.setVisibility(View.GONE);
        styleViewHolder.shareButton.setVisibility(View.GONE);
        styleViewHolder.whatsButton.setVisibility(View.GONE);
        styleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (StyleListAdapter.this.styleListener != null) {
                    // The position passed is the one captured when this row was bound.
                    StyleListAdapter.this.styleListener.onStyleClick(position);
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        // Guards against items being set to null, since the field is public.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public interface OnStyleClickListener {
        void onStyleClick(int i);
    }

    public static final class StyleViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public LottieAnimationView copyButton;
        public TextView numberText;
        public LottieAnimationView whatsButton;
        public ImageButton shareButton;
        /**
         * Holds the same view as the inherited itemView.
         */
        View itemView;

        public StyleViewHolder(View view) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.txt_number);
            this.contentText = (TextView) view.findViewById(R.id.txt_content);
            this.copyButton = (LottieAnimationView) view.findViewById(R.id.btn_copy);
            this.whatsButton = (LottieAnimationView) view.findViewById(R.id.btn_whats);
            this.shareButton = (ImageButton) view.findViewById(R.id.btn_share);
            this.itemView = view;
        }
    }
}
