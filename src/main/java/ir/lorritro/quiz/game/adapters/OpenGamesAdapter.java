/*
 * Shows a mixed list of one-to-one games, leagues and section headers in a RecyclerView, with one
 * of three row layouts per item. getItemViewType sorts each QuizZoneInfo by its qid and title, and
 * onBindViewHolder fills the matching holder. Game rows show the opponent's side against the local
 * user id read in the constructor, and when a game is finished they colour the two bottom strips
 * by win, loss or draw. League rows run a CountDownTimer kept in the time view's tag, and it is
 * cancelled on every rebind of that view. Taps on game and league rows go to the listener.
 */
package ir.lorritro.quiz.game.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.model.QuizZoneInfo;
import ir.lorritro.quiz.share.AppSettings;
import app.helper.QuizUtils;

import java.util.ArrayList;

public class OpenGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Rows are read from this list as passed in; the adapter itself only reads it.
     */
    private ArrayList<QuizZoneInfo> mData;
    private Context ctx;
    /**
     * Built once and shared by every row avatar so the images are drawn as circles.
     */
    private RoundingParams roundingParams;
    /**
     * Compared with each game's user1 to decide which side of the game is the local user.
     */
    private String myID = "";
    private OpenGameAdapterListener mListener;



    public OpenGamesAdapter(Context context,ArrayList<QuizZoneInfo> data,OpenGameAdapterListener listener)
    {
        this.mData = data;
        this.mListener = listener;
        myID = QuizUtils.getMyId(context);
        roundingParams = RoundingParams.fromCornersRadius(0f);
        roundingParams.setRoundAsCircle(true);
        ctx = context;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Items with qid <= 0 are headers. A positive qid with a null title is a game, and any
        // title makes it a league.
        if (mData.get(position).getQid() > 0)
           return mData.get(position).getTitle() == null?GAME_INFO:LEAGUE_INFO;
        else
            return GAME_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case GAME_INFO:
                return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_game_item, parent, false));
            case LEAGUE_INFO:
                return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.open_league_item, parent, false));
            case GAME_HEADER:
                return new RowHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_header, parent, false));
                // Only the three types returned by getItemViewType reach this switch.
                default:return null;
        }
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click lambdas capture this item and not whatever sits at the position
        // later.
        final QuizZoneInfo current = mData.get(position);
        switch (holder.getItemViewType()) {
            case GAME_INFO:
                RowViewHolder gameHolder = (RowViewHolder) holder;

                // Set on every bind, so a recycled row reports its new item and not the previous
                // one.
                gameHolder.parent.setOnClickListener(v ->
                        mListener.onItemClick(current, gameHolder.parent));
        // When true, user1 is the local user, and the name, level and picture below are taken from
        // user2, the opponent.
        boolean isPlayer1 = current.getUser1().equals(myID);

        gameHolder.txtUserName.setText(isPlayer1 ? current.getUser2_username() : current.getUser1_username());

        String user1_score = QuizUtils.toPersianDigits(current.getScore1());
        String user2_score = QuizUtils.toPersianDigits(current.getScore2());
        String user1_level = QuizUtils.toPersianDigits(current.getUser1_level());
        String user2_level = QuizUtils.toPersianDigits(current.getUser2_level());


        // Example: if the local user is user2 with score1 "3" and score2 "5", my score shows 5 and
        // the competitor shows 3.
        gameHolder.txtMyScore.setText(isPlayer1 ? user1_score : user2_score);
        gameHolder.txtCompetitorScore.setText(isPlayer1 ? user2_score : user1_score);
        // mtime is passed to formatTimeAgo as is, while league end times are first scaled from
        // seconds.
        gameHolder.txtTime.setText(QuizUtils.toPersianDigits(QuizUtils.formatTimeAgo(current.getMtime())));
        gameHolder.txtLevel.setText(isPlayer1 ? user2_level : user1_level);

        gameHolder.imgPlayer.getHierarchy().setRoundingParams(roundingParams);
                // The avatar is the opponent's picture, and the listener only forwards failures to
                // the base class.
                gameHolder.imgPlayer.setController(Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                    }

                }).setUri(isPlayer1 ? current.getUser2_picture() : current.getUser1_picture()).build());

        if (mData.get(position).getStatus() == GameStatus.finished) {
            int score1 = Integer.valueOf(current.getScore1());
            int score2 = Integer.valueOf(current.getScore2());
            FinishStatus status = FinishStatus.None;
            // Example: not player 1 with score1 4 and score2 7 gives Winner. The three tests cover
            // every pair of ints, so a finished game ends as Winner, Loser or Equal.
            if ((isPlayer1 && score1 > score2) || (!isPlayer1 && score1 < score2))
                status = FinishStatus.Winner;
            else if ((!isPlayer1 && score1 > score2) || (isPlayer1 && score1 < score2))
                status = FinishStatus.Loser;
            else if (score1 == score2)
                status = FinishStatus.Equal;

            gameHolder.BottomViewRight.setBackgroundDrawable(SetBottomViewColor(status, false));
            gameHolder.BottomViewLeft.setBackgroundDrawable(SetBottomViewColor(status, true));
        } else {
            // Unfinished games reset both strips to neutral colours, since a recycled holder may
            // still carry a finished game's colours.
            gameHolder.BottomViewRight.setBackgroundDrawable(SetBottomViewColor(FinishStatus.None, false));
            gameHolder.BottomViewLeft.setBackgroundDrawable(SetBottomViewColor(FinishStatus.None, true));
        }
                break;

            case LEAGUE_INFO:
                RowViewHolder leagueHolder = (RowViewHolder) holder;

                leagueHolder.parent.setOnClickListener(v ->
                        mListener.onItemClick(current, leagueHolder.parent));
                leagueHolder.txtUserName.setText(current.getTitle());
                leagueHolder.txtMyScore.setText(QuizUtils.toPersianDigits(current.getScore()));
                // Runs first so a countdown left by an earlier league bound to this view stops
                // writing into it.
                cancelTimer(leagueHolder.txtTime);
                // League end time is in seconds, so it is multiplied by 1000 for formatTimeAgo.
                if (current.getStatus() == GameStatus.finished)
                    leagueHolder.txtTime.setText(QuizUtils.toPersianDigits(QuizUtils.formatTimeAgo(current.getEnd_time() * 1000L)));
                else if (current.getStatus() == GameStatus.waiting) leagueHolder.txtTime.setText(R.string.completing);
                else {
                    // Running leagues either start a live countdown or, if the end has passed,
                    // show the time since it.
                    checkTimer(current.getEnd_time(), leagueHolder.txtTime);
                }
                leagueHolder.imgPlayer.setImageURI(current.getPicLocation());
                // League rows always use the Equal colours for both strips.
                leagueHolder.BottomViewRight.setBackgroundDrawable(SetBottomViewColor(FinishStatus.Equal, false));
                leagueHolder.BottomViewLeft.setBackgroundDrawable(SetBottomViewColor(FinishStatus.Equal, true));
                break;

            case GAME_HEADER:
                RowHeaderHolder holderHeader = (RowHeaderHolder) holder;

                // A header's text comes from the status stored on the header item itself.
                holderHeader.txtTitle.setText(getGameStatus(position));

                break;

        }
    }

    /**
     * Maps a status to a string resource. The finished case also calls AppSettings.setQuizIsUsed,
     * so that runs every time a finished header is bound.
     */
    private int getGameStatus(int position)
    {
        GameStatus status = mData.get(position).getStatus();

        switch (status)
        {
            case waiting:
                return R.string.completing;
            case WaitForPlayer:
                return R.string.ItsRound;
            case PlayerWaiteForMe:
                return R.string.YourRound;
            case finished:
                AppSettings.setQuizIsUsed(ctx);
                return R.string.Finished;
            default:
                return R.string.Unknown;
        }
    }


    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The qid serves as the row id, so headers return their own non-positive qid.
        return mData.get(position).getQid();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    /**
     * View type codes; the three values only need to differ from each other.
     */
    private final int GAME_INFO = 1;
    private final int LEAGUE_INFO = 3;
    private final int GAME_HEADER = 2;
    /**
     * Shared by the game and league layouts. League rows leave txtLevel and txtCompetitorScore as
     * the layout sets them.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder
    {
        public View BottomViewLeft;
        public View BottomViewRight;
        public TextView txtCompetitorScore;
        public TextView txtUserName;
        public TextView txtMyScore;
        public TextView txtTime;
        public TextView txtLevel;
        public SimpleDraweeView imgPlayer;
        public ConstraintLayout parent;
        RowViewHolder(View view)
        {
            super(view);

            this.parent = view.findViewById(R.id.item_parent);
            txtUserName = view.findViewById(R.id.txtUserName);
            txtTime = view.findViewById(R.id.txtTime);
            imgPlayer = view.findViewById(R.id.imgPlayer);
            txtLevel = view.findViewById(R.id.txtLevel);
            txtCompetitorScore = view.findViewById(R.id.txtCompetitorScore);
            txtMyScore = view.findViewById(R.id.txtMyScore);
            BottomViewRight = view.findViewById(R.id.BottomViewRight);
            BottomViewLeft = view.findViewById(R.id.BottomViewLeft);
        }
    }
    public class RowHeaderHolder extends RecyclerView.ViewHolder
    {
        TextView txtTitle;
        RowHeaderHolder(View view)
        {
            super(view);

            txtTitle = view.findViewById(R.id.txtTitle);
        }
    }

    /**
     * None stands for the neutral colours of games that have not finished.
     */
    private enum FinishStatus { Winner,Equal,Loser,None }
    /**
     * Loads the left or right strip shape and recolours it by result. mutate() gives this row its
     * own drawable state, so setColor does not recolour every view that shares the same resource.
     */
    private Drawable SetBottomViewColor(FinishStatus finishStatus,boolean left)
    {
        GradientDrawable drawable;

        if (left)
            drawable =(GradientDrawable) ctx.getResources().getDrawable(R.drawable.q_buttom_left).mutate();
        else
            drawable =(GradientDrawable) ctx.getResources().getDrawable(R.drawable.q_buttom_right).mutate();

        switch (finishStatus)
        {
            case None:
                if (left)
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Left));
                else
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Right));
                break;

            case Winner:
                if (left)
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Winner_Left));
                else
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Winner_Right));
                break;

            case Equal:
                if (left)
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Equal_Left));
                else
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Equal_Right));
                break;

            case Loser:
                if (left)
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Loser_Left));
                else
                    drawable.setColor(ctx.getResources().getColor(R.color.q_Bottom_Loser_Right));
                break;
        }
        return drawable;
    }

    /**
     * The time argument is an end time in seconds. Example: an end 90 s ahead starts a 90000 ms
     * countdown that updates the text each second through formatDuration and shows Finished at
     * zero.
     */
    public void checkTimer(long time, final TextView tv)
    {

        {
            // end time is given in seconds
            time = time*1000;
            if (time > System.currentTimeMillis())
            {
                long millisInFuture = time - System.currentTimeMillis();
                long interval = 1000;
                CountDownTimer timer = new CountDownTimer(millisInFuture, interval)
                {

                    public void onTick(long millisUntilFinished)
                    {
                        tv.setText(QuizUtils.formatDuration(millisUntilFinished));
                    }

                    public void onFinish()
                    {
                        tv.setText(R.string.Finished);
                    }
                };
                // Kept under the R.id.txtTime key so cancelTimer can find and stop it on the next
                // bind.
                tv.setTag(R.id.txtTime, timer);
                timer.start();
            }
            else
                tv.setText(QuizUtils.toPersianDigits(QuizUtils.formatTimeAgo(time)));
        }
    }

    /**
     * Stops any timer stored on the view and clears the tag. When no timer is stored, only the
     * clear happens.
     */
    private void cancelTimer(TextView tv)
    {
        Object tag = tv.getTag(R.id.txtTime);
        if (tag instanceof CountDownTimer)
            ((CountDownTimer) tag).cancel();
        tv.setTag(R.id.txtTime, null);
    }

    /**
     * Receives the tapped item and its row's root layout.
     */
    public interface OpenGameAdapterListener
    {
        void onItemClick(QuizZoneInfo item,View view);
    }
}
