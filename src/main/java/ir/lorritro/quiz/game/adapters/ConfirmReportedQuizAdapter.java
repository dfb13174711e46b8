/*
 * Reuses ConfirmQuizAdapter for reported questions. Categories come from the
 * QuizReportedQuestionsModel rather than the activity intent. Each row shows the question, its
 * category title and the localized report reason. Accept or reject goes to the reported-question
 * endpoint along with the report id, while binding and option editing are inherited unchanged.
 */
package ir.lorritro.quiz.game.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.classes.mToast;
import ir.lorritro.quiz.game.models.QuestionForConfirm;
import ir.lorritro.quiz.game.models.QuizReportedQuestionsModel;
import ir.lorritro.quiz.game.models.ReportReason;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.share.Public_Function;

public class ConfirmReportedQuizAdapter extends ConfirmQuizAdapter {


    public ConfirmReportedQuizAdapter(Context ctx, QuizReportedQuestionsModel model) {
        // The super constructor calls AfterCreateAdapter, which is empty here, so no intent is
        // read; the category arrays are then built from the model.
        super(ctx,model.getQuestions());
        AllCats=model.getCats();
        sAllCats = new String[AllCats.size()];
        for (int i = 0; i < AllCats.size(); i++) {
            sAllCats[i] = AllCats.get(i).getTitle();
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);

    }


    @Override
    protected void SetQuizStatus(View v, int position) {
        pd.show();
        int status = 2;
        // Maps imgCheck to status 2 and any other view to 3, unlike the base class's 1 and 2.
        if (v.getId() == R.id.imgCheck) status = 2;else status=3;
        QuestionForConfirm sent = questions.get(position);
        String question = new Gson().toJson(sent.getJsonQuiz());
        MainNetwork.Quiz_Confirm_ReportedQuestion(v.getContext(),
                response -> {
                    pd.dismiss();
                    if (Public_Function.ShowJsonDialogISError(response)) {
                        Public_Function.QuizShowJsonDialog((Activity) v.getContext(), response, null, null);
                    } else {
                        remove(questions.indexOf(sent));
                    }
                },
                error -> {
                    pd.dismiss();
                    mToast.ShowQuizHttpError((Activity) v.getContext());
                }, String.valueOf(v.getTag()), question, questions.get(position).getCategoryID(), status,questions.get(position).getReportID());
    }

    @Override
    protected void DedicatedCodes(ViewHolder holder, QuestionForConfirm mQuestion, int position) {

        holder.Category.setTag(mQuestion.getCategoryID());
        // ReportReasonType.valueOf needs getReason to match an enum constant name exactly, or it
        // throws IllegalArgumentException.
        holder.Question.setText(mQuestion.getJsonQuiz().getQuestion()+"\n"+mQuestion.getCatTitle()+"\n"
                +ReportReason.getReason(ctx,ReportReason.ReportReasonType.valueOf(mQuestion.getReason())));
        holder.Category.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(  ctx);
            builder.setItems(sAllCats, (dialog, which) -> {
                questions.get(position).setCategoryID(String.valueOf(AllCats.get(which).getCatid()));
                // Rebuilds the whole header, then appends the QTitle string and the chosen
                // category's title; only CategoryID changes in the model.
                holder.Question.setText(mQuestion.getJsonQuiz().getQuestion()+"\n"+mQuestion.getCatTitle()+"\n"
                        +ReportReason.getReason(ctx,ReportReason.ReportReasonType.valueOf(mQuestion.getReason()))
                        + ctx.getResources().getString(R.string.QTitle) + AllCats.get(which).getTitle());
            });
            builder.create().show();
        });
    }

    @Override
    protected void AfterCreateAdapter() {

        }
}
