package app.eventdetail

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import app.base.BasePresenter
import app.helper.QuizUtils
import app.network.QuizApi

import com.google.gson.Gson

import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.R
import ir.lorritro.quiz.model.SpecialEventDetail
import ir.lorritro.quiz.model.mToast

/**
 * State of the special-event detail screen: the event saved by the home screen (pref
 * "specialChallenge"), a countdown to its start, and the join request (join_to_event).
 */
class EventDetailViewModel : BasePresenter<EventDetailView>() {

    val title = ObservableField("")
    val description = ObservableField("")
    val footer = ObservableField("")
    val leftLogo = ObservableField("")
    val rightLogo = ObservableField("")
    var timer: CountDownTimer? = null
    var detail = SpecialEventDetail()

    fun loadDetail(context: Context) {
        // A missing or unreadable event keeps the empty detail.
        try {
            detail = Gson().fromJson(
                EncryptedPrefs.getString(context, "specialChallenge", ""),
                SpecialEventDetail::class.java,
            ) ?: detail
        } catch (e: Exception) {
        }
        title.set(detail.title)
        description.set(detail.full_description)
        leftLogo.set(detail.logo_left)
        rightLogo.set(detail.logo_right)
        // startTime is in seconds; the footer counts down to it while it lies ahead.
        val label = context.getString(R.string.time_start)
        val millis = detail.startTime * 1000 - System.currentTimeMillis()
        timer?.cancel()
        timer = null
        if (millis > 0) {
            timer = object : CountDownTimer(millis, 1000) {
                override fun onTick(left: Long) {
                    footer.set(QuizUtils.formatDuration(left) + " " + label)
                }

                override fun onFinish() {
                    footer.set("")
                }
            }.start()
        }
    }

    fun joinEvent(activity: Activity) {
        QuizApi.joinEvent().execute(
            viewModelScope,
            {
                if (activity.isFinishing) return@execute
                // The server's answer is shown; its OK opens the account confirmation when the
                // server asks for it (MID "confirm_account"), else closes the detail.
                QuizUtils.handleLoginResponse(activity, it.body(), { _ ->
                    if (QuizUtils.parseMid(it.body()) == "confirm_account") getView()?.openConfirm()
                    else activity.finish()
                }, null)
            },
            {
                if (!activity.isFinishing) mToast.ShowQuizHttpError(activity)
            },
        )
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
    }
}
