/*
 * Loads a page of messages for each Int emitted by a flow, passing booleanPage as a string. The
 * shared receiveMessage flag means only the first finished load fills fragment.messages and
 * viewModel.messages; later loads still run but are ignored here.
 */
package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.viewmodel.ChatViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class MessagesPageCollector(
    private val viewModel: ChatViewModel,
    private val fragment : ChatFragment,
    private val booleanPage: Int?,
    private val receiveMessage: Ref.BooleanRef
) : FlowCollector<Int?> {
    /**
     * A null emission throws on value!!, and a null booleanPage is passed as the string "null".
     */
    override suspend fun emit(value: Int?) {
        viewModel.loadMessages(
            fragment.requireContext(),
            value!!, booleanPage.toString()
        )
        {
            // only the first loaded page is added to the list
            if (!receiveMessage.element) {
                fragment.messages.addAll(it.list)
                viewModel.messages.value = fragment.messages
                receiveMessage.element = true
            }
        }
    }
}
