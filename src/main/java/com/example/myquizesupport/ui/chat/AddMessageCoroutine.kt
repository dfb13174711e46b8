package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddMessageCoroutine(
    private val fragment: ChatFragment,
    private val message: ChatMessage,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        // sendMessage sets LiveData, so it is called on the caller's (main) dispatcher; the upload
        // itself runs on IO.
        viewModel.sendMessage(
            fragment.requireContext(),
            message,
            fragment.viewModel.userId.toString()
        )
        // The message is appended only after sendMessage returns.
        fragment.messages.add(message)
        viewModel.messages.value = fragment.messages
    }
}
