/*
 * Base ViewModel whose postException sets a HandledEvent for the success flag, paired with an
 * optional message, on the exceptions LiveData; setValue means it must run on the main thread.
 */
package com.example.myquizesupport.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.myquizesupport.models.HandledEvent
import com.google.gson.Gson
import app.common.SessionStore

open class SupportBaseVM : ViewModel() {
    val event = MutableLiveData<Boolean>()
    val exceptions = MutableLiveData<Pair<HandledEvent<Boolean>, String?>>()
    /**
     * Both lateinit fields must be assigned before first use, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson
    lateinit var dataStore: SessionStore

    //POST EXCEPTION EVENT
    fun postException(
        success: Boolean,
        errorMsg: String? = null,
    ) = exceptions.setValue(
        Pair(
            HandledEvent(success),
            errorMsg
        )
    )



}
