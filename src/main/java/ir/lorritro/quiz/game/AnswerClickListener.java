/*
 * Forwards a click on a quiz answer to QuestionsActivity.QuestionFragment.handleAnswer. The call
 * carries the question, the four option views, a fixed answer index and an action view, all
 * captured at construction. Nothing is computed here: the fragment's handleAnswer does all the
 * work from the stored values plus the view that was actually clicked.
 */
package ir.lorritro.quiz.game;

import android.view.View;

import ir.lorritro.quiz.model.Question;

/**
 * Holds one answer's views and index so QuestionFragment.handleAnswer receives all four option
 * views. Every field is final and fixed at construction.
 */
public final class AnswerClickListener implements View.OnClickListener {
    public final QuestionsActivity.QuestionFragment questionsActivity;
    public final Question question;
    public final View option1View;
    public final View option2View;
    public final View option3View;
    public final View option4View;
    public final int answerIndex;
    public final View actionView;

    public AnswerClickListener(QuestionsActivity.QuestionFragment frag, Question question, View option1View, View option2View, View option3View, View option4View, int answerIndex, View actionView) {
        this.questionsActivity = frag;
        this.question = question;
        this.option1View = option1View;
        this.option2View = option2View;
        this.option3View = option3View;
        this.option4View = option4View;
        this.answerIndex = answerIndex;
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is appended after the stored values, so handleAnswer receives both
        // the captured views and the view that fired the click.
        this.questionsActivity.handleAnswer(this.question, this.option1View, this.option2View, this.option3View, this.option4View, this.answerIndex, this.actionView, v);
    }
}
