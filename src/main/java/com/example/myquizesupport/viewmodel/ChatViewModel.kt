/*
 * Backs a support chat screen by calling TicketApi for ready answers, ticket messages, sending,
 * creating and closing tickets, and publishing each outcome through MutableLiveData fields that
 * the UI observes. Each request is run with execute on viewModelScope, with separate onSuccess and
 * onError callbacks, and dataStore writes run in coroutines launched on the same scope. Messages
 * are typed 1 for the user and 2 for support, and the last support message is saved as JSON. A
 * support reply cancels the periodic work tagged "worker_cnm_tag", while a successful send outside
 * full-screen mode enqueues that work. Dexter handles the notification and media permission
 * requests, and the media outcome is published to permissionResult.
 */
package com.example.myquizesupport.viewmodel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.common.MediaUtils
import app.remote.request.TicketApi
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.HandledEvent
import com.example.myquizesupport.models.api.caht.ResponseCloseTicket
import com.example.myquizesupport.models.api.caht.ResponseCreateTicket
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.models.api.caht.ResponseSendMessage
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseCreateReadyAnswer
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseDeleteReadyAnswer
import com.example.myquizesupport.models.api.caht.readyanswers.ResponseReadyAnswers
import com.example.myquizesupport.models.chat.ArePermissionGranted
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.models.chat.ChatMessagesList
import com.example.myquizesupport.models.chat.ExceptionSendMessage
import com.example.myquizesupport.models.chat.LoadingSendMessage
import com.example.myquizesupport.models.chat.ProgressSendMessage
import com.example.myquizesupport.utils.workmanager.WorkerCheckNewMessage
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import ir.lorritro.support.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Most requests report through a loading flag plus a HandledEvent, where true means the request
 * failed and false means it succeeded.
 */
class ChatViewModel : SupportBaseVM() {
    val loading = MutableLiveData<Boolean>()
    /**
     * Shared by loadReadyAnswers, createReadyAnswer and deleteReadyAnswer: true after a non-ok
     * response or a network error, false only after ready answers were saved.
     */
    val errorEvent = MutableLiveData<HandledEvent<Boolean>>()
    val sendMessageLoading = MutableLiveData<LoadingSendMessage>()
    val sendMessageException = MutableLiveData<ExceptionSendMessage>()
    val messagesLoading = MutableLiveData<Boolean>()
    /**
     * Written by loadMessages: the first value is true on failure, and the second holds the
     * server's message for a non-ok response, or null otherwise.
     */
    val sendMessageEvent = MutableLiveData<Pair<HandledEvent<Boolean>, String?>>()
    val closeTicketLoading = MutableLiveData<Boolean>()
    /**
     * closeTicket uses the same convention: true with the server message (or null) on failure,
     * false with null on success.
     */
    val closeTicketEvent = MutableLiveData<Pair<HandledEvent<Boolean>, String?>>()
    val messages = MutableLiveData<List<ChatMessage>>()

    val readyAnswers = MutableLiveData<ResponseReadyAnswers?>()
    val createTicketResult = MutableLiveData<ResponseCreateTicket?>()
    val sentMessage = MutableLiveData<ChatMessage>()
    val closeTicketResult = MutableLiveData<ResponseCloseTicket?>()
    val permissionResult = MutableLiveData<ArePermissionGranted>()
    val uploadProgress = MutableLiveData<ProgressSendMessage>()
    /** The local welcome message, until it is sent as the first message of a new ticket. */
    val readyAnswersLoading = MutableLiveData<ChatMessage?>()
    /**
     * loadMessages takes a parameter with the same name, which shadows this property inside that
     * method.
     */
    var userId: Int? = null
    var pendingMessages = ArrayList<Int>()
    /**
     * Set only in full-screen mode, from the userInfo of the messages response.
     */
    val userInfo = MutableLiveData<ResponseMessagesList.Data.UserInfo?>()

