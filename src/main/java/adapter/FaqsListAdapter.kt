/*
 * Shows a list of FAQ entries as one title row each. The caller hands over the whole list through
 * setItems, which redraws every row, and registers a click callback through
 * setOnItemClickListener. Each bound row passes its own entry to that callback. The row layout is
 * picked per inflated view from Support.isSupportStarted.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.api.faq.ResponseFAQSList
import ir.lorritro.support.R

/**
 * The questions of one FAQ category, one row each (right-to-left rows when Support is RTL); a tap
 * calls the item click listener.
 */
class FaqsListAdapter : RecyclerView.Adapter<FaqsListAdapter.FaqViewHolder>() {

    private var items: MutableList<ResponseFAQSList.Faq> = mutableListOf()
    private var onItemClick: ((ResponseFAQSList.Faq) -> Unit)? = null

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * reach the rows only after another setItems call.
     */
    fun setItems(faqs: MutableList<ResponseFAQSList.Faq>) {
        items = faqs
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (ResponseFAQSList.Faq) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        // Uses item_faq_list_rtl while Support.isSupportStarted is true, otherwise item_faq_list;
        // the holder looks up txt_faq_title in either one.
        val layout = if (Support.isSupportStarted) R.layout.item_faq_list_rtl else R.layout.item_faq_list
        return FaqViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.txt_faq_title)

        fun bind(faq: ResponseFAQSList.Faq) {
            title.text = faq.title
            // The listener is read at tap time, so one set after binding still applies; with none
            // set, a tap does nothing.
            itemView.setOnClickListener { onItemClick?.invoke(faq) }
        }
    }
}
