/*
 * Keeps its own list of notifications plus a set of seen ids, and renders each one with its
 * message and a Persian calendar timestamp, fading seen ones to half opacity. updateNotifications
 * replaces both the list and the seen set and redraws every row. clearAll empties the list one row
 * at a time. getNotification lets the activity map visible positions back to notifications.
 */
package ir.lorritro.quiz.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextItemBinding
import ir.lorritro.quiz.model.Cloud
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class NotificationsAdapter() : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Incoming items are copied into this list, so later changes to the caller's list only show
     * after the next update.
     */
    private val notifications: ArrayList<Cloud> = ArrayList()
    private var seenIds: MutableSet<String> = mutableSetOf()

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Seen state is decided by the notification's ID converted to a string.
        holder.bind(notifications[position], seenIds.contains(notifications[position].ID.toString()))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding: ImageTextItemBinding =
            ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    fun getNotification(i: Int): Cloud {
        return notifications[i]
    }

    fun updateNotifications(
        notifications: ArrayList<Cloud>,
        seenNotificationsIds: NotificationViewModel.SeenNotificationsIds
    ) {
        seenIds.clear()
        // From here on the adapter holds the same set object as seenNotificationsIds, not a copy
        // of it.
        seenIds = seenNotificationsIds.list
        this.notifications.clear()
        this.notifications.addAll(notifications)
        // Every row is redrawn, since both the rows and their seen state may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    class NotificationViewHolder(private val binding: ImageTextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(notif: Cloud, seen: Boolean) {
            if (seen) {
                binding.root.alpha = 0.5f
            } else {
                binding.root.alpha = 1f
            }
            binding.subtitleText.text = notif.message
            // NID is in seconds
            val nid = notif.NID
            // A null NID falls back to the current time. Otherwise seconds become milliseconds, so
            // 1000 becomes 1000000.
            val date: PersianDate =
                PersianDate(if (nid != null) nid.toInt() * 1000L else System.currentTimeMillis())
            val persianDateFormat: PersianDateFormat = PersianDateFormat("j F Y")
            // Minutes below ten get a leading zero, so 9:5 shows as 9:05. Hours are not padded.
            val paddedMinute = if (date.minute.toString().length == 1) ("0" + date.minute) else date.minute
            binding.titleText.text =
                date.hour.toString() + ":" + paddedMinute + " " + persianDateFormat.format(date)
        }
    }

    fun clearAll() {
        // Walks from the end so each removed index is still valid for notifyItemRemoved. With
        // three items, positions 2, 1 and 0 are removed in that order.
        for (i in (notifications.size - 1) downTo 0) {
            notifications.removeAt(i)
            notifyItemRemoved(i)
        }
    }
}
