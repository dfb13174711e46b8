/*
 * Shows each answered question with its four options colored by outcome, and lets the user report
 * a question. quizObjects and answers are parallel lists read at the same position. The row count
 * comes from quizObjects alone, so answers needs at least as many entries. Reporting opens a
 * ReportReasonDialog with the question id taken from the report button's tag.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.dialogs.ReportReasonDialog;
import ir.lorritro.quiz.model.Option;
import ir.lorritro.quiz.model.Question;
import ir.lorritro.quiz.model.QuizAnswer;
import ir.lorritro.quiz.model.QuizObject;

import java.util.ArrayList;

/**
 * Used for reviewing the user's answers to the quiz questions.
 */

public class QuizReviewAdapter extends RecyclerView.Adapter {

    public ArrayList quizObjects;
    public ArrayList answers;
    /**
     * This must be an AppCompatActivity, because showReportDialog casts it to reach the fragment
     * manager.
     */
    public Context context;

    public QuizReviewAdapter(Context context, ArrayList answers, ArrayList quizObjects) {
        this.quizObjects = quizObjects;
        this.context = context;
        this.answers = answers;
    }

    public void bindQuiz(QuizReviewHolder ViewHolder, int position) {

        Question quiz = ((QuizObject) quizObjects.get(position)).getJsonquiz();
        ViewHolder.questionText.setText(quiz.getQuestion());
        // Runs over all four option views, so each question needs at least four options.
        for (int o = 0; o < ViewHolder.optionViews.length; o++) {
            ViewHolder.optionViews[o].setText(((Option) quiz.getOptions().get(o)).getTitle());

            // option selected by the user: marked as right or wrong.
            if (((QuizAnswer) answers.get(position)).getSelectedOption() == ((Option) quiz.getOptions().get(o)).getId()) {
                // A selected option gets 2131231146 when the selected id equals the answer, and
                // 2131231147 otherwise. Example with option ids 1 to 4, answer 3 and selection 2:
                // option 2 gets 2131231147, option 3 gets 2131231146 through the else branch, and
                // options 1 and 4 get 2131231144.
                ViewHolder.optionViews[o].setBackgroundResource(((QuizAnswer) answers.get(position)).getSelectedOption() == quiz.getAnswer() ? 2131231146 : 2131231147);

            } else {
                // option not selected: marked only if it is the correct answer.
                ViewHolder.optionViews[o].setBackgroundResource(quiz.getAnswer() == ((Option) quiz.getOptions().get(o)).getId() ? 2131231146 : 2131231144);
            }
        }
        ViewHolder.questionText.setTag(quiz.getQuestion());
        // The id is stored as a String because showReportDialog casts the tag back to String.
        ViewHolder.reportButton.setTag(String.valueOf(((QuizObject) quizObjects.get(position)).getQid()));
        ViewHolder.reportButton.setOnClickListener(view -> showReportDialog(view));
    }

    public final void showReportDialog(View view) {
        ReportReasonDialog dialog = new ReportReasonDialog();
        Bundle args = new Bundle();
        // The question id is passed to the dialog under the key "ID".
        args.putString("ID", (String) view.getTag());
        dialog.setArguments(args);
        // The context cast fails unless the adapter was built with an AppCompatActivity.
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "ReasonForReportingDialog");
    }

    @Override
    public QuizReviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558617, viewGroup, false);
        return new QuizReviewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return quizObjects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindQuiz((QuizReviewHolder) viewHolder, i);
    }

    public class QuizReviewHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public TextView[] optionViews = new TextView[4];
        public View reportButton;

        public QuizReviewHolder(View view) {
            super(view);
            questionText = (TextView) view.findViewById(2131361841);
            // Each option's text view has the same child id, so it is looked up inside its own
            // container.
            optionViews[0] = (TextView) view.findViewById(2131361830).findViewById(2131362828);
            optionViews[1] = (TextView) view.findViewById(2131361831).findViewById(2131362828);
            optionViews[2] = (TextView) view.findViewById(2131361832).findViewById(2131362828);
            optionViews[3] = (TextView) view.findViewById(2131361833).findViewById(2131362828);
            reportButton = view.findViewById(2131361847);
        }
    }

}
