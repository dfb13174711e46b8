/*
 * Builds the display state for one round's status row from a Steps entry: the category title, one
 * check or uncheck drawable per question for each side, and placeholder texts when a side has not
 * played. The user's answers always go in the left column and the opponent's in the right. Whether
 * answer1 or answer2 is the user's is decided by comparing answer1's user id with myID. All of the
 * work happens in the constructor; the other methods expose that state and forward clicks to the
 * listener.
 */
package ir.lorritro.quiz.ui.zone;

import android.content.Context;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.game.models.Steps;

public class StatusItemViewModel {
    private boolean txtLeftVisibility,txtRightVisibility,imgRightVisibility;
    private String txtCat,txtLeft,txtRight;
    /**
     * Six slots each, so questions past the sixth would fall outside the arrays; slots that are
     * not filled stay 0.
     */
    private int[] imgLResId,imgRResId;
    private StatusItemListener mListener;

    public StatusItemViewModel(Steps item,String myID,StatusItemListener listener,Context context) {
        imgRightVisibility = true;
        imgRResId = new int[6];
        imgLResId = new int[6];
        mListener = listener;

        setTxtCat(item.getCategory().getTitle());

        // With no questions the loop never runs, leaving only the title set and both arrays all
        // zero.
        for (int i = 0; i < item.getQuestion().size(); i++) {
            int correctAnswer = item.getQuestion().get(i).getJsonquiz().getAnswer();
            // -1 means no answer was found for this question; -2 means that side has no answers at
            // all and gets no drawable.
            int myAnswer = -1,enemyAnswer = -1;

            boolean iAmLeft = item.getAnswer1().getUserID().equals(myID);

//---------------------------Left Row----------------------//
            if ((iAmLeft && item.getAnswer1().getAnswers().size() > 0)
                    || (!iAmLeft && item.getAnswer2().getAnswers().size() > 0)) {

                try {
                   if (iAmLeft) {
                       myAnswer = item.getAnswer1().getAnswers().get(i).getSelectedOption();
                   }else {
                       myAnswer = item.getAnswer2().getAnswers().get(i).getSelectedOption();
                   }
                }catch (Exception e){
                    // this question has no answer yet, keep -1
                }

            } else {
                setTxtLeftVisibility(true);
                setTxtLeft(context.getString(R.string.YourRound));
                setTxtRightVisibility(false);
                myAnswer = -2;
            }
//---------------------------Right Row----------------------//
            if ((!iAmLeft && item.getAnswer1().getAnswers().size() > 0)
                    || (iAmLeft && item.getAnswer2().getAnswers().size() > 0)) {

                try {
                    if (iAmLeft){
                        enemyAnswer = item.getAnswer2().getAnswers().get(i).getSelectedOption();
                    }else {
                        enemyAnswer = item.getAnswer1().getAnswers().get(i).getSelectedOption();
                    }
                }catch (Exception e){
                    // this question has no answer yet, keep -1
                }

            } else {
                // When the user has answered and the opponent has not, this leaves the left column
                // with drawables and its text hidden, and the right column showing ItsRound.
                setTxtRightVisibility(true);
                setTxtRight(context.getString(R.string.ItsRound));
                setTxtLeftVisibility(false);
                enemyAnswer = -2;
            }
//---------------------------Check Or Uncheck----------------------//
            if (myAnswer != -2){
                imgLResId[i] = (correctAnswer == myAnswer) ? R.drawable.q_check : R.drawable.q_uncheck;
                setTxtLeftVisibility(false);
            }
            if (enemyAnswer != -2){
                imgRResId[i] = (correctAnswer == enemyAnswer) ? R.drawable.q_check : R.drawable.q_uncheck;
                setTxtRightVisibility(false);
            }

//---------------------------Invisible User----------------------//
            if ((iAmLeft && item.getAnswer1().getAnswers().size() == 0) ||
                    (!iAmLeft && item.getAnswer2().getAnswers().size() == 0) ){
                setTxtRightVisibility(true);
                setTxtRight(context.getString(R.string.InVisible));
                setImgRightVisibility(false);
            }
        }

    }

    public String getTxtCat() {
        return txtCat;
    }

    public void setTxtCat(String txtCat) {
        this.txtCat = txtCat;
    }

    public String getTxtLeft() {
        return txtLeft;
    }

    public void setTxtLeft(String txtLeft) {
        this.txtLeft = txtLeft;
    }

    public String getTxtRight() {
        return txtRight;
    }

    public void setTxtRight(String txtRight) {
        this.txtRight = txtRight;
    }

    public boolean isTxtLeftVisibility() {
        return txtLeftVisibility;
    }

    public void setTxtLeftVisibility(boolean txtLeftVisibility) {
        this.txtLeftVisibility = txtLeftVisibility;
    }

    public boolean isTxtRightVisibility() {
        return txtRightVisibility;
    }

    public boolean isImgRightVisibility() {
        return imgRightVisibility;
    }

    public void setImgRightVisibility(boolean imgRightVisibility) {
        this.imgRightVisibility = imgRightVisibility;
    }

    public int[] getImgRResId() {
        return imgRResId;
    }

    public void setImgRResId(int[] imgRResId) {
        this.imgRResId = imgRResId;
    }

    public int[] getImgLResId() {
        return imgLResId;
    }

    public void setImgLResId(int[] imgLResId) {
        this.imgLResId = imgLResId;
    }

    public void setTxtRightVisibility(boolean txtRightVisibility) {
        this.txtRightVisibility = txtRightVisibility;
    }

    /**
     * Forwards to the listener, which in GameStatusAdapter's view holder reports the bound step.
     */
    public void onLeftItemClicked(){
        mListener.onLeftItemClicked();
    }
    public void onRightItemClicked(){
        mListener.onRightItemClicked();
    }

    public interface StatusItemListener{
        void onLeftItemClicked();
        void onRightItemClicked();
    }
}
