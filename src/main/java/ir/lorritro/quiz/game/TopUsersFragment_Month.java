/*
 * Monthly variant of the total top-users list: sendRequest asks MainNetwork for the Monthly
 * ranking through the inherited listeners.
 */
package ir.lorritro.quiz.game;

import ir.lorritro.quiz.enums.RankingRate;
import ir.lorritro.quiz.network.MainNetwork;

public class TopUsersFragment_Month extends TopUsersFragment_Total {
    @Override
    protected void sendRequest(int page) {
        MainNetwork.getRanking(getActivity(), listener, errorListener, RankingRate.Monthly);
    }
}
