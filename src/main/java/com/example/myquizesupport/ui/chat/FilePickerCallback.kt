/*
 * Handles a file picked from the chat screen and turns it into an outgoing media message. The
 * picked content is copied to a temp file and accepted only as an image or video of at most 100
 * MB; then a preview ChatMessage in SENDING state is built. In full-screen mode the preview is
 * passed to AddMessageCoroutine. Otherwise it is sent through ChatViewModel, either after creating
 * a ticket or using the stored ticket id. Once sent, it is appended to fragment.messages, the list
 * that the fragment and viewModel.messages share. All other FilePickerListener callbacks do
 * nothing.
 */
package com.example.myquizesupport.ui.chat

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.MediaUtils
import picker.FilePickerListener
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.viewmodel.ChatViewModel
import ir.lorritro.support.R
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * uri is the picked content, used both for the temp copy and for image compression, while path is
 * only used to decide whether the file is an image or a video.
 */
class FilePickerCallback(private val fragment: ChatFragment, private val uri: Uri, val viewModel: ChatViewModel) : FilePickerListener {
    override fun onProgress(pos: Int) {}
    override fun onStart() {}
    override fun onFilePicked(path: String?, uploadImage: Boolean, isCounted: Boolean, isFullscreen: Boolean, imageName: String?) {
        // If copying to a temp file returns null, the picker's own path is used, so the size check
        // below may read the original file.
        val tempPath = fragment.viewModel.copyToTempFile(fragment.requireContext(), uri) ?: path

        // The media type is judged from path, but the size is measured on tempPath.
        if (tempPath != null && (MediaUtils.isImageFile(path) || MediaUtils.isVideoFile(path))) {
            // media files are limited to 100 MB
            if (File(tempPath).length() <= 100 * 1024 * 1024) {
                // Only images get a compressed copy; for videos this stays null.
                val compressedImagePath =
                    if (MediaUtils.isImageFile(path)) MediaUtils.compressImage(
                        fragment.context,
                        uri
                    ) else null

                // Anything that is not an image here must be a video, since the guard above
                // already required one of the two.
                val type = if (MediaUtils.isImageFile(path)) "image" else "video"


                val previewMessage = ChatMessage(
                    null,
                    type,
                    0,
                    tempPath, // tempPath
                    compressedImagePath,
                    null,
                    null,
                    1,
                    createdAt = MediaUtils.timeAgo(
                        fragment.requireContext(),
                        Calendar.getInstance().time.time
                    ),
                    sendStatus = ChatMessage.SendStatus.SENDING
                )

                // The full-screen flag is read once, so it decides the path for this pick only.
                val fullScreen = Support.isFullScreen
                if (fullScreen) {
                    fragment.lifecycleScope.launch {
                        // In full-screen mode, none of the ticket, limit or navigation checks
                        // below run here.
                        AddMessageCoroutine(fragment, previewMessage, viewModel).invoke()
                    }
                } else {
                    if (!fullScreen) {
                        fragment.lifecycleScope.launch {
                            // A non-null readyAnswersLoading value creates a ticket first; the
                            // pending first message is sent and cleared, then the preview. A
                            // ticketId of -1 means creation failed, and a retry toast is shown.
                            if (viewModel.readyAnswersLoading.value != null) {
                                // A null categoryId argument throws here, before any ticket is
                                // created.
                                viewModel.createTicket(fragment.args.categoryId!!) { ticketId ->
                                    if (ticketId != -1) {
                                        // Runs on the fragment's lifecycleScope, so it is
                                        // cancelled if the fragment's lifecycle ends before it
                                        // runs.
                                        fragment.lifecycleScope.launch {
                                            viewModel.sendMessage(
                                                fragment.requireContext(),
                                                viewModel.readyAnswersLoading.value!!,
                                                ticketId.toString()
                                            ) {
                                                // Clearing the pending message first means later
                                                // picks take the stored-ticket branch instead of
                                                // creating another ticket.
                                                viewModel.readyAnswersLoading.value = null
                                                viewModel.sendMessage(
                                                    fragment.requireContext(),
                                                    previewMessage,
                                                    ticketId.toString()
                                                )
                                            }
                                            // The preview is appended right after the first
                                            // sendMessage call, not inside its completion
                                            // callback.
                                            fragment.messages.add(previewMessage)
                                            // Assigning the same list object again makes the
                                            // LiveData notify its observers.
                                            viewModel.messages.value = fragment.messages
                                        }
                                    } else {
                                        Toast.makeText(
                                            fragment.requireContext(),
                                            R.string.s_try_again,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                // take(1) reads only the currently stored ticket id and then ends
                                // the collection, so later changes to the stored id are not
                                // observed.
                                viewModel.dataStore.ticketIdFlow.take(1)
                                    .collect { answersTicketId ->
                                        if (answersTicketId != null && viewModel.canLoadMoreMessages(fragment.messages)) {
                                            // sendMessage sets LiveData, so it is called on the main
                                            // thread (the upload itself runs on IO); the preview joins
                                            // the list after it returns.
                                            viewModel.sendMessage(
                                                fragment.requireContext(),
                                                previewMessage,
                                                answersTicketId.toString()
                                            )
                                            fragment.messages.add(previewMessage)
                                            viewModel.messages.value = fragment.messages
                                        } else if (answersTicketId == null) {
                                            // With no stored ticket, the user is sent to the FAQ
                                            // category screen, and the preview is dropped.
                                            fragment.findNavController().navigate(R.id.action_to_FAQSCategoryFragment)
                                        } else if (!viewModel.canLoadMoreMessages(fragment.messages)) {
                                            // A ticket exists but canLoadMoreMessages refused, so
                                            // only the limit toast is shown and the preview is not
                                            // added.
                                            Toast.makeText(
                                                fragment.requireContext(),
                                                fragment.getString(R.string.s_message_sending_limit),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                            }
                        }
                    }
                }
            } else {

                // The file is over the size limit, so nothing is sent or added.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.s_message_sending_media_size_limit),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (!MediaUtils.isImageFile(path) && !MediaUtils.isVideoFile(path)) {
            // Reached only for files that are neither images nor videos.
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.s_file_must_be_image_or_video),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Multi-video results are ignored; only onFilePicked produces a message.
     */
    override fun onVideosPicked(listVideo: ArrayList<*>?, uploadImage: Boolean, videoPath: String?) {}
    override fun onCancel() {}

}
