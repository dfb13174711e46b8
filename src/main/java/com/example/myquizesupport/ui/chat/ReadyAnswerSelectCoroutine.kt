/*
 * Puts the chosen ready answer's description into the message input, then cancels the fragment's
 * bottom sheet dialog; despite being suspend, it never actually suspends.
 */
package com.example.myquizesupport.ui.chat

import app.binding.FragmentChatBinding
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers

class ReadyAnswerSelectCoroutine(private val binding: FragmentChatBinding , private val answer : ResponseReadyAnswers.ReadyAnswer, private val fragment: ChatFragment) :
    suspend () -> Unit {
    override suspend fun invoke() {
        binding.edtMessage.setText(answer.description)
        fragment.bottomSheetDialog.cancel()
        }
}
