/*
 * Shows support tickets that Paging delivers page by page, one row each with the title, category
 * id and user id. PagingDataAdapter keeps the items and uses TicketDiff to match old and new
 * lists. Tickets with the same id count as the same row, and full equality decides whether that
 * row is redrawn. The tapped ticket goes to the callback set through setOnTicketClickListener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.myquizesupport.models.api.caht.ResponseTicketsList
import ir.lorritro.support.R

/**
 * The operator's paged ticket list: title, category and user of each ticket; a tap calls the
 * ticket click listener.
 */
class TicketAdapter :
    PagingDataAdapter<ResponseTicketsList.Data.Ticket, TicketAdapter.TicketViewHolder>(TicketDiff) {

    private var onTicketClick: ((ResponseTicketsList.Data.Ticket) -> Unit)? = null

    fun setOnTicketClickListener(listener: (ResponseTicketsList.Data.Ticket) -> Unit) {
        onTicketClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket, parent, false))

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; such a row is not bound
        // and keeps whatever its recycled view last showed.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.txt_title)
        private val categoryId: TextView = view.findViewById(R.id.txt_category_id)
        private val userId: TextView = view.findViewById(R.id.txt_user_id)

        fun bind(ticket: ResponseTicketsList.Data.Ticket) {
            // A ticket without a title shows its id instead; for example, id 42 shows as "#42".
            title.text = ticket.title ?: "#${ticket.id}"
            categoryId.text = "category ${ticket.categoryId}"
            userId.text = "user ${ticket.userId}"
            // The listener is read when the row is tapped, so with none set a tap does nothing.
            itemView.setOnClickListener { onTicketClick?.invoke(ticket) }
        }
    }

    /**
     * Identity by id lets a ticket that changed still be animated in place rather than removed and
     * re-added.
     */
    object TicketDiff : DiffUtil.ItemCallback<ResponseTicketsList.Data.Ticket>() {
        override fun areItemsTheSame(
            oldItem: ResponseTicketsList.Data.Ticket,
            newItem: ResponseTicketsList.Data.Ticket
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: ResponseTicketsList.Data.Ticket,
            newItem: ResponseTicketsList.Data.Ticket
        ): Boolean = oldItem == newItem
    }
}
