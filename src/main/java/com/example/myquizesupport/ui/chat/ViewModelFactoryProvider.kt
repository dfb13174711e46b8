/*
 * Picks a ViewModelProvider.Factory: the lazily resolved owner's default factory if the owner
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 * Calling it resolves the owner if that has not happened yet.
 */
package com.example.myquizesupport.ui.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: Fragment , private val owner: Lazy<ViewModelStoreOwner>

) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory}
}
