/*
 * Holds the text the help dialog's binding shows and handles its button in two modes. League mode,
 * chosen while helpType stays null, fills title, descriptions, fee and button text from the
 * LeagueResponse. Its button asks the server to create that league and opens it with the returned
 * id. Help mode sets isHelp and fetches help text for the type; its button stores a flag and opens
 * the category screen. setLeagueResponse must run before createLeague, which sends the league's
 * id.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.model.QuizHelpModel;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.ui.base.BaseViewModel;

import org.json.JSONObject;

public class LeagueHelpViewModel extends BaseViewModel<LeagueHelpNavigator> {

    public LeagueResponse leagueResponse;
    public Context context;
    /**
     * Stays null in league mode; onOpenClicked branches on it.
     */
    private String helpType;

    public String description;
    public String title;
    public String longDescription;
    public String fee;
    public String btntext;

    public boolean isHelp = false;


    public LeagueHelpViewModel(){

    }

    public void initViews(Context context, LeagueResponse leagueResponse){
        this.context = context;
        setTitle(leagueResponse.getTitle());
        setDescription(leagueResponse.getShortDescription());
        setLongDescription(leagueResponse.getDescription());
        // A null fee throws here.
        setFee(leagueResponse.getFee().toString());
        setBtntext(context.getString(R.string.go_to_league));

    }
    public void initViews(Context context, String type){
        this.context = context;
        setHelp(true);
        this.helpType = type;
        setBtntext(context.getString(R.string.confirm));
        // Context must be set before this call, since the request and its callbacks use it.
        getHelpFromServer();
    }


    public void setLeagueResponse(LeagueResponse leagueResponse){
        this.leagueResponse = leagueResponse;
    }


    public void onOpenClicked(View view){
        QuizUtils.animatePress(view);
        // League mode plays the button sound and sends the request; help mode clears the
        // Checkquizq flag, then opens the category screen with resetCheck true.
        if (helpType == null) {
            getNavigator().playButton();
            createLeague();
        }
        else {
            EncryptedPrefs.saveData(context, "Checkquizq", String.valueOf(false));
            getNavigator().openAllCatsActivity(true);
        }
    }

    public String getFee(){
        return fee;
    }
    public void setFee(String feecoin){
        // Every "۰" in the fee_coin text is replaced with the fee run through toPersianDigits; for
        // a fee of 50 that is toPersianDigits("50"). The context must be set first.
        fee = context.getString(R.string.fee_coin).replace("۰",QuizUtils.toPersianDigits(feecoin));
    }
    public String getDescription(){
        return description;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getTitle(){
        return title;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public void createLeague(){

        // Without a connection the method returns before any loading indicator or request.
        if (!getNavigator().isNetworkConnected(true))
          return;
        getNavigator().showLoading();
        MainNetwork.CreateLeague(context,
                response -> {
                    try {
                        getNavigator().hideLoading();
                        final ServerJson serverJson = QuizUtils.parseJson(ServerJson.class, response);
                        // An error of -1 means the server refused; its message is shown as an
                        // alert and the dialog stays open.
                        if (serverJson.getError() == -1) {
                            getNavigator().showToast(serverJson.getStr(),ToastType.Alert);
                        } else {
                            // The raw response is parsed again to reach return.LID. A missing
                            // field throws into the catch, which calls hideLoading a second time
                            // and shows the HTTP error.
                            JSONObject object = new JSONObject(response);
                            JSONObject object1 = object.getJSONObject("return");
                            Long LID = object1.getLong("LID");
                            getNavigator().showToast(serverJson.getStr(),ToastType.Success);
                            getNavigator().openLeagueActivity(LID);
                        }
                    }catch (Exception e){
                        getNavigator().hideLoading();
                        getNavigator().showQuizHttpError();
                    }
                }, error -> {

                    getNavigator().hideLoading();
                    getNavigator().showQuizHttpError();
                }, leagueResponse.getId().toString());
    }

    private void getHelpFromServer(){
        MainNetwork.Quiz_Get_QuizZoneHelp(context,
                response -> {
                    try {
                        final GsonBuilder builder = new GsonBuilder();
                        final Gson gson = builder.create();
                        QuizHelpModel quizHelpModel = gson.fromJson(response, new TypeToken<QuizHelpModel>() {}.getType());
                        // A null model, which Gson returns for empty input, is handled like a
                        // failed request.
                        if (quizHelpModel != null)
                            getNavigator().onHelpReceived(context.getString(R.string.rules), quizHelpModel.getDescription());
                        else {
                            getNavigator().showQuizHttpError();
                            // Failures close the dialog after the error, since there is no help
                            // text to show.
                            onBackClicked();
                        }
                    }catch (Exception e){
                        if (getNavigator() != null){
                            getNavigator().showQuizHttpError();
                            onBackClicked();
                        }
                    }
                }, error -> {
                    getNavigator().showQuizHttpError();
                    onBackClicked();
                }, helpType);
    }

    public void onBackClicked(){
        try {
            // If playButton throws NullPointerException the sound is skipped and the dialog still
            // closes.
            getNavigator().playButton();
        }catch (NullPointerException e){}
        getNavigator().onBackClicked();
    }

    public boolean isHelp() {
        return isHelp;
    }

    public void setHelp(boolean help) {
        isHelp = help;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }
}
