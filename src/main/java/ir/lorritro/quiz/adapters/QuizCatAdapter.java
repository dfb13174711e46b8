/*
 * Lists quiz categories in a RecyclerView, with one quiz_cat_item row per entry showing the
 * category title. items is a raw List whose entries are cast to QuizCat both when binding and when
 * ids are requested, so any other element type throws ClassCastException.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.QuizCat;

import java.util.List;

public class QuizCatAdapter extends RecyclerView.Adapter<QuizCatAdapter.CatViewHolder> {
    public List items;
    public Typeface typeface;
    public boolean compact;

    public QuizCatAdapter(Context context, List items, boolean compact) {
        this.items = items;

        // createFromAsset throws when the font file is missing from the app's assets.
        typeface = Typeface.createFromAsset(context.getAssets(), "Jersey.ttf");
        this.compact = compact;
    }

    public void bindCategory(CatViewHolder holder, int position) {
        holder.titleView.setText(((QuizCat) items.get(position)).getTitle());
    }

    @Override
    public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View noGameView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_cat_item, parent, false);

        return new CatViewHolder(noGameView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // catid serves as the row id.
        return ((QuizCat) items.get(position)).getCatid();
    }

    @Override
    public void onBindViewHolder(QuizCatAdapter.CatViewHolder holder, int position) {
        bindCategory((CatViewHolder) holder, position);
    }

    public class CatViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public CatViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.cat_title);
            subtitleView = itemView.findViewById(R.id.subtitle);
        }
    }
}
