/*
 * Shows a read-only review of answered quiz questions in a RecyclerView, with one row per question
 * holding its text, four option labels and a report button. Each row pairs questions.get(position)
 * with answers.get(position), so both lists must line up by index and answers must be at least as
 * long as questions. Option backgrounds mark the correct option green and, if the player chose a
 * different one, mark that choice red. Tapping report opens ReasonForReportingDialog through the
 * Context's support fragment manager, so that Context must be an AppCompatActivity or the cast
 * throws.
 */
package ir.lorritro.quiz.game.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.dialogs.ReasonForReportingDialog;
import ir.lorritro.quiz.game.models.Option;
import ir.lorritro.quiz.game.models.Question;
import ir.lorritro.quiz.game.models.QuizAnswer;
import ir.lorritro.quiz.game.models.QuizObject;
import ir.lorritro.quiz.interfaces.SimpleDialogInterface;

import java.util.ArrayList;

public class SurveyQuizAdapter extends RecyclerView.Adapter<SurveyQuizAdapter.ViewHolder> implements SimpleDialogInterface {
    private ArrayList<QuizObject> questions;
    private ArrayList<QuizAnswer> answers;
    private Context ctx;


    public SurveyQuizAdapter(Context context, ArrayList<QuizAnswer> answers, ArrayList<QuizObject> quizs) {
        questions = quizs;
        this.ctx = context;
        this.answers = answers;
    }


    /**
     * Appends to the same list object that was passed to the constructor, so the caller's list
     * grows too. No notify call is made here, so RecyclerView only shows the new rows after a
     * later notify or a full rebind.
     */
    public void add(ArrayList<QuizObject> e) {
        questions.addAll(e);
    }

    public int getCount() {
        return questions.size();
    }

    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_survey_quiz_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The loop reads options 0 to 3 by index, so each question needs at least four options or
        // get(i) throws.
        Question jsonQuiz = questions.get(position).getJsonquiz();
        viewHolder.Question.setText(jsonQuiz.getQuestion());
        for (int i = 0; i < viewHolder.txtAns.length; i++) {
            viewHolder.txtAns[i].setText(jsonQuiz.getOptions().get(i).getTitle());
            // Colouring per option: a chosen correct option is green, a chosen wrong one is red,
            // an unchosen correct one is green, and the rest are plain. Example: with answer id 9
            // and chosen id 7, option 7 is red, option 9 is green and the other two get
            // q_shape_opt3.
            if (answers.get(position).getSelectedOption() == jsonQuiz.getOptions().get(i).getId())
                viewHolder.imgAns[i].setBackgroundResource(answers.get(position).getSelectedOption() == jsonQuiz.getAnswer() ? R.drawable.q_shape_opt_green : R.drawable.q_shape_opt_red);
            else
                viewHolder.imgAns[i].setBackgroundResource(jsonQuiz.getAnswer() == jsonQuiz.getOptions().get(i).getId() ? R.drawable.q_shape_opt_green : R.drawable.q_shape_opt3);
        }
        viewHolder.Question.setTag(jsonQuiz.getQuestion());
        // The listener reads the id back from the view tag at click time instead of capturing it,
        // and passes it to the dialog under the key "ID".
        viewHolder.Report.setTag(String.valueOf(questions.get(position).getQid()));
        viewHolder.Report
                .setOnClickListener(view -> {
                    ReasonForReportingDialog dialog = new ReasonForReportingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", ((String) view.getTag()));
                    dialog.setArguments(bundle);
                    dialog.show(
                            ((AppCompatActivity) ctx).getSupportFragmentManager(), "ReasonForReportingDialog");
                });
    }

    /**
     * Each option block (Option1 to Option4) contains the same child ids txtOption and img, so
     * each child is looked up inside its own block. Array index i here matches option index i in
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Question;
        TextView[] txtAns = new TextView[4];
        View[] imgAns = new View[4];
        View Report;

        @SuppressLint("CutPasteId")
        public ViewHolder(View view) {
            super(view);
            Question = view.findViewById(R.id.Question);
            txtAns[0] = view.findViewById(R.id.Option1).findViewById(R.id.txtOption);
            txtAns[1] = view.findViewById(R.id.Option2).findViewById(R.id.txtOption);
            txtAns[2] = view.findViewById(R.id.Option3).findViewById(R.id.txtOption);
            txtAns[3] = view.findViewById(R.id.Option4).findViewById(R.id.txtOption);
            imgAns[0] = view.findViewById(R.id.Option1).findViewById(R.id.img);
            imgAns[1] = view.findViewById(R.id.Option2).findViewById(R.id.img);
            imgAns[2] = view.findViewById(R.id.Option3).findViewById(R.id.img);
            imgAns[3] = view.findViewById(R.id.Option4).findViewById(R.id.img);
            Report = view.findViewById(R.id.Report);
        }
    }

    @Override
    public void DialogCallBackWithID(int id, Object Extra) {

    }
}
