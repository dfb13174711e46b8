/*
 * Lists questions sent for confirmation, each with its category title, question text and a
 * coloured status label. bindStatus maps the numeric status to a string and colour, and for
 * rejected questions it may add a localized reject reason. onCreateViewHolder replaces the stored
 * context with the parent's, so later binds read strings and colours from the RecyclerView's
 * context. colorRes is adapter-wide state that each bind overwrites before it is read.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.QuestionForConfirm;
import ir.lorritro.quiz.model.RejectReason;

import java.util.List;

public class ConfirmStatusAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<QuestionForConfirm> items;
    /**
     * Every branch of bindStatus sets this before it is used for the text colour, so the initial
     * yellow is never read there.
     */
    public int colorRes = R.color.yellow;

    public ConfirmStatusAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    public void bindStatus(ConfirmStatusViewHolder holder, int position) {
        holder.categoryText.setText(items.get(position).getCatTitle());
        holder.questionText.setText(items.get(position).getJsonQuiz().getQuestion());
        // Rows are recycled, so the reason is hidden first; otherwise a row that last showed a
        // rejected question would keep that stale reason.
        holder.reasonText.setVisibility(View.GONE);
        String text = null;
        // 1: approved, 2: rejected, otherwise still under review
        int status = items.get(position).getQStatus();
        if (status != 1) {
            if (status != 2) {
                text = context.getString(R.string.status_riview);
                colorRes = R.color.yellow;
            } else {
                text = context.getString(R.string.status_reject);
                colorRes = R.color.red;
                // A reason appears only for rejected questions that have a non-empty reason. Any
                // exception from the lookup is printed, and the view then stays hidden.
                if (!TextUtils.isEmpty(items.get(position).getReason())) {
                    try {
                        // The stored reason must be the name of a RejectReasonType constant,
                        // because valueOf throws for any other name and the catch below handles
                        // it. The "%ss" placeholder is replaced literally with String.replace, not
                        // formatted.
                        holder.reasonText.setText(context.getString(R.string.reason_confirm_status).replace("%ss", RejectReason.getReason(context, RejectReason.RejectReasonType.valueOf(items.get(position).getReason()))));
                        holder.reasonText.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            text = context.getString(R.string.status_approved);
            colorRes = R.color.green;
        }
        holder.statusText.setText(text);
        holder.statusText.setTextColor(context.getResources().getColor(colorRes));
    }

    @Override
    public ConfirmStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_status, viewGroup, false);
        // Overwrites the constructor's context on each holder creation, so binds always use the
        // context of the view that hosts the list.
        context = viewGroup.getContext();
        return new ConfirmStatusViewHolder(inflate);
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(items.get(position).getQid());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStatus((ConfirmStatusViewHolder) holder, position);
    }

    public class ConfirmStatusViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;

        public TextView questionText;

        public TextView reasonText;

        public TextView statusText;

        /**
         * Maps the item_question_status views: title holds the question, cat the category, status
         * the label and reason the reject reason.
         */
        public ConfirmStatusViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.title);
            categoryText = view.findViewById(R.id.cat);
            statusText = view.findViewById(R.id.status);
            reasonText = view.findViewById(R.id.reason);
        }
    }
}
