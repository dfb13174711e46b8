/*
 * Shows a list of ready answers, each row with a title, a description and a delete control.
 * submitAnswers replaces the whole list and lets DiffUtil work out the row changes, using plain
 * equality for both identity and content. Taps on a row and on its delete text go to two lambda
 * properties, which must be assigned, directly or through the setters, before the user can tap.
 */
package chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import app.binding.ItemReadyAnswerBinding

class ReadyAnswersAdapter : RecyclerView.Adapter<ReadyAnswersAdapter.ReadyAnswerViewHolder>() {

    /**
     * Keeps the caller's list reference after submitAnswers; nothing here notifies the adapter if
     * the caller later changes that list.
     */
    private var answers: List<ResponseReadyAnswers.ReadyAnswer> = emptyList()
    lateinit var onAnswerClick: (ResponseReadyAnswers.ReadyAnswer) -> Unit
    lateinit var onAnswerDeleteClick: (ResponseReadyAnswers.ReadyAnswer) -> Unit

    /**
     * The old list is captured by the callback before answers is swapped, and dispatch runs after
     * the swap so getItemCount matches the new list; e.g. submitting equal content again yields no
     * updates.
     */
    fun submitAnswers(newAnswersList: MutableList<ResponseReadyAnswers.ReadyAnswer>) {

        val diffResult = DiffUtil.calculateDiff(ReadyAnswersDiffCallback(answers, newAnswersList))

        answers = newAnswersList

        diffResult.dispatchUpdatesTo(this)
    }

    fun setOnAnswerClickListener(listener: (ResponseReadyAnswers.ReadyAnswer) -> Unit) {
        onAnswerClick = listener
    }

    fun setOnAnswerDeleteClickListener(listener: (ResponseReadyAnswers.ReadyAnswer) -> Unit) {
        onAnswerDeleteClick = listener
    }

    override fun getItemCount(): Int = answers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadyAnswerViewHolder {
        val binding = ItemReadyAnswerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ReadyAnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReadyAnswerViewHolder, position: Int) {
        holder.bind(answers[position])
    }

    inner class ReadyAnswerViewHolder(private val binding: ItemReadyAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both listeners are reassigned on each bind, so a reused row reports the answer it
         * currently shows.
         */
        fun bind(answer: ResponseReadyAnswers.ReadyAnswer) = with(binding) {
            txtReadyAnswerTitle.text = answer.title
            txtReadyAnswerDescription.text = answer.description
            root.setOnClickListener { onAnswerClick(answer) }
            txtDeleteReadyAnswer.setOnClickListener { onAnswerDeleteClick(answer) }
        }
    }

    /**
     * Equality serves as both the identity and the content test, so an edited answer is animated
     * as removed and reinserted rather than changed.
     */
    class ReadyAnswersDiffCallback(
        private val oldList: List<ResponseReadyAnswers.ReadyAnswer>,
        private val newList: List<ResponseReadyAnswers.ReadyAnswer>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
