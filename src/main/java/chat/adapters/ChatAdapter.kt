/*
 * Feeds a RecyclerView chat list with two row layouts: messages whose type is 1 are drawn by
 * SentViewHolder, and every other type by ReceiveViewHolder. The caller replaces the whole list
 * through updateMessages, which diffs the old list against the new one with ChatDiffCallback.
 * updateSendStatus and updateProgress instead edit one stored message in place and send a payload,
 * so only that sent row's status icon or progress bar is refreshed rather than fully rebound. Both
 * holders read shared settings from Support (image loader, base URL, token, colors, full-screen
 * flag) and pass row clicks to the two lambda properties, which must be assigned before the first
 * click. In full-screen mode message text becomes selectable and gains a selection action that
 * hands the chosen text to MediaUtils.translateText.
 */
package chat.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.models.chat.LoadingImageData
import app.common.MediaUtils
import app.binding.ItemChatReceiveBinding
import app.binding.ItemChatSendBinding
import ir.lorritro.support.R
import androidx.core.content.ContextCompat

class ChatAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list reference passed to updateMessages, not a copy; updateSendStatus and
     * updateProgress mutate its elements directly.
     */
    private var chatMessages: List<ChatMessage> = ArrayList()
    /**
     * Invoked when a received row is clicked; it is lateinit, so it must be set, directly or
     * through setOnReceiveMessageClickListener, before any received row is tapped.
     */
    lateinit var onReceiveMessageClick: (ChatMessage) -> Unit
    lateinit var onSentMessageClick: (ChatMessage) -> Unit

    /**
     * The diff runs against the old list captured by the callback, and chatMessages is swapped
     * before dispatch so getItemCount already reports the new size when RecyclerView applies the
     * inserts and removals. Because ChatDiffCallback compares by equality only, an edited message
     * counts as removed and reinserted rather than changed.
     */
    fun updateMessages(newChatMessageList: List<ChatMessage>, message: ChatMessage?) {
        // Use DiffUtil to calculate the differences between old and new lists
        val diffResult =
            DiffUtil.calculateDiff(ChatDiffCallback(chatMessages, newChatMessageList))
        chatMessages = newChatMessageList

        // Dispatch the updates to the RecyclerView adapter
        diffResult.dispatchUpdatesTo(this)

        // Forces a rebind of the given message's row even when the diff saw no change, e.g. when
        // its fields changed but it still equals its old entry; the message must be present in the
        // new list, since indexOf returns -1 otherwise.
        message?.let {
            notifyItemChanged(chatMessages.indexOf(it))
        }
    }

    fun setOnReceiveMessageClickListener(listener: (ChatMessage) -> Unit) {
        onReceiveMessageClick = listener
    }

    fun setOnSentMessageClickListener(listener: (ChatMessage) -> Unit) {
        onSentMessageClick = listener
    }

    /**
     * Requires chatMessage to equal an element of the current list. The stored element receives
     * the new status plus the caller's mediaUrl, so an uploaded file's server URL reaches the row;
     * the SendStatusUpdate payload then routes to SentViewHolder.updateStatus instead of a full
     * bind.
     */
    fun updateSendStatus(chatMessage: ChatMessage, sendStatus: ChatMessage.SendStatus) {
        val position = chatMessages.indexOf(chatMessage)
        chatMessages[position].sendStatus = sendStatus
        chatMessages[position].mediaUrl = chatMessage.mediaUrl
        notifyItemChanged(position, ChatMessage.ChatPayload.SendStatusUpdate)
    }

    /**
     * Same lookup rule as updateSendStatus; the stored progress is what the ProgressBarUpdate
     * payload branch reads, so it has to be written before notifying.
     */
    fun updateProgress(chatMessage: ChatMessage,progress:Int){
        val position = chatMessages.indexOf(chatMessage)
        chatMessages[position].progress = progress
        notifyItemChanged(position, ChatMessage.ChatPayload.ProgressBarUpdate)
    }

    override fun getItemCount(): Int {
        return chatMessages.size
    }

    /**
     * Collapses every type other than 1 into view type 2, so onCreateViewHolder only ever sees 1
     * or 2; e.g. type 0 and type 3 both render as received rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (chatMessages[position].type == 1) 1 else 2
    }

    /**
     * Delegates with an empty payload list so the full bind path below serves both entry points.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload updates cast the holder to SentViewHolder, so updateSendStatus and
        // updateProgress apply only to rows of type 1; when several payloads are queued, each is
        // applied in order.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    is ChatMessage.ChatPayload.SendStatusUpdate->{
                        (holder as SentViewHolder).updateStatus(chatMessages[position])
                    }
                    is ChatMessage.ChatPayload.ProgressBarUpdate -> {
                        // progress is nullable on the model; this branch relies on updateProgress
                        // having stored a value first.
                        val progress = chatMessages[position].progress!!
                        (holder as SentViewHolder).updateProgressBar(progress)
                    }
                }
            }
        }else {
            // Must stay in step with getItemViewType so the cast matches the holder created for
            // this position.
            when (chatMessages[position].type) {
                1 -> (holder as SentViewHolder).bind(chatMessages[position])
                else -> (holder as ReceiveViewHolder).bind(chatMessages[position])
            }
        }
        holder.setIsRecyclable(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1)
            SentViewHolder(
                ItemChatSendBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        else ReceiveViewHolder(
            ItemChatReceiveBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    inner class SentViewHolder(private val binding: ItemChatSendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Visibility is decided in stages, and later stages override earlier ones: the text view
         * is first shown or hidden by emptiness, then forced visible for text-only messages or
         * hidden for any message with media.
         */
        fun bind(chatMessage: ChatMessage) = with(binding) {
            val support = Support
            if (chatMessage.message != "") {
                txtMessageSend.visibility = View.VISIBLE
                txtMessageSend.text = chatMessage.message
            } else txtMessageSend.visibility = View.GONE
            txtTimestamp.text = chatMessage.createdAt

            // The timestamp stays hidden until the message leaves SENDING; updateStatus shows it
            // again for SENT or FAIL without a full rebind.
            if (chatMessage.sendStatus == ChatMessage.SendStatus.SENDING) {
                txtTimestamp.visibility = View.GONE
            } else {
                txtTimestamp.visibility = View.VISIBLE
            }
            // image Message
            if (chatMessage.mediaUrl == null && chatMessage.mediaPath == null) {
                // No remote URL and no local path means a text-only message, so the text view is
                // forced visible here even if the emptiness check above hid it.
                imgMessageSend.visibility = View.GONE
                imgVideoDlMessageSend.visibility = View.GONE
                txtMessageSend.visibility = View.VISIBLE
            } else {
                // Any media hides the text; the text "video" serves only as a marker that puts the
                // play icon over the image.
                txtMessageSend.visibility = View.GONE
                imgMessageSend.visibility = View.VISIBLE
                if (chatMessage.message == "video") {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = imgVideoDlMessageSend, resourceId = R.drawable.play)
                    )
                    imgVideoDlMessageSend.visibility = View.VISIBLE
                } else imgVideoDlMessageSend.visibility = View.GONE
                // A server URL wins over a local path: it is loaded from Support.baseUrl plus the
                // relative mediaUrl, with the user token and package name as headers, and
                // userToken must be non-null here. A message with only a local path shows a
                // blurred placeholder drawable instead.
                if (chatMessage.mediaUrl != null) {
                    support.imageLoader.invoke(
                        LoadingImageData(url = Support.baseUrl + chatMessage.mediaUrl!!,
                            authorization = support.userToken!!,
                            packageHeader = support.packageName.toString(),
                            acceptHeader = "application/json",
                            imageView = imgMessageSend)
                    )
                } else if (chatMessage.mediaPath != null) {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = imgMessageSend, resourceId = R.drawable.preview_download_blurred_background)
                    )
                }
            }

            // Only in full-screen mode does the text become selectable with the translate action
            // attached.
            if (support.isFullScreen) {
                txtMessageSend.setTextIsSelectable(true)
                setupTranslateAction(txtMessageSend)
            }

            // setting the status icon
            when (chatMessage.sendStatus) {
                // Each status loads its own icon into imgSendStatus; NULL leaves whatever icon the
                // view already holds.
                ChatMessage.SendStatus.SENDING -> {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = imgSendStatus, resourceId = R.drawable.time)
                    )
                }

                ChatMessage.SendStatus.SENT -> {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = imgSendStatus, resourceId = R.drawable.tick_sending_status)
                    )
                }

                ChatMessage.SendStatus.FAIL -> {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = imgSendStatus, resourceId = R.drawable.exclamation)
                    )
                }

                ChatMessage.SendStatus.NULL -> {}
            }

            // The progress bar replaces the play icon only for a local file still uploading, i.e.
            // SENDING with a mediaPath, and progress must be non-null in that case. A SENDING text
            // message or a message with only a mediaUrl hides the bar.
            if (chatMessage.sendStatus == ChatMessage.SendStatus.SENDING && chatMessage.mediaPath != null) {
                imgVideoDlMessageSend.visibility = View.GONE
                progressBarSend.visibility = View.VISIBLE
                progressBarSend.progress = chatMessage.progress!!
            } else progressBarSend.visibility = View.GONE

            // Sent rows take their text colors from subtitleColor and keep the layout default when
            // it is null.
            support.subtitleColor?.let { txtMessageSend.setTextColor(it) }
            support.subtitleColor?.let { txtTimestamp.setTextColor(it) }
            // message background
            support.borderColor?.let {
                // cornerRadii holds x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so 20,20,20,20,0,0,20,20 rounds three corners and leaves the
                // bottom-right square; the stroke is 1 pixel wide in s_white.
                val messageBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(it)
                    cornerRadii = floatArrayOf(
                        20f,
                        20f,
                        20f,
                        20f,
                        0f,
                        0f,
                        20f,
                        20f
                    )
                    setStroke(1, ContextCompat.getColor(context, R.color.s_white))
                }

                // Apply the background to the message layout
                layoutSendMessage.background = messageBackground
            }

            // Rebinding replaces the listener, so the click reports the message last bound to this
            // row.
            root.setOnClickListener { onSentMessageClick(chatMessage) }
        }

        /**
         * Reached only from the ProgressBarUpdate payload path; it hides the play icon while the
         * bar is shown, matching what bind does for uploading media.
         */
        fun updateProgressBar(progress: Int){
            // this function will call when Progress bar need to update
            binding.imgVideoDlMessageSend.visibility = View.GONE
            binding.progressBarSend.visibility = View.VISIBLE
            binding.progressBarSend.progress = progress
        }

        /**
         * Payload counterpart of the status part of bind: only SENT and FAIL change anything, and
         * both hide the progress bar, show the timestamp and restore the play icon for video
         * media.
         */
        fun updateStatus(chatMessage : ChatMessage){
            // this function will call when status need to update
            val support = Support
            when (chatMessage.sendStatus) {
                ChatMessage.SendStatus.SENT -> {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = binding.imgSendStatus, resourceId = R.drawable.tick_sending_status)
                    )
                    binding.progressBarSend.visibility = View.GONE
                    if (chatMessage.mediaPath != null || chatMessage.mediaUrl != null) {
                        if (chatMessage.message == "video")
                            binding.imgVideoDlMessageSend.visibility = View.VISIBLE
                        else binding.imgVideoDlMessageSend.visibility = View.GONE
                        // On SENT the image is reloaded from the server when mediaUrl is set,
                        // which updateSendStatus copies in from the caller's message; without it,
                        // the image already shown stays.
                        if (chatMessage.mediaUrl != null) {
                            support.imageLoader.invoke(
                                LoadingImageData(url = Support.baseUrl + chatMessage.mediaUrl!!,
                                    authorization = support.userToken!!,
                                    packageHeader = support.packageName.toString(),
                                    acceptHeader = "application/json",
                                    imageView = binding.imgMessageSend)
                            )
                        }
                    }
                    binding.txtTimestamp.visibility = View.VISIBLE
                }

                ChatMessage.SendStatus.FAIL -> {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = binding.imgSendStatus, resourceId = R.drawable.exclamation)
                    )
                    binding.progressBarSend.visibility = View.GONE
                    if (chatMessage.mediaPath != null || chatMessage.mediaUrl != null) {
                        if (chatMessage.message == "video")
                            binding.imgVideoDlMessageSend.visibility = View.VISIBLE
                        else binding.imgVideoDlMessageSend.visibility = View.GONE
                    }
                    binding.txtTimestamp.visibility = View.VISIBLE
                }
                else -> {
                    // no need to handle
                }
            }
        }
    }

    inner class ReceiveViewHolder(private val binding: ItemChatReceiveBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Follows the same staged visibility rules as SentViewHolder.bind, with three differences:
         * a message with only a mediaPath loads that local path itself rather than a placeholder,
         * there is no status icon or progress bar, and colors come from titleColor and iconTint.
         */
        fun bind(chatMessage: ChatMessage) = with(binding) {
            val support = Support
            if (chatMessage.message != "") {
                txtMessageReceive.visibility = View.VISIBLE
                txtMessageReceive.text = chatMessage.message
            } else txtMessageReceive.visibility = View.GONE
            txtTimestamp.text = chatMessage.createdAt

            if (chatMessage.mediaUrl == null && chatMessage.mediaPath == null) {
                imgMessageReceive.visibility = View.GONE
                imgVideoDlMessageReceive.visibility = View.GONE
                txtMessageReceive.visibility = View.VISIBLE
            } else {
                txtMessageReceive.visibility = View.GONE
                imgMessageReceive.visibility = View.VISIBLE
                if (chatMessage.message == "video") {
                    support.imageLoader.invoke(
                        LoadingImageData(imageView = imgVideoDlMessageReceive, resourceId = R.drawable.play)
                    )
                    imgVideoDlMessageReceive.visibility = View.VISIBLE
                } else imgVideoDlMessageReceive.visibility = View.GONE
                if (chatMessage.mediaUrl != null) {
                    support.imageLoader.invoke(
                        LoadingImageData(url = Support.baseUrl + chatMessage.mediaUrl!!,
                            authorization = support.userToken!!,
                            packageHeader = support.packageName.toString(),
                            acceptHeader = "application/json",
                            imageView = imgMessageReceive)
                    )
                } else if (chatMessage.mediaPath != null) {
                    support.imageLoader.invoke(
                        LoadingImageData(path = chatMessage.mediaPath,
                            imageView = imgMessageReceive)
                    )
                }
            }

            if (support.isFullScreen) {
                txtMessageReceive.setTextIsSelectable(true)
                setupTranslateAction(txtMessageReceive)
            }
            support.titleColor?.let { txtMessageReceive.setTextColor(it) }
            support.titleColor?.let { txtTimestamp.setTextColor(it) }

            // Mirrors the sent bubble: 20 for the top-left, top-right and bottom-right pairs and
            // 0,0 for bottom-left, which stays square.
            support.iconTint?.let {
                val messageBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(it)
                    cornerRadii = floatArrayOf(
                        20f,
                        20f,
                        20f,
                        20f,
                        20f,
                        20f,
                        0f,
                        0f
                    )
                    setStroke(1, ContextCompat.getColor(context, R.color.s_white))
                }

                // Apply the background
                binding.layoutReceiveMessage.background = messageBackground
            }

            // As with sent rows, the listener is reset on every bind and needs
            // onReceiveMessageClick assigned beforehand.
            root.setOnClickListener { onReceiveMessageClick(chatMessage) }
        }
    }

    /**
     * Identity and content use the same equality test, so DiffUtil never reports an in-place
     * change. An item whose equality result differs becomes a removal plus an insertion, and equal
     * items are left untouched, which is why updateMessages can force a refresh of one message
     * afterwards.
     */
    inner class ChatDiffCallback(
        private val oldList: List<ChatMessage>,
        private val newList: List<ChatMessage>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Replaces the text view's selection action mode: one menu item with id 0 is added alongside
     * the default selection items, and only that id is handled here.
     */
    fun setupTranslateAction(textView: TextView) {
        textView.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                menu?.add(Menu.NONE, 0, Menu.NONE, "ترجمه")
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                // Clamped selection bounds: with selectionStart 8 and selectionEnd 3 (a backward
                // drag) the range is 3 to 8, and with no selection (-1 and -1) both become 0, so
                // an empty string is translated. When the view is not focused, the whole text is
                // used.
                if (item?.itemId == 0) {
                    var start = 0
                    var end = textView.text.length
                    if (textView.isFocused) {
                        val selectionStart = textView.selectionStart
                        val selectionEnd = textView.selectionEnd
                        start = 0.coerceAtLeast(selectionStart.coerceAtMost(selectionEnd))
                        end = 0.coerceAtLeast(selectionStart.coerceAtLeast(selectionEnd))
                    }
                    val selectedText = textView.text.subSequence(start, end)
                    // Passes the chosen text and the "fa" language code to
                    // MediaUtils.translateText, then closes the action mode.
                    MediaUtils.translateText(context, selectedText.toString(), "fa")
                    mode?.finish()
                    return true
                } else return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {

            }
        }
    }

}
