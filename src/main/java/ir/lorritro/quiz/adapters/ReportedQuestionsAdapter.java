/*
 * Reuses ConfirmQuizAdapter's review rows for questions that users reported. The constructor takes
 * the questions and categories from the model and builds a title array for a category picker. Each
 * row shows the question, its category title and the report reason, and its category button opens
 * a dialog that changes the question's category. uploadQuestion sends the decision through
 * QuizApi.confirmReportedQuestion behind a loading dialog. The row is removed on success, a server
 * error shows a response dialog, and a failed request shows a toast.
 */
package ir.lorritro.quiz.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;

import app.network.QuizApi;

import com.google.gson.Gson;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.QuestionForConfirm;
import ir.lorritro.quiz.model.QuizCat;
import ir.lorritro.quiz.model.QuizReportedQuestionsModel;
import ir.lorritro.quiz.model.ReportReason;
import ir.lorritro.quiz.model.mToast;

import network.ApiResponse;

public class ReportedQuestionsAdapter extends ConfirmQuizAdapter {

    public ReportedQuestionsAdapter(AppCompatActivity appCompatActivity, QuizReportedQuestionsModel quizReportedQuestionsModel) {
        super(appCompatActivity, quizReportedQuestionsModel.getQuestions());
        this.cats = quizReportedQuestionsModel.getCats();
        // catTitles runs parallel to cats, so the index picked in the dialog selects the same
        // entry in cats.
        this.catTitles = new String[this.cats.size()];
        for (int i = 0; i < this.cats.size(); i++) {
            this.catTitles[i] = ((QuizCat) this.cats.get(i)).getTitle();
        }
    }

    /**
     * Does nothing here; cats and catTitles are already filled by the constructor.
     */
    @Override
    public void loadCategories() {

    }

    @Override
    public void bindQuestion(ConfirmQuizHolder confirmQuizHolder, QuestionForConfirm questionForConfirm, int position) {
        // The button's tag carries the question's current category id.
        confirmQuizHolder.categoryButton.setTag(questionForConfirm.getCategoryID());
        // The stored reason must name a ReportReasonType constant. valueOf throws for any other
        // name, and nothing here catches it.
        confirmQuizHolder.questionText.setText(questionForConfirm.getJsonQuiz().getQuestion() + "\n" + questionForConfirm.getCatTitle() + "\n" + ReportReason.getReason(activity, ReportReason.ReportReasonType.valueOf(questionForConfirm.getReason())));

        // The listener captures the position and holder from this bind.
        confirmQuizHolder.categoryButton.setOnClickListener(view -> {
            showCategoryDialog(position, confirmQuizHolder, view);
        });
    }

    @Override
    public void uploadQuestion(View view, int position) {
        loadingDialog.show();
        // imgCheck sends action 2. Any other button sends 3.
        int action = view.getId() == R.id.imgCheck ? 2 : 3;
        // The question object is kept so the response handler can find its current index with
        // indexOf, even if earlier rows were removed while the request was in flight.
        QuestionForConfirm sent = (QuestionForConfirm) questions.get(position);
        String json = new Gson().toJson(sent.getJsonQuiz());
        // Sends the clicked view's tag, the question serialized to JSON by Gson, the category id,
        // the action code and the report id.
        QuizApi.INSTANCE
                .confirmReportedQuestion(String.valueOf(view.getTag()), json, ((QuestionForConfirm) questions.get(position)).getCategoryID(), action, ((QuestionForConfirm) questions.get(position)).getReportID())
                .enqueue(activity, given -> {
                    onReportSent(view, questions.indexOf(sent), (ApiResponse) given);
                }, e -> {
                    onReportFailed(view, e);
                });
    }

    @Override
    public void bindViewHolderItem(ConfirmQuizHolder confirmQuizHolder, int position) {
        super.bindViewHolderItem(confirmQuizHolder, position);
    }

    /**
     * Writes the chosen category's catid into the question as a string, so a later upload sends
     * the new category.
     */
    public final void onCategorySelected(int position, ConfirmQuizHolder holder, DialogInterface dialog, int selectedPosition) {
        ((QuestionForConfirm) this.questions.get(position)).setCategoryID(String.valueOf(((QuizCat) this.cats.get(selectedPosition)).getCatid()));
        // Rebuilds the bound text, so only the most recently chosen category title is shown.
        QuestionForConfirm question = (QuestionForConfirm) this.questions.get(position);
        holder.questionText.setText(question.getJsonQuiz().getQuestion() + "\n" + question.getCatTitle() + "\n" + ReportReason.getReason(activity, ReportReason.ReportReasonType.valueOf(question.getReason())) + this.activity.getResources().getString(R.string.quiz_selected_category) + ((QuizCat) this.cats.get(selectedPosition)).getTitle());
    }

    public final void showCategoryDialog(int position, ConfirmQuizHolder holder, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // The dialog's selected index points into catTitles, and therefore into cats at the same
        // index.
        builder.setItems(this.catTitles, (dialog, selectedPosition) -> {
            onCategorySelected(position, holder, dialog, selectedPosition);
        });
        builder.create().show();
    }

    /**
     * The loading dialog is dismissed before anything else. QuizUtils.isErrorResponse on the body
     * decides between showing the server message and removing the row.
     */
    public final void onReportSent(View view, int position, ApiResponse apiResponse) {
        loadingDialog.dismiss();
        if (QuizUtils.isErrorResponse(apiResponse.getBody())) {
            QuizUtils.showServerResponseDialog((Activity) view.getContext(), apiResponse.getBody(), null, null);
        } else {
            removeItem(position);
        }
    }

    /**
     * Any request failure gets the same generic HTTP error toast; the exception itself is not
     * inspected.
     */
    public final void onReportFailed(View view, Throwable e) {
        loadingDialog.dismiss();
        mToast.ShowQuizHttpError((Activity) view.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is cast to ConfirmQuizHolder and bound through the base class's path, which
        // this class also leaves to super.
        bindViewHolderItem((ConfirmQuizAdapter.ConfirmQuizHolder) holder, position);
    }
}
