/*
 * Returns the ViewModelStore of the owner held in a Lazy, so the owner is resolved the first time
 * this is called.
 */
package com.example.myquizesupport.ui.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore

    }
}
