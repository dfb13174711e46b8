package ir.lorritro.quiz.ui.leaguemanager;

import android.content.Context;

import androidx.annotation.StringRes;

import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.interfaces.DialogClickListener;
import ir.lorritro.quiz.model.LeagueResponse;

import java.util.List;

/**
 * The league list screen as its view model drives it (LeagueManagerActivity; its BaseActivity
 * gives the wait dialog, the retry dialog and the toast).
 */
public interface LeagueManagerNavigator {
    void close();

    void showItems(List<LeagueResponse> leagueResponse);

    /**
     * Supplies the context the view model uses for the league request and for the offline cache.
     */
    Context getContext();

    void showWaitDialog();

    void hideWaitDialog();

    void navigate(DialogClickListener retry);

    void showToastRes(@StringRes int resId, ToastType toastType);
}