    /**
     * The collection runs for as long as viewModelScope lives, so each call starts another
     * collector. A stored JSON string is parsed into ResponseReadyAnswers, and a null value is
     * published as an empty list with null status and message, so observers never get null from
     * this path.
     */
    fun observeReadyAnswers() {
        viewModelScope.launch {
            dataStore.readyAnswersFlow.collect {
                if (it != null) {
                    readyAnswers.value = gson.fromJson(it, ResponseReadyAnswers::class.java)
                } else {
                    readyAnswers.value =
                        ResponseReadyAnswers(ArrayList(), null, null)
                }
            }

        }
    }


    /**
     * A response counts as success only when data is non-null and status is "ok". The data is
     * turned back into JSON, saved to dataStore, and only then published.
     */
    fun loadReadyAnswers() {
        loading.value = true
        TicketApi.instance.getQuickAnswers()
            .execute(viewModelScope, onSuccess = { result ->
                val resultReadyAnswers = result.data as ResponseReadyAnswers?
                if (resultReadyAnswers?.status == "ok" && result.data != null) {
                    // The save is a suspend call, so it runs in a launched coroutine, and the
                    // loading flag below is cleared without waiting for it.
                    viewModelScope.launch {
                        val response =
                            gson.toJson(result.data, ResponseReadyAnswers::class.java)
                        dataStore.saveReadyAnswers(response)
                        readyAnswers.value = resultReadyAnswers
                        errorEvent.value = HandledEvent(false)
                    }
                } else {
                    errorEvent.value = HandledEvent(true)
                }
                loading.value = false
            }, onError = {
                loading.value = false
                errorEvent.value = HandledEvent(true)
                Log.e("errorError", "getReadyAnswers: " + it.message)
            })
    }


    /**
     * Fetches a ticket's messages, maps each item to a ChatMessage, saves the last support
     * message, then hands the list to the suspend listener inside the same coroutine.
     */
    fun loadMessages(
        context: Context,
        userId: Int,
        ticketId: String,
        listener: suspend (chatMessages: ChatMessagesList) -> Unit
    ) {
        messagesLoading.value = true

        TicketApi.instance.getMessages(ticketId)
            .execute(viewModelScope, onSuccess = { result ->
                val response = result.data as ResponseMessagesList?
                if (result.data != null && response?.status == "ok") {
                    viewModelScope.launch {
                        val chatMessages = ArrayList<ChatMessage>()

                        response?.data?.data?.forEach {
                            // 1 = user message, 2 = support message
                            val type =
                                if (it != null && it.userId != null && userId == it.userId) {
                                    1
                                } else {
                                    if (Support.instance.isFullScreen) {
                                        val userIdInFullScreen =
                                            (result.data as ResponseMessagesList?)?.data?.userInfo?.id
                                        if (it?.userId != userIdInFullScreen) {
                                            1
                                        } else {
                                            2
                                        }
                                    } else {
                                        2
                                    }
                                }

                            // createdAt is read as seconds and multiplied by 1000 to get
                            // milliseconds, so 60 becomes 60000. timeInMillis does not depend on
                            // the UTC zone, so timeAgo gets the same instant in any zone.
                            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            calendar.timeInMillis = it?.createdAt!!.toLong() * 1000L
                            calendar.time
                            chatMessages.add(
                                ChatMessage(
                                    mediaResizePath = null,
                                    mediaFile = null,
                                    mediaUrl = it.mediaUrl,
                                    mediaPath = null,
                                    message = it.text,
                                    type = type,
                                    createdAt = MediaUtils.timeAgo(
                                        context,
                                        calendar.timeInMillis
                                    ),
                                    id = it.id,
                                    sendStatus = ChatMessage.SendStatus.NULL
                                )
                            )
                        }
                        // The server order is reversed, so the server's first item becomes the
                        // last one, and both the checks below and the listener work on this
                        // reversed list.
                        chatMessages.reverse()
                        if (chatMessages.isNotEmpty()) {
                            val lastMessage = chatMessages.last()
                            // A support message at the end cancels the periodic check under the
                            // same tag that enqueueCheckNewMessage uses when it enqueues work.
                            if (lastMessage.type == 2) {
                                WorkManager.getInstance(context)
                                    .cancelAllWorkByTag("worker_cnm_tag")
                            }
                            // Only type 2 messages are kept, and the last of them in reversed
                            // order is stored as JSON through saveLastChatMessage.
                            val list = ArrayList<ChatMessage>()
                            chatMessages.forEach {
                                if (it.type == 2) list.add(it)
                            }

                            if (list.isNotEmpty()) {
                                val lastSupportMessage = list.last()
                                val message =
                                    gson.toJson(lastSupportMessage, ChatMessage::class.java)
                                dataStore.saveLastChatMessage(message)
                            }
                        }

                        // The listener is called only after saveLastChatMessage has returned,
                        // because both run in order in this coroutine.
                        listener(
                            ChatMessagesList(chatMessages)
                        )

                        if (Support.instance.isFullScreen) {
                            userInfo.value = (result.data as ResponseMessagesList?)?.data?.userInfo
                        }

                        messagesLoading.value = false
                        sendMessageEvent.value = Pair(HandledEvent(false), null)
                    }
                    // Runs right after the launch returns, before the launched block has finished.
                    messagesLoading.value = false
                } else {
                    // A non-ok response carries the server message, while onError below passes
                    // null as the message.
                    sendMessageEvent.value = Pair(HandledEvent(true), response?.message)
                    messagesLoading.value = false
                }
            }, onError = {
                messagesLoading.value = false
                sendMessageEvent.value = Pair(HandledEvent(true), null)
                Log.e("errorError", "sendMessage: " + it.message)
            })
    }

