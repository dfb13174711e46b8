/*
 * Shows a special event screen with a horizontal list of event games and a vertical ranking list,
 * both filled by SpecialEventPresenter through the EventView callbacks. onCreate makes this
 * activity the presenter's navigator and then runs initViews. initViews requests the detail and
 * the ranking, builds both lists and wires the swipe-refresh layout. onResume asks for event data
 * each time the screen comes to the front. The refresh spinner serves as the wait indicator and as
 * the answer to isLoading. A tapped game's id is read from its view tag and passed to joinGame.
 */
package ir.lorritro.quiz.ui.event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListScreenBinding
import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.R
import ir.lorritro.quiz.ViewModelFactory
import ir.lorritro.quiz.WizardHelper
import ir.lorritro.quiz.adapters.EventGameAdapter
import ir.lorritro.quiz.adapters.LeagueUsersAdapter
import ir.lorritro.quiz.enums.WizardState
import ir.lorritro.quiz.game.HelpUtils
import ir.lorritro.quiz.game.ProfileActivity
import ir.lorritro.quiz.model.EventGame
import ir.lorritro.quiz.model.LeagueStatusResponse
import ir.lorritro.quiz.tools.CenterLayoutManager
import ir.lorritro.quiz.ui.base.BaseActivity
import ir.lorritro.quiz.ui.league.LeagueActivity
import ir.lorritro.quiz.ui.zone.QuizZoneActivity
import app.specialevent.EventView
import app.specialevent.SpecialEventPresenter

