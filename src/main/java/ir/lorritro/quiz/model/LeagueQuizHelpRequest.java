/*
 * Gson-mapped request body that sends a coin amount together with a list of HelpInfo entries,
 * under the JSON keys Coin and HelpInfo.
 */
package ir.lorritro.quiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class LeagueQuizHelpRequest {

    @SerializedName("Coin")
    @Expose
    private Integer coin;
    /**
     * Starts as null; the constructor or setHelpInfos replaces it, and the list is stored without
     * copying, so later changes to the caller's list show up here.
     */
    @SerializedName("HelpInfo")
    @Expose
    private List<HelpInfo> helpInfos = null;


    public LeagueQuizHelpRequest(Integer coin, List<HelpInfo> helpInfos) {
        this.coin = coin;
        this.helpInfos = helpInfos;
    }

    public Integer getCoin() {
        return coin;
    }

    public List<HelpInfo> getHelpInfos() {
        return helpInfos;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setHelpInfos(List<HelpInfo> helpInfos) {
        this.helpInfos = helpInfos;
    }
}
