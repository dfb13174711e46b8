/*
 * Supplies the fragment's arguments Bundle when invoked, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package com.example.myquizesupport.ui.chat

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgsProvider(private val fragment: Fragment) :
    Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
