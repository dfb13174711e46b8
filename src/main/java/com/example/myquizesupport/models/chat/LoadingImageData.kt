/*
 * Bundles an image source, request headers, the target view and purpose flags for one image load.
 */
package com.example.myquizesupport.models.chat

import android.widget.ImageView
import com.example.myquizesupport.config.Support

data class LoadingImageData(
    val url: String? = null,
    val resourceId: Int? = null,
    val path: String? = null,
    val authorization: String = Support.userToken ?: "",
    val acceptHeader:String= "application/json",
    val packageHeader: String= Support.packageName.toString(),
    val imageView: ImageView,
    val isForFAQBackground: Boolean = false,
    val isForChatBackground: Boolean = false,
    val isForToolbarBack: Boolean = false,
    val isForImgChatHistory: Boolean = false,
    val isForImgFaqCategory: Boolean = false,
    val isForImgUserInfo: Boolean = false
)
