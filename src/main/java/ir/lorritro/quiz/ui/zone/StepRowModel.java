/*
 * Turns one Steps row into display state for two players: a title, two missing flags, two
 * messages, an enabled flag and per-question icon arrays for the viewing user and the other side.
 * The constructor does all the work, the getters serve a data-binding layout, and clicks are
 * passed on to a RowCallback.
 */
package ir.lorritro.quiz.ui.zone;

import android.content.Context;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.Steps;

import java.util.ArrayList;

public class StepRowModel {
    public boolean answer1Missing;
    public boolean answer2Missing;
    public RowCallback callback;
    public boolean enabled = true;
    /**
     * Sized for twelve questions; a slot with no answer keeps 0 instead of a drawable id.
     */
    public int[] answer2Colors = new int[12];
    public int[] answer1Colors = new int[12];
    public boolean hasManyQuestions = false;
    public String title;
    public String message1;
    public String message2;

    /**
     * The viewer is answer1 when its user ID equals userId, else answer2. Per question, -2 means
     * that side has no answers at all and -1 means it has answers but none readable at this index.
     * Flags and messages are rewritten on each pass, so the last question decides them. Example:
     * viewer answer1 picks 2 and 0, correct answers 2 and 1, answer2 empty: answer1Colors gets
     * ic_true then ic_false, and answer2 is marked missing.
     */
    public StepRowModel(Steps row, String userId, RowCallback callback, Context context) {
        this.callback = callback;
        setTitle(row.getCategory().getTitle());
        // Writes an empty list back into the row itself, so with no questions the loop is skipped
        // and each flag keeps its default.
        if (row.getQuestion() == null) {
            row.setQuestion(new ArrayList<>());
        }
        // Set only for seven or more questions.
        this.hasManyQuestions = row.getQuestion().size() > 6;
        for (int i = 0; i < row.getQuestion().size(); i++) {
            int correctAnswer = row.getQuestion().get(i).getJsonquiz().getAnswer();
            int myAnswer = -2;
            boolean isAnswer1 = row.getAnswer1().getUserID().equals(userId);
            if ((isAnswer1 && row.getAnswer1().getAnswers().size() > 0) || (!isAnswer1 && row.getAnswer2().getAnswers().size() > 0)) {
                myAnswer = -1;
                // A short answer list or a failing lookup leaves -1, which the checks below still
                // treat as answered and compare with the correct option.
                try {
                    myAnswer = isAnswer1 ? row.getAnswer1().getAnswers().get(i).getSelectedOption() : row.getAnswer2().getAnswers().get(i).getSelectedOption();
                } catch (Exception ignored) {

                }
            } else {
                setAnswer1Missing(true);
                setMessage1(context.getString(R.string.zone_action_challenge));
                setAnswer2Missing(false);
            }
            int otherAnswer = -2;
            if ((!isAnswer1 && row.getAnswer1().getAnswers().size() > 0) || (isAnswer1 && row.getAnswer2().getAnswers().size() > 0)) {
                otherAnswer = -1;
                try {
                    otherAnswer = isAnswer1 ? row.getAnswer2().getAnswers().get(i).getSelectedOption() : row.getAnswer1().getAnswers().get(i).getSelectedOption();
                } catch (Exception ignored) {

                }
            } else {
                setAnswer2Missing(true);
                setMessage2(context.getString(R.string.zone_action_wait_for_challenger));
                setAnswer1Missing(false);
            }
            // Any value but -2 gets an icon and clears the missing flag set earlier in this pass.
            if (myAnswer != -2) {
                this.answer1Colors[i] = correctAnswer == myAnswer ? R.drawable.ic_true : R.drawable.ic_false;
                setAnswer1Missing(false);
            }
            if (otherAnswer != -2) {
                this.answer2Colors[i] = correctAnswer == otherAnswer ? R.drawable.ic_true : R.drawable.ic_false;
                setAnswer2Missing(false);
            }
            // When the viewer has not answered, this runs last and wins: message2 is replaced,
            // answer2 is marked missing and the row is disabled.
            if ((isAnswer1 && row.getAnswer1().getAnswers().size() == 0) || (!isAnswer1 && row.getAnswer2().getAnswers().size() == 0)) {
                setAnswer2Missing(true);
                setMessage2(context.getString(R.string.please_wait_for_other_side));
                setEnabled(false);
            }
        }
    }

    public int[] getAnswer1Colors() {
        return this.answer1Colors;
    }

    public int[] getAnswer2Colors() {
        return this.answer2Colors;
    }



    public String getTitle2() { return title; }
    public String getMessage1(){ return message1; }
    public String getMessage2(){ return message2; }
    public boolean isEnabled(){ return enabled; }
    public boolean hasManyQuestionsFlag(){ return hasManyQuestions; }
    public boolean isAnswer1Missing(){ return answer1Missing; }
    public boolean isAnswer2Missing(){ return answer2Missing; }

    public void onStepClicked(){ callback.onStepClicked(); }
    public void onStepLongClicked(){ callback.onStepLongClicked(); }

    public void setEnabled(boolean e){ enabled=e; }
    public void setTitle(String t){ title=t; }
    public void setMessage1(String m){ message1=m; }
    public void setAnswer1Missing(boolean b){ answer1Missing=b; }
    public void setMessage2(String m){ message2=m; }
    public void setAnswer2Missing(boolean b){ answer2Missing=b; }

    public interface RowCallback {
        void onStepClicked();
        void onStepLongClicked();
    }
}
