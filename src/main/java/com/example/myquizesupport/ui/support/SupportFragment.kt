/*
 * Shows the user's support tickets as a paged list with pull-to-refresh, and opens a chat screen
 * for a tapped ticket. The view model's ticket flow feeds the adapter. The adapter's load-state
 * flow then drives an empty-list view, a footer with a retry button and a blocking error dialog.
 * The swipe gesture, the footer and the dialog all reload through the adapter's refresh. The
 * adapter must be assigned before onViewCreated runs, because it is used there without a check.
 */
package com.example.myquizesupport.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.TicketAdapter
import base.BaseFragment
import app.binding.FragmentSupportBinding
import com.example.myquizesupport.viewmodel.SupportViewModel
import app.common.DialogHelper
import app.common.MediaUtils
import ir.lorritro.support.R
import kotlinx.coroutines.launch
import loadstate.RetryLoadStateAdapter

class SupportFragment : BaseFragment() {

    companion object {
        /**
         * This list is shared by every instance of the fragment. The tickets collector appends the
         * id of each loaded item, and nothing in this class removes entries.
         */
        val ticketIds = arrayListOf<Int>()
    }

    lateinit var binding: FragmentSupportBinding
    val viewModel: SupportViewModel by viewModels()
    lateinit var ticketAdapter: TicketAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        val viewModel = this.viewModel

        // The spinner is turned off only when the next PagingData reaches the tickets collector
        // below.
        binding.swipeRefreshLayout.setOnRefreshListener {
            ticketAdapter.refresh()
        }

        // The lifecycle scope starts this on the main thread at once, so the plain adapter is set
        // first. The footer-wrapped adapter set further down then replaces it.
        lifecycleScope.launch {
            binding.recyclerSupport.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = ticketAdapter
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tickets.collect { data ->
                binding.swipeRefreshLayout.isRefreshing = false
                ticketAdapter.submitData(data)

                // Reads the items the adapter holds at this moment, and an item with a null id
                // throws here.
                ticketAdapter.snapshot().items.forEach {
                    ticketIds.add(it.id!!)
                }

            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each load-state change is handled on its own. Any refresh state other than Error
            // closes the dialog, so a retry that starts loading hides it again.
            ticketAdapter.loadStateFlow.collect { loadState ->

                // Show empty view
                if (loadState.refresh is LoadState.NotLoading) {
                    // Item count is checked only after refresh finishes without error, so an empty
                    // list during loading does not show the empty view.
                    if (ticketAdapter.itemCount == 0) {
                        binding.layoutEmptyList.root.visibility = View.VISIBLE
                    } else {
                        binding.layoutEmptyList.root.visibility = View.GONE
                    }
                }
                // Show error dialog

                if (loadState.refresh is LoadState.Error) {
                    // The error message may be null, and the dialog then receives null.
                    val errorMessage = (loadState.refresh as LoadState.Error).error.message

                    // Dismissing the dialog closes the whole activity, while retry reloads from
                    // the first page.
                    DialogHelper.show(
                        context = requireContext(),
                        lifecycleOwner = viewLifecycleOwner,
                        message = errorMessage,
                        dismiss = {
                            requireActivity().finish()
                            DialogHelper.dismiss()
                        },
                        retry = {
                            ticketAdapter.refresh()
                        }
                    )
                }

                else {
                    // Close dialog
                    DialogHelper.dismiss()
                }



            }
        }

        lifecycleScope.launch {
            // withLoadStateFooter returns a combined adapter that shows the retry footer for the
            // append state. Its button refreshes the whole list.
            binding.recyclerSupport.adapter =
                ticketAdapter.withLoadStateFooter(
                    RetryLoadStateAdapter {
                        ticketAdapter.refresh()
                    }
                )
        }
        // Without a network the user only sees a toast and stays on this screen.
        ticketAdapter.setOnTicketClickListener { ticket ->
            // Handle ticket click
            if (MediaUtils.isNetworkAvailable(requireContext())) {
                // Opening an existing ticket passes only its id, as a string or null. Category and
                // title stay null.
                val action = SupportFragmentDirections.actionToChatFragment(
                    categoryId = null,
                    title = null,
                    supportTicketID = ticket.id?.toString()
                )
                findNavController().navigate(action)
            }
            else{
                Toast.makeText(
                    requireContext(),
                    getString(R.string.s_no_internet),
                    Toast.LENGTH_SHORT

                ).show()
            }
        }

    }
}
