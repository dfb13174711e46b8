/*
 * Base adapter holding a list of items; assigning a new list runs the onItemsChanged hook, then
 * refreshes every row.
 */
package ir.lorritro.quiz.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class ListBackedAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    var items: ArrayList<T> = arrayListOf()
        set(value) {
            field = value
            onItemsChanged()
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    open fun onItemsChanged() = Unit
}
