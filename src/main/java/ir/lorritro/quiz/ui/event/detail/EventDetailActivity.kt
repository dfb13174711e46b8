/*
 * Shows one event's details, with a join button, a close icon and a styled card that opens the
 * sponsor rules. onCreate sets the navigator and then runs setupViews. setupViews registers the
 * view, wires the clicks, asks the view model to load the detail and styles the card. A join goes
 * through joinEvent, and openConfirm moves on to ConfirmActivity. onDestroy cancels the view
 * model's CountDownTimer and clears it.
 */
package ir.lorritro.quiz.ui.event.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.ServiceItemBinding
import app.eventdetail.EventDetailView
import app.eventdetail.EventDetailViewModel
import ir.lorritro.quiz.R
import ir.lorritro.quiz.ViewModelFactory
import ir.lorritro.quiz.animation.PublicAnimations
import ir.lorritro.quiz.game.ConfirmActivity
import ir.lorritro.quiz.game.HelpUtils
import ir.lorritro.quiz.ui.base.BaseActivity
import ir.lorritro.quiz.ui.zone.QuizZoneActivity

class EventDetailActivity : BaseActivity<ServiceItemBinding, EventDetailViewModel>(),
    EventDetailView, View.OnTouchListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EventDetailActivity::class.java)
        }
    }

    private fun setupViews() {
        viewModel.setView(this)
        // The touch listener only animates and returns false, so the click listener below still
        // receives the tap.
        binding.mButton.setOnTouchListener(this)
        binding.mButton
            .setOnClickListener { view -> onJoinClick(view) }
        binding.mIcon
            .setOnClickListener { view -> onCloseClick(view) }
        binding.mServiceCard
            .setOnClickListener { view -> onRulesClick(view) }
        viewModel.loadDetail(this)
        binding.mServiceCard.setBackgroundColor(Color.parseColor("#FF2C4373"))
        binding.mServiceCard.setCornerRadius(26f)
        binding.mServiceCard.shadowRaduis = 4f
        binding.mServiceCard.setBorderColor(Color.parseColor("#466095"))
        binding.mServiceCard.setBorderWidth(5f)
        // Runs after every colour, radius, shadow and border setter above.
        binding.mServiceCard.buildDrawables()
    }

    private fun onJoinClick(view: View?) {
        dismissLoading()
        viewModel.joinEvent(this@EventDetailActivity)
    }

    private fun onCloseClick(view: View?) {
        dismissLoading()
        finish()
    }

    /**
     * Opens the same "event_sponsor_rules" help entry that the event list screen uses for its
     * divider.
     */
    private fun onRulesClick(view: View?) {
        dismissLoading()
        HelpUtils.showHelpDialog(
            supportFragmentManager,
            QuizZoneActivity::class.java.name,
            "event_sponsor_rules"
        )
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_event_detail
    override fun createViewModel(): EventDetailViewModel {
            val factory = ViewModelFactory.getInstance()
            return ViewModelProvider(this, factory)[EventDetailViewModel::class.java]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        setupViews()
    }

    override fun openConfirm() {
        val intent = ConfirmActivity.createIntent(this@EventDetailActivity)
        startActivity(intent)
    }

    override fun onDestroy() {
        try {
            // The timer lives in the view model. onDestroy also runs on configuration changes, so
            // the timer is cancelled and cleared even when the view model survives.
            val timer: CountDownTimer? = viewModel.timer
            if (timer != null) {
                timer.cancel()
            }
            viewModel.timer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * A press shrinks the button on ACTION_DOWN and restores it on ACTION_UP or ACTION_CANCEL.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        if (action == MotionEvent.ACTION_DOWN) {
            PublicAnimations.startButtonDown(view)
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            PublicAnimations.startButtonUp(view)
        }
        return false
    }
}
