/*
 * Holds the help dialog's texts and mode and handles its action button. One bind method sets the
 * mode: bindLeague fills league texts, bindCode fetches rule text from the server, bindQuizHelp
 * only sets a label. onActionClick then opens the demo quiz, sends a join request or opens the
 * category list, and server callbacks report back through the dialog view, closing it when a rule
 * fetch fails.
 */
package ir.lorritro.quiz.ui.leaguemanager.helpdialog;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.helper.QuizUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.model.QuizHelpModel;
import ir.lorritro.quiz.model.ServerJson;

import app.base.BasePresenter;

import java.lang.reflect.Type;

import org.json.JSONObject;

import network.ApiResponse;

import app.network.QuizApi;

public class HelpViewModel extends BasePresenter {
    public boolean eventMode = false;
    public boolean quizMode = false;
    public LeagueResponse league;
    public String label;
    public String shortDescription;
    public String feeText;
    /**
     * Set by each bind method; setFeeText and the rule callback read it, so binding must come
     * first.
     */
    public Context context;
    /**
     * Non-null only after bindCode; onActionClick takes null to mean league mode.
     */
    public String code;
    public String description;
    public String title;


    public void setLabel(String label) {
        this.label = label;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setFeeText(String s) {
        // Replaces every occurrence of a placeholder character in the league_fee string with the
        // fee converted by QuizUtils.toPersianDigits; context must already be set.
        feeText = context.getString(R.string.league_fee).replace("\u06f0", QuizUtils.toPersianDigits(s));
    }

    public void setEventMode(boolean eventMode) {
        this.eventMode = eventMode;
    }

    public void setLeague(LeagueResponse league) {
        this.league = league;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void requestJoin() {
        // The true argument asks the view to show its network dialog; nothing is sent when
        // offline.
        if (!((HelpDialogView) getView()).checkNetwork(true))
            return;
        ((HelpDialogView) getView()).showWaitDialog();
        // Needs league from setLeague; the reply goes to onJoinResult or onJoinError within this
        // view model's scope.
        QuizApi.INSTANCE.createLeague(league.getId().toString())
                .execute(ViewModelKt.getViewModelScope(this), this::onJoinResult, this::onJoinError);
    }


    public String getLabel() {
        return label;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getFeeText() {
        return feeText;
    }


    public final void loadHelp() {
        // code may be null if the dialog had no type argument; the reply goes to onHelpLoaded or
        // onHelpError.
        QuizApi.INSTANCE.getRules(code).execute(ViewModelKt.getViewModelScope(this), this::onHelpLoaded, this::onHelpError);
    }


    public String getDescription() {
        return description;
    }


    public String getTitle() {
        return title;
    }

    public void onActionClick(View view) {
        QuizUtils.animatePress(view);
        // quizMode is checked first, a null code then means league join, and otherwise the rules
        // help opens the category list.
        if (quizMode)
            ((HelpDialogView) getView()).openQuiz();
        else if (code == null) {
            ((HelpDialogView) getView()).dismissLoading();
            requestJoin();
        } else {
            // Stores the string false under Checkquizq before opening the categories in check
            // mode.
            EncryptedPrefs.putString2(context, "Checkquizq", String.valueOf(false));
            ((HelpDialogView) getView()).openAllCats(true);
        }
    }


    public void bindLeague(Context context, LeagueResponse response) {
        this.context = context;
        setTitle(response.getTitle());
        setShortDescription(response.getShortDescription());
        setDescription(response.getDescription());
        // context is assigned above first, since setFeeText reads it.
        setFeeText(response.getFee().toString());
        setLabel(context.getString(R.string.join));
    }

    public void bindCode(Context context, String code) {
        this.context = context;
        setEventMode(true);
        this.code = code;
        setLabel(context.getString(R.string.start_game));
        // The rules are fetched as soon as the code is bound.
        loadHelp();
    }


    public void bindQuizHelp(Context context) {
        this.context = context;
        quizMode = true;
        setEventMode(false);
        setLabel(context.getString(R.string.start_quiz));
    }

    public boolean isEventMode() {
        return eventMode;
    }

    public final void onHelpLoaded(ApiResponse r) {
        try {
            Gson gson = new GsonBuilder().create();
            Type t = new QuizHelpModelType(this).getType();
            QuizHelpModel m = gson.fromJson(r.getBody(), t);
            // A null result is handled like a parse failure: error shown, then the dialog is
            // closed.
            if (m != null) {
                ((HelpDialogView) getView()).showHelpText(context.getString(R.string.help), m.getDescription());
            } else {
                ((HelpDialogView) getView()).showHttpError();
                finishDialog();
            }
        } catch (Exception e) {
            // The view may be gone if the dialog closed before the reply; then nothing is shown.
            if (getView() == null)
                return;
            ((HelpDialogView) getView()).showHttpError();
            finishDialog();
        }
    }

    public void finishDialog() {
        // Only the dismissLoading call is guarded against a null view.
        try {
            ((HelpDialogView) getView()).dismissLoading();
        } catch (NullPointerException ignore) {
        }
        ((HelpDialogView) getView()).close();
    }

    public final void onHelpError(Throwable throwable) {
        ((HelpDialogView) getView()).showHttpError();
        finishDialog();
    }

    public final void onJoinResult(ApiResponse r) {
        try {
            ((HelpDialogView) getView()).hideWaitDialog();
            ServerJson json = (ServerJson) r.getData();
            // An error code of -1 shows the server message as an alert and leaves the dialog open.
            if (json.getError() == -1)
                ((HelpDialogView) getView()).showToast(json.getStr(), ToastType.Alert);
            else {
                // The league id comes from return.LID in the raw body, so {"return":{"LID":42}}
                // opens league 42; a missing key throws into the HTTP error path.
                JSONObject responseObject = new JSONObject(r.getBody());
                JSONObject retObject = responseObject.getJSONObject("return");
                Long lid = retObject.getLong("LID");
                ((HelpDialogView) getView()).showToast(json.getStr(), ToastType.Success);
                ((HelpDialogView) getView()).openLeague(lid);
            }
        } catch (Exception e) {
            ((HelpDialogView) getView()).hideWaitDialog();
            ((HelpDialogView) getView()).showHttpError();
        }
    }

    public final void onJoinError(Throwable throwable) {
        ((HelpDialogView) getView()).hideWaitDialog();
        ((HelpDialogView) getView()).showHttpError();
    }

}
