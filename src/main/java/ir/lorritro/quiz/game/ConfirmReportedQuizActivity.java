/*
 * Reuses the parent's screen setup but overrides loadQuestions to fetch reported questions. This
 * needs no intent extras and leaves the title unset. The body is parsed into a single
 * QuizReportedQuestionsModel for ReportedQuestionsAdapter.
 */
package ir.lorritro.quiz.game;

import android.view.View;

import app.network.QuizApi;

import com.google.gson.GsonBuilder;

import app.helper.QuizUtils;

import ir.lorritro.quiz.adapters.ReportedQuestionsAdapter;
import ir.lorritro.quiz.model.QuizReportedQuestionsModel;
import ir.lorritro.quiz.model.mToast;

import network.ApiResponse;

public class ConfirmReportedQuizActivity extends ConfirmQuizActivity {

  @Override
  public void loadQuestions() {
    this.progressDialog.show();
    QuizApi.INSTANCE.getReportedQuestions().subscribe(this, response -> handleReportedResponse((ApiResponse) response), e -> onReportedLoadError(e));
  }

  /**
   * As in the parent, an unparsable body is shown in a dialog, and both of its buttons finish the
   * activity.
   */
  public final void handleReportedResponse(ApiResponse paramApiResponse) {
    this.progressDialog.dismiss();
    try{
      this.adapter = new ReportedQuestionsAdapter(this, (QuizReportedQuestionsModel) (new GsonBuilder()).create().fromJson(paramApiResponse.getBody(), new ReportedTypeToken().getType()));
      this.recyclerView.setAdapter(this.adapter);
    }catch (Exception e){
     QuizUtils.showServerResponseDialog(this, paramApiResponse.getBody(), view -> onReportedPositiveClick(view), view -> onReportedNegativeClick(view));
    }
  }

  private void onReportedPositiveClick(View view) {
    finish();
  }

  private void onReportedNegativeClick(View view) {
    finish();
  }

  /**
   * Dismisses the dialog and shows the generic HTTP error, leaving the screen open.
   */
  public final void onReportedLoadError(Throwable paramThrowable) {
    this.progressDialog.dismiss();
    mToast.ShowQuizHttpError(this);
  }
}
