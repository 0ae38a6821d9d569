/*
 * Gives a RecyclerView item click and long-click callbacks by installing one shared pair of view
 * listeners on each child as it attaches. The instance is stored as a tag on the RecyclerView, so
 * attach returns the same object for the same list. The handlers read the current listener fields
 * when an event arrives and map the touched child back to its adapter position through the
 * RecyclerView.
 */
package com.braroria.fontstyle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;
    View.OnClickListener clickHandler = new View.OnClickListener() {
        public final void onClick(View view) {
            if (ItemClickSupport.this.clickListener != null) {
                RecyclerView.ViewHolder childViewHolder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
                OnItemClickListener listener = ItemClickSupport.this.clickListener;
                listener.onItemClick(childViewHolder.getAdapterPosition());
            }
        }
    };
    /**
     * Returning false when no long-click listener is set leaves the long press unconsumed, so
     * other handling of it still runs.
     */
    View.OnLongClickListener longClickHandler = new View.OnLongClickListener() {
        public final boolean onLongClick(View view) {
            if (ItemClickSupport.this.longClickListener == null) {
                return false;
            }
            RecyclerView.ViewHolder childViewHolder = ItemClickSupport.this.recyclerView.getChildViewHolder(view);
            OnItemLongClickListener listener = ItemClickSupport.this.longClickListener;
            childViewHolder.getAdapterPosition();
            return listener.onItemLongClick();
        }
    };
    // Installs the click handlers on every child view as it is attached.
    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public final void onChildViewAttachedToWindow(View view) {
            // Listeners are checked when a child attaches, so a child attached while a listener
            // field is null gets no handler until it attaches again.
            if (ItemClickSupport.this.clickListener != null) {
                view.setOnClickListener(ItemClickSupport.this.clickHandler);
            }
            if (ItemClickSupport.this.longClickListener != null) {
                view.setOnLongClickListener(ItemClickSupport.this.longClickHandler);
            }
        }

        @Override
        public final void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView target) {
        this.recyclerView = target;
        // The tag is what attach reads back; without it each attach call would register another
        // attach listener on the same RecyclerView.
        this.recyclerView.setTag(R.id.item_click_support, this);
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.OnChildAttachStateChangeListener listener = this.attachListener;
        recyclerView.addOnChildAttachStateChangeListener(listener);
    }

    public static ItemClickSupport attach(RecyclerView recyclerView) {
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return itemClickSupport == null ? new ItemClickSupport(recyclerView) : itemClickSupport;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
