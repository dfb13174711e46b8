/*
 * Shows one support-ticket chat, where a user or an operator sends text, picks files and views
 * attached images and videos. Support.isFullScreen picks the mode in onCreateView and
 * onViewCreated: operator mode adds ready answers, ticket closing and a user-info sheet, while
 * user mode adds a local welcome message and creates tickets when needed. Each added or updated
 * message is kept in the fragment's messages list, that list is pushed into viewModel.messages,
 * and MessageListBinder rebinds the whole list to chatAdapter on every emission. Media viewing
 * shares MediaPlayer, MediaController and the surfaceReady flag with the back-press callback,
 * onPause and onDestroy, so an open media overlay is closed before the screen itself is left.
 * binding is set in onCreateView, and chatAdapter (plus answersAdapter in operator mode) must be
 * assigned before onViewCreated runs.
 */
package com.example.myquizesupport.ui.chat

import chat.adapters.ChatAdapter
import chat.adapters.ReadyAnswersAdapter
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.MediaController
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import base.ChatFragmentArgs
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.models.chat.LoadingImageData
import com.example.myquizesupport.viewmodel.ChatViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.BottomSheetReadyAnswerBinding
import app.binding.BottomSheetUserInfoBinding
import app.binding.FragmentChatBinding
import file.FileHelper
import ir.lorritro.support.R
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.DialogHelper
import app.common.MediaUtils
import androidx.recyclerview.widget.RecyclerView
import com.example.myquizesupport.models.api.caht.ResponseCloseTicket
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.ui.support.SupportFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take

class ChatFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so its LiveData and ticket id are shared by all nested handler
     * classes, which reach it through chatFragment.viewModel or their own viewModel field.
     */
    val viewModel: ChatViewModel by viewModels()
    /**
     * supportTicketID selects the operator's ticket, categoryId decides between the welcome
     * message and creating a ticket in the stored category, and title fills the welcome text.
     */
    val args: ChatFragmentArgs by navArgs()
    /**
     * Read by onViewCreated and MessageListBinder, so it must be assigned before either runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var chatAdapter: ChatAdapter
    /**
     * Read only in operator mode, where onViewCreated attaches its delete and click handlers.
     */
    lateinit var answersAdapter: ReadyAnswersAdapter
    /**
     * One sheet is shared by the ready-answers list and the user-info panel, and each caller swaps
     * in its own content with setContentView before show.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var bottomSheetReadyAnswersBinding: BottomSheetReadyAnswerBinding
    lateinit var bottomSheetUserInfoBinding: BottomSheetUserInfoBinding
    lateinit var binding: FragmentChatBinding
    /**
     * Local copy of the conversation. The sent, failure and progress observers find entries with
     * indexOf, so the ChatMessage the view model reports must equal one already added here, since
     * indexOf returns -1 otherwise and the index access throws.
     */
    val messages = arrayListOf<ChatMessage>()
    /** Set once the ticket's messages were requested, so a collector loads them only once. */
    var isLoadingMessages = false
    /**
     * Built when the fragment object is constructed, so Support.userToken must be non-null by then
     * or the !! throws. These headers go with every video request in playVideo.
     */
    private val headers = mapOf(
        "Authorization" to Support.userToken!!,
        "Accept" to "application/json",
        "package" to Support.packageName.toString()
    )
    /**
     * Registered in onViewCreated and launched by the permission observer once media access is
     * granted.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var filePicker: FileHelper? = null
    /**
     * True while the media overlay is open. It gates surfaceCreated, makes back press close the
     * overlay first, and lets onPause pause the video.
     */
    private var surfaceReady = false
    /**
     * Holds the ticket-status collection started by CloseTicketHandler, which cancels it before
     * launching a new one, so at most one runs at a time.
     */
    private var ticketStatusJob: Job? = null
    /**
     * Created in onCreate, then released and replaced for each video shown, and released again on
     * back press and in onDestroy.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var mediaController: MediaController
    /**
     * Set only by the prepared listener and cleared on back press. It is checked before isPlaying
     * so that call is never made on a player that was never prepared or has been released.
     */
    var videoPrepared = false
    private var ready = false
    /**
     * Run from surfaceCreated. onViewCreated installs one that only makes sure a player and
     * controller exist, and opening a video replaces it with one that starts playback.
     */
    lateinit var onCreatedSurfaceHolder: ((SurfaceHolder) -> Unit)

    /**
     * Only surfaceCreated acts. The other two callbacks just log.
     */
    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Log.i("surfaceeee", "surfaceChanged: $width   $height")
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            // A surface is created each time surfaceViewChat becomes visible, and this check keeps
            // the listener from running while no overlay is open.
            if (surfaceReady) {
                onCreatedSurfaceHolder.invoke(holder)
                Log.i("surfaceeee", "surfaceCreated: ")
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Log.i("surfaceeee", "surfaceDestroyed: ")
        }
    }

    fun setSurfaceCreatedListener(listener: ((SurfaceHolder) -> Unit)) {
        onCreatedSurfaceHolder = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ticket the operator opened is the one the chat writes to (null for a user's chat).
        viewModel.userId = args.supportTicketID?.toInt()
        // The player and controller exist from the start, so the back callback, onPause and
        // onDestroy can use them before any video is opened.
        mediaPlayer = MediaPlayer()
        mediaController = MediaController(requireContext())

        // Registered with the fragment as lifecycle owner, so it is active only while the fragment
        // is at least started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // An open media overlay is closed first: the callback is removed, the surface
                    // released, playback stopped, the controller hidden and the player released,
                    // and the chat itself stays on screen.
                    if (surfaceReady) {
                        binding.apply {
                            surfaceViewChat.holder.removeCallback(surfaceCallback)
                            surfaceViewChat.holder.surface.release()
                            if (this@ChatFragment::mediaPlayer.isInitialized) {
                                if (videoPrepared && mediaPlayer.isPlaying) mediaPlayer.stop()
                            }
                            if (mediaController.isShowing) mediaController.hide()
                            // A released player cannot be reused. showMediaMessage creates a new
                            // one before the next video.
                            mediaPlayer.release()
                            videoPrepared = false
                            surfaceViewChat.visibility = View.GONE
                            imgMediaChat.visibility = View.GONE
                            layoutMedia.visibility = View.GONE
                        }
                        surfaceReady = false
                    } else if (Support.isFullScreen) {
                        findNavController().popBackStack()
                    } else {
                        lifecycleScope.launch {
                            viewModel.leaveChat()
                        }
                        requireActivity().finish()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later use of binding, including in the nested classes, depends on this assignment.
        binding = FragmentChatBinding.inflate(inflater, container, false)
        // The !! requires the inflated layout to provide imgRootLayout.
        Support.imageLoader.invoke(
            LoadingImageData(imageView = binding.imgRootLayout!!, isForChatBackground = true)
        )
        Support.backgroundColor?.let { binding.constraintLayoutChat.setBackgroundColor(it) }
        // lifecycleScope runs on Dispatchers.Main.immediate, so on the main thread this block runs
        // at once, and the sheet and both sheet bindings exist before onCreateView returns and
        // onViewCreated uses them.
        lifecycleScope.launch {
            bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.DialogCustomStyle)
            bottomSheetReadyAnswersBinding = BottomSheetReadyAnswerBinding.inflate(layoutInflater)
            bottomSheetUserInfoBinding = BottomSheetUserInfoBinding.inflate(layoutInflater)
            bottomSheetDialog.setCancelable(true)
        }
        // In full-screen mode the opened ticket's messages are loaded for the operator's id, and
        // the ticket is captured once. Otherwise the user's cached or stored ticket is loaded.
        if (Support.isFullScreen) {
            // The ticket id is read before collecting, so the collector gets the value set in
            // onCreate.
            lifecycleScope.launch {
                val userId = viewModel.userId
                viewModel.dataStore.userIdFlow.collect(UnreadCountCollector(this@ChatFragment, viewModel, userId))
            }
        } else {
            // The error dialog's retry action invokes the same collector again.
            lifecycleScope.launch { ChatMessagesCollector(viewModel, this@ChatFragment).invoke() }
        }

        // Once the support screen has started, loading is shown through Support.showLoading
        // instead, so this fragment's own loading layout is hidden.
        if (Support.isSupportStarted) {
            binding.layoutLoading.root.visibility = View.GONE
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // An exception from release is printed and not rethrown, so onDestroy always completes.
        try {
            if (::mediaPlayer.isInitialized) {
                mediaPlayer.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // Only an open, prepared and playing video is paused and its controller hidden. An
        // IllegalStateException from the player is logged, and super.onPause runs in every case.
        if (surfaceReady) {
            try {
                if (videoPrepared && mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    if (mediaController.isShowing) {
                        mediaController.hide()
                    }
                }
            } catch (e: IllegalStateException) {
                Log.e("ChatFragment", "Error pausing MediaPlayer: ${e.message}")
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // SRC_ATOP paints the configured color only over the icons' opaque pixels, so their
            // shapes are kept.
            Support.buttonColor?.let {
                imgSend.setColorFilter(
                    PorterDuffColorFilter(
                        it,
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                imgAttach.setColorFilter(
                    PorterDuffColorFilter(
                        it,
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
            // Each new list from viewModel.messages goes to MessageListBinder, which rebinds it
            // and scrolls to the newest message.
            viewModel.messages.observe(viewLifecycleOwner, MessageListBinder(binding, this@ChatFragment))
            // With the support screen started, loading goes to Support.showLoading. Otherwise the
            // chat layout and this fragment's loading layout swap visibility.
            viewModel.loading.observe(viewLifecycleOwner) {
                if (Support.isSupportStarted) {
                    if (it) Support.showLoading(true, requireActivity())
                    else Support.showLoading(false, requireActivity())
                } else {
                    if (it) {
                        layoutChat.visibility = View.GONE
                        layoutLoading.root.visibility = View.VISIBLE
                    } else {
                        layoutChat.visibility = View.VISIBLE
                        layoutLoading.root.visibility = View.GONE
                    }
                }
            }
            viewModel.sendMessageEvent.observe(viewLifecycleOwner) {
                // Only a true value shows the error dialog. Its actions either finish the activity
                // or retry loading the messages. Any other value, including null, dismisses a dialog that
                // is showing.
                if (it.first.paramIfNotHandled == true) {
                    // The retry action clears isLoadingMessages first, so the collector requests
                    // the messages again instead of skipping them.
                    DialogHelper.show(
                        requireContext(),
                        viewLifecycleOwner,
                        it.second,
                        { requireActivity().finish() },
                        { isLoadingMessages = false; ChatMessagesCollector(viewModel, this@ChatFragment).invoke() }
                    )
                } else {
                    DialogHelper.dismiss()
                }
            }
            ready = true
            // A confirmed message is marked SENT in the adapter and in the local list, and the
            // local entry takes the mediaUrl reported by the view model, so its media can later
            // open from the server.
            viewModel.sentMessage.observe(viewLifecycleOwner) {
                chatAdapter.updateSendStatus(it, ChatMessage.SendStatus.SENT)
                messages[messages.indexOf(it)].sendStatus = ChatMessage.SendStatus.SENT
                messages[messages.indexOf(it)].mediaUrl = it.mediaUrl
            }
            viewModel.sendMessageLoading.observe(viewLifecycleOwner) {
                Log.i("ChatFragment", "uploadResult: $it")
            }
            // Only results flagged isException change anything: the message is marked FAIL, and a
            // toast shows the error text when there is one.
            viewModel.sendMessageException.observe(viewLifecycleOwner) {
                if (it.isException) {
                    chatAdapter.updateSendStatus(it.chatMessage, ChatMessage.SendStatus.FAIL)
                    messages[messages.indexOf(it.chatMessage)].sendStatus =
                        ChatMessage.SendStatus.FAIL
                    if (it.message.isNotEmpty())
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
            }
            // Progress goes to the adapter for display and into the local entry, so a later rebind
            // keeps it.
            viewModel.uploadProgress.observe(viewLifecycleOwner) {
                chatAdapter.updateProgress(it.chatMessage, it.progress)
                messages[messages.indexOf(it.chatMessage)].progress = it.progress
            }
            imgAttach.setOnClickListener {
                // The outcome comes back through permissionResult below, which starts the picker.
                viewModel.requestMediaPermissions(requireActivity())
            }

            viewModel.permissionResult.observe(viewLifecycleOwner) {
                if (it.isGranted) {
                    val intent: Intent = Intent.createChooser(Intent(), getString(R.string.s_choose_file))
                    intent.action = it.intentChooserAction ?: Intent.ACTION_GET_CONTENT
                    intent.type = "*/*"
                    activityResultLauncher.launch(intent)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.s_access_media_permission),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // Registration happens here, before the fragment reaches STARTED, which the Activity
            // Result API requires.
            activityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val data = result.data?.data
                    val helper = FileHelper(
                        requireContext(),
                        { path -> FilePickerCallback(this@ChatFragment, data!!, viewModel).onFilePicked(path, false, false, false, null) },
                        requireActivity()
                    )
                    filePicker = helper
                    helper.handleUri(data, Build.VERSION.SDK_INT)
                }
            }

            surfaceViewChat.holder.addCallback(surfaceCallback)
            // Until a video is opened, a newly created surface only makes sure a player and
            // controller exist.
            setSurfaceCreatedListener {
                if (!this@ChatFragment::mediaPlayer.isInitialized)
                    mediaPlayer = MediaPlayer()
                if (!this@ChatFragment::mediaController.isInitialized)
                    mediaController = MediaController(requireContext())
            }

            // A message with a server mediaUrl opens in the in-app viewer, one with only a local
            // mediaPath opens through MediaUtils, and one with neither does nothing. In both cases
            // the message text is passed as the media type.
            chatAdapter.onReceiveMessageClick = { message ->
                if (message.mediaUrl != null) showMediaMessage(
                    mediaUrl = message.mediaUrl!!,
                    mediaType = message.message!!
                ) else if (message.mediaPath != null) MediaUtils.openMedia(
                    requireContext(),
                    message.mediaPath!!,
                    message.message!!
                )
            }

            // Sent messages open the same way as received ones.
            chatAdapter.onSentMessageClick = { message ->
                if (message.mediaUrl != null) showMediaMessage(
                    mediaUrl = message.mediaUrl!!,
                    mediaType = message.message!!
                )
                else if (message.mediaPath != null) MediaUtils.openMedia(
                    requireContext(),
                    message.mediaPath!!,
                    message.message!!
                )
            }

            // Operator mode enables ready answers, ticket closing and the user-info sheet.
            if (Support.isFullScreen) {
                fabReadyAnswers.visibility = View.VISIBLE
                imgCloseTicket.visibility = View.VISIBLE
                // Every emission refills and shows the sheet. A null response or null data gives
                // an empty list.
                viewModel.readyAnswers.observe(viewLifecycleOwner) {
                    bottomSheetDialog.setContentView(bottomSheetReadyAnswersBinding.root)
                    bottomSheetReadyAnswersBinding.recyclerAnswers.apply {
                        answersAdapter.submitAnswers(it?.data ?: arrayListOf())
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = answersAdapter
                    }
                    bottomSheetDialog.show()
                }
                fabReadyAnswers.setOnClickListener {
                    viewModel.loadReadyAnswers()
                }
                bottomSheetReadyAnswersBinding.txtAddAnswer.setOnClickListener {
                    bottomSheetReadyAnswersBinding.apply {
                        // Both fields must be non-empty to create an answer, and whitespace counts
                        // as text. On success both fields are cleared. Otherwise each empty field
                        // gets an error.
                        if (edtAddAnswerTitle.text.toString() != "" && edtAddAnswerDes.text.toString() != "") {
                            viewModel.createReadyAnswer(
                                edtAddAnswerTitle.text.toString(),
                                edtAddAnswerDes.text.toString()
                            )
                            edtAddAnswerTitle.setText("")
                            edtAddAnswerDes.setText("")
                        } else {
                            if (edtAddAnswerTitle.text.toString() == "") {
                                edtAddAnswerTitle.error = getString(R.string.s_empty_text)
                            }
                            if (edtAddAnswerDes.text.toString() == "") {
                                edtAddAnswerDes.error = getString(R.string.s_empty_text)
                            }
                        }
                    }
                }
                answersAdapter.onAnswerDeleteClick = ReadyAnswerClickHandler(viewModel)

                // Choosing an answer only fills the message box. The operator still sends it with
                // imgSend.
                answersAdapter.onAnswerClick = { answer ->
                    lifecycleScope.launch {
                        edtMessage.setText(answer.description)
                        bottomSheetDialog.dismiss()
                    }
                }

                viewModel.closeTicketResult.observe(viewLifecycleOwner) {
                    // A closed ticket moves the chat on to the next open ticket, or back to the list.
                    if (it != null) CloseTicketHandler(viewModel, this@ChatFragment, binding).invoke(it)
                }

                // A load error shows a toast only when the event's flag is true.
                viewModel.errorEvent.observe(viewLifecycleOwner) {
                    if (it.paramIfNotHandled == true) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.s_error_getting_information),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // After confirmation the current ticket id is sent as text. The outcome arrives
                // through closeTicketResult, closeTicketLoading and closeTicketEvent.
                imgCloseTicket.setOnClickListener {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.s_dialog_message_close_ticket))
                        .setTitle(getString(R.string.s_dialog_title_close_ticket))
                        .setPositiveButton(getString(R.string.s_support_yes)) { _, _ ->
                            viewModel.closeTicket(viewModel.userId.toString())
                        }
                        .setNegativeButton(getString(R.string.s_support_no)) { dialog, _ ->
                            dialog.cancel()
                        }
                        .show()
                }

                // Same display switch as the main loading observer, driven by the close request.
                viewModel.closeTicketLoading.observe(viewLifecycleOwner) {
                    if (Support.isSupportStarted) {
                        if (it) Support.showLoading(true, requireActivity())
                        else Support.showLoading(false, requireActivity())
                    } else {
                        if (it) {
                            layoutChat.visibility = View.GONE
                            layoutLoading.root.visibility = View.VISIBLE
                        } else {
                            layoutChat.visibility = View.VISIBLE
                            layoutLoading.root.visibility = View.GONE
                        }
                    }
                }

                // A true flag shows the error toast, and anything else shows the success toast. A
                // text carried by the event replaces the default string in either case.
                viewModel.closeTicketEvent.observe(viewLifecycleOwner) {
                    if (it.first.paramIfNotHandled == true)
                        Toast.makeText(
                            requireContext(),
                            it.second ?: getString(R.string.s_error_close_ticket),
                            Toast.LENGTH_SHORT
                        ).show()
                    else Toast.makeText(
                        requireContext(),
                        it.second ?: getString(R.string.s_successfully_close_ticket),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                imgSend.setOnClickListener {
                    sendMessageCoroutine(this@ChatFragment, binding, viewModel)
                }

                // The user-info action is handed to Support, not attached to a view in this
                // layout.
                Support.setUserInfoClickListener(UserInfoDialogAction(viewModel, this@ChatFragment))
            } else {
                // User mode: no ready answers or close button.
                fabReadyAnswers.visibility = View.GONE
                imgCloseTicket.visibility = View.GONE
                // When set, buttonTextColor replaces the send-icon tint applied above.
                Support.buttonTextColor?.let {
                    imgSend.setColorFilter(
                        PorterDuffColorFilter(
                            it,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }
                // Without a category (the chat history) a ticket is created in the stored category.
                // With one, the local welcome message is shown instead.
                if (args.categoryId == null) {
                    createTicketInStoredCategory(viewModel)
                } else {
                    // Shows a local welcome message after a short delay.
                    lifecycleScope.launch {
                        // The welcome message appears 1.5 seconds after the view is created.
                        delay(1500)
                        val firstMessage = getString(
                            R.string.s_first_message_chat,
                            args.title
                        )
                        val date = MediaUtils.formatDate(
                            requireContext(),
                            Calendar.getInstance().time.time
                        )
                        // This message is only built locally with SendStatus.NULL. It is added to
                        // messages and kept as the pending first message until a ticket exists.
                        val message = ChatMessage(
                            null, firstMessage, null, null, null, null, null, 1, date,
                            ChatMessage.SendStatus.NULL
                        )
                        // The welcome message is added to the list and also stored in
                        // readyAnswersLoading. sendMessageCoroutine checks that value to decide
                        // that a new ticket is needed.
                        messages.add(message)
                        viewModel.readyAnswersLoading.postValue(message)
                        viewModel.messages.postValue(messages)
                    }
                }

                imgSend.setOnClickListener {
                    sendMessageCoroutine(this@ChatFragment, binding, viewModel)
                }

                // Typing only changes the send icon's opacity (0.5 when empty, 1 otherwise). The
                // icon stays clickable, and sendMessageCoroutine ignores empty text.
                edtMessage.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        imgSend.alpha = if (s.isNullOrEmpty()) 0.5f else 1f
                    }
                })
            }
        }
    }

    // mediaType holds the kind of attachment, "image" or "video".
    private fun showMediaMessage(mediaUrl: String, mediaType: String) {
        // An empty URL opens nothing.
        if (mediaUrl.isEmpty()) return
        binding.apply {
            layoutMedia.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.scale_up)
            layoutMedia.visibility = View.VISIBLE
            // Set for images as well as videos, so back press closes either overlay. A mediaType
            // other than "image" or "video" opens the overlay with nothing loaded.
            surfaceReady = true
            if (mediaType == "image") {
                loadingMediaVideoChat.visibility = View.GONE
                loadingMediaImageChat.visibility = View.VISIBLE
                imgMediaChat.visibility = View.VISIBLE
                surfaceViewChat.visibility = View.GONE
                // The server path is appended to Support.baseUrl and loaded with the same
                // authorization, accept and package headers used for video.
                Support.imageLoader.invoke(
                    LoadingImageData(
                        url = Support.baseUrl + mediaUrl,
                        authorization = Support.userToken!!,
                        acceptHeader = "application/json",
                        packageHeader = Support.packageName.toString(),
                        imageView = imgMediaChat
                    )
                )
            } else if (mediaType == "video") {
                surfaceViewChat.visibility = View.VISIBLE
                loadingMediaImageChat.visibility = View.GONE
                imgMediaChat.visibility = View.GONE
                loadingMediaVideoChat.visibility = View.VISIBLE
                // Playback starts here when the surface already exists. Otherwise it starts once
                // the surface is created.
                surfaceViewChat.holder.addCallback(surfaceCallback)
                setSurfaceCreatedListener { holder ->
                    mediaPlayer.release()
                    mediaPlayer = MediaPlayer()
                    playVideo(mediaPlayer, mediaController, holder, (Support.baseUrl + mediaUrl).toUri(), headers)
                }
                if (surfaceViewChat.holder.surface.isValid) {
                    // The previous player is released and replaced because a MediaPlayer that
                    // already has a data source cannot take another without a reset.
                    mediaPlayer.release()
                    mediaPlayer = MediaPlayer()
                    playVideo(
                        mediaPlayer,
                        mediaController,
                        surfaceViewChat.holder,
                        (Support.baseUrl + mediaUrl).toUri(),
                        headers
                    )
                }
            }
        }
    }

    /**
     * Gives the player its source, surface and controller, prepares asynchronously, and starts
     * playback and shows controls once prepared.
     */
    private fun playVideo(
        player: MediaPlayer,
        controller: MediaController,
        holder: SurfaceHolder,
        uri: Uri,
        requestHeaders: Map<String, String>
    ) {
        try {
            // The headers go with the HTTP request for the video, so the stream is fetched with
            // the user's authorization.
            player.setDataSource(requireContext(), uri, requestHeaders)
            // The controller drives the player through this bridge. Pausing and seeking both ways
            // are always allowed, and the buffer percentage is always reported as 0.
            controller.setMediaPlayer(object : MediaController.MediaPlayerControl {
                override fun getAudioSessionId(): Int = player.audioSessionId

                override fun getCurrentPosition(): Int = player.currentPosition

                override fun getDuration(): Int = player.duration

                override fun isPlaying(): Boolean = player.isPlaying

                override fun pause() = player.pause()

                override fun seekTo(pos: Int) = player.seekTo(pos)

                override fun start() = player.start()

                override fun canPause(): Boolean = true

                override fun canSeekBackward(): Boolean = true

                override fun canSeekForward(): Boolean = true

                override fun getBufferPercentage(): Int = 0
            })
            player.setDisplay(holder)
            // prepareAsync returns at once. The prepared listener below is set in the same
            // main-thread call, before the player's event can be delivered.
            player.prepareAsync()
            controller.isEnabled = true
            controller.setAnchorView(binding.surfaceViewChat)
            // Once prepared, the surface is sized to the video's aspect ratio, the spinners are
            // hidden, playback starts and the controller shows. Tapping the surface then toggles
            // the controller.
            player.setOnPreparedListener { preparedPlayer ->
                videoPrepared = true
                binding.apply {
                    setSurfaceSize(surfaceViewChat, player.videoWidth, player.videoHeight)
                    loadingMediaImageChat.visibility = View.GONE
                    loadingMediaVideoChat.visibility = View.GONE
                    preparedPlayer.start()
                    controller.show()
                    surfaceViewChat.setOnClickListener {
                        if (controller.isShowing) {
                            controller.hide()
                        } else {
                            requireActivity().runOnUiThread { controller.show() }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Only an IOException is caught here. It is logged, and the overlay stays open with
            // the video spinner visible.
            Log.e("ExceptionPlayVideo", "playVideo: ${e.message}")
        }
    }

    /**
     * Fits the video inside the parent without distortion. For a 1080x1920 parent and a 1280x720
     * video the aspect is about 1.78, 1080 / 1.78 gives about 607, and since 1920 > 607 the
     * surface becomes 1080x607. For a 1080x600 parent and a 720x1280 video (aspect 0.5625), 1080 /
     * 0.5625 = 1920 is not below 600, so the height stays 600 and the width becomes 337.
     */
    fun setSurfaceSize(surfaceView: SurfaceView, videoWidth: Int, videoHeight: Int) {
        val videoAspect = videoWidth.toFloat() / videoHeight
        val surfaceParent = surfaceView.parent as View

        var surfaceHeight = surfaceParent.height
        val surfaceWidth: Int
        // A reported video height of 0 makes the aspect infinite or NaN, and either branch then
        // sets one side of the surface to 0.
        if (surfaceHeight.toFloat() > surfaceParent.width / videoAspect) {
            surfaceWidth = surfaceParent.width
            surfaceHeight = (surfaceParent.width / videoAspect).toInt()
        } else {
            surfaceWidth = (surfaceHeight * videoAspect).toInt()
        }

        val layoutParams = surfaceView.layoutParams
        layoutParams.width = surfaceWidth
        layoutParams.height = surfaceHeight
        surfaceView.layoutParams = layoutParams
    }

    /**
     * Used in user mode when no category was passed. The empty callback ignores the created
     * ticket's id.
     */
    fun createTicketInStoredCategory(viewModel: ChatViewModel) {
        lifecycleScope.launch {
            viewModel.dataStore.ticketCategoryIdFlow.take(1).collect(object : FlowCollector<Int?> {
                override suspend fun emit(categoryId: Int?) {
                    // A null category creates no ticket. Only the stored
                    // value is read, so at most one ticket is created per call.
                    if (categoryId != null) viewModel.createTicket("$categoryId") {}
                }
            })
        }
    }

    /**
     * Validates the typed text and sends it by one of three routes. At both call sites
     * chatFragment is this fragment. The text must be non-empty, at most 1000 characters and not
     * blank. It is then trimmed and wrapped as a SENDING message with a relative time stamp.
     */
    fun sendMessageCoroutine(
        chatFragment: ChatFragment,
        binding: FragmentChatBinding,
        viewModel: ChatViewModel
    ) {
        lifecycleScope.launch {
            // The ticket id for the operator route is read once, before any other work in the
            // coroutine.
            val userId = chatFragment.viewModel.userId
            if (binding.edtMessage.text.toString() != "") {
                // The limit counts the untrimmed text, so 995 characters plus 10 trailing spaces
                // (1005) is rejected even though the trimmed message would fit.
                if (binding.edtMessage.text?.toString()?.length!! <= 1000) {
                    if (binding.edtMessage.text?.isBlank() == false) {
                        val message: String = binding.edtMessage.text.toString().trim()
                        val msg: ChatMessage = ChatMessage(
                            null, message, null, null, null, null, null, 1,
                            MediaUtils.timeAgo(
                                chatFragment.requireContext(),
                                Calendar.getInstance().time.time
                            ), ChatMessage.SendStatus.SENDING
                        )
                        // Operator route: the message goes straight to the opened ticket.
                        if (Support.isFullScreen) {
                            viewModel.sendMessage(
                                chatFragment.requireContext(), msg, userId.toString()
                            )

                            // Optimistically add user message to local list
                            chatFragment.messages.add(msg)
                            // setValue notifies observers even when the same list instance is set
                            // again, so MessageListBinder redraws with the new message.
                            viewModel.messages.value = chatFragment.messages

                            // Clear input
                            binding.edtMessage.setText("")
                        } else if (viewModel.readyAnswersLoading.value != null) {
                            // A new conversation: the ticket is created in the FAQ category, then
                            // the welcome message and this one are sent to it.
                            viewModel.createTicket(
                                chatFragment.args.categoryId!!,
                                ResendChoiceHandler(chatFragment, viewModel, msg, binding)
                            )
                        } else {
                            // The stored ticket gets the message; without one the user is sent to
                            // the FAQ categories.
                            viewModel.dataStore.ticketIdFlow.take(1)
                                .collect(FaqChoiceCollector(viewModel, chatFragment, msg, binding))
                        }
                        // A handled message skips the length check below.
                        return@launch
                    }
                }
            }
            // Reached only when a check failed. Only the 1000-character limit shows a toast, and
            // empty or blank text is ignored without a message.
            if (binding.edtMessage.text?.toString()?.length!! > 1000) {
                Toast.makeText(
                    chatFragment.requireContext(),
                    chatFragment.getString(R.string.s_message_sending_character_max_limit),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Observer for viewModel.messages. Every emission replaces the adapter data, installs a new
     * LinearLayoutManager stacking from the end so a short list sits at the bottom, reattaches the
     * adapter and scrolls to the last item. A null list throws at the !!.
     */
    class MessageListBinder(
        val binding: FragmentChatBinding,
        val chatFragment: ChatFragment
    ) : (List<ChatMessage>?) -> Unit {
        override fun invoke(list: List<ChatMessage>?) {
            binding.recyclerChat.apply {
                chatFragment.chatAdapter.updateMessages(list!!, null)
                layoutManager =
                    LinearLayoutManager(chatFragment.requireContext(), RecyclerView.VERTICAL, false)
                (chatFragment.binding.recyclerChat.layoutManager as LinearLayoutManager).stackFromEnd =
                    true


                adapter = chatFragment.chatAdapter
            }
            // With 12 messages this scrolls to position 11.
            binding.recyclerChat.scrollToPosition(list?.size!! - 1)
        }

    }

    /**
     * Runs after the server confirms a close. The closed ticket's id joins pendingMessages, so it
     * is skipped on this and every later close. The loop does not stop at the first match: with
     * ticket ids 5, 7 and 9 and 5 just closed, userId becomes 7 and then 9, so the last open
     * ticket wins. Each switch clears the local list, the LiveData and the recycler's views.
     */
    private class CloseTicketHandler(
        val viewModel: ChatViewModel,
        val chatFragment: ChatFragment,
        val binding: FragmentChatBinding
    ) : (ResponseCloseTicket) -> Unit {
        override fun invoke(responseCloseTicket: ResponseCloseTicket) {
            Support.onLogEvent.invoke("close_ticket", null)
            var isStatusChanged = false
            viewModel.pendingMessages.add(viewModel.userId!!)
            SupportFragment.ticketIds.forEach { id ->
                val supId: Int = id.toInt()
                if (!viewModel.pendingMessages.contains(supId)) {
                    chatFragment.messages.clear()
                    viewModel.messages.value = ArrayList<ChatMessage>()
                    binding.recyclerChat.removeAllViews()
                    viewModel.userId = supId
                    isStatusChanged = true
                }
            }

            // When another ticket was chosen, a fresh collection watches the stored category
            // value. With no open ticket left, the chat returns to the support list.
            if (isStatusChanged) {
                // Starts as null, so a first emission of null does nothing, and any non-null first
                // value calls createTicket.
                var lastTicketStatus: Any? = null
                chatFragment.ticketStatusJob?.cancel()
                chatFragment.ticketStatusJob = chatFragment.lifecycleScope.launch {
                    // Read after the loop, so this is the newly chosen ticket's id.
                    val userId = chatFragment.viewModel.userId
                    // This collection lasts until lifecycleScope is cancelled or the next close
                    // replaces it.
                    viewModel.dataStore.ticketCategoryIdFlow.collect { ticketStatus ->
                        // React only when the status actually changes
                        if (ticketStatus != lastTicketStatus) {
                            lastTicketStatus = ticketStatus
                            viewModel.createTicket("$userId") {}
                        }
                    }
                }
            } else {
                chatFragment.findNavController().navigate(R.id.action_to_supportFragment)
            }
        }

    }

    /**
     * Fills the shared bottom sheet with the current user's details and shows it. Nothing happens
     * when userInfo has no value, and null fields appear as the text "null" in the panel.
     */
    private class UserInfoDialogAction(
        val viewModel: ChatViewModel,
        val chatFragment: ChatFragment
    ) : () -> Unit {
        override fun invoke() {
            viewModel.userInfo.value?.let { userInfo: ResponseMessagesList.Data.UserInfo ->
                chatFragment.bottomSheetDialog.apply {
                    setContentView(chatFragment.bottomSheetUserInfoBinding.root)
                    val supportUserId = userInfo.id
                    val packageName = userInfo.packageName
                    val quizeUserId = userInfo.userId
                    val userName = userInfo.username
                    val versionName = userInfo.instanceInformation?.versionName
                    val versionCode = userInfo.instanceInformation?.versionCode
                    val deviceBrand = userInfo.instanceInformation?.deviceBrand
                    val deviceModel = userInfo.instanceInformation?.deviceModel
                    val androidVersionCode = userInfo.instanceInformation?.androidVersionCode

                    val userInfoText =
                        "support userid: $supportUserId " + "\n" +
                                "package: $packageName " + "\n" +
                                "userid: $quizeUserId " + "\n" +
                                "username: $userName " + "\n" +
                                "version name: $versionName " + "\n" +
                                "version code: $versionCode " + "\n" +
                                "device brande: $deviceBrand " + "\n" +
                                "device model: $deviceModel " + "\n" +
                                "android version code: $androidVersionCode"

                    chatFragment.bottomSheetUserInfoBinding.txtUserInfo.text =
                        userInfoText

                    chatFragment.bottomSheetUserInfoBinding.imgCopy.setOnClickListener { view ->
                        onUserInfoCopyClick(userInfoText, chatFragment, view)
                    }
                    chatFragment.bottomSheetDialog.show()
                }
            }
        }

        companion object {
            /**
             * Copies the whole panel text under the "userInfo" tag, then closes the sheet.
             */
            fun onUserInfoCopyClick(userInfoText: String, chatFragment: ChatFragment, view: View) {
                MediaUtils.copyToClipboard(
                    userInfoText,
                    chatFragment.requireContext(),
                    tag = "userInfo"
                )
                chatFragment.bottomSheetDialog.cancel()
            }

        }

    }

    private class FaqChoiceCollector(
        val viewModel: ChatViewModel,
        val chatFragment: ChatFragment,
        val msg: ChatMessage,
        val binding: FragmentChatBinding
    ) : FlowCollector<Int?> {
        /**
         * Used in user mode when no welcome message is pending. The message is added locally and
         * the input cleared only after sendMessage is called with the stored ticket id.
         */
        override suspend fun emit(ticketId: Int?) {
            // A null ticket id sends nothing and opens the FAQ categories instead.
            if (ticketId != null) {
                viewModel.sendMessage(
                    chatFragment.requireContext(),
                    msg,
                    "$ticketId"
                )
                chatFragment.messages.add(msg)
                viewModel.messages.value = chatFragment.messages

                // Clear input
                binding.edtMessage.setText("")
            } else {
                chatFragment.findNavController().navigate(R.id.action_to_FAQSCategoryFragment)
            }

        }

    }

    private class ResendChoiceHandler(
        val chatFragment: ChatFragment,
        val viewModel: ChatViewModel,
        val msg: ChatMessage,
        val binding: FragmentChatBinding
    ) : (Int) -> Unit {
        /**
         * Receives the id of the ticket created for a new conversation. The pending welcome
         * message is sent first, and only its completion callback sends the user's message, so the
         * two reach the ticket in that order. The user's message is added to the list and the
         * input cleared right away, before either send finishes.
         */
        override fun invoke(ticketId: Int) {
            // A ticket id of -1 means no ticket was created, so the user only gets a retry toast.
            if (ticketId != -1) {
                chatFragment.lifecycleScope.launch {
                    // This throws if readyAnswersLoading is null when a ticket id arrives.
                    val readyMsg: ChatMessage = viewModel.readyAnswersLoading.value!!
                    viewModel.sendMessage(
                        chatFragment.requireContext(), readyMsg, "$ticketId"
                    ) {
                        // Clearing the pending welcome makes later sends use the stored ticket
                        // instead of creating another one.
                        viewModel.readyAnswersLoading.value = null
                        viewModel.sendMessage(
                            chatFragment.requireContext(), msg, "$ticketId"
                        )
                    }
                    chatFragment.messages.add(msg)
                    viewModel.messages.value = chatFragment.messages
                    binding.edtMessage.setText("")
                }
            } else {
                Toast.makeText(
                    chatFragment.requireContext(), R.string.s_try_again, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
