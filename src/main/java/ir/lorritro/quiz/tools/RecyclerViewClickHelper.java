/*
 * Adds item click handling to a RecyclerView by setting a shared click listener on each child as
 * it attaches, then reporting the child's adapter position to an OnItemClickListener. One helper
 * is kept per RecyclerView in a view tag. getOrCreate reads that tag, so repeated calls reuse the
 * helper instead of registering a second attach listener.
 */
package ir.lorritro.quiz.tools;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;

public class RecyclerViewClickHelper {
    public RecyclerView recyclerView;
    public OnItemClickListener listener;

    public View.OnClickListener clickListener = view -> {
        if (listener != null) {
            // Maps the tapped view back to its holder; the position can be
            // RecyclerView.NO_POSITION while the item is being updated.
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            listener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
        }
    };

    public View.OnLongClickListener longClickListener = view -> false;

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Checked at attach time, so the item listener must be set before items attach;
            // children already attached get no click handler until they attach again.
            if (listener != null)
                view.setOnClickListener(clickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public RecyclerViewClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // getOrCreate finds this helper later through this tag.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static RecyclerViewClickHelper getOrCreate(RecyclerView recyclerView) {
        RecyclerViewClickHelper itemClickSupport = (RecyclerViewClickHelper) recyclerView.getTag(R.id.item_click_support);
        if (itemClickSupport == null)
            itemClickSupport = new RecyclerViewClickHelper(recyclerView);
        return itemClickSupport;
    }

    public RecyclerViewClickHelper setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnLongItemClickListener {
    }
}
