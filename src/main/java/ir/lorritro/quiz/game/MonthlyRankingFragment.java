/*
 * Monthly ranking list: sets rankingRate to Monthly, ignores the argument and requests rankings
 * through RankingFragment's shared callbacks.
 */
package ir.lorritro.quiz.game;

import app.network.QuizApi;

import ir.lorritro.quiz.enums.RankingRate;

public class MonthlyRankingFragment extends RankingFragment {
    @Override
    public void loadRanking(int rating) {
        rankingRate = RankingRate.Monthly;
        QuizApi.INSTANCE.getRanking(rankingRate).subscribe(getActivity(), rankingCallback, rankingErrorHandler);
    }
}
