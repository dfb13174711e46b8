/*
 * Feeds a RecyclerView with one row per Steps entry, choosing one of two data-binding layouts for
 * all rows and binding each row to a fresh StepRowModel. The row holder acts as that model's
 * callback and passes clicks and long clicks, with the row's Steps object, to the StepListener
 * given to the adapter.
 */
package ir.lorritro.quiz.ui.zone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.ui.base.BaseViewHolder;

import app.databinding.AbstractZoneBinding;
import app.databinding.ZoneItemBinding;

import ir.lorritro.quiz.model.Steps;

import java.util.List;

public class StepAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Steps> steps;
    public StepListener listener;
    public String userId;

    public interface StepListener {
        void onStepClicked(Steps step);

        void onStepLongClicked(Steps step);
    }



    public StepAdapter(Context context, List<Steps> steps, String userId, StepListener listener) {
        this.context = context;
        this.steps = steps;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns StepViewHolder, which is a
        // BaseViewHolder.
        bindItem((BaseViewHolder) viewHolder, i);
    }


    public void bindItem(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    // Rows with fewer than four questions use the compact layout
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only the first step is checked, so every row gets the same layout; a null question list
        // counts as fewer than four, and an empty list of steps falls through to
        // AbstractZoneBinding.
        if (!steps.isEmpty() && (steps.get(0).getQuestion() == null || steps.get(0).getQuestion().size() < 4)) {
            return new StepViewHolder(ZoneItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        return new StepViewHolder(AbstractZoneBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    /**
     * Exactly one of binding and altBinding is set, depending on which constructor ran; onBind
     * uses whichever is non-null.
     */
    public class StepViewHolder extends BaseViewHolder implements StepRowModel.RowCallback {
        public AbstractZoneBinding altBinding;
        public ZoneItemBinding binding;
        public StepRowModel rowModel;
        public Steps step;

        @Override
        public void onStepClicked() {
            listener.onStepClicked(step);
        }

        @Override
        public void onStepLongClicked() {
            listener.onStepLongClicked(step);
        }

        public StepViewHolder(ZoneItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public StepViewHolder(AbstractZoneBinding altBinding) {
            super(altBinding.getRoot());
            this.altBinding = altBinding;
        }

        @Override
        public void onBind(int pos) {
            // A recycled holder is rebound here, so step is refreshed first and the click
            // callbacks report the row now shown.
            step = steps.get(pos);
            rowModel = new StepRowModel(step, userId, this, context);
            if (binding != null) {
                binding.setZone(rowModel);
                binding.executePendingBindings();
            } else {
                altBinding.setZone(rowModel);
                altBinding.executePendingBindings();
            }
        }

    }
}
