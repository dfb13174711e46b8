/*
 * Sends the message held in readyAnswersLoading, clears it, waits briefly, then sends the given
 * message to the ticket if canLoadMoreMessages allows it, or else shows a sending-limit toast.
 */
package com.example.myquizesupport.ui.chat

import android.widget.Toast
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.viewmodel.ChatViewModel
import ir.lorritro.support.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedSendCoroutine(
    private val viewModel: ChatViewModel,
    private val fragment: ChatFragment,
    private val ticketId: Int,
    private val message: ChatMessage
) {
    suspend operator fun invoke() {
        // The !! throws if readyAnswersLoading holds null, so a value must be set before each
        // invoke.
        viewModel.sendMessage(
            fragment.requireContext(),
            viewModel.readyAnswersLoading.value!!,
            ticketId.toString()
        )
        // Once this is cleared, a second invoke without a new value fails at the !! above.
        viewModel.readyAnswersLoading.value = null
        // This 150 ms pause separates the two sends and suspends rather than blocking the thread.
        delay(150L)
        if (viewModel.canLoadMoreMessages(fragment.messages)) {
            // The second sendMessage runs on the main dispatcher whatever dispatcher called
            // invoke.
            withContext(Dispatchers.Main) {
                viewModel.sendMessage(
                    fragment.requireContext(),
                    message,
                    ticketId.toString()
                )
            }
            // The same list is appended to and re-assigned so observers see the new message.
            fragment.messages.add(message)
            viewModel.messages.value = fragment.messages
        } else if (!viewModel.canLoadMoreMessages(fragment.messages)) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.s_message_sending_limit),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
