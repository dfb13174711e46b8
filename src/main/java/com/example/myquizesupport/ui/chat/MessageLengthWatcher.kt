/*
 * Tints the send icon on each edit: buttonTextColor when the length is 3 to 1000, buttonColor
 * otherwise.
 */
package com.example.myquizesupport.ui.chat

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import app.binding.FragmentChatBinding
import com.example.myquizesupport.config.Support

class MessageLengthWatcher(
    private val binding: FragmentChatBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The length comes from the EditText itself rather than s, and a null text leaves the tint
        // unchanged.
        val length = binding.edtMessage.text?.length
        if (length != null) {
            // The range is inclusive, so 2 characters gives buttonColor, 3 or 1000 gives
            // buttonTextColor, and 1001 reverts to buttonColor.
            if (length in 3..1000) {
                // A null color skips the update and keeps the previous filter.
                Support.instance.buttonTextColor?.let {
                    binding.imgSend.setColorFilter(
                        PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                    )
                }
            } else {
                Support.instance.buttonColor?.let {
                    binding.imgSend.setColorFilter(
                        PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                    )
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
