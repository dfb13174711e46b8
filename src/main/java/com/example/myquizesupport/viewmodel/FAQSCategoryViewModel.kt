/*
 * Loads the FAQ categories and then, when a ticket id and a user id are stored, that ticket's chat
 * messages, and exposes both plus one pinned message through LiveData. loadCategories is the entry
 * point: it raises event, publishes the categories, reads the ids from dataStore and hands off to
 * loadMessages, which lowers event when its request ends. loadMessages gives each server item a
 * sender type, reverses the list and publishes it. It then pins the last type-2 message unless
 * that message matches the one saved in dataStore. The pinning runs in pinJob, which keeps
 * collecting the stored flow until the next successful fetch replaces it.
 */
package com.example.myquizesupport.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.MediaUtils
import app.remote.request.TicketApi
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.models.api.faq.ResponseFAQSCategories
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.models.chat.ChatMessagesList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class FAQSCategoryViewModel : SupportBaseVM() {

    private val categories = MutableLiveData<ResponseFAQSCategories?>()
    /**
     * Null means there is nothing to pin: there are no type-2 messages, no message is stored, or
     * the last type-2 message is the stored one.
     */
    private val pinnedMessage = MutableLiveData<ChatMessage?>()
    private val messages = MutableLiveData<ChatMessagesList>()
    /**
     * Holds the coroutine that maps, publishes and pins the messages of the latest fetch, and it
     * stays active while it collects the stored flow.
     */
    private var pinJob: Job? = null

    /**
     * Called from loadCategories with the stored user and ticket ids, so event is already true. It
     * sets event to false once the request succeeds or fails, whatever the response status.
     */
    private fun loadMessages(context: Context, userID: Int, ticketId: String) {
        TicketApi.instance.getMessages(ticketId).enqueue(
            viewModelScope,
            success = { result ->
                if (result.data != null && (result.data as ResponseMessagesList?)!!.status == "ok") {
                    // Cancelling the previous job stops its collector on lastChatMessageFlow, so
                    // each reload does not add another collector writing to pinnedMessage.
                    pinJob?.cancel()
                    pinJob = viewModelScope.launch {

                        val chatMessages: MutableList<ChatMessage> = mutableListOf()
                        (result.data as ResponseMessagesList?)?.data?.data?.forEach { item ->
                            chatMessages.add(
                                ChatMessage(
                                    id = item!!.id,
                                    message = item.text,
                                    mediaPath = null,
                                    mediaResizePath = null,
                                    mediaUrl = item.mediaUrl,
                                    mediaFile = null,
                                    type = if (item.userId == userID) {
                                        // A message whose userId equals the userID passed in is
                                        // type 1.
                                        1
                                    } else {
                                        // In full-screen mode, roles are judged against
                                        // userInfo.id from the response: any sender other than
                                        // that user is type 1, and only that user's messages are
                                        // type 2. Outside full-screen, every other sender is type
                                        // 2.
                                        if (Support.instance.isFullScreen) {
                                            if (item.userId != (result.data as ResponseMessagesList?)!!.data!!.userInfo?.id) {
                                                1
                                            } else {
                                                2
                                            }
                                        } else {
                                            2
                                        }
                                    },
                                    createdAt = MediaUtils.timeAgo(
                                        context,
                                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                                            // createdAt is in seconds, so a value of 90 becomes
                                            // 90000 ms before timeAgo formats it.
                                            timeInMillis = item.createdAt!!.toLong() * 1000
                                        }.timeInMillis
                                    ),
                                    sendStatus = ChatMessage.SendStatus.NULL
                                )
                            )
                        }
                        // The server order is reversed before publishing, so otherSideMessages.last()
                        // below is the last type-2 message in this reversed order.
                        chatMessages.reverse()
                        messages.value = ChatMessagesList(chatMessages)

                        // Pin the last type-2 message unless it is the one already stored
                        val otherSideMessages: MutableList<ChatMessage> = mutableListOf<ChatMessage>()
                        chatMessages.forEach {
                            if (it.type == 2) {
                                otherSideMessages.add(it)
                            }
                        }
                        if (otherSideMessages.isNotEmpty()) {
                            // collect runs again for every stored value the flow emits. The pinned
                            // message therefore follows changes to the saved last message until
                            // the flow ends, a newer fetch replaces it or the scope is cleared.
                            dataStore.lastChatMessageFlow.collect {
                                if (it != null) {
                                    // The stored value is the JSON of a ChatMessage, and only its
                                    // id is compared.
                                    val chatMessage = gson.fromJson(it, ChatMessage::class.java)
                                    if (otherSideMessages.last().id != (chatMessage.id)) {
                                        pinnedMessage.value = otherSideMessages.last()
                                    } else {
                                        pinnedMessage.value = null
                                    }
                                } else {
                                    pinnedMessage.value = null
                                }
                            }
                        } else {
                            // Clears a pin left over from an earlier fetch when this fetch has no
                            // type-2 messages.
                            pinnedMessage.value = null
                        }
                    }


                }
                event.value = false
            },
            failure = { t ->
                event.value = false
                Log.e("errorError", "sendMessage: " + (t.message))
            })
    }

    fun getMessages(): MutableLiveData<ChatMessagesList> {
        return messages
    }


    fun getCategories(): MutableLiveData<ResponseFAQSCategories?> {
        return categories
    }

    /**
     * Categories are published only when the body, its data and an "ok" status are all present.
     * Any other result goes to postException with the server message.
     */
    fun loadCategories(context: Context) {
        event.value = true
        TicketApi.instance.getCategories().enqueue(
            viewModelScope,
            success = { result ->
                if (result.data != null) {
                    if ((result.data as ResponseFAQSCategories?)?.data != null) {
                        if ((result.data as ResponseFAQSCategories?)!!.status == "ok") {
                            viewModelScope.launch {
                                categories.value = result.data as ResponseFAQSCategories?
                                postException(false)


                                // Messages load only when both ids are stored. Otherwise event is
                                // lowered here, because loadMessages will not run.
                                val ticketId = dataStore.getTicketId()
                                val userId = dataStore.getUserId()
                                if (ticketId != null) {
                                    if (userId != null) {
                                        loadMessages(
                                            context,
                                            userId,
                                            ticketId.toString()
                                        )
                                    } else {
                                        event.value = false
                                    }
                                } else {
                                    event.value = false
                                }
                            }
                            // Returning here skips the event.value = false below, which leaves
                            // lowering the flag to the branches above or to loadMessages.
                            return@enqueue
                        } else postException(true, (result.data as ResponseFAQSCategories?)?.message)
                    } else postException(true, (result.data as ResponseFAQSCategories?)?.message)
                } else postException(true, (result.data as ResponseFAQSCategories?)?.message)
                event.value = false
            },
            failure = { t ->
                Log.e("errorError", "getFAQSCategoriesList: " + (t.message))
                event.value = false
                postException(true)
            })
    }

    fun getPinnedMessage(): MutableLiveData<ChatMessage?> {
        return pinnedMessage
    }
}
