/*
 * Handles the rating dialog's send and later buttons. The star count decides whether the user goes
 * to the market for a comment or writes an opinion that is posted to the server.
 */
package ir.lorritro.quiz.ui.ratedialog;

import android.os.Handler;
import android.view.View;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.ui.base.BaseViewModel;

public class RateDialogViewModel extends BaseViewModel<RateDialogNavigator> {


    public void onSendClicked(){
        getNavigator().setProgressVisibility(View.VISIBLE);
        // Any count below five, including zero, takes a two-click path. With 3 stars, the first
        // click reveals the text field after one second, and the second click finds it visible and
        // sends.
        if (getNavigator().getStarCount() != 5){
            if (getNavigator().isEditTextVisible()){
               sendRateToServer();
            } else{
                new Handler().postDelayed(() -> {
                    getNavigator().setProgressVisibility(View.GONE);
                    getNavigator().setEditTextVisibility(View.VISIBLE);
                },1000);
            }
        }else {
            getNavigator().setMarketRated();
            getNavigator().openMarketForComment();
            getNavigator().showToast(R.string.thanks_to_commenting_message);
            getNavigator().dismissDialog();
        }
    }

    private void sendRateToServer() {
        getNavigator().setMarketRated();
        int star = getNavigator().getStarCount();
        // The resource template's %ss receives the star count and %dd the typed text, so 4 stars
        // with the text good puts 4 and good in those places.
        String opinion = getNavigator().getContext().getString(R.string.send_opinion_to_server)
                .replace("%ss", String.valueOf(star))
                .replace("%dd", getNavigator().getContentText());

        if (!getNavigator().getContentText().toString().isEmpty()){
            MainNetwork.SendUserOpinion(getNavigator().getContext(), response -> {

                getNavigator().setProgressVisibility(View.GONE);
                QuizUtils.showServerResponseToast(getNavigator().getContext(),response);
                getNavigator().dismissDialog();

            }, error -> getNavigator().dismissDialog(),opinion);
        }else {
            getNavigator().showToast(R.string.please_insert_your_opinion);
        }
    }

    public void onLaterClicked(){
        getNavigator().dismissDialog();
    }

}
