/*
 * Requests notification permission through the view model, only on API 33 (TIRAMISU) or later.
 */
package com.example.myquizesupport.ui.chat

import android.os.Build

class ViewModelSdkSetup(
    private val fragment: ChatFragment
) {
    operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.viewModel.requestNotificationPermission(fragment.requireContext())
        }
    }
}
