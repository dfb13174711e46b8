/*
 * Weekly ranking list that inherits all behavior and only requests the Weekly rate instead of
 * Total.
 */
package ir.lorritro.quiz.game;

import ir.lorritro.quiz.enums.RankingRate;
import ir.lorritro.quiz.network.MainNetwork;

public class TopUsersFragment_Week extends TopUsersFragment_Total {



    @Override
    protected void sendRequest(int Page_Number) {

        MainNetwork.getRanking(getActivity(), listener, errorListener, RankingRate.Weekly);
    }


}
