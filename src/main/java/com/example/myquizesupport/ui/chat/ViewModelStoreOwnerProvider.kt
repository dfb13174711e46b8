/*
 * Calls the supplied producer and casts its result to ViewModelStoreOwner; a result of any other
 * type throws ClassCastException.
 */
package com.example.myquizesupport.ui.chat

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val productionqty: () -> Any) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return productionqty.invoke() as ViewModelStoreOwner
    }
}
