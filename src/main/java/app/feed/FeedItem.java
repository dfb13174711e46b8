package app.feed;

import android.content.Context;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.model.LeagueStatusResponse;

/**
 * Row state of one league player (LeaderboardAdapter's rows; also imported as feed. and
 * leaderboard.FeedItem), ported from the Gen A ui.league.UserLeagueItemViewModel: title is the
 * reward, subtitle the score, detail and description the time, footer the name, heading and label
 * the rank, photo and imageUrl the picture. Time and score are shown in Persian digits.
 */
public class FeedItem {

    public String title, subtitle, detail, footer, photo, label, buttonText;
    public boolean showDetail, showBadge, descriptionVisible;
    public boolean iconVisible = true, buttonHidden, buttonDisabled;
    public int iconRes;
    private final RankItemListener listener;

    /**
     * rank is 1-based. showBadge marks a rank beyond the row's position; showSecondary shows the
     * time. Medals, button text and the finished state are set only for style 2.
     */
    public FeedItem(LeagueStatusResponse.Users user, int rank, boolean showBadge, RankItemListener listener,
                    int style, boolean isMe, boolean showSecondary, Context context) {
        this.listener = listener;
        this.showBadge = showBadge;
        this.showDetail = showSecondary;
        this.descriptionVisible = showSecondary;
        photo = user.getPicLocation();
        footer = user.getUser_username();
        detail = QuizUtils.toPersianDigits(String.valueOf(user.getTime()));
        subtitle = QuizUtils.toPersianDigits(String.valueOf(user.getScore()));
        label = String.valueOf(rank);
        buttonHidden = isMe;
        // With a null reward, the reward text stays null.
        title = user.getReward();

        if (style == 2) {
            switch (rank) {
                case 1:
                    // A top-three rank shows its medal only when the entry has a positive reward.
                    iconVisible = canShowMedal(user);
                    iconRes = R.drawable.gold_medal;
                    break;
                case 2:
                    iconVisible = canShowMedal(user);
                    iconRes = R.drawable.silver_medal;
                    break;
                case 3:
                    iconVisible = canShowMedal(user);
                    iconRes = R.drawable.bronze_medal;
                    break;
                default:
                    iconVisible = false;
            }

            //game status
            if (user.getGameStatus() != null && user.getGameStatus().equals(String.valueOf(GameStatus.finished))) {
                buttonDisabled = true;
                buttonText = context.getString(R.string.Finished);
            } else {
                buttonText = context.getString(R.string.Game);
                buttonDisabled = false;
            }
        }
    }

    private boolean canShowMedal(LeagueStatusResponse.Users user) {
        try {
            return user.getReward() != null && Integer.parseInt(user.getReward()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public String getDescription() {
        return detail;
    }

    public String getFooter() {
        return footer;
    }

    public String getPhoto() {
        return photo;
    }

    public String getImageUrl() {
        return photo;
    }

    public String getHeading() {
        return label;
    }

    public String getLabel() {
        return label;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isIconVisible() {
        return iconVisible;
    }

    public boolean isButtonDisabled() {
        return buttonDisabled;
    }

    public boolean isButtonHidden() {
        return buttonHidden;
    }

    public void onPhotoClick() {
        listener.onRewardClicked();
    }

    public void onImageClick() {
        listener.onRewardClicked();
    }

    public void onActionClick() {
        // Tapping the status of one's own row does nothing.
        if (!buttonHidden)
            listener.onUserClick();
    }

    /**
     * onRewardClicked opens the player, onUserClick acts on the player's game.
     */
    public interface RankItemListener {
        void onRewardClicked();

        void onUserClick();
    }
}
