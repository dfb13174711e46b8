/*
 * Drives the league screen through a LeagueNavigator. setCredentials stores the context, league id
 * and type, then fetches the league status, which Gson parses and onStatusReceived turns into a
 * league state, subtitle, timer and check-quiz visibility and the ranked user list. setCredentials
 * has to run first, since every network call and string lookup uses the context it stores. A
 * CountDownTimer runs toward the league end time and is cancelled in onDestroy. Later score
 * updates re-sort the cached list and recompute top-three rewards, and clicks start a quiz, open
 * another player's game or fetch the player's answers once the league has finished.
 */
package ir.lorritro.quiz.ui.league;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.helper.QuizUtils;

import ir.lorritro.quiz.R;
import ir.lorritro.quiz.model.LeagueStatusResponse;
import ir.lorritro.quiz.model.LeagueSteps;
import ir.lorritro.quiz.data.OfflineManagement;
import ir.lorritro.quiz.enums.LeagueStatus;
import ir.lorritro.quiz.model.Answers;
import ir.lorritro.quiz.model.Steps;
import ir.lorritro.quiz.network.MainNetwork;
import ir.lorritro.quiz.ui.base.BaseViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LeagueViewModel extends BaseViewModel<LeagueNavigator> {

    private Context context;
    private long leagueId;
    private long leagueType;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left until the end time, set when the timer starts and refreshed on every tick.
     */
    long timeLeftInMillis;
    /**
     * Last parsed response; null until a fetch succeeds, and updateList edits its user list in
     * place.
     */
    private LeagueStatusResponse status;
    /**
     * Current player's row as found by setMyInfo; a fetch with no matching row keeps the earlier
     * value.
     */
    private LeagueStatusResponse.Users myInfo;
    /**
     * State chosen by onStatusReceived; onStartGame only opens a quiz while it is playing.
     */
    private LeagueStatus leagueStatus;

    public void setCredentials(Context context, Long leagueId, long type) {
        this.context = context;
        this.leagueId = leagueId;
        this.leagueType = type;
        getLeagueStatus(true);
    }

    /**
     * Fetches the status of this league id and type; showLoading is false for silent refreshes,
     * and any failure hides the wait dialog and shows the HTTP error.
     */
    public void getLeagueStatus(boolean showLoading) {
        if (showLoading)
            getNavigator().showWaitDialog();

        MainNetwork.GetLeagueStatus(
                context,
                response -> {
                    // The try also covers onStatusReceived, so an exception while applying the
                    // status is reported the same way as a parse failure.
                    try {
                        Gson gson = new GsonBuilder().create();
                        status = gson.fromJson(response, new TypeToken<LeagueStatusResponse>() {
                        }.getType());
                        onStatusReceived();
                    } catch (Exception ex) {
                        getNavigator().hideWaitDialog();
                        getNavigator().showHttpError();
                    }
                },
                error -> {
                    getNavigator().hideWaitDialog();
                    getNavigator().showHttpError();
                }, String.valueOf(leagueId), leagueType);
    }

    /**
     * Only the first row with this user id is changed; if none matches nothing is redrawn, and a
     * call before any status has loaded throws inside the try and is only printed.
     */
    public void updateList(long userId, int time, int score) {
        try {
            List<LeagueStatusResponse.Users> userList = this.status.getUsers();
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getUser_id() == userId) {
                    userList.get(i).setTime(time);
                    userList.get(i).setScore(score);
                    // Orders by score, highest first, then by time, lowest first, so rank
                    // positions follow list order.
                    Collections.sort(userList, Users.DESCENDING_COMPARATOR);

                    checkUpdateListReward(userList);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives list positions 0, 1 and 2 the first, second and third reward cached for this league
     * type and every later position 0, then redraws the list.
     */
    public void checkUpdateListReward(List<LeagueStatusResponse.Users> userList) {
        try {
            OfflineManagement offlineManagement = new OfflineManagement(context);
            for (int i = 0; i < userList.size(); i++) {
                int reward;
                switch (i) {
                    case 0:
                        // Cached rewards are strings; a value that is not an integer throws, stops
                        // the loop and leaves the remaining rows unchanged, but the list is still
                        // shown below.
                        reward = Integer.parseInt(offlineManagement.getLeagueCache((int) leagueType, OfflineManagement.LeagueCacheType.firstReward));
                        break;
                    case 1:
                        reward = Integer.parseInt(offlineManagement.getLeagueCache((int) leagueType, OfflineManagement.LeagueCacheType.secondReward));
                        break;
                    case 2:
                        reward = Integer.parseInt(offlineManagement.getLeagueCache((int) leagueType, OfflineManagement.LeagueCacheType.thirdReward));
                        break;
                    default:
                        reward = 0;
                }
                userList.get(i).setReward(String.valueOf(reward));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shown without animation, unlike the first display in onStatusReceived.
        getNavigator().showLeagueList(userList, false, true);
    }

    /**
     * Picks one of four states from the server status and the player's own row, sets the header to
     * match, and always ends by showing the list with animation.
     */
    private void onStatusReceived() {
        setMyInfo();

        // True when the player has no row, has no time or score yet, or the league is finished;
        // the else branch covers exactly the opposite case.
        if (myInfo == null ||
                myInfo.getTime() == 0 || myInfo.getScore() == 0 ||  //if not responded yet or game finished
                status.getStatus().equals(String.valueOf(LeagueStatus.finished))
        ) {
            // Status strings are compared with the enum constant names; a status matching none of
            // the three leaves leagueStatus and the header unchanged.
            if (status.getStatus().equals(String.valueOf(LeagueStatus.playing))) {   //playing and not finished
                leagueStatus = LeagueStatus.playing;
                getNavigator().setTimerVisibility(View.VISIBLE);
                getNavigator().setCheckQuizVisibility(View.INVISIBLE);

                // Only types 1 and 2 get a subtitle here; the timer starts for every type.
                if (leagueType == 1L) { //league1
                    getNavigator().setSubtitle(context.getString(R.string.play));
                } else if (leagueType == 2L) {
                    getNavigator().setSubtitle(context.getString(R.string.playing));
                    onLeague2Started();
                }

                startTimer();

            } else if (status.getStatus().equals(String.valueOf(LeagueStatus.waiting))) {  //waiting
                leagueStatus = LeagueStatus.waiting;
                getNavigator().setTimerVisibility(View.VISIBLE);
                getNavigator().setCheckQuizVisibility(View.INVISIBLE);
                getNavigator().setSubtitle(context.getString(R.string.waiting));
            } else if (status.getStatus().equals(String.valueOf(LeagueStatus.finished))) {  //already finished
                leagueStatus = LeagueStatus.finished;
                getNavigator().setTimerVisibility(View.INVISIBLE);

                // Checking answers is offered only in type 1 leagues.
                if (leagueType == 1L) { //league1
                    getNavigator().setCheckQuizVisibility(View.VISIBLE);
                } else {    //league2
                    getNavigator().setCheckQuizVisibility(View.INVISIBLE);
                }

                getNavigator().setSubtitle(context.getString(R.string.Finished));
            }
        } else if (myInfo != null &&
                myInfo.getTime() != 0 && myInfo.getScore() != 0 &&  //if responded but game not finished
                !status.getStatus().equals(String.valueOf(LeagueStatus.finished))) {
            // The player has a time and score but the league is still open, so the timer keeps
            // running while others play.
            leagueStatus = LeagueStatus.waiting2;
            getNavigator().setTimerVisibility(View.VISIBLE);
            getNavigator().setCheckQuizVisibility(View.INVISIBLE);
            getNavigator().setSubtitle(context.getString(R.string.WaitingForPlayer));
            startTimer();
        }
        getNavigator().showLeagueList(status.getUsers(), true, true);
    }

    private void onLeague2Started() {

    }

    /**
     * User ids are compared as strings against QuizUtils.getMyId, so the match is exact text
     * equality.
     */
    private void setMyInfo() {
        String myUserId = QuizUtils.getMyId(context);
        for (LeagueStatusResponse.Users user : status.getUsers()) {
            if (String.valueOf(user.getUser_id()).equals(myUserId)) {
                myInfo = user;
                break;
            }
        }
    }

    /**
     * end_time is in seconds and is scaled to milliseconds; for example an end time 90 s away
     * gives a 90,000 ms timer ticking each second. If the end time has passed, nothing changes.
     */
    public void startTimer() {
        if (status.getEnd_time() * 1000L > System.currentTimeMillis()) {
            getNavigator().setTimerVisibility(View.VISIBLE);
            timeLeftInMillis = status.getEnd_time() * 1000L - System.currentTimeMillis();
            // Cancelling first keeps a single timer writing the time text when the status is
            // refreshed.
            if (countDownTimer != null)
                countDownTimer.cancel();
            countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeLeftInMillis = millisUntilFinished;
                    getNavigator().setTimeText(QuizUtils.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    onTimerFinished();
                }
            }.start();

        }
    }

    /**
     * Only resets the text; the league state is not refetched when time runs out.
     */
    private void onTimerFinished() {
        getNavigator().setTimeText(context.getString(R.string.zero_time));
    }

    /**
     * Stops ticks from reaching the navigator after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Acts only for type 1 leagues in the playing state; otherwise the click is ignored without
     * the press animation.
     */
    public void onStartGame(View view) {
        if (leagueType == 1L &&
                leagueStatus == LeagueStatus.playing) {   //league1
            getNavigator().dismissLoading();
            QuizUtils.animatePress(view);
            if (!getNavigator().checkNetwork(true))
                return;

            getNavigator().openQuiz();
        }
    }

    public void onItemStatusClicked(LeagueStatusResponse.Users user) {
        // Short-circuit order means the network dialog can appear only for a type 2 league row
        // that has a game id.
        if (leagueType == 2L   //league2
                &&
                user.getGame_id() != null    //have game_id
                &&
                getNavigator().checkNetwork(true)
        )
            getNavigator().openZone(user, status.getEnd_time(), user.getTime(), user.getScore());
    }

    public void onHelpClicked() {
        getNavigator().dismissLoading();
        getNavigator().showRules();
    }

    /**
     * Answers are fetched only after a status has loaded and it reads finished.
     */
    public void onCheckQuestion(View view) {
        getNavigator().dismissLoading();
        QuizUtils.animatePress(view);
        if (status != null) {
            if (status.getStatus().equals(String.valueOf(LeagueStatus.finished)))
                getSteps();
        }
    }

    /**
     * Hides the wait dialog before parsing; a response without questions or answers closes it
     * silently, while parse or network failures show the HTTP error.
     */
    private void getSteps() {
        getNavigator().showWaitDialog();
        MainNetwork.GetMyLeagueAnswers(
                context,
                response -> {
                    try {
                        getNavigator().hideWaitDialog();
                        Gson gson = new GsonBuilder().create();
                        LeagueSteps model = gson.fromJson(response, new TypeToken<LeagueSteps>() {
                        }.getType());
                        if (model != null
                                &&
                                model.getQuestion() != null
                                &&
                                model.getAnswers() != null
                                &&
                                !model.getQuestion().isEmpty()
                        ) {
                            getNavigator().openSurvey(convertLeagueStepsToSteps(model));
                        }
                    } catch (Exception ex) {
                        getNavigator().hideWaitDialog();
                        getNavigator().showHttpError();
                    }
                },
                error -> {
                    getNavigator().hideWaitDialog();
                    getNavigator().showHttpError();
                }, String.valueOf(leagueId));
    }

    /**
     * Wraps the league answers as the first answer set of a single Steps object.
     */
    public Steps convertLeagueStepsToSteps(LeagueSteps leagueSteps) {
        Steps step = new Steps();
        step.setQuestion(leagueSteps.getQuestion());
        Answers answers = new Answers();
        answers.setAnswers(leagueSteps.getAnswers());
        step.setAnswer1(answers);
        return step;
    }

    public void onBackClick() {
        getNavigator().dismissLoading();
        getNavigator().close();
    }

    /**
     * Comparator holder for league rows: compareTo orders by time ascending, and
     * DESCENDING_COMPARATOR is what updateList sorts with.
     */
    public static class Users implements Comparable<LeagueStatusResponse.Users> {
        LeagueStatusResponse.Users users;

        @Override
        public int compareTo(LeagueStatusResponse.Users users) {
            //compare time
            return this.users.getTime().compareTo(users.getTime());
        }

        /**
         * Example: A (score 5, time 30) against B (score 5, time 20) gives 0 for score, then 30 -
         * 20 = 10, so B sorts before A.
         */
        public static final Comparator<LeagueStatusResponse.Users> DESCENDING_COMPARATOR = new Comparator<LeagueStatusResponse.Users>() {
            @Override
            public int compare(LeagueStatusResponse.Users lhs, LeagueStatusResponse.Users rhs) {
                // the following reverses the order
                //compare score
                int value = rhs.getScore() - lhs.getScore();
                if (value == 0) {
                    //compare time
                    value = lhs.getTime() - rhs.getTime();
                }
                return value;
            }
        };
    }
}
