/*
 * Polls one support ticket's messages in the background and posts a notification when a staff
 * reply newer than the locally remembered one appears. doWork reads the user and ticket ids from
 * the work input and hands them to checkNewMessage. checkNewMessage fetches the list, maps it to
 * ChatMessage objects tagged as own or staff, and compares the newest staff message's id with the
 * last chat message stored as JSON in the session store. Only on a mismatch does its callback
 * build the notification with createNotification and post it through showNotification. This worker
 * reads the stored message but does not write it.
 */
package com.example.myquizesupport.utils.workmanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.MediaUtils
import app.common.SessionStore
import app.remote.request.TicketApi
import app.remote.request.UploadResult
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.ui.SupportMainActivity
import com.google.gson.Gson
import ir.lorritro.support.R
import java.util.Calendar
import kotlinx.coroutines.flow.first
import java.util.TimeZone
import modules.GsonModule
import modules.SessionStoreModule

class WorkerCheckNewMessage(
    private val context: Context,
    private val workerParameters: WorkerParameters,
    private val dataStore: SessionStore,
    private val gson: Gson
) : CoroutineWorker(context, workerParameters) {

    /** The constructor WorkManager's default factory calls: the app's session store and Gson. */
    constructor(context: Context, workerParameters: WorkerParameters) :
            this(context, workerParameters, SessionStoreModule.provideSessionStore(), GsonModule.provideGson())

    override suspend fun doWork(): Result {
        Log.i("WorkerCheckNewMessage", "doWork: starting....")
        // A missing user id becomes 0, and a missing ticket id makes the non-null assertion throw,
        // which ends the run as a failure.
        val _userId = inputData.getInt("worker_user_id_key", 0)
        val _ticketId = inputData.getString("worker_ticket_id_key")!!
        checkNewMessage(context = context,_userId, _ticketId){newMessage->
            showNotification(createNotification(context.getString(R.string.s_new_message),newMessage.message ?: ""))
            Result.success()
        }

        // The check ran; the next one comes with the next period (a retry would repeat it at once).
        return Result.success()
    }

    private suspend fun checkNewMessage(
        context: Context,
        _userId: Int,
        _supportStaffId: String,
        handleBadge: (ChatMessage) -> Result
        ) {
        // The ticket id from the work input is the argument of this request.
        val response = TicketApi.getMessages(_supportStaffId)
        val repo: UploadResult<ResponseMessagesList?> = response.execute<ResponseMessagesList?>().invoke()
        val getMessagesResponse: ResponseMessagesList? = repo.data
        // A non-null body alone is not enough; the server's status must also be "ok".
        if (repo.data != null && getMessagesResponse?.status == "ok") {
            val userOrAdmin_id = _userId
            val chatMessages = ArrayList<ChatMessage>()
            for (data in getMessagesResponse?.data?.data.orEmpty()) {
                // For example, with _userId 5, an entry with userId 5 becomes type 1 and any other
                // entry becomes type 2; the staff filter below keeps only type 2.
                val messageType: Int = if (data?.userId == userOrAdmin_id) {
                    1
                } else {
                    2
                }
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // createdAt is in seconds and is scaled to milliseconds, so 90 becomes 90000; an
                // entry without createdAt throws here and aborts the whole check.
                val messageTime: Long = data?.createdAt!!.toLong() * 1000
                calendar.timeInMillis = messageTime
                val calendarTime = calendar.time
                chatMessages.add(
                    ChatMessage(
                        data.id,
                        data.text,
                        null,
                        null,
                        null,
                        data.mediaUrl,
                        null,
                        messageType,
                        MediaUtils.timeAgo(context, calendar.getTimeInMillis()),
                        ChatMessage.SendStatus.NULL
                    )
                )
            }
            // After reversing, last() gives the newest message (the server lists newest first).
            chatMessages.reverse()

            if (chatMessages.isNotEmpty()){
                // The filter keeps the reversed order, so last() is the newest staff message.
                val staffMessage = chatMessages.filter { it.type==2 }
                if (staffMessage.isNotEmpty()){
                // Notify only when the newest staff message differs from the locally stored one
                dataStore.lastChatMessageFlow.first().let { jsonString ->
                   if (jsonString!=null){
                       // Only the id of the stored message is used in the comparison below.
                       val localMessage = gson.fromJson(jsonString, ChatMessage::class.java)
                       // For example, if the newest staff id is 42 and the stored id is 40, a
                       // notification is shown; if both are 42, nothing is shown.
                       if (staffMessage.last().id != localMessage.id){
                           logNewMessage()
                           handleBadge.invoke(staffMessage.last())
                       }else{
                           logNoMessage()
                           Result.success()
                           return@let
                       }

                   }else{
                       // With no stored message there is nothing to compare against, so no
                       // notification is shown.
                       logNoMessage()
                       Result.success()
                       return@let
                   }
                    return@let
                }
                }else{
                    logNoMessage()
                    Result.success()
                }

            }else{
                logNoMessage()
                Result.success()
            }
        } else {
            Log.e("WorkerCheckNewMessage", "checkNewMessage (Status!=ok): " + getMessagesResponse?.message)
            Result.retry()
        }
        // This check runs after the status branch, whatever that branch found, and only logs.
        if (repo.isError) {
            Log.e("WorkerCheckNewMessage", "getMessagesError(worker): " + getMessagesResponse?.message)
            Result.retry()
        }

    }

    private fun createNotification(title:String,description:String): Notification {
        val intent = Intent(context,SupportMainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("notif_intent","notifIntent")
        }
        var flag = 0
        // From Android 12 (S) a PendingIntent must state its mutability. Below that version,
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with request code 0.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT
        }else{
            flag = PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getActivity( context,0 ,intent, flag )
        // The channel id must match the one created in showNotification.
        val builder = NotificationCompat.Builder(context, "support")
            .setSmallIcon(R.drawable.message)
            .setContentTitle(title)
            .setContentText(description)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        return builder.build()
    }

    private fun showNotification(notification:Notification){
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The "support" channel may not exist yet (GcmMessageHandler creates it on a push); from
        // API 26 a notification on a missing channel is not shown.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(NotificationChannel("support", "support", NotificationManager.IMPORTANCE_HIGH))
        // The id is fixed, so each new notification replaces the previous one instead of stacking.
        notificationManager.notify(9999, notification)
    }



    private fun logNewMessage(){
        Log.i("WorkerCheckNewMessage", "doWork: new message")
    }
    private fun logNoMessage(){
        Log.i("WorkerCheckNewMessage", "doWork: no message")
    }
}
