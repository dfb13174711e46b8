/*
 * Returns the wrapped fragment unchanged on every call.
 */
package com.example.myquizesupport.ui.chat

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
