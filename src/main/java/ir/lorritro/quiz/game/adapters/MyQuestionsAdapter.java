package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.models.QuestionForConfirm;
import ir.lorritro.quiz.game.models.RejectReason;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user's submitted questions, showing category, text, review status and, for
 * rejected ones, the reason.
 */
public class MyQuestionsAdapter extends RecyclerView.Adapter<MyQuestionsAdapter.ViewHolder> {
    private Context ctx;
    private int statusColor = R.color.White;
    private List<QuestionForConfirm> dataSet = new ArrayList<>();

    public MyQuestionsAdapter(Context ctx, List<QuestionForConfirm> items) {
        this.ctx = ctx;
        // The list passed in is used directly, so add and remove change the caller's list too.
        dataSet = items;
    }


    public void add(int position, QuestionForConfirm item) {
        dataSet.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        dataSet.remove(position);
        notifyItemRemoved(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyQuestionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_question_one_row, parent, false);
        // Replaces the constructor's context, so strings and colors resolve against the
        // RecyclerView's context.
        ctx = parent.getContext();

        return new MyQuestionsAdapter.ViewHolder(view);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element



        holder.txtCat.setText(dataSet.get(position).getCatTitle());
        holder.txtQuestions.setText(dataSet.get(position).getJsonQuiz().getQuestion());
        // Views are recycled, so the reason line is hidden on every bind and only shown again for
        // a rejected question with a reason.
        holder.txtReason.setVisibility(View.GONE);
        String status="";
        // Status 1 is confirmed, 2 is rejected, and any other value shows as pending.
        switch (dataSet.get(position).getQStatus()){
            case 1:
                status=ctx.getString(R.string.Confirmed);
                statusColor = R.color.Color11;
                break;
            case 2:
                status=ctx.getString(R.string.Rejected);
                statusColor = R.color.Color2;
                // A stored reason must be a constant name of RejectReasonType; valueOf throws for
                // any other text, and the catch lets the row still bind.
                if (!TextUtils.isEmpty(dataSet.get(position).getReason())) {
                    try {
                        // The resource text holds the literal marker "%ss", which is replaced as
                        // plain text rather than through String.format.
                        String reason = ctx.getString(R.string.reason_for_rejection).replace("%ss", RejectReason.getReason(ctx, RejectReason.RejectReasonType.valueOf(dataSet.get(position).getReason())));
                        holder.txtReason.setText(reason);
                        holder.txtReason.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e){e.printStackTrace();}
                }
                break;
            default:status=ctx.getString(R.string.Pending);
                statusColor = R.color.White;
                break;
        }
        holder.txtStatus.setText(status);
        // statusColor is a field but is set in every branch above, so no color carries over from a
        // previous row.
        holder.txtStatus.setTextColor(ctx.getResources().getColor(statusColor));


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {

        return dataSet.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return Long.valueOf(dataSet.get(position).getQid());
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtQuestions,txtCat,txtStatus,txtReason;


        public ViewHolder(View itemView) {
            super(itemView);
            txtQuestions=itemView.findViewById(R.id.txtQuestions);
            txtCat=itemView.findViewById(R.id.txtCat);
            txtStatus=itemView.findViewById(R.id.txtStatus);
            txtReason=itemView.findViewById(R.id.txtReason);

        }

    }


}
