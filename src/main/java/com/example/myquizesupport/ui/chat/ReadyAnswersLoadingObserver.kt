/*
 * Mirrors the ready-answers loading flag onto two progress bars, one in the chat layout and one in
 * the fragment's bottom-sheet binding. Both are VISIBLE while loading and GONE otherwise, so when
 * hidden they take no layout space.
 */
package com.example.myquizesupport.ui.chat

import android.view.View
import app.binding.FragmentChatBinding

class ReadyAnswersLoadingObserver(
    private val binding: FragmentChatBinding,
    private val fragment: ChatFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBarReadyAnswers.visibility = View.VISIBLE
            fragment.bottomSheetReadyAnswersBinding.progressReadyAnswer.visibility = View.VISIBLE
        } else {
            binding.progressBarReadyAnswers.visibility = View.GONE
            fragment.bottomSheetReadyAnswersBinding.progressReadyAnswer.visibility = View.GONE
        }
    }
}
