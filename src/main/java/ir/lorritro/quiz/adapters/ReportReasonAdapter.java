/*
 * Shows a list of ReportReason texts in a RecyclerView, one row per entry. The list is kept by
 * reference, so its size sets the row count. Each row is inflated from layout 2131558627, and
 * bindReason writes the reason's text into the row's single text view.
 */
package ir.lorritro.quiz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;

import ir.lorritro.quiz.model.ReportReason;

import java.util.List;

public class ReportReasonAdapter extends RecyclerView.Adapter {

    public List reasons;

    public ReportReasonAdapter(List reasons) {
        this.reasons = reasons;
    }

    /**
     * Returns the element uncast, so callers must cast it to ReportReason themselves.
     */
    public Object getItem(int index) {
        return reasons.get(index);
    }

    public void bindReason(ReportReasonHolder reasonHolder, int position) {
        // A non-ReportReason element makes this cast throw at bind time.
        ReportReason reason = (ReportReason) reasons.get(position);
        reasonHolder.reasonText.setText(reason.getText());
    }

    @Override
    public ReportReasonHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Shares its layout id with RejectReasonAdapter, so both lists render rows the same way.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558627, viewGroup, false);
        return new ReportReasonHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReason((ReportReasonHolder) viewHolder, i);
    }

    public class ReportReasonHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;

        public ReportReasonHolder(View view) {
            super(view);
            reasonText = view.findViewById(R.id.text);
        }
    }


}
