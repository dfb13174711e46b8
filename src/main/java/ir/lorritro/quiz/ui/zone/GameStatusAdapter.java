/*
 * Lists game steps in a RecyclerView with one row per Steps entry. On bind, each row gets a fresh
 * StatusItemViewModel built from its step and the user's id. The row layout is chosen from the
 * first step's question count. Clicks on a row's left or right side pass through the view holder
 * to the GameStatusAdapterListener, together with the step bound to that row. The list passed in
 * is stored as the same object, so add also changes the caller's list.
 */
package ir.lorritro.quiz.ui.zone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.databinding.QuizMatchOneRowBinding;
import ir.lorritro.quiz.databinding.QuizMatchTwoRowBinding;
import ir.lorritro.quiz.game.models.Steps;
import ir.lorritro.quiz.ui.base.BaseViewHolder;

import java.util.List;

public class GameStatusAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<Steps> mDataSet;
    private String MyID;
    private GameStatusAdapterListener mListener;

    public GameStatusAdapter(Context context, List<Steps> mDataSet,String MyID, GameStatusAdapterListener listener) {
        this.context = context;
        this.mDataSet = mDataSet;
        this.MyID = MyID;
        mListener = listener;
    }

    public void add(List<Steps> steps){
        mDataSet.addAll(steps);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        QuizMatchOneRowBinding itemBinding;
        QuizMatchTwoRowBinding itemBinding2;
        // getItemViewType is not overridden, so the layout picked here from the first step is used
        // for every row. Fewer than four questions, say three, gives the one-row layout. Four or
        // more, or an empty list, gives the two-row layout.
        if (!mDataSet.isEmpty() && mDataSet.get(0).getQuestion().size() < 4){
            itemBinding = QuizMatchOneRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new StatusViewHolder(itemBinding);

        }else {
            itemBinding2 = QuizMatchTwoRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
            return new StatusViewHolder(itemBinding2);

        }


    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    public class StatusViewHolder extends BaseViewHolder implements StatusItemViewModel.StatusItemListener{

        /**
         * Exactly one of the two bindings is set, depending on which constructor was used. item
         * holds the step bound last, so clicks report the row's current step.
         */
        QuizMatchOneRowBinding mBinding;
        QuizMatchTwoRowBinding mBinding2;
        StatusItemViewModel mViewModel;
        Steps item;

        public StatusViewHolder(QuizMatchOneRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public StatusViewHolder(QuizMatchTwoRowBinding binding){
            super(binding.getRoot());
            mBinding2 = binding;
        }

        @Override
        public void onBind(int position) {
            item = mDataSet.get(position);
            mViewModel = new StatusItemViewModel(item,MyID,this,context);

            if (mBinding != null){
                mBinding.setViewModel(mViewModel);
                // Applies the new view model at once, so a recycled row does not briefly show the
                // previous step.
                mBinding.executePendingBindings();
            }else {
                mBinding2.setViewModel(mViewModel);
                mBinding2.executePendingBindings();
            }
        }

        @Override
        public void onLeftItemClicked() {
            mListener.onLeftItemClicked(item);
        }

        @Override
        public void onRightItemClicked() {
            mListener.onRightItemClicked(item);
        }
    }

    public interface GameStatusAdapterListener{

        void onLeftItemClicked(Steps item);
        void onRightItemClicked(Steps item);
    }
}
