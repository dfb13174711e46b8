/*
 * Runs the login request and the quick-answers request, stores the ticket id and the serialized
 * ready answers in dataStore, and publishes the results through loginResult and loggedIn. Neither
 * request changes event. Failures and responses other than "ok" go to postException and leave both
 * LiveData values unchanged.
 */
package com.example.myquizesupport.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.request.TicketApi
import com.example.myquizesupport.models.api.ResponseLogin
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import kotlinx.coroutines.launch

class LoginViewModel : SupportBaseVM() {
    private val loginResult = MutableLiveData<ResponseLogin?>()
    private val loggedIn = MutableLiveData<Boolean>()


    fun getLoginResult(): MutableLiveData<ResponseLogin?> {
        return loginResult
    }

    fun getLoggedIn(): MutableLiveData<Boolean> {
        return loggedIn
    }

    fun login() {
        TicketApi.instance.login().enqueue(viewModelScope,
            success = { result ->
                if (result.data != null && (result.data as ResponseLogin?)!!.status == "ok") {
                    // An "ok" response without a ticket id clears the stored one instead of
                    // keeping the previous value.
                    if ((result.data as ResponseLogin?)?.data?.ticketId != null) {
                        this.viewModelScope.launch {
                            // The save runs in its own coroutine, so loginResult below is set
                            // without waiting for it to finish.
                            dataStore.saveTicketId((result.data as ResponseLogin?)!!.data!!.ticketId!!)
                        }

                    } else {
                        this.viewModelScope.launch {
                            dataStore.clearTicketId()
                        }
                    }
                    loginResult.value = result.data as ResponseLogin?
                    postException(false)
                } else
                    postException(true, (result.data as ResponseLogin?)?.message)
            },
            failure = {

                postException(true)
            })
    }

    fun fetchReadyAnswers() {
        TicketApi.instance.getQuickAnswers().enqueue(viewModelScope,
            success = { r ->
                if ((r.data as ResponseReadyAnswers?)?.status == "ok") {
                    if (r.data != null) {
                        viewModelScope.launch {
                            val data =
                                gson.toJson((r.data as ResponseReadyAnswers?), ResponseReadyAnswers::class.java)
                            dataStore.saveReadyAnswers(data!!)
                            // loggedIn turns true only after saveReadyAnswers returns inside this
                            // coroutine, so observers see it after the answers are stored.
                            loggedIn.value = true
                            postException(false)

                        }
                    } else postException(true, (r.data as ResponseReadyAnswers?)?.message)

                } else postException(true, (r.data as ResponseReadyAnswers?)?.message)
            },
            failure = {
                postException(true)
            })
    }
}
