/*
 * Lists LeagueResponse items, one ListItemBinding row each. On each bind the holder wraps its
 * league in a new LeagueItemViewModel, with itself as the listener. The view model's click
 * callback returns to the holder, which passes the league to the OnLeagueClickListener given to
 * the constructor.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListItemBinding;

import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.ui.base.BaseViewHolder;
import ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel;

import java.util.List;

public class LeagueAdapter extends RecyclerView.Adapter {

    public Context context;
    public OnLeagueClickListener listener;
    public List items;

    public LeagueAdapter(Context context, OnLeagueClickListener onLeagueClickListener, List list) {
        this.context = context;
        this.items = list;
        this.listener = onLeagueClickListener;
        notifyDataSetChanged();
    }

    public void bindHolder(BaseViewHolder baseHolder, int i) {
        baseHolder.onBind(i);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LeagueViewHolder(ListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    /**
     * Replaces the backing list and redraws every row.
     */
    public void setItems(List list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {
        bindHolder((BaseViewHolder) b0Var, i);
    }

    public interface OnLeagueClickListener {
        void onLeagueClicked(LeagueResponse leagueResponse);
    }

    public class LeagueViewHolder extends BaseViewHolder implements LeagueItemViewModel.LeagueItemListener {

        public ListItemBinding binding;
        public LeagueItemViewModel leaguePresenter;
        /**
         * Holds the league from the latest bind, so a click reports the league this recycled row
         * currently shows.
         */
        public LeagueResponse league;

        public LeagueViewHolder(ListItemBinding listItemBinding) {
            super(listItemBinding.getRoot());
            binding = listItemBinding;
        }

        @Override
        public void onItemClicked() {
            listener.onLeagueClicked(league);
        }

        @Override
        public void onBind(int i) {
            league = (LeagueResponse) items.get(i);
            // A fresh view model is built on every bind. executePendingBindings applies it at once
            // instead of on the next frame, so a reused row does not briefly show its previous
            // league.
            leaguePresenter = new LeagueItemViewModel(league, this, context);
            binding.setItemData(leaguePresenter);
            binding.executePendingBindings();
        }

    }

}