    /**
     * Builds the list for the running API level. On 33 it holds video and images, on 34 and above
     * it adds READ_MEDIA_VISUAL_USER_SELECTED, making three entries, and below 33 it holds only
     * READ_EXTERNAL_STORAGE.
     */
    fun getMediaPermissions(): List<String> =
        mutableListOf<String>().apply {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    add(Manifest.permission.READ_MEDIA_VIDEO)
                    add(Manifest.permission.READ_MEDIA_IMAGES)

                    if (Build.VERSION.SDK_INT >= 34) {
                        add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                }

                else -> {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }

    /**
     * Does the same post-processing as loadMessages on a list the caller already built, without
     * reversing it. It then calls the listener and clears the chat cache only after the listener
     * returns.
     */
    fun saveMessages(
        context: Context,
        chatMessages: ChatMessagesList,
        listener: suspend (chatMessages: ChatMessagesList) -> Unit
    ) {
        viewModelScope.launch {
            if (chatMessages.list.isNotEmpty()) {
                val lastMessage = chatMessages.list.last()
                if (lastMessage.type == 2) {
                    WorkManager.getInstance(context)
                        .cancelAllWorkByTag("worker_cnm_tag")
                }

                val list = ArrayList<ChatMessage>()
                chatMessages.list.forEach {
                    if (it.type == 2) list.add(it)
                }

                if (list.isNotEmpty()) {
                    val lastSupportMessage = list.last()
                    val message = gson.toJson(lastSupportMessage, ChatMessage::class.java)
                    dataStore.saveLastChatMessage(message)
                }

            }

            listener(
                chatMessages
            )


            dataStore.clearChatCache()


        }
    }

    /**
     * The result is only logged, and no LiveData changes, so callers cannot observe the outcome.
     */
    fun requestNotificationPermission(context: Context) {
        Dexter.withContext(context)
            .withPermission(Manifest.permission.POST_NOTIFICATIONS)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    Log.i("supportNotif", "onPermissionGranted:")
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    Log.i("supportNotif", "onPermissionDenied:")
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    permissionToken: PermissionToken?
                ) {
                    // Continuing the token proceeds with the system dialog without showing a
                    // rationale first.
                    permissionToken?.continuePermissionRequest()
                }
            }).check()
    }


    /**
     * The media outcome goes to permissionResult, and the check is split by API level because
     * getMediaPermissions asks for a different set on each level.
     */
    fun requestMediaPermissions(context: Context) {
        Dexter.withContext(context)
            .withPermissions(getMediaPermissions())
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                    multiplePermissionsReport?.let {
                        when {
                            // On 34 and above, three granted responses mean every permission in
                            // the list was granted. For example, if the user grants only selected
                            // photos, the one granted response is READ_MEDIA_VISUAL_USER_SELECTED,
                            // so the result is partial access with Intent.ACTION_PICK.
                            Build.VERSION.SDK_INT >= 34 -> {
                                val gotPermissions = it.grantedPermissionResponses
                                var partiallyAllowed = false
                                gotPermissions.forEach {
                                    if (it.permissionName == Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) {
                                        partiallyAllowed = true
                                    }
                                }

                                if (gotPermissions.size == 3) { // All permissions granted
                                    permissionResult.value =
                                        ArePermissionGranted(true)

                                } else if (partiallyAllowed) { // Partial permission was granted
                                    permissionResult.value = ArePermissionGranted(
                                        true,
                                        Intent.ACTION_PICK
                                    )

                                } else { // No permission was granted
                                    permissionResult.value =
                                        ArePermissionGranted(false)

                                }
                            }

                            Build.VERSION.SDK_INT == 33 -> {
                                if (it.grantedPermissionResponses.size > 0) { // Any granted media permission counts as granted
                                    permissionResult.value =
                                        ArePermissionGranted(true)

                                } else {
                                    permissionResult.value =
                                        ArePermissionGranted(false)
                                }
                            }

                            else -> {
                                // Below 33 the list holds one permission, so all granted means
                                // READ_EXTERNAL_STORAGE was granted.
                                if (it.areAllPermissionsGranted()) {
                                    permissionResult.value =
                                        ArePermissionGranted(true)
                                } else {
                                    permissionResult.value =
                                        ArePermissionGranted(false)

                                }
                            }

                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    permissionToken: PermissionToken?
                ) {
                    permissionToken?.continuePermissionRequest()
                }

            }).check()
    }


    /**
     * Marks the message as loading, uploads it with progress updates, and on an ok response runs
     * the host callbacks and the follow-up work, then reports the result to observers and
     * onResult.
     */
    fun sendMessage(
        context: Context,
        chatMessage: ChatMessage,
        ticketId: String,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        sendMessageLoading.value = LoadingSendMessage(
            true,
            chatMessage = chatMessage
        )
        TicketApi.instance.sendMessage(
            chatMessage = chatMessage,
            ticketId = ticketId,
            listener = {
                // Called on the upload thread, so the value is posted.
                uploadProgress.postValue(ProgressSendMessage(chatMessage, it))
                Log.i("progress upload", "sendMessage: $it")
            }).execute(viewModelScope, onSuccess = { result ->
            val response = result.data as ResponseSendMessage?
            if (result.data != null && response?.status == "ok") {
                // The host callbacks are wrapped in try, so an exception from them is logged and
                // does not stop the message from being marked as sent.
                if (!Support.instance.isFullScreen) {
                    try {
                        Support.instance.onPostFCMToken.invoke()
                    } catch (e: Exception) {
                        Log.e("fcmTokenSupport", "sendMessage:(chatViewModel)postFcm " + e.message)
                    }
                }

                if (!Support.instance.isFullScreen) {
                    try {
                        // mediaPath null gives "text", an image file gives "image", a video file
                        // gives "video", and any other file gives null.
                        val typeString = if (chatMessage.mediaPath != null) {
                            if (MediaUtils.isImageFile(chatMessage.mediaPath)) {
                                "image"
                            } else if (MediaUtils.isVideoFile(chatMessage.mediaPath)) {
                                "video"
                            } else null
                        } else "text"

                        val bundle = Bundle()
                        bundle.putString("send_message_content", typeString)

                        Support.instance.onLogEvent.invoke("send_message", bundle)

                    } catch (e: Exception) {
                        Log.e("fcmTokenSupport", "sendMessage:(chatViewModel)logEvent " + e.message)

                    }
                }




                if (!Support.instance.isFullScreen) {
                    viewModelScope.launch {
                        // enqueueCheckNewMessage is a suspend function, so it needs a coroutine.
                        enqueueCheckNewMessage(context, ticketId)
                    }
                }


                // The server's mediaUrl overwrites the field on the same chatMessage object, so
                // every LiveData holding that object sees the new URL.
                viewModelScope.launch {
                    val mediaUrl = (result.data as ResponseSendMessage?)?.data?.message?.mediaUrl
                    if (mediaUrl != null) {
                        chatMessage.mediaUrl = mediaUrl
                    }
                    sentMessage.value = chatMessage
                    sendMessageLoading.value = LoadingSendMessage(
                        false,
                        chatMessage = chatMessage
                    )
                    sendMessageException.value =
                        ExceptionSendMessage(
                            false,
                            "",
                            chatMessage = chatMessage
                        )
                }

                onResult?.invoke(true)
            } else {
                // A non-ok or empty response reports its server message, or "" when there is none.
                val message = (result.data as ResponseSendMessage?)?.message ?: ""
                sendMessageException.value =
                    ExceptionSendMessage(
                        true,
                        message,
                        chatMessage = chatMessage
                    )

                onResult?.invoke(false)
            }
            sendMessageLoading.value = LoadingSendMessage(
                false,
                chatMessage = chatMessage
            )
        }, onError = { error ->
            sendMessageLoading.value = LoadingSendMessage(
                false,
                chatMessage = chatMessage
            )
            var message = error.message ?: ""
            if (error.message?.contains("unexpected") == true) {
                // Any error message containing "unexpected" is shown as the no-internet string.
                // Other errors keep their own message, or "" when it is null.
                message = context.getString(R.string.s_no_internet)
            }
            sendMessageException.value =
                ExceptionSendMessage(
                    true,
                    message,
                    chatMessage = chatMessage
                )
            Log.e("errorError", "sendMessage: " + error.message)
            onResult?.invoke(false)
        })
    }

    /**
     * The get() call blocks on the WorkManager future, so the whole method runs on Dispatchers.IO.
     */
    suspend fun enqueueCheckNewMessage(context: Context, ticketId: String) {
        withContext(Dispatchers.IO) {
            val workInfos = WorkManager.getInstance(context)
                .getWorkInfosByTag("worker_cnm_tag").get()
            // Work in any state except CANCELLED counts as existing, including SUCCEEDED and
            // FAILED, so a new request is enqueued only when no such work exists.
            val cnmWorkExists = workInfos.any { it.state != WorkInfo.State.CANCELLED }

            if (!cnmWorkExists) {
                // Only the stored userId is read, so one request is enqueued per check.
                dataStore.userIdFlow.first().let {
                    // With no stored user id, nothing is enqueued.
                    if (it != null) {
                        val data = Data.Builder()
                            .putInt("worker_user_id_key", it)
                            .putString("worker_ticket_id_key", ticketId)
                            .build()

                        val constraints =
                            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()

                        // Runs daily, only with a network connection, and carries the user id and
                        // ticket id as input under the worker keys. The tag matches the one
                        // cancelled when a support reply arrives.
                        val task =
                            PeriodicWorkRequestBuilder<WorkerCheckNewMessage>(1, TimeUnit.DAYS)
                                .setConstraints(constraints)
                                .setInputData(data)
                                .addTag("worker_cnm_tag")
                                .build()
                        WorkManager.getInstance(context).enqueue(task)
                    }
                }
            }
        }

    }


    /**
     * Walks from the newest message backwards, counting user messages. It returns true at the
     * first support message if fewer than 20 user messages came after it, and false once 20 have
     * been counted.
     */
    fun canLoadMoreMessages(chatMessages: List<ChatMessage>): Boolean {
        val reversed = chatMessages.reversed()

        var userMessageCount = 0

        for (message in reversed) {
            // The check runs at the top of the loop, so with 20 trailing user messages the result
            // is false, even if a support message comes right before them.
            if (userMessageCount == 20) return false
            if (message.type == 2) {
                return true
            }
            if (message.type == 1) userMessageCount++

        }
        // With no support message, the result is true only when there are fewer than 20 user
        // messages, so an empty list gives true and exactly 20 user messages give false.
        return userMessageCount < 20


    }

    /**
     * On an ok response the result is published and the event is set to false. A non-ok response
     * sets it to true with the server message, and a network error sets it to true with null.
     */
    fun closeTicket(ticketId: String) {
        closeTicketLoading.value = true
        TicketApi.instance.closeTicket(ticketId)
            .execute(viewModelScope, onSuccess = { result ->
                val response = result.data as ResponseCloseTicket?
                if (response?.status == "ok" && result.data != null) {
                    closeTicketResult.value = response
                    closeTicketEvent.value = Pair(HandledEvent(false), null)
                } else {
                    closeTicketEvent.value = Pair(HandledEvent(true), response?.message)
                }
                closeTicketLoading.value = false
            }, onError = {
                closeTicketLoading.value = false
                closeTicketEvent.value = Pair(HandledEvent(true), null)
                Log.e("errorError", "getReadyAnswers: " + it.message)
            })
    }

    /**
     * Copies a content Uri into a file under cacheDir and returns the file's path.
     */
    fun copyToTempFile(context: Context, uri: Uri): String? {
        // Each call copies into a new file, so a copy still being uploaded is not overwritten. The
        // result is null when openInputStream returns null or an exception is thrown.
        return try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val outputFile = File.createTempFile("tempFile", null, context.cacheDir)
                // Both use blocks close their streams even when copyTo throws, and the exception
                // then falls through to the catch.
                outputFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                outputFile.path  // Return the file path
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * On success the list is refreshed through loadReadyAnswers, which sets loading to true again
     * and publishes the new list when it completes.
     */
    fun createReadyAnswer(title: String, description: String) {
        loading.value = true
        TicketApi.instance.createQuickAnswer(title, description)
            .execute(viewModelScope, onSuccess = { result ->
                val response = result.data as ResponseCreateReadyAnswer?
                if (response?.status == "ok" && result.data != null) {
                    loadReadyAnswers()
                } else {
                    errorEvent.value = HandledEvent(true)
                }
                loading.value = false
            }, onError = {
                loading.value = false
                errorEvent.value = HandledEvent(true)
                Log.e("errorError", "getReadyAnswers: " + it.message)
            })
    }

    /**
     * On an ok response the ticket id and category are saved and onCreated gets the new id. Both a
     * non-ok response and a network error give -1.
     */
    fun createTicket(categoryId: String, onCreated: ((Int) -> Unit)?) {
        TicketApi.instance.createTicket(categoryId)
            .execute(viewModelScope, onSuccess = { result ->
                val response = result.data as ResponseCreateTicket?
                if (result.data != null && response?.status == "ok") {
                    createTicketResult.value = response
                    viewModelScope.launch {
                        dataStore.saveTicketId((result.data as ResponseCreateTicket?)?.data?.ticket?.id!!)
                        // categoryId must parse as an Int, or toInt throws inside this coroutine.
                        dataStore.saveTicketCategoryId(categoryId.toInt())
                    }

                    onCreated?.invoke((result.data as ResponseCreateTicket?)?.data?.ticket?.id!!)


                } else {

                    onCreated?.invoke(-1)
                }

            }, onError = {
                onCreated?.invoke(-1)
                Log.i("errorError", "createTicket: " + it.message)
            })


    }

    /**
     * Works like createReadyAnswer, with a delete call in place of the create call followed by the
     * same reload of ready answers.
     */
    fun deleteReadyAnswer(answerId: String) {
        loading.value = true
        TicketApi.instance.deleteQuickAnswer(answerId)
            .execute(viewModelScope, onSuccess = { result ->
                val response = result.data as ResponseDeleteReadyAnswer?
                if (response?.status == "ok" && result.data != null) {
                   loadReadyAnswers()
                } else {
                    errorEvent.value = HandledEvent(true)
                }
                loading.value = false
            }, onError = {
                loading.value = false
                errorEvent.value = HandledEvent(true)
                Log.e("errorError", "getReadyAnswers: " + it.message)
            })
    }


    /** Leaving the chat drops the cached message list, so the next visit loads it again. */
    suspend fun leaveChat() {
        dataStore.clearChatCache()
    }

}
