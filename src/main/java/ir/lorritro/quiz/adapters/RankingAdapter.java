/*
 * Shows the ranking held in RankingData: position 0 is a header with the user's own rank, and
 * every other position is a user row. Rows for the current user use ranking_my_item and other
 * users use ranking_item, with the choice made by comparing each row's user id string with the
 * stored own id. The row count equals the rank list size, so list element 0 sits under the header
 * and element p is shown at position p with rank number p.
 */
package ir.lorritro.quiz.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.QuizUtils;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.QuizUser;
import ir.lorritro.quiz.model.RankingData;

public class RankingAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept as a string and compared with String.valueOf of each row's user id.
     */
    public String myUserId;
    public RoundingParams roundingParams;
    public RankingData rankingData;
    public Typeface typeface;

    public RankingAdapter(Context context, RankingData rankingData) {
        typeface = Typeface.createFromAsset(context.getAssets(), "Jersey.ttf");
        this.rankingData = rankingData;
        roundingParams = RoundingParams.fromCornersRadius(0.0f);
        roundingParams.setRoundAsCircle(true);
        myUserId = QuizUtils.getMyId(context);
        this.context = context;
    }

    /**
     * Uses the list index directly, with no header offset.
     */
    public QuizUser getRankUser(int position) {
        return (QuizUser) rankingData.getRankList().get(position);
    }

    @Override
    public int getItemCount() {
        // The header is counted inside the list size: a list of 5 gives a header plus rows for
        // elements 1 to 4.
        return rankingData.getRankList().size();
    }

    @Override
    public long getItemId(int position) {

        return ((QuizUser) rankingData.getRankList().get(position)).getUser_id();

    }

    @Override
    public int getItemViewType(int position) {
        // 0: header, 2: the current user's row, 1: any other user
        if (position == 0) {
            return 0;
        } else {
            // For example, if myUserId is "42" and the user at position 3 has id 42, position 3
            // gets type 2 and the highlighted layout.
            return myUserId.equals(String.valueOf(((QuizUser) rankingData.getRankList().get(position)).getUser_id())) ? 2 : 1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        // Types 1 and 2 share RankViewHolder and differ only in the inflated layout.
        if (itemViewType != 0) {
            if (itemViewType == 1 || itemViewType == 2) {
                RankViewHolder rankHolder = (RankViewHolder) holder;
                QuizUser quizUser = (QuizUser) rankingData.getRankList().get(position);
                rankHolder.levelText.setText(QuizUtils.toPersianDigits(String.valueOf(quizUser.getLevel())));
                rankHolder.scoreText.setText(QuizUtils.toPersianDigits(String.valueOf(quizUser.getScore())));
                rankHolder.nameText.setText(quizUser.getUser_username());
                rankHolder.rankText.setTypeface(typeface);
                // The rank shown is the adapter position, not a value from the user: position 3
                // displays "3".
                rankHolder.rankText.setText(String.valueOf(position));
                // Pictures of 5 characters or fewer count as absent. Setting a null URI clears the
                // image, so a recycled row does not keep another user's avatar.
                if (quizUser.getProfile_Picture().length() > 5) {
                    rankHolder.avatarImage.getHierarchy().setRoundingParams(roundingParams);
                    rankHolder.avatarImage.setImageURI(quizUser.getProfile_Picture());
                } else {
                    rankHolder.avatarImage.setImageURI((String) null);
                }
            }
        } else if (!rankingData.getMyRank().equals("0")) {
            ((HeaderViewHolder) holder).titleText.setText(String.format("%s %s", context.getString(R.string.rank2), rankingData.getMyRank()));
        } else {
            ((HeaderViewHolder) holder).titleText.setText("");
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.rank_header_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        // Type 0 gets the header layout; type 2 gets the own-user layout and every other type the
        // normal one, all backed by RankViewHolder.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ranking_header, viewGroup, false));
        }
        if (viewType == 2) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ranking_my_item, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ranking_item, viewGroup, false);
        }
        return new RankViewHolder(inflate);
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {

        public TextView levelText;

        public TextView nameText;

        public SimpleDraweeView avatarImage;

        public TextView rankText;

        public TextView scoreText;

        public RankViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.ranking_item_username);
            levelText = view.findViewById(R.id.ranking_item_level);
            scoreText = view.findViewById(R.id.ranking_item_score);
            avatarImage = view.findViewById(R.id.ranking_item_image_layout);
            rankText = view.findViewById(R.id.ranking_item_rank);
        }

    }

}
