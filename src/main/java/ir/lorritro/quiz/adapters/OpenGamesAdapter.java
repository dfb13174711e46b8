/*
 * Shows a list of QuizZoneInfo entries in a RecyclerView, choosing one of three row kinds per
 * item: a two-player game row, a status label row, or a single-quiz row with a countdown. The kind
 * follows from qid and title in getItemViewType, and onCreateViewHolder and onBindViewHolder
 * switch on the same ids. Coloured half-circle backgrounds on each row's left and right views show
 * the outcome or request state. Clicks are forwarded to the OnGameActionListener supplied by the
 * screen, which handles joining, declining and opening a user. The current user's id, read once in
 * the constructor, decides which side of each two-player game is the user's.
 */
package ir.lorritro.quiz.adapters;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorritro.quiz.share.AppSettings;
import app.helper.QuizUtils;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.enums.GameStatus;
import ir.lorritro.quiz.model.QuizZoneInfo;
import ir.lorritro.quiz.tools.MessageDialog;

import java.util.ArrayList;

public class OpenGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on when creating and binding holders;
     * they only need to be distinct.
     */
    public final int VIEW_TYPE_HEADER = 1;
    public final int VIEW_TYPE_GAME = 3;
    public final int VIEW_TYPE_STATUS = 2;
    public FragmentActivity activity;
    public ArrayList<QuizZoneInfo> games;
    /**
     * Decides which side of a two-player game belongs to the user, both in onBindViewHolder and in
     * isOwnGame.
     */
    public String myUserId = "";
    /**
     * Shared by every avatar so each one is drawn as a circle.
     */
    public RoundingParams roundingParams;
    public OnGameActionListener listener;

    /**
     * Keeps the caller's list itself, so changes the caller makes appear once the adapter is
     * notified.
     */
    public OpenGamesAdapter(FragmentActivity context, ArrayList<QuizZoneInfo> games, OnGameActionListener listener) {
        this.games = games;
        this.listener = listener;
        // Compared with getUser1().
        this.myUserId = QuizUtils.getMyId(context);
        this.roundingParams = RoundingParams.fromCornersRadius(0.f);
        this.roundingParams.setRoundAsCircle(true);
        this.activity = context;
    }

    /**
     * Closes the decline dialog from its negative button; the view argument is not used.
     */
    public static void dismissDialog(MessageDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Colours one half of a row's status strip. isRight picks the right-corner shape and the first
     * colour; otherwise the left shape and the second colour are used. For example, Winner gives
     * mygreen on the right and opgreen on the left, while None falls to the default of appColor
     * and primaryGrayColor.
     */
    public final Drawable getStatusBackground(FinishStatus finishStatus, boolean isRight) {

        // mutate gives this drawable its own state, so setting its colour does not recolour other
        // rows that load the same resource.
        GradientDrawable halfCircle = ((GradientDrawable) activity.getResources().getDrawable(isRight ? R.drawable.right_corner_circle : R.drawable.left_corner_circle).mutate());
        switch (finishStatus) {
            case Winner:
                halfCircle.setColor(isRight ? activity.getResources().getColor(R.color.mygreen) : activity.getResources().getColor(R.color.opgreen));
                break;
            case Loser:
                halfCircle.setColor(isRight ? activity.getResources().getColor(R.color.myred) : activity.getResources().getColor(R.color.opred));
                break;
            case request:
                halfCircle.setColor(isRight ? activity.getResources().getColor(R.color.myred) : activity.getResources().getColor(R.color.opgreen));
                break;
            case Equal:
                halfCircle.setColor(isRight ? activity.getResources().getColor(R.color.myyellow) : activity.getResources().getColor(R.color.opyellow));
                break;
            default:
                halfCircle.setColor(isRight ? activity.getResources().getColor(R.color.appColor) : activity.getResources().getColor(R.color.primaryGrayColor));
                break;

        }

        return halfCircle;
    }

    /**
     * Returns false when user1 is null. user1 is trimmed before comparing; myUserId is not.
     */
    public final boolean isOwnGame(int position) {
        return games.get(position).getUser1() != null && games.get(position).getUser1().trim().equals(myUserId);
    }

    /**
     * Click handler that does nothing. It is installed on the container of request rows the user
     * does not own, so a recycled join listener cannot fire.
     */
    public static void noOp(View view) {
    }

    /**
     * endTime is in seconds. If it lies ahead, a countdown ticking every second shows the
     * remaining time and then the finished text; an end 90 s away, for example, starts at 90,000
     * ms. Otherwise the time since the end is shown in Persian digits. The timer is kept in the
     * view's tag so a later bind can cancel it.
     */
    public void bindEndTime(long endTime, TextView timeText) {
        if (endTime * 1000 > System.currentTimeMillis()) {
            long remainingTime = (endTime * 1000 - System.currentTimeMillis());

            timeText.setTag(new CountDownTimer(remainingTime, 1000) {
                public void onTick(long millisUntilFinished) {
                    timeText.setText(QuizUtils.formatDuration(millisUntilFinished));
                }

                public void onFinish() {
                    timeText.setText(R.string.finished_game);
                }
            }.start());
        } else
            timeText.setText(QuizUtils.toPersianDigits(QuizUtils.formatTimeAgo(endTime * 1000)));
    }



    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public long getItemId(int position) {
        // qid doubles as the row id.
        return games.get(position).getQid();
    }

    @Override
    public int getItemViewType(int position) {

        // qid decides the row kind. Zero or less gives a status row; a positive qid with a null
        // title gives a two-player row, and one with a title gives a quiz row. For example, qid 5
        // without a title is VIEW_TYPE_HEADER.
        if (games.get(position).getQid() > 0) {
            if (games.get(position).getTitle() == null)
                return VIEW_TYPE_HEADER;
            else
                return VIEW_TYPE_GAME;
        } else
            return VIEW_TYPE_STATUS;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Maps the game status to a string resource, with myturn for any status not listed. Binding a
     * finished status also marks the quiz as used in AppSettings, each time it runs.
     */
    public final int getStatusText(int position) {
        switch (games.get(position).getStatus()) {
            case waiting:
                return R.string.q_waiting;
            case PlayerWaiteForMe:
                return R.string.other_turn;
            case WaitForPlayer:
                return R.string.waiting_for_player;
            case finished:
                AppSettings.setQuizIsUsed(activity);
                return R.string.finished_game;
            case SendRequest:
                return R.string.contact_waiting2;
            case request:
                return  R.string.show_request;
            default:
                return R.string.myturn;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        QuizZoneInfo game = games.get(position);

        switch (baseHolder.getItemViewType()) {
            case VIEW_TYPE_HEADER: {
                 GameViewHolder holder = (GameViewHolder) baseHolder;

                // The default click joins the game; the request branch below may replace it.
                holder.container.setOnClickListener(v -> onJoinClick(game, holder, v));
                // Holders are recycled, so listeners set for an earlier request row are cleared
                // before this row decides which ones it needs.
                holder.leftView.setOnClickListener(null);
                holder.leftView.setClickable(false);
                holder.rightView.setOnClickListener(null);
                holder.rightView.setClickable(false);
                holder.avatar.setOnClickListener(null);
                holder.avatar.setClickable(false);


                // True when the current user is user1. Score1 is then the user's, and user2 is the
                // opponent shown in the title, level and picture. getUser1 must not be null here.
                boolean isUser1 = game.getUser1().equals(myUserId);
                holder.titleText.setText(isUser1 ? game.getUser2_username() : game.getUser1_username());
                //score and levels:
                String scoreLeft = QuizUtils.toPersianDigits(game.getScore1());
                String scoreRight = QuizUtils.toPersianDigits(game.getScore2());
                String levelLeft = QuizUtils.toPersianDigits(game.getUser1_level());
                String levelRight = QuizUtils.toPersianDigits(game.getUser2_level());

                // Example: as user1 with score1 7 and score2 3, myScore shows 7 and opponentScore
                // shows 3; as user2 the two swap.
                holder.myScore.setText(isUser1 ? scoreLeft : scoreRight);
                holder.opponentScore.setText(isUser1 ? scoreRight : scoreLeft);

                holder.timeText.setText(QuizUtils.toPersianDigits(QuizUtils.formatTimeAgo(game.getMtime())));
                holder.opponentLevel.setText(isUser1 ? levelRight : levelLeft);
                holder.avatar.getHierarchy().setRoundingParams(roundingParams);

                holder.avatar.setController(Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                    }
                }).setUri(isUser1 ? game.getUser2_picture() : game.getUser1_picture()).build());

                // Visibility and texts are restored on every bind, because the request branch
                // hides the scores on a recycled holder.
                holder.actionText.setVisibility(View.VISIBLE);
                holder.opponentScore.setVisibility(View.VISIBLE);
                holder.myScore.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);

                holder.statusText.setText(activity.getString(R.string.finished_game2));
                holder.actionText.setText(activity.getString(R.string.detail));

                if (games.get(position).getStatus() == GameStatus.finished) {
                    // Scores arrive as text and are parsed here; non-numeric text throws
                    // NumberFormatException.
                    int scoreL = Integer.valueOf(game.getScore1());
                    int scoreR = Integer.valueOf(game.getScore2());
                    FinishStatus finishStatus;
                    // The result is judged from the user's side. For example, as user2 with score1
                    // 4 and score2 6 the result is Winner; equal scores give Equal.
                    if ((isUser1 && scoreL > scoreR) || (!isUser1 && scoreL < scoreR))
                        finishStatus = FinishStatus.Winner;
                    else if ((!isUser1 && scoreL > scoreR) || (isUser1 && scoreL < scoreR))
                        finishStatus = FinishStatus.Loser;
                    else
                        finishStatus = FinishStatus.Equal;

                    holder.leftView.setBackgroundDrawable(getStatusBackground(finishStatus, false));
                    holder.rightView.setBackgroundDrawable(getStatusBackground(finishStatus, true));
                } else if (games.get(position).getStatus() == GameStatus.request) {
                    // On the owner's request row, a click joins the game and the row gets neutral
                    // colours.
                    if (isOwnGame(position)) {
                        holder.container.setOnClickListener(v -> onAcceptClick(game, holder, v));

                        holder.leftView.setBackgroundDrawable(getStatusBackground(FinishStatus.None, false));
                        holder.rightView.setBackgroundDrawable(getStatusBackground(FinishStatus.None, true));
                    } else {
                        // For other users the container does nothing and the scores are hidden.
                        // The left half declines at once, and the right half asks for confirmation
                        // first.
                        holder.container.setOnClickListener(OpenGamesAdapter::noOp);
                        holder.opponentScore.setVisibility(View.GONE);
                        holder.myScore.setVisibility(View.GONE);
                        holder.statusText.setText(activity.getString(R.string.show_my_game_to_answer));
                        holder.actionText.setText(activity.getString(R.string.select_answer));

                        holder.leftView.setOnClickListener(v -> onDeclineClick(game, holder, v));
                        holder.rightView.setOnClickListener(v -> showConfirmDialog(game, holder, v));

                        holder.leftView.setBackgroundDrawable(getStatusBackground(FinishStatus.request, false));
                        holder.rightView.setBackgroundDrawable(getStatusBackground(FinishStatus.request, true));
                    }

                    // Avatar clicks open the opponent only on request rows; other two-player rows
                    // keep the listener cleared above.
                    holder.avatar.
                            setOnClickListener(v -> onUserClick(isUser1, game, v));

                } else {
                    holder.leftView.setBackgroundDrawable(getStatusBackground(FinishStatus.None, false));
                    holder.rightView.setBackgroundDrawable(getStatusBackground(FinishStatus.None, true));
                }

                break;
            }
            case VIEW_TYPE_STATUS:
                StatusViewHolder statusHolder = (StatusViewHolder) baseHolder;
                // Sets the label from getStatusText, which may also record the quiz as used.
                statusHolder.labelText.setText(getStatusText(position));
                break;
            case VIEW_TYPE_GAME:
                GameViewHolder holder = (GameViewHolder) baseHolder;
                holder.container.setOnClickListener(v -> onItemClick(game, holder, v));
                // A timer left in the tag by an earlier bind is cancelled first; otherwise it
                // would keep writing its countdown into this recycled row.
                if (holder.timeText.getTag() instanceof CountDownTimer)
                    ((CountDownTimer) holder.timeText.getTag()).cancel();

                holder.titleText.setText(game.getTitle());
                holder.myScore.setText(QuizUtils.toPersianDigits(game.getScore()));

                if (games.get(position).getStatus() == GameStatus.finished) {
                    // The end time is in seconds, hence the factor of 1000 for the time-ago text.
                    holder.timeText.setText(QuizUtils.toPersianDigits(QuizUtils.formatTimeAgo(game.getEnd_time() * 1000L)));
                } else if (games.get(position).getStatus() == GameStatus.waiting) {
                    holder.timeText.setText(R.string.q_waiting);
                } else {
                    // Any other status counts down to the end time.
                    bindEndTime(game.getEnd_time(), holder.timeText);
                }

                holder.avatar.setImageURI(game.getPicLocation());
                // Quiz rows always use the Equal colours.
                holder.leftView.setBackgroundDrawable(getStatusBackground(FinishStatus.Equal, false));
                holder.rightView.setBackgroundDrawable(getStatusBackground(FinishStatus.Equal, true));

                break;
        }

    }

    /**
     * onItemClick, onJoinClick and onAcceptClick all forward to listener.onJoin with the row
     * container; they differ only in where they are attached.
     */
    public final void onItemClick(QuizZoneInfo game, GameViewHolder holder, View v) {
        listener.onJoin(game,holder.container);
    }

    /**
     * Passes the opponent's id and username: user2 when the current user is user1, otherwise
     * user1.
     */
    public final void onUserClick(boolean isUser1, QuizZoneInfo game, View v) {
        listener.onUserSelected(isUser1?game.getUser2():game.getUser1(),isUser1?game.getUser2_username():game.getUser1_username());
    }

    public final void onJoinClick(QuizZoneInfo game, GameViewHolder holder, View v) {
        listener.onJoin(game,holder.container);
    }

    public final void onAcceptClick(QuizZoneInfo game, GameViewHolder holder, View v) {
        listener.onJoin(game,holder.container);
    }

    /**
     * Asks before declining. The positive button declines through onConfirmDecline, and the
     * negative button only closes the dialog.
     */
    public final void showConfirmDialog(QuizZoneInfo game, GameViewHolder holder, View v) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(activity.getString(R.string.decline_game_title));
        dialog.setMessage(activity.getString(R.string.decline_game_desc));
        dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.end_game2), (view -> onConfirmDecline(game,holder,dialog,view)));
        dialog.setActionButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel2), (view -> dismissDialog(dialog, view)));
        dialog.show();
    }

    /**
     * Declines with show set to false and then closes the dialog, whereas onDeclineClick passes
     * true without asking.
     */
    public final void onConfirmDecline(QuizZoneInfo game, GameViewHolder holder, MessageDialog dialog, View view) {
        listener.handleDecline(game,false,holder.container);
        dialog.dismiss();
    }
    public final void onDeclineClick(QuizZoneInfo game, GameViewHolder holder, View v) {
        listener.handleDecline(game,true,holder.container);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_TYPE_HEADER and VIEW_TYPE_GAME both use GameViewHolder, with different layouts. An
        // unknown view type returns null, which getItemViewType never produces.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View gameViewSmall = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.category_item, parent, false);
                return new GameViewHolder(gameViewSmall);

            case VIEW_TYPE_STATUS:
                View statusViewSmall = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.status_item, parent, false);
                return new StatusViewHolder(statusViewSmall);

            case VIEW_TYPE_GAME:
                View noGameView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_opponent_item, parent, false);
                return new GameViewHolder(noGameView);

            default:
                return null;
        }

    }

    /**
     * Implemented by the hosting screen; every user action on a row ends in one of these calls.
     */
    public interface OnGameActionListener {
        void onJoin(QuizZoneInfo game, View view);
        void handleDecline(QuizZoneInfo game, boolean show, View view);
        void onUserSelected(String user, String user_username);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
            public GameViewHolder(View itemView) {
            super(itemView);
            container  = itemView.findViewById(R.id.all);
            titleText = itemView.findViewById(R.id.title);
            timeText = itemView.findViewById(R.id.time);
            avatar = itemView.findViewById(R.id.imageview);
            opponentLevel = itemView.findViewById(R.id.opponent_level);
            opponentScore = itemView.findViewById(R.id.oppnentscore);
            myScore = itemView.findViewById(R.id.myscore);
            leftView = itemView.findViewById(R.id.left_v);
            rightView = itemView.findViewById(R.id.right_v);
            statusText = itemView.findViewById(R.id.status);
            actionText = itemView.findViewById(R.id.details);
    }

        public ConstraintLayout container;
        public TextView titleText;
        public TextView timeText;
        public SimpleDraweeView avatar;
        public TextView opponentLevel;
        public TextView opponentScore;
        public TextView myScore;
        public View leftView;
        public View rightView;
        public TextView statusText;
        public TextView actionText;
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
         public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.label);
        }

        public TextView labelText;
    }

    /**
     * None selects the default neutral colours in getStatusBackground.
     */
    public enum FinishStatus {
        Winner, Equal, Loser, None, request
    }
}
