/*
 * Shows leagues as data-bound rows. Each LeagueViewHolder wraps a QuizLeagueItem2Binding and, on
 * every bind, builds a LeagueItemViewModel for that LeagueResponse with the holder as its
 * listener. A click reported by the view model reaches onItemClicked, which forwards the bound
 * item to the adapter's LeaguesAdapterListener. setList swaps the whole list and redraws.
 */
package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.databinding.QuizLeagueItem2Binding;
import ir.lorritro.quiz.ui.base.BaseViewHolder;
import ir.lorritro.quiz.ui.leaguemanager.LeagueItemViewModel;

import java.util.List;

public class LeaguesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<LeagueResponse> list;
    private Context context;
    private LeaguesAdapterListener mListener;

    public LeaguesAdapter(Context context, LeaguesAdapterListener listener, List<LeagueResponse> list) {
        this.context = context;
        this.list = list;
        this.mListener = listener;
        // Runs before any RecyclerView observes this adapter, so it has no visible effect here.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuizLeagueItem2Binding itemBinding = QuizLeagueItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LeagueViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<LeagueResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class LeagueViewHolder extends BaseViewHolder implements LeagueItemViewModel.LeagueItemListener {

        QuizLeagueItem2Binding mBinding;
        LeagueResponse item;
        LeagueItemViewModel mViewModel;

        public LeagueViewHolder(QuizLeagueItem2Binding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @Override
        public void onBind(int position) {
            // item is reassigned on every bind, so a recycled holder forwards clicks for the row
            // it currently shows.
            item = list.get(position);
            mViewModel = new LeagueItemViewModel(item, this, context);
            mBinding.setViewModel(mViewModel);
            // Applies the new view model right away instead of on the next frame, so a recycled
            // row does not briefly show the previous league.
            mBinding.executePendingBindings();
        }

        @Override
        public void onItemClicked() {
            mListener.onItemClicked(item);
        }
    }

    public interface LeaguesAdapterListener {
        void onItemClicked(LeagueResponse item);
    }
}
