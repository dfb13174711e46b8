/*
 * Shows a list of RejectReason texts in a RecyclerView, one row per entry. The list is kept by
 * reference, so its size sets the row count. Each row is inflated from layout 2131558627, and
 * bindReason fills its single text view.
 */
package ir.lorritro.quiz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;

import ir.lorritro.quiz.model.RejectReason;

import java.util.List;

public class RejectReasonAdapter extends RecyclerView.Adapter {

    public List reasons;

    public RejectReasonAdapter(List reasons) {
        this.reasons = reasons;
    }

    /**
     * Returns the raw element without a cast, leaving the cast to callers.
     */
    public Object getItem(int index) {
        return reasons.get(index);
    }

    public void bindReason(RejectReasonHolder reasonHolder, int position) {
        // Every element must be a RejectReason, or this cast throws.
        RejectReason reason = (RejectReason) reasons.get(position);
        reasonHolder.reasonText.setText(reason.getText());
    }

    @Override
    public RejectReasonHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same layout id as ReportReasonAdapter, so rows in both lists look alike.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558627, viewGroup, false);
        return new RejectReasonHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReason((RejectReasonHolder) viewHolder, i);
    }

    public class RejectReasonHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;

        public RejectReasonHolder(View view) {
            super(view);
            reasonText = view.findViewById(R.id.text);
        }
    }


}
