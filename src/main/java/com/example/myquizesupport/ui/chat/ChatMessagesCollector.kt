package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.viewmodel.ChatViewModel

class ChatMessagesCollector(
    private val viewModel: ChatViewModel,
    private val fragment: ChatFragment
) {
    suspend operator fun invoke() {
        // Cached messages take priority, so the ticket and user flows are read only when nothing
        // is cached.
        val chatMessages = viewModel.dataStore.chatMessages()
        if (chatMessages != null) {
            viewModel.saveMessages(fragment.requireContext(), chatMessages) { data ->
                fragment.messages.addAll(data.list)
                viewModel.messages.value = fragment.messages
            }
        } else {
            // collect suspends, so this call keeps running while the flows stay open. A null
            // ticket id is skipped.
            viewModel.dataStore.ticketIdFlow.collect { selectedId ->
                if (selectedId != null) {
                    viewModel.dataStore.userIdFlow.collect { userId ->
                        if (!fragment.isLoadingMessages) {
                            viewModel.loadMessages(
                                fragment.requireContext(),
                                userId!!,
                                selectedId.toString()
                            ) { result ->
                                fragment.messages.addAll(result.list)
                                viewModel.messages.value = fragment.messages
                            }
                            fragment.isLoadingMessages = true
                        }
                    }
                }
            }
        }
    }
}
