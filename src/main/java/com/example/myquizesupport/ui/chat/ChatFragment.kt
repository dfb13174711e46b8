package com.example.myquizesupport.ui.chat

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentChatBinding
import app.common.MediaUtils
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.api.caht.ResponseCloseTicket
import com.example.myquizesupport.models.api.caht.ResponseMessagesList
import com.example.myquizesupport.models.chat.ChatMessage
import com.example.myquizesupport.ui.support.SupportFragment
import com.example.myquizesupport.viewmodel.ChatViewModel
import ir.lorritro.support.R
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatFragment : Fragment() {
    fun unreadCountCoroutine(viewModel: ChatViewModel) {
        lifecycleScope.launch {
            viewModel.dataStore.unreadCountFlow().collect(object : FlowCollector<Int?> {
                override suspend fun emit(integer: Int?) {
                    // A null count reaches createTicket as the text "null". Each call to this
                    // method starts another collector.
                    viewModel.createTicket("$integer") {}
                }
            })
        }
    }

    fun sendMessageCoroutine(
        chatFragment: ChatFragment,
        binding: FragmentChatBinding,
        viewModel: ChatViewModel
    ) {
        lifecycleScope.launch {
            val userId = chatFragment.viewModel.userId
            // Empty, blank or over-long input is never sent. Only the over-long case shows a toast
            // below.
            if (binding.edtMessage.text.toString() != "") {
                // The 1000-character limit is checked on the untrimmed text, so surrounding spaces
                // count toward it.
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
                        viewModel.sendMessage(
                            chatFragment.requireContext(), msg, userId.toString()
                        )

                        // Optimistically add user message to local list
                        chatFragment.messages.add(msg)
                        viewModel.permissionEvent.value = chatFragment.messages

                        // Clear input
                        binding.edtMessage.setText("")
                        return@launch
                    }
                }
            }
            // This is reached for rejected input only, because a successful send returns above.
            if (binding.edtMessage.text?.toString()?.length!! > 1000) {
                Toast.makeText(
                    chatFragment.requireContext(),
                    chatFragment.getString(R.string.s_message_sending_character_max_limit),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    class MessageListBinder(
        val binding: FragmentChatBinding,
        val chatFragment: ChatFragment
    ) : (List<ChatMessage>?) -> Unit {
        override fun invoke(list: List<ChatMessage>?) {
            binding.recyclerChat.apply {
                // A null list throws here.
                chatFragment.chatAdapter.updateMessages(list!!, null)
                // A fresh manager with stackFromEnd is built on every update so the list fills
                // from the bottom.
                layoutManager =
                    LinearLayoutManager(chatFragment.requireContext(), RecyclerView.VERTICAL, false)
                (chatFragment.binding.recyclerChat.layoutManager as LinearLayoutManager).stackFromEnd =
                    true


                adapter = chatFragment.chatAdapter
            }
            // This scrolls to the last message: with 5 messages, position 4.
            binding.recyclerChat.scrollToPosition(list?.size!! - 1)
        }

    }

    private class CloseTicketHandler(
        val viewModel: ChatViewModel,
        val chatFragment: ChatFragment,
        val binding: FragmentChatBinding
    ) : (ResponseCloseTicket) -> Unit {
        override fun invoke(responseCloseTicket: ResponseCloseTicket) {
            Support.onLogEvent.invoke("close_ticket", null)
            var isStatusChanged = false
            // The current userId joins pendingMessages before the loop, so it can never be picked
            // again. This throws if userId is null.
            viewModel.pendingMessages.add(viewModel.userId!!)
            // Each support id not yet in pendingMessages resets the chat and becomes userId, so
            // the last qualifying id wins. For example, with pending {3} and ids 3, 5, 7, userId
            // ends as 7.
            SupportFragment.supportIds().forEach { id ->
                val supId: Int = id.toInt()
                if (!viewModel.pendingMessages.contains(supId)) {
                    chatFragment.messages.clear()
                    viewModel.permissionEvent.value = ArrayList<ChatMessage>()
                    binding.recyclerChat.removeAllViews()
                    viewModel.userId = supId
                    isStatusChanged = true
                }
            }

            if (isStatusChanged) {
                // Starting at null means a null first emission is ignored and the first non-null
                // status triggers createTicket.
                var lastTicketStatus: Any? = null
                chatFragment.lifecycleScope.launch {
                    // userId is read once at launch, so later changes to it are not seen by this
                    // collector.
                    val userId = chatFragment.viewModel.userId
                    // This collection lasts until lifecycleScope is cancelled.
                    viewModel.dataStore.ticketStatusFlow().collect { ticketStatus ->
                        // React only when the status actually changes
                        if (ticketStatus != lastTicketStatus) {
                            lastTicketStatus = ticketStatus
                            viewModel.createTicket("$userId") {}
                        }
                    }
                }
            } else {
                // This is reached only when every support id is already pending.
                chatFragment.findNavController().navigate(R.id.action_to_supportFragment)
            }
        }

    }

    private class UserInfoDialogAction(
        val viewModel: ChatViewModel,
        val chatFragment: ChatFragment
    ) : () -> Unit {
        override fun invoke() {
            // When userInfo is null no sheet is shown.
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

                    // Missing instance fields are printed as "null".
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
                        userInfoText.toString()

                    chatFragment.bottomSheetUserInfoBinding.imgCopy.setOnClickListener { view ->
                        onUserInfoCopyClick(userInfoText, chatFragment, view)
                    }
                    chatFragment.bottomSheetDialog.show()
                }
            }
        }

        companion object {
            /**
             * Copying also closes the sheet.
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
        override suspend fun emit(choice: Int?) {
            // A null choice sends nothing and opens the FAQ categories instead.
            if (choice != null) {
                viewModel.sendMessage(
                    chatFragment.requireContext(),
                    msg,
                    "$choice"
                )
                chatFragment.messages.add(msg)
                viewModel.permissionEvent.value = chatFragment.messages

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
        override fun invoke(choice: Int) {
            // A choice of -1 means nothing was picked, so the user only gets a retry toast.
            if (choice != -1) {
                chatFragment.lifecycleScope.launch {
                    // This throws if readyAnswersLoading is null when a choice arrives.
                    val readyMsg: ChatMessage = viewModel.readyAnswersLoading.value!!
                    viewModel.sendMessage(
                        chatFragment.requireContext(), readyMsg, "$choice"
                    ) {
                        viewModel.readyAnswersLoading.value = null
                        viewModel.sendMessage(
                            chatFragment.requireContext(), msg, "$choice"
                        )
                    }
                    chatFragment.messages.add(msg)
                    viewModel.permissionEvent.value = chatFragment.messages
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
