package ir.lorritro.quiz.game;

import app.network.QuizApi;

import ir.lorritro.quiz.enums.RankingRate;

/**
 * Weekly ranking list: sets rankingRate to Weekly, ignores the argument and requests rankings
 * through RankingFragment's shared callbacks.
 */
public class WeeklyRankingFragment extends RankingFragment {
    @Override
    public void loadRanking(int rating) {
        rankingRate = RankingRate.Weekly;
        QuizApi.INSTANCE.getRanking(rankingRate).subscribe(getActivity(), rankingCallback, rankingErrorHandler);
    }
}
