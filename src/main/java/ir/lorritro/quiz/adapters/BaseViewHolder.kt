package ir.lorritro.quiz.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The item arrives untyped, so each subclass casts it to the type it shows.
     */
    abstract fun bind(item: Any, position: Int)
}
