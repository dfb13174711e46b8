/*
 * Builds the display fields for one league row from a server user: username, picture location,
 * time and score in Persian digits, rank, reward and whether it is the viewer's own row. For type
 * 2 rows it also picks a gold, silver or bronze medal for ranks 1 to 3, visible only when the
 * reward is positive, and a button label from the game status. Clicks are forwarded to an
 * ItemListener, with status clicks dropped on the viewer's own row.
 */
package ir.lorritro.quiz.ui.league;

import android.content.Context;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.model.LeagueStatusResponse;

public class UserLeagueItemViewModel {

    public String username, score, time, profileUrl, rank, reward, btnText;
    /**
     * Rows of any type other than 2 keep imgRankVisibiliy true and rankImage 0, since only the
     * type 2 branch changes them.
     */
    public boolean imgRankVisibiliy = true, isMyItem = false, isGameFinished = false;
    public int rankImage;
    private ItemListener itemListener;

    /**
     * rank is 1-based here, matching the medal cases below.
     */
    public UserLeagueItemViewModel(LeagueStatusResponse.Users user, int rank, ItemListener itemListener, int type, boolean myItem, Context context) {
        this.itemListener = itemListener;
        setProfileUrl(user.getPicLocation());
        setUsername(user.getUser_username());
        setTime(QuizUtils.toPersianDigits(user.getTime().toString()));
        setScore(QuizUtils.toPersianDigits(user.getScore().toString()));
        setRank(String.valueOf(rank));
        setMyItem(myItem);

        // Without a reward from the server, reward stays null.
        if (user.getReward() != null)
            setReward(user.getReward());

        if (type == 2) {
            switch (rank) {
                case 1:
                    setImgRankVisibiliy(canShowMedal(user));
                    setRankImage(R.drawable.gold_medal);
                    break;
                case 2:
                    setImgRankVisibiliy(canShowMedal(user));
                    setRankImage(R.drawable.silver_medal);
                    break;
                case 3:
                    setImgRankVisibiliy(canShowMedal(user));
                    setRankImage(R.drawable.bronze_medal);
                    break;
                default:
                    setImgRankVisibiliy(false);
            }

            //game status
            if (user.getGameStatus() != null && user.getGameStatus().equals(String.valueOf(GameStatus.finished))) {
                setIsGameFinished(true);
                setBtnText(context.getString(R.string.Finished));
            } else {
                setBtnText(context.getString(R.string.Game));
                setIsGameFinished(false);
            }
        }
    }

    /**
     * A reward string that is not an integer makes Integer.parseInt throw out of the constructor;
     * "0" or a negative value hides the medal.
     */
    private boolean canShowMedal(LeagueStatusResponse.Users users) {
        return users.getReward() != null && Integer.parseInt(users.getReward()) > 0;
    }

    public void onItemClick() {
        itemListener.onItemClicked();
    }

    /**
     * A player cannot open the status of their own row.
     */
    public void onStatusClicked() {
        if (!isMyItem)
            itemListener.onItemStatusClicked();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getReward() {
        return reward;
    }

    /**
     * Unlike the String overload, which stores the text as given, this one converts the number to
     * Persian digits.
     */
    public void setReward(int reward) {
        this.reward = QuizUtils.toPersianDigits(String.valueOf(reward));
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean isImgRankVisibiliy() {
        return imgRankVisibiliy;
    }

    public void setImgRankVisibiliy(boolean imgRankVisibiliy) {
        this.imgRankVisibiliy = imgRankVisibiliy;
    }

    public int getRankImage() {
        return rankImage;
    }

    public boolean isMyItem() {
        return isMyItem;
    }

    public void setMyItem(boolean myItem) {
        isMyItem = myItem;
    }

    public void setRankImage(int rankImage) {
        this.rankImage = rankImage;
    }

    public String getBtnText() {
        return btnText;
    }

    public boolean getIsGameFinished() {
        return isGameFinished;
    }

    public void setIsGameFinished(Boolean gameFinished) {
        isGameFinished = gameFinished;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public interface ItemListener {
        void onItemClicked();

        void onItemStatusClicked();
    }
}
