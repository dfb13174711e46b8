/*
 * Binds a list of quiz categories to q_cat_one_item rows, showing each title in txtOption. Callers
 * read a row's category id through getItemId and its title through getItemTitle; both index the
 * caller's list.
 */
package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.models.QuizCat;

import java.util.List;

public class AllCatsAdapter extends RecyclerView.Adapter<AllCatsAdapter.ViewHolder> {
    private List<QuizCat> My_Messages;
    private Typeface font;
    private boolean isCheckQuestion;


    /**
     * Keeps the caller's list by reference, so later changes to it appear after a notify call.
     */
    public AllCatsAdapter(Context ctx, List<QuizCat> MyMessageList, boolean checkQuestion) {
        My_Messages = MyMessageList;
        // Reads Jersey.ttf from the context's assets once per adapter.
        font = Typeface.createFromAsset(ctx.getAssets(), "Jersey.ttf");
        isCheckQuestion = checkQuestion;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q_cat_one_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtOption.setText(My_Messages.get(position).getTitle());
    }

    @Override
    public long getItemId(int position) {
        // Returns the category's catid, not the position, as the row id.
        return My_Messages.get(position).getCatid();
    }
    public String getItemTitle(int position) {
        return My_Messages.get(position).getTitle();
    }


    @Override
    public int getItemCount() {
        return My_Messages.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOption;
        TextView txtCount;


        public ViewHolder(View itemView) {
            super(itemView);


            txtOption = (TextView) itemView.findViewById(R.id.txtOption);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);


        }
    }

}
