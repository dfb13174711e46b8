/*
 * Collects nullable ints and, on the first one, passes it as loadMessages' second argument for
 * selectedId, then appends the result to the fragment's list.
 */
package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

class UnreadCountCollector(
    private val fragment: ChatFragment,
    private val viewModel: ChatViewModel,
    private val selectedId: Int?
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        handleCount(value)
    }

    fun handleCount(count: Int?) {
        // The flag is set right after the request, so later emissions are ignored.
        if (!fragment.isLoadingMessages) {
            viewModel.loadMessages(
                fragment.requireContext(),
                count!!,
                selectedId.toString()
            ) { result ->
                fragment.messages.addAll(result.list)
                viewModel.messages.value = fragment.messages
            }
            fragment.isLoadingMessages = true
        }
    }
}
