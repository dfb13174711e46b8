/*
 * Shows the questions of one category. onCreate sets up the progress dialog, the back button and a
 * vertical RecyclerView, then calls loadQuestions. loadQuestions reads the CatTitle and CatID
 * extras and requests the questions, and handleQuestionsResponse parses the body into a list for
 * ConfirmQuizAdapter. loadQuestions is public and overridable, so a subclass can reuse this setup
 * with another source.
 */
package ir.lorritro.quiz.game;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.QuizApi;

import com.google.gson.GsonBuilder;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.ConfirmQuizAdapter;
import ir.lorritro.quiz.model.mToast;
import ir.lorritro.quiz.tools.CenteredProgressDialog;
import ir.lorritro.quiz.tools.SoundManager;

import java.util.List;

import network.ApiResponse;

public class ConfirmQuizActivity extends AppCompatActivity {

  public CenteredProgressDialog progressDialog;
  public TextView titleView ;
  public RecyclerView recyclerView;
  public RecyclerView.Adapter adapter;

  public SoundManager soundManager;

  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_confirm_quiz);

    this.soundManager = SoundManager.getInstance(this);
    this.progressDialog = CenteredProgressDialog.create(this);
    findViewById(R.id.activity_confirm_quiz_back_btn).setOnClickListener(view -> onBackClick(view));
    this.recyclerView = findViewById(R.id.QuizOffLineRec22);
    this.recyclerView.setLayoutManager( new LinearLayoutManager(this));
    this.titleView = findViewById(R.id.activity_TitleText);
    // Runs last because it uses titleView and progressDialog, which are set above.
    loadQuestions();
  }

  public void loadQuestions() {
    // getExtras() must be non-null here, so the starting intent has to carry extras.
    this.titleView.setText(getIntent().getExtras().getString("CatTitle"));
    this.progressDialog.show();
    QuizApi.INSTANCE.getNewQuestion(getIntent().getExtras().getString("CatID")).subscribe(this, response -> handleQuestionsResponse((ApiResponse) response), e -> onLoadError(e));
  }

  @Override
  public void onDestroy() {
    try {
      this.recyclerView.removeAllViews();
    } catch (Exception exception) {}
    super.onDestroy();
  }

  /**
   * A body that fails to parse is shown in a server response dialog, and both of its buttons close
   * the screen.
   */
  public final void handleQuestionsResponse(ApiResponse paramApiResponse) {
    this.progressDialog.dismiss();
    try{
      this.adapter = new ConfirmQuizAdapter(this, (List) (new GsonBuilder()).create().fromJson(paramApiResponse.getBody(), new QuestionListTypeToken().getType()));
          this.recyclerView.setAdapter( this.adapter);
    }catch (Exception e){
      QuizUtils.showServerResponseDialog(this, paramApiResponse.getBody(), view -> onPositiveClick(view), view -> onNegativeClick(view));
    }
  }
  private void onPositiveClick(View view) {
    finish();
  }

  public final void onNegativeClick(View view) {
    finish();
  }

  /**
   * A request failure dismisses the dialog and shows the generic error but leaves the screen open.
   */
  public final void onLoadError(Throwable paramThrowable) {
    this.progressDialog.dismiss();
    mToast.ShowQuizHttpError(this);
  }

  public final void onBackClick(View paramView) {
    this.soundManager.playBtnSound();
    finish();
  }
}
