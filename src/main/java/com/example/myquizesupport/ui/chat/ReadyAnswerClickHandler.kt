/*
 * Deletes the clicked ready answer through the view model, using its id as a string; a null id
 * throws a NullPointerException.
 */
package com.example.myquizesupport.ui.chat

import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import com.example.myquizesupport.viewmodel.ChatViewModel

class ReadyAnswerClickHandler(private val viewModel: ChatViewModel) :
    (ResponseReadyAnswers.ReadyAnswer) -> Unit {
    override fun invoke(answer: ResponseReadyAnswers.ReadyAnswer) {
        viewModel.deleteReadyAnswer(answer.id?.toString()!!)
    }
}
