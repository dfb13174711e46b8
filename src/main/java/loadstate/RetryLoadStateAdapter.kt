/*
 * Footer for a paged list: Paging asks it for a holder, and bind switches the views by load state.
 * Loading shows both progress bars, Error shows the text and the retry button, and any other state
 * hides all four. The retry lambda given at construction runs on each tap.
 */
package loadstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.lorritro.support.R

/**
 * Footer of a paged list: a progress bar while the next page loads, an error text and a retry
 * button when it failed.
 */
class RetryLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RetryLoadStateAdapter.LoadStateViewHolder>() {

    /**
     * Every state uses the same layout; the state only matters when binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        LoadStateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.paging_load_more_support, parent, false)
        )

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    inner class LoadStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val progress: ProgressBar = view.findViewById(R.id.pb_load_paging)
        private val progressMore: ProgressBar = view.findViewById(R.id.pb_load_more)
        private val error: TextView = view.findViewById(R.id.txt_error_paging)
        private val retryButton: Button = view.findViewById(R.id.btn_try_again_paging)

        fun bind(loadState: LoadState) {
            // At most one of these two flags holds.
            val loading = loadState is LoadState.Loading
            val failed = loadState is LoadState.Error
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            progressMore.visibility = if (loading) View.VISIBLE else View.GONE
            error.visibility = if (failed) View.VISIBLE else View.GONE
            retryButton.visibility = if (failed) View.VISIBLE else View.GONE
            // The listener is set again on each bind, replacing the previous one, so a recycled
            // holder still calls this adapter's retry.
            retryButton.setOnClickListener { retry() }
        }
    }
}
