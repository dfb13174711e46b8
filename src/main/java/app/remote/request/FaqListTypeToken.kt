/*
 * Captures the ResponseFAQSList type so Gson can parse a reply into it.
 */
package app.remote.request

import com.example.myquizesupport.models.api.faq.ResponseFAQSList
import com.google.gson.reflect.TypeToken

class FaqListTypeToken: TypeToken<ResponseFAQSList>()
