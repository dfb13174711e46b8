/*
 * Fetches the FAQs of one category into faqs, keeps event true while the request runs, and reports
 * the outcome through postException.
 */
package com.example.myquizesupport.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.request.TicketApi
import com.example.myquizesupport.models.api.faq.ResponseFAQSList

class FAQSListViewModel : SupportBaseVM() {
    private val faqs = MutableLiveData<List<ResponseFAQSList.Faq>?>()

    fun getFaqsList(): MutableLiveData<List<ResponseFAQSList.Faq>?> {
        return faqs
    }

    fun loadFaqs(categoryId: String) {
        event.value = true
        TicketApi.instance.getFaqs(categoryId).enqueue(
            viewModelScope,
            success = { r ->
                if ((r.data as ResponseFAQSList?)?.status == "ok") {
                    // An "ok" response with no data publishes an empty list rather than null. Any
                    // other status leaves the previous list in place.
                    faqs.value = (r.data as ResponseFAQSList?)?.data ?: mutableListOf()
                    postException(false)
                } else
                    postException(true, (r.data as ResponseFAQSList?)?.message)
                event.value = false
            },
            failure = {
                postException(true)
                event.value = false
            })
    }
}
