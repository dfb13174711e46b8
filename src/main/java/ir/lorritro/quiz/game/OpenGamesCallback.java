/*
 * Handles the actions that OpenGamesAdapter reports for open-game rows on the home screen:
 * answering an opponent's request through QuizApi, opening the game or league screen, and opening
 * a player's profile. It reaches the owning QuizHomeFragment only through that fragment's static
 * helpers for the loading dialog, click sound, network check, error popup and list refresh.
 * Answering a request runs handleDecline, then either handleJoinResult or onJoinError, and an
 * accepted answer goes on into onJoin.
 */
package ir.lorritro.quiz.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.network.QuizApi;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.adapters.OpenGamesAdapter;
import ir.lorritro.quiz.model.QuizZoneInfo;
import ir.lorritro.quiz.model.ServerJson;
import ir.lorritro.quiz.tools.MessageDialog;
import ir.lorritro.quiz.ui.league.LeagueActivity;
import ir.lorritro.quiz.ui.zone.QuizZoneActivity;

import network.ApiResponse;

public class OpenGamesCallback implements OpenGamesAdapter.OnGameActionListener {
    private final QuizHomeFragment fragment;

    public OpenGamesCallback(QuizHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Empty popup callback, so the error popup raised by onJoinError does nothing further when the
     * user acts on it.
     */
    public static void noOpDialog(View v, AlertDialog dialog) {
    }

    /**
     * Join or reject a game requested by the opponent.
     *
     * @param accept false for reject, true for accept
     */
    @Override
    public void handleDecline(QuizZoneInfo quizZoneInfo, boolean accept, View clickedView) {
        // The dialog shown here is dismissed by whichever of handleJoinResult or onJoinError runs
        // once the request completes.
        QuizHomeFragment.getLoadingDialog(fragment).show();
        QuizApi quizApi = QuizApi.INSTANCE;


        // The accept flag and the clicked row are captured in the lambda and carried through to
        // handleJoinResult, which needs them to decide between joining and refreshing.
        quizApi.requestGameResult(quizZoneInfo.getQid(), accept).observe(
                fragment, response -> handleJoinResult(accept, quizZoneInfo, clickedView, (ApiResponse) response),
                error -> onJoinError((Throwable) error));
    }

    public final void onJoinError(Throwable t) {
        QuizHomeFragment.getLoadingDialog(fragment).dismiss();
        // No retry is wired to this popup; the user has to tap the row again.
        QuizHomeFragment.showBannerMessage(fragment, (view, dialog) -> noOpDialog(view, dialog));

        t.printStackTrace();
    }


    @Override
    public void onJoin(final QuizZoneInfo item,
                            final View gameBtn) {
        QuizHomeFragment.getClickFeedback(fragment).playBtnSound();
        // isAccountReady only checks that the network is up and shows an offline dialog when it is
        // not, so returning here leaves the button enabled.
        if (!QuizHomeFragment.isAccountReady(fragment))
            return;
        // This class never re-enables the button. Rows with no league type open QuizZoneActivity
        // with the id passed as a String "GameID" extra; league rows take the branch below.
        gameBtn.setEnabled(false);
        //

        QuizHomeFragment.getLoadingDialog(fragment).show();
        //
        if (item.getLeague_type() == null)//not league
            fragment.startActivity(new Intent(fragment.getActivity(), QuizZoneActivity.class).
                    putExtra("GameID", String.valueOf(item.getQid())));
        else {
            // League rows open LeagueActivity with -1 and false as fixed arguments; the loading
            // dialog shown above is left open when the new screen starts.
            fragment.startActivity(LeagueActivity.createIntent(fragment.getActivity(),
                    item.getQid(),
                    item.getTitle(),
                    item.getLeague_type(),
                    -1,
                    item.getPicLocation(),
                    false));
        }
    }

    @Override
    public void onUserSelected(String pid, String share) {
        // Opens the selected player's profile with false as the first flag, where the fragment's
        // own avatar click passes true.
        fragment.startActivity(ProfileActivity.createIntent(fragment.getActivity(), false, pid, share));
    }

    /**
     * Example: a reply with no error and MID 0 for an accepted request goes to onJoin, which plays
     * the click sound, checks the network again and opens the game. A rejected request instead
     * reloads the list with forceRefresh false, so the current rows stay visible while it loads.
     */
    public final void handleJoinResult(boolean isRequestAccepted,
                                       QuizZoneInfo item,
                                       View gameBtn,
                                       ApiResponse response) {
        QuizHomeFragment.getLoadingDialog(fragment).dismiss();
        // The response data is expected to be a ServerJson; a negative MID counts as a failure
        // even when IsError is false.
        ServerJson responseJson = (ServerJson) response.getData();
        if (responseJson.IsError() || responseJson.getMID() < 0) {

            MessageDialog dialog = new MessageDialog(fragment.requireActivity());
            dialog.setCancelable(true);
            dialog.setTitle(fragment.getString(R.string.invite_rq_failed));
            dialog.setMessage(responseJson.getStr());
            dialog.show();

        } else if (isRequestAccepted) {//accepted
            onJoin(item, gameBtn);
        } else
            QuizHomeFragment.refreshFromReceiver(fragment, false);
    }
}
