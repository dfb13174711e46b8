package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.viewmodel.ChatViewModel
import kotlinx.coroutines.flow.take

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
            // Only the stored ids are read, so the messages are loaded once when the chat opens (a
            // ticket created later does not reload them). A null ticket id is skipped.
            viewModel.dataStore.ticketIdFlow.take(1).collect { selectedId ->
                if (selectedId != null) {
                    viewModel.dataStore.userIdFlow.take(1).collect { userId ->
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
