/*
 * Drives a special-event screen: it fetches event data, turns it into one entry per event day
 * marked finished, open or locked, puts reward amounts on the top five ranking rows and fills
 * observable title, logo and timer fields for the view. Server calls run through execute with a
 * success and a failure lambda, and each lambda checks that the activity is not finishing before
 * it reaches the view through getNavigator cast to EventView. loadEventData stores eventData, and
 * applyEventData and loadRanking read it. startCountdown creates countDownTimer, which is
 * cancelled when a new one starts, when the data says the event is over, or in onCleared.
 */
package app.specialevent

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import app.base.BasePresenter
import app.helper.QuizUtils
import app.network.QuizApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.R
import ir.lorritro.quiz.enums.EventGameStatus
import ir.lorritro.quiz.enums.LeagueStatus
import ir.lorritro.quiz.model.EventDataResponse
import ir.lorritro.quiz.model.EventGame
import ir.lorritro.quiz.model.LeagueStatusResponse
import ir.lorritro.quiz.model.SpecialEventDetail
import ir.lorritro.quiz.tools.Application

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class SpecialEventPresenter : BasePresenter<EventView>() {

    /**
     * Last parsed response, null until a load succeeds; applyEventData dereferences it with !!, so
     * it must only run after the null check in loadEventData.
     */
    var eventData: EventDataResponse? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds until the start while waiting, or until the end while playing; 0 once finished.
     */
    var countDownMillis: Long = 0
    /**
     * Remaining time as last reported by the timer, first set to the full countdown when it
     * starts.
     */
    var tickMillis: Long = 0
    val title = ObservableField(
        ""
    )
    val rightLogo = ObservableField(
        ""
    )

    val leftLogo = ObservableField(
        ""
    )

    val showLeftLogo = ObservableField(
        true
    )

    val isLoading = ObservableField(
        false
    )
    val timerText = ObservableField(
        ""
    )
    /**
     * Suffix appended to the timer text; the finished branch leaves it unchanged.
     */
    var timeLabel = ""
    var status = LeagueStatus.waiting

    var detail = SpecialEventDetail()
    /**
     * An error body goes to handleLoginResponse, and both of its callbacks close the view;
     * otherwise the body is parsed and applied.
     */
    fun loadEventData(activity: Activity) {
        if (activity.isFinishing) return
        (getNavigator() as? EventView)?.showWaitDialog()
        isLoading.set(false)
        QuizApi.getEventData().execute(
            viewModelScope,
            {
                try {
                    // The reply can arrive after the activity began finishing, and then nothing on
                    // the view is touched.
                    if (activity.isFinishing) {
                        return@execute
                    }
                    (getNavigator() as? EventView)?.hideWaitDialog()
                    if (QuizUtils.isErrorResponse(it.body())) {
                        QuizUtils.handleLoginResponse(
                            activity,
                            it.body(),
                            { _ ->
                                try {
                                    (getNavigator() as? EventView)?.finish()
                                } catch (e: Exception) {
                                }
                            },
                            { _ ->
                                try {
                                    (getNavigator() as? EventView)?.finish()
                                } catch (e: Exception) {
                                }
                            },
                        )
                    } else {
                        // A malformed body throws here and lands in the catch below, which shows
                        // an error but keeps the screen open.
                        eventData = Gson().fromJson(
                            it.body(),
                            object : TypeToken<EventDataResponse>() {}.type,
                        )
                        if (eventData != null) {
                            applyEventData()
                        } else {
                            (getNavigator() as? EventView)?.showError()
                            (getNavigator() as? EventView)?.finish()
                        }
                    }
                } catch (e: Exception) {
                    (getNavigator() as? EventView)?.showError()
                    e.printStackTrace()
                }
            },
            {
                try {
                    if (activity.isFinishing) {
                        return@execute
                    }
                    (getNavigator() as? EventView)?.hideWaitDialog()
                    (getNavigator() as? EventView)?.showError()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        )
    }

    private fun applyEventData() {
        if (eventData!!.data.title.isNotEmpty()) {
            title.set(
                eventData!!.data.title
            )
        }

        // The flag is kept as a string under ShowSpEventHelps, not as a boolean.
        EncryptedPrefs.putString2(
            Application.getInstance(),
            "ShowSpEventHelps",
            eventData!!.data.ShowHelps.toString(),
        )

        val tempList = arrayListOf<EventGame>()
        // 1-based number of the event day that is currently open
        val today = (TimeUnit.DAYS.toMillis(eventData!!.data.days) - eventData!!.data.timeLeft) / TimeUnit.DAYS.toMillis(
            1,
        ) + 1
        // Indexed by day minus one, so the array needs at least days entries; a shorter one
        // throws, and loadEventData's catch shows an error.
        val dayTitles = Application.getInstance().resources.getStringArray(R.array.gd_final)
        val finishedDesc = Application.getInstance().resources.getString(R.string.game_desc_finish)
        val openDesc = Application.getInstance().resources.getString(R.string.game_desc_open)
        val lockedDesc = Application.getInstance().resources.getString(R.string.game_desc_lock)
        // Stays -1 when no day is open, for example after the event has ended.
        var todayIndex = -1
        // Example: days 7 and timeLeft 4.5 days give 2.5 elapsed days, truncated to 2, so today is
        // 3; days 1 and 2 finish, day 3 opens with todayIndex 2, and days 4 to 7 lock. With
        // timeLeft 0, today is 8, so every day is finished.
        for (i in 1..eventData!!.data.days) {
            val game = EventGame()
            game.title = dayTitles[(i - 1).toInt()]
            when {
                i < today -> {
                    game.status = EventGameStatus.finish
                    game.desc = finishedDesc
                }
                i == today -> {
                    game.status = EventGameStatus.open
                    game.desc = openDesc
                    todayIndex = (i - 1).toInt()
                }
                else -> {
                    game.status = EventGameStatus.lock
                    game.desc = lockedDesc
                }
            }

            tempList.add(
                game,
            )
        }
        // Built entries go after any games the response already listed.
        eventData!!.data.myGames.addAll(
            tempList,
        )
        // Runs only when rewards are present; each of the first five ranking rows gets its own
        // try, so a missing row or an entry that is not Users skips only that row.
        eventData!!.data.reward?.apply {
            eventData!!.ranking.let {
                try {
                    (it[0] as LeagueStatusResponse.Users).reward = first.toString()
                } catch (e: Exception) {
                }
                try {
                    (it[1] as LeagueStatusResponse.Users).reward = second.toString()
                } catch (e: Exception) {
                }
                try {
                    (it[2] as LeagueStatusResponse.Users).reward = third.toString()
                } catch (e: Exception) {
                }
                try {
                    (it[3] as LeagueStatusResponse.Users).reward = fourth.toString()
                } catch (e: Exception) {
                }
                try {
                    (it[4] as LeagueStatusResponse.Users).reward = fifth.toString()
                } catch (e: Exception) {
                }
            }
        }

        if (eventData!!.data.title.isNotEmpty()) {
            title.set(eventData!!.data.title)
        }
        // A pending start wins over remaining time, so the countdown targets the start before the
        // event runs.
        if (eventData!!.data.timeStart > 0) {
            countDownMillis = eventData!!.data.timeStart
            status = LeagueStatus.waiting
            timeLabel = Application.getInstance().getString(R.string.time_start)
        } else if (eventData!!.data.timeLeft > 0) {
            countDownMillis = eventData!!.data.timeLeft
            status = LeagueStatus.playing
            timeLabel = Application.getInstance().getString(R.string.time_left)
        } else {
            countDownMillis = 0
            countDownTimer?.cancel()
            status = LeagueStatus.finished
        }
        // region Timer

        if (countDownMillis <= 0) {
            // With nothing to count down, a fixed text is shown instead of a time.
            timerText.set(
                Application.getInstance().getString(R.string.unlimited),
            )
        } else if (countDownMillis < TimeUnit.DAYS.toMillis(2)) {
            // Under two days the timer text updates every second.
            startCountdown()
        } else {
            // Two days or more get a static days-and-hours text: 277,200,000 ms gives 3 days and 5
            // hours. It is not refreshed while the screen stays open.
            val days = countDownMillis / TimeUnit.DAYS.toMillis(1)
            val hours = (
                countDownMillis % TimeUnit.DAYS.toMillis(1)
                ) / TimeUnit.HOURS.toMillis(1)
            timerText.set(
                Application.getInstance().getString(
                    R.string.tks_time_2day_d_h,
                    QuizUtils.toPersianDigits(days.toString()),
                    QuizUtils.toPersianDigits(hours.toString()),
                ) +
                    " " + timeLabel,
            )
        }
        // endregion
        (getNavigator() as? EventView)?.showEvents(eventData!!.data.myGames, todayIndex)

        (getNavigator() as? EventView)?.setRanking(eventData!!.ranking)
        // Step and question counts are saved for the event games under fixed keys.
        EncryptedPrefs.putInt(
            Application.getInstance(),
            "spEventStep",
            eventData!!.data.gameStepCount,
        )
        EncryptedPrefs.putInt(
            Application.getInstance(),
            "spEventQuestion",
            eventData!!.data.gameQuestionCount,
        )
    }

    /**
     * Reads the stored challenge JSON; if parsing throws, detail keeps its previous value, which
     * at first is a default SpecialEventDetail.
     */
    fun loadSpecialDetail(context: Context) {
        try {
            val json =
                EncryptedPrefs.getString(
                    context,
                    "specialChallenge",
                    "",
                )
            detail =
                Gson().fromJson(
                    json,
                    object : TypeToken<SpecialEventDetail>() {}.type,
                )
        } catch (e: Exception) {
        }
        title.set(detail.title)
        rightLogo.set(detail.logo_right
        )
        leftLogo.set(detail.logo_left)
        // The left logo is shown only when its value is non-empty.
        showLeftLogo.set(
            detail.logo_left.isNotEmpty(),
        )
    }

    fun loadRanking() {
        // The ranking comes with the event data, so a kept presenter hands its last one to the
        // screen again.
        eventData?.let { (getNavigator() as? EventView)?.setRanking(it.ranking) }
    }

    /**
     * The view is notified before it is finished.
     */
    fun closeScreen() {
        (getNavigator() as? EventView)?.onCloseScreen()
        (getNavigator() as? EventView)?.finish()
    }

    /**
     * Any running timer is cancelled first, so only one timer writes timerText.
     */
    private fun startCountdown() {
        countDownTimer?.cancel()
        if (countDownMillis > 0) {
            tickMillis = countDownMillis
            countDownTimer = object : CountDownTimer(countDownMillis, 1000) {
                override fun onTick(millis: Long) {
                    tickMillis = millis
                    timerText.set(
                        QuizUtils.formatDuration(millis) + " " + timeLabel,
                    )
                }

                // Nothing happens at zero, so the text keeps its last tick.
                override fun onFinish() {
                }
            }.start()
        }
    }

    /**
     * Stops the timer so it no longer writes timerText once the presenter is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Returns early if the activity is finishing, the view is gone or the view is already loading.
     * index is zero-based and the server gets the one-based day number.
     */
    fun joinGame(activity: Activity, index: Int) {
        if (activity.isFinishing) return
        val view = getNavigator() as? EventView ?: return
        if (view.isLoading()) {
            return
        }
        view.showWaitDialog()
        QuizApi.getEventLeagueId(
            index + 1,
        ).execute(
            viewModelScope,
            {
                try {
                    if (activity.isFinishing) {
                        return@execute
                    }
                    (getNavigator() as? EventView)?.hideWaitDialog()
                    // Error bodies go to handleLoginResponse with empty callbacks, so the screen
                    // stays as it is.
                    if (QuizUtils.isErrorResponse(it.body())) {
                        QuizUtils.handleLoginResponse(
                            activity,
                            it.body(),
                            {
                            },
                            {
                            },
                        )
                    } else {
                        // Reads the league id from the return object; a missing key throws and is
                        // only printed.
                        val jsonObject = JSONObject(it.body())
                        val ret = jsonObject.getJSONObject("return")
                        (getNavigator() as? EventView)?.openLeague(ret.getLong("LID"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            {
                try {
                    if (activity.isFinishing) {
                        return@execute
                    }
                    (getNavigator() as? EventView)?.hideWaitDialog()
                    (getNavigator() as? EventView)?.showError()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        )
    }
}
