/*
 * Loads the league list for the league screen. It shows the wait dialog, fetches the list over the
 * network and parses it with Gson. If leagues come back it caches them and shows them; if none
 * come back it closes the screen. A parse failure or network error hides the wait dialog and hands
 * the navigator a retry listener that starts the whole fetch again.
 */
package ir.lorritro.quiz.ui.leaguemanager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.LeagueResponse;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.ToastType;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.ui.base.BaseViewModel;

import java.util.List;

public class LeagueManagerViewModel extends BaseViewModel<LeagueManagerNavigator> {

    /**
     * Set only by a parse in getLeagues; onLeaguesReceived and cacheData then read it.
     */
    private List<LeagueResponse> leagueResponse;

    public void load(){
        getLeagues();
    }

    public void onBackClicked(){
        getNavigator().close();
    }
    private void getLeagues(){
        getNavigator().showWaitDialog();
        MainNetwork.GetLeagues(getNavigator().getContext(),
                response -> {
                    try {
                        final GsonBuilder builder = new GsonBuilder();
                        final Gson gson = builder.create();
                        leagueResponse = gson.fromJson(response, new TypeToken<List<LeagueResponse>>() {}.getType());
                        onLeaguesReceived();
                    }catch (Exception e){
                        getNavigator().hideWaitDialog();
                        // Each retry click reruns getLeagues, which shows the wait dialog again,
                        // so the user can retry any number of times.
                        getNavigator().navigate((view, dialog) -> getLeagues());
                    }
                }, error -> {
                    getNavigator().hideWaitDialog();
                    getNavigator().navigate((view, dialog) -> getLeagues());
                });

    }
    private void onLeaguesReceived(){
        // A null list and an empty one are handled alike: toast, hide the wait dialog, close.
        if (leagueResponse == null || leagueResponse.isEmpty()){
            getNavigator().showToastRes(R.string.no_any_league_available, ToastType.Info);
            getNavigator().hideWaitDialog();
            getNavigator().close();
        }else {
            cacheData();
            getNavigator().showItems(leagueResponse);
        }
    }

    private void cacheData(){
        OfflineManagement offlineManagement = new OfflineManagement(getNavigator().getContext());
        for (LeagueResponse item : leagueResponse)
            offlineManagement.saveLeagueCache(item);
    }
}
