/*
 * Shows survey results on ConfirmQuizActivity's review screen. It retitles the screen, hides the
 * score button and builds a QuizReviewAdapter from the "Data" Steps extra. When there are fewer
 * answers than questions, it appends QuizAnswer(1, -1) entries until the counts match, so 3
 * answers and 5 questions gets 2 padding entries.
 */
package ir.lorritro.quiz.game;

import android.os.Bundle;
import android.view.View;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.QuizReviewAdapter;
import ir.lorritro.quiz.model.QuizAnswer;
import ir.lorritro.quiz.model.QuizObject;
import ir.lorritro.quiz.model.Steps;

import java.util.ArrayList;

public class SurveyActivity extends ConfirmQuizActivity {
    @Override
    public void loadQuestions() {
        titleView.setText(R.string.survey_result);
        findViewById(R.id.btn_score).setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // Both the extras bundle and the "Data" entry must be present; if either is missing, a
        // NullPointerException follows.
        Steps rawData = (Steps) bundle.getSerializable("Data");

        ArrayList<QuizAnswer> answerKey = rawData.getAnswer1().getAnswers();
        ArrayList<QuizObject> questions = rawData.getQuestion();
        // pad missing answers so every question has an entry
        if (answerKey.size() < questions.size()) {
            int extra_size = questions.size() - answerKey.size();
            for (int i = 0; i < extra_size; i++) {
                // The padding is added to the list taken from the Steps object, so that object
                // also gains the new entries.
                answerKey.add(new QuizAnswer(1, -1));
            }
        }
        adapter = new QuizReviewAdapter(SurveyActivity.this, answerKey, questions);
        recyclerView.setAdapter(adapter);
    }
}
