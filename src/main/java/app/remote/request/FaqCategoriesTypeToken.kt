/*
 * Hands Gson the ResponseFAQSCategories type for FaqCategoriesRequest's typed parse of the body.
 */
package app.remote.request

import com.example.myquizesupport.models.api.faq.ResponseFAQSCategories
import com.google.gson.reflect.TypeToken

class FaqCategoriesTypeToken: TypeToken<ResponseFAQSCategories>()
