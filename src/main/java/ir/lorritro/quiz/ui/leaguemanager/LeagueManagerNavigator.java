package ir.lorritro.quiz.ui.leaguemanager;

import android.content.Context;

import androidx.annotation.StringRes;

import ir.lorritro.quiz.classes.LeagueResponse;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.ui.base.BaseNavigator;

import java.util.List;

public interface LeagueManagerNavigator extends BaseNavigator {
    void onBackClicked();

    void onLeaguesReceived(List<LeagueResponse> leagueResponse);

    /**
     * Supplies the context the view model uses for the league request and for the offline cache.
     */
    Context getContext();

    @Override
    void showToast(@StringRes int resId, ToastType toastType);
}
