/*
 * Lists users from a RankingData in a RecyclerView, with adapter position 0 replaced by a header
 * that shows the local user's rank. Adapter positions index getRankList() directly, so the list
 * element at index 0 is never shown as a user row, and each row's displayed rank equals its
 * position. A row whose user id matches the stored local id uses the quiz_user_my_item layout, and
 * other rows use quiz_user_item. add and remove edit the rank list in place and notify the
 * matching position.
 */
package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import ir.lorritro.quiz.R;
import app.helper.QuizUtils;

import ir.lorritro.quiz.model.QuizUser;
import ir.lorritro.quiz.model.RankingData;

import org.jetbrains.annotations.NotNull;

public class UserRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RankingData data;
    private RoundingParams roundingParams;
    private Typeface font;
    private Context ctx ;
    /**
     * MY_ITEM and NORMAL_ITEM both bind through MainViewHolder and differ only in the layout that
     * is inflated.
     */
    private final static int POSITIONS_0 = 0, NORMAL_ITEM = 1,MY_ITEM = 2;
    private String myID;


    public UserRankAdapter(Context context, RankingData rankingData) {
        this.font = Typeface.createFromAsset(context.getAssets(), "Jersey.ttf");
        data = rankingData;
        // A single instance is shared by every row: a zero corner radius with round-as-circle set,
        // so avatars are drawn as circles.
        roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
        // Stored as a string and compared with String.valueOf of each user id in getItemViewType.
        myID=QuizUtils.getMyId(context);
        this.ctx=context;
    }

    /**
     * Inserts into the RankingData's own list, so anyone else holding that object sees the change.
     * The location is both a list index and an adapter position, because the two coincide here.
     */
    public void add(int location, QuizUser item) {
        data.getRankList().add(location, item);
        notifyItemInserted(location);
    }

    public void remove(int position) {
        data.getRankList().remove(position);
        notifyItemRemoved(position);
    }




    @Override
    public int getItemViewType(int position) {
         if(position==0)
             return POSITIONS_0;

        else if (myID.equals(String.valueOf(data.getRankList().get(position).getUser_id())))
            return MY_ITEM;
            else
            return NORMAL_ITEM;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case POSITIONS_0:
                return new ZeroViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ranking_zero_item, parent, false));

            case MY_ITEM:
                return new MainViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.quiz_user_my_item, parent, false));

            default:
                return new MainViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.quiz_user_item, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case POSITIONS_0:
                ZeroViewHolder headerHolder = (ZeroViewHolder) holder;
                // getMyRank must be non-null for equals. A rank of "0" clears the text; any other
                // rank is joined to the yourRank string with a space, for example the label
                // followed by " 12".
                if(!data.getMyRank().equals("0"))
                    headerHolder.txt.setText(String.format("%s %s", ctx.getString(R.string.yourRank), data.getMyRank()));
                else
                    headerHolder.txt.setText("");

                break;
             case MY_ITEM:
            case NORMAL_ITEM:
                MainViewHolder mainHolder = (MainViewHolder) holder;
                // List index and position are the same, so the rank shown below is the position
                // itself: the row at position 3 shows 3.
                QuizUser item = data.getRankList().get(position);
                // Level and score pass through QuizUtils.toPersianDigits. The rank text does not;
                // it uses the Jersey font instead.
                mainHolder.txtLevel.setText(QuizUtils.toPersianDigits(String.valueOf(item.getLevel())));
                mainHolder.txtScore.setText(QuizUtils.toPersianDigits(String.valueOf(item.getScore())));
                mainHolder.txtUserName.setText(item.getUser_username());
                mainHolder.txtRank.setTypeface(font);
                mainHolder.txtRank.setText(String.valueOf(position));
                // Only values longer than five characters are loaded as image URIs. Shorter ones
                // clear the image view.
                if (item.getProfile_Picture().length() > 5) {
                    mainHolder.imgPlayer.getHierarchy().setRoundingParams(roundingParams);
                    mainHolder.imgPlayer.setImageURI(item.getProfile_Picture());
                } else {
                    // A null URI clears any image left over from the user this recycled holder
                    // showed before.
                    mainHolder.imgPlayer.setImageURI((String) null);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes index 0 of the rank list, whose slot is taken by the header row.
        return data.getRankList().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public QuizUser getItem(int position) {
        return data.getRankList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the user id as the row's item id, which RecyclerView consults when stable ids are
        // enabled.
        return data.getRankList().get(position).getUser_id();
    }


    public class ZeroViewHolder extends RecyclerView.ViewHolder {
        TextView txt;

        private ZeroViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
        }
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtLevel;
        TextView txtScore;
        SimpleDraweeView imgPlayer;
        TextView txtRank;

        MainViewHolder(View itemView) {
            super(itemView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtLevel = itemView.findViewById(R.id.txtLevel);
            txtScore = itemView.findViewById(R.id.txtScore);
            imgPlayer = itemView.findViewById(R.id.imgPlayer);
            txtRank = itemView.findViewById(R.id.txtRank);


        }
    }

}
