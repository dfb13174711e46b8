package ir.lorritro.quiz.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The item arrives as the adapter's item type T.
     */
    abstract fun bind(item: T, position: Int)
}
