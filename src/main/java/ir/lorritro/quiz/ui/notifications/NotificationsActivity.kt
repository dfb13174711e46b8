/*
 * Lists notifications from NotificationViewModel, dims those already seen, and marks as seen the
 * items scrolled into view. The view model drives the screen through three LiveData streams: the
 * notification list, a loading flag that toggles the progress view, and an error that brings up a
 * refresh dialog. Seen ids gather in the view model while scrolling and are written in onDestroy
 * unless the view model reports them saved. Setup order matters here: the adapter and observers
 * exist before the first fetch at the end of onCreate.
 */
package ir.lorritro.quiz.ui.notifications

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LeagueManagerBinding
import app.helper.QuizUtils
import ir.lorritro.quiz.R
import ir.lorritro.quiz.model.Cloud
import ir.lorritro.quiz.tools.MessageDialog

class NotificationsActivity : AppCompatActivity() {
    private lateinit var binding: LeagueManagerBinding
    private val viewModel: NotificationViewModel by viewModels()
    private lateinit var notificationsAdapter: NotificationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeagueManagerBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The avatar view acts as a back control and closes the screen.
        binding.avatar.setOnClickListener {
            finish()
        }
        notificationsAdapter = NotificationsAdapter()
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@NotificationsActivity)
            adapter = notificationsAdapter
            itemAnimator = DefaultItemAnimator()
            // Each onScrolled callback re-marks the whole visible range, so the same id can reach
            // markSeen many times.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    markVisibleItemsSeen()
                }
            })
        }
        binding.fab.setOnClickListener {
            val dialog: MessageDialog = MessageDialog(this)
            dialog.setTitle(getString(R.string.alert))
            dialog.setMessage(getString(R.string.are_you_sure_delete_notifications))
            dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.agree)) {
                dialog.dismiss()
                // The cached data is cleared first. Then the adapter removes its rows one by one
                // so each removal animates, and the empty-state text takes the delete button's
                // place.
                viewModel.clearCache(this)
                notificationsAdapter.clearAll()
                binding.titleText.visibility = View.VISIBLE
                binding.fab.visibility = View.GONE
            }
            dialog.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.disagree)) {
                dialog.dismiss()
            }
            dialog.show()
        }

        viewModel.notifications.observe(this) { notifications ->
            val ids = viewModel.loadSeenIds(this)
            notificationsAdapter.updateNotifications(notifications, ids)
            // An empty list shows the title text as an empty state and hides the delete button. A
            // non-empty list does the reverse.
            if (notifications.isNotEmpty()) {
                binding.titleText.visibility = View.GONE
                binding.fab.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.fab.visibility = View.GONE
            }
            // The counter is reset on every emission of the list, not only the first.
            QuizUtils.resetNotificationCount(this)
        }

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) binding.loading.show() else binding.loading.hide()
        }
        // A null error is ignored. Otherwise the dialog offers only a refresh, which refetches and
        // then dismisses.
        viewModel.error.observe(this) { error ->
            if (error != null) {
                val dialog: MessageDialog = MessageDialog(this)
                dialog.setTitle(getString(R.string.title_error))
                dialog.setMessage(getString(R.string.msg_refresh))
                dialog.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.refresh)) {
                    viewModel.fetchNotifications(this)
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
        // This is the initial load, and the observers above render its results.
        viewModel.fetchNotifications(this)
    }

    /**
     * Marks the currently visible notifications as seen
     */
    private fun markVisibleItemsSeen() {
        // The cast holds because onCreate installs a LinearLayoutManager on this list.
        val layoutManager = binding.list.layoutManager as LinearLayoutManager
        val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
        // With no visible rows both ends are NO_POSITION (-1), so the range holds only -1 and the
        // check skips it. If rows 3 to 6 are visible, four ids are marked.
        for (i in firstVisible..lastVisible) {
            if (i != RecyclerView.NO_POSITION) {
                val notification: Cloud = notificationsAdapter.getNotification(i)
                // Ids are passed as strings, matching the string lookup the adapter uses to decide
                // which rows to dim.
                viewModel.markSeen(notification.ID.toString())
            }
        }
    }

    override fun onDestroy() {
        if (!viewModel.saved) viewModel.saveSeenIds(this)
        super.onDestroy()
    }
}