class EventActivity : BaseActivity<ListScreenBinding, SpecialEventPresenter>(),
    EventView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EventActivity::class.java)
        }
    }

    /**
     * Stays null until setupEventsList runs, so callbacks that reach the safe calls on it before
     * then change nothing.
     */
    private var eventAdapter: EventGameAdapter? = null
    private var usersAdapter: LeagueUsersAdapter? = null

    /**
     * The tag must hold the game id as an Int; any other tag throws, and the exception is caught
     * and printed, so the tap is dropped.
     */
    private fun onItemClick(view: View) {
        try {
            val id = view.tag as Int
            viewModel.joinGame(this@EventActivity, id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A swipe-to-refresh reloads through the same path that onResume uses.
     */
    private fun onRefresh() {
        loadLeagueStatus()
    }

    /**
     * Clears any loading shown by the base class, then opens the help entry "special_event_rules"
     * under the QuizZoneActivity name.
     */
    private fun onSpecialRulesClick(view: View?) {
        dismissLoading()
        HelpUtils.showHelpDialog(
            supportFragmentManager,
            QuizZoneActivity::class.java.name,
            "special_event_rules"
        )
    }

    private fun onSponsorRulesClick(view: View?) {
        dismissLoading()
        HelpUtils.showHelpDialog(
            supportFragmentManager,
            QuizZoneActivity::class.java.name,
            "event_sponsor_rules"
        )
    }

    /**
     * Replaces the ranking rows; a call made before setupUsersList creates the adapter is ignored.
     */
    override fun setRanking(ranking: ArrayList<LeagueStatusResponse.Users>) {
        usersAdapter?.items = ranking
    }

    override fun openLeague(id: Long) {
        try {
            // Falls back to an empty title when the presenter has none set.
            val title = viewModel.title.get() ?: ""
            val intent = LeagueActivity.createIntent(
                this@EventActivity,
                id,
                title,
                2,
                -1,
                "",
                true
            )
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupEventsList() {
        eventAdapter = EventGameAdapter(this@EventActivity) { view -> onItemClick(view) }
        binding.gridView.layoutManager =
            CenterLayoutManager(
                this@EventActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.gridView.adapter = eventAdapter
    }

    /**
     * Reports whether the refresh spinner is running; if reading the binding throws, the answer is
     * false.
     */
    override fun isLoading(): Boolean =
        try {
            binding.refreshLayout.isRefreshing
        } catch (e: Exception) {
            false
        }

    override fun showWaitDialog() {
        try {
            // Failures here are swallowed silently, while hideWaitDialog lets them propagate.
            binding.refreshLayout.setRefreshing(true)
        } catch (e: Exception) {
        }
    }

    override fun hideWaitDialog() {
        binding.refreshLayout.setRefreshing(false)
    }

    override fun showEvents(
        list: ArrayList<EventGame>,
        position: Int
    ) {
        eventAdapter?.events = list
        if (list.isEmpty()) {
            viewModel.isLoading.set(true)
        } else {
            viewModel.isLoading.set(false)
            // The animation target is recorded only when none is pending, so a second call while
            // one is pending keeps the first position: 3 and then 5 keeps 3.
            if (eventAdapter?.animationPending == false) {
                eventAdapter?.animationPending = true
                eventAdapter?.animatedPosition = position
            }
        }
        eventAdapter?.notifyDataSetChanged()
        // A position of -1 or lower skips the scroll and only refreshes the list.
        if (position > -1) {
            binding.gridView.smoothScrollToPosition(position)
        }
    }

    override fun showError() {
        showHttpError()
    }

    override fun onCloseScreen() {
        dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is set before initViews, which starts the loads that report back through
        // this activity.
        viewModel.setNavigator(this)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start as well, so onCreate and onResume both request data when the
        // screen opens.
        loadLeagueStatus()
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_event

    /**
     * A new provider is built on each call, but it hands back the same activity-scoped instance
     * each time.
     */
    override fun createViewModel(): SpecialEventPresenter {
            val factory = ViewModelFactory.getInstance()
            return ViewModelProvider(this, factory)[SpecialEventPresenter::class.java]
        }

    private fun setupUsersList() {
        // A tapped ranking row opens that user's profile, passing the id as a string along with
        // the username; a failure to start it is only printed.
        usersAdapter = LeagueUsersAdapter(
            { user ->
                dismissLoading()
                try {
                    startActivity(
                        ProfileActivity.createIntent(
                            this@EventActivity,
                            false,
                            user.user_id.toString(),
                            user.user_username
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
        // The non-null assertion holds because the adapter was assigned just above.
        usersAdapter!!.showTime = false
        binding.listView.layoutManager = LinearLayoutManager(this@EventActivity)
        binding.listView.adapter = usersAdapter
    }

    private fun showWizardHint() {
        WizardHelper.showHint(
            this,
            binding.closeIcon,
            true,
            { view -> ignoreClick(view) }, true
        )
    }

    private fun ignoreClick(view: View?) {
        // the hint only needs a listener, a click does nothing
    }

    /**
     * Errors raised while starting the load are printed and otherwise ignored.
     */
    private fun loadLeagueStatus() {
        try {
            viewModel.loadEventData(this@EventActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        viewModel.loadSpecialDetail(this)
        setupEventsList()
        setupUsersList()
        binding.refreshLayout.setColorSchemeResources(
            R.color.yellow,
            R.color.green,
            R.color.red,
            R.color.purple
        )
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(R.color.gray)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        viewModel.loadRanking()
        binding.closeIcon.setOnClickListener { view -> onSpecialRulesClick(view) }
        binding.divider.setOnClickListener { view -> onSponsorRulesClick(view) }
        // The state is read once, before setState may change it. On a first visit, with state none
        // and spEvent 0, the state becomes s10_specialEvent, but the local value is still none.
        // The hint therefore appears on a later creation, not in this call.
        val wizardState = WizardHelper.getState()

        if (wizardState == WizardState.none && EncryptedPrefs.getInt(this, "spEvent", 0) == 0) {
            WizardHelper.setState(this, WizardState.s10_specialEvent)
        }

        if (wizardState == WizardState.s10_specialEvent) {
            // Setting spEvent to 1 stops the first branch from setting the wizard state again.
            EncryptedPrefs.putInt(this, "spEvent", 1)
            // The hint is posted on closeIcon with a 500 ms delay.
            binding.closeIcon.postDelayed({
                showWizardHint()
            }, 500)
        }
    }
}
