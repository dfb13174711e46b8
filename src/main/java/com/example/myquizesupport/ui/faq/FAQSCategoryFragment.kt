/*
 * Shows FAQ categories in a two-column grid on a screen themed from the Support settings object,
 * plus a chat-history card and a pinned-message notice. onCreate asks the view model for
 * categories. onCreateView inflates the binding and applies colours, images and layout direction.
 * onViewCreated observes the view model's pinned message, categories, messages, loading flag and
 * errors, and wires the click handlers. Every navigation from this screen first checks the network
 * and shows a no-internet toast instead when it is offline.
 */
package com.example.myquizesupport.ui.faq

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentFaqsCategoryBinding
import app.common.DialogHelper
import app.common.MediaUtils
import app.common.SessionStore
import base.BaseFragment
import adapters.FaqsCategoriesAdapter
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.LoadingImageData
import com.example.myquizesupport.viewmodel.FAQSCategoryViewModel
import ir.lorritro.support.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FAQSCategoryFragment : BaseFragment() {
    lateinit var binding: FragmentFaqsCategoryBinding
    var chatManager: SessionStore? = null
    private val viewModel: FAQSCategoryViewModel by viewModels()
    /**
     * Holds the ticket id collector started in the categories observer, so the next categories
     * emission can cancel it before launching a new one; without this, each emission would add
     * another collector writing to the same card.
     */
    private var ticketIdJob: Job? = null
    lateinit var faqsCategoriesAdapter: FaqsCategoriesAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here rather than in onCreateView, so coming back from the back stack,
        // which rebuilds only the view, does not request categories again.
        viewModel.loadCategories(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaqsCategoryBinding.inflate(inflater, container, false)

        Support.imageLoader(
            LoadingImageData(imageView = binding.imgRootLayout, isForFAQBackground = true)
        )

        Support.accentColor
            ?.let { accentColor ->
                binding.rootContainer.setBackgroundColor(accentColor)
            }

        // The card gets a rounded rectangle filled with textColor, with a 30 px corner radius and
        // a 1 px border in hintColor only when hintColor is set; with no textColor the card keeps
        // its layout background.
        Support.textColor?.let { textColor ->
            val cornerRadius = 30f
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(textColor) // main color
                setCornerRadius(cornerRadius)
                Support.hintColor?.let {
                    setStroke(1, it)
                }
            }

            binding.layoutChatHistory.background = backgroundDrawable
        }

        // Each of the three texts gets the error colour, so whichever of the chat-history label or
        // the pinned-message texts is showing has it.
        Support.errorColor?.let {errorColor->
            binding.txtChatHistory.setTextColor(errorColor)
            binding.txtAlertNewMessage.setTextColor(errorColor)
            binding.txtNewMessage.setTextColor(errorColor)
        }

        Support.primaryButtonBackground?.let { background ->
            binding.btnViewMessages.background = background
        }
        Support.viewMessagesTextColor?.let { color->
            binding.btnViewMessages.setTextColor(color)
        }

        Support.imageLoader(
            LoadingImageData(imageView = binding.imgChatHistory, isForImgChatHistory = true)
        )

        // When this flag is set, the local loading layout stays hidden from the start and the
        // event observer below uses Support.showLoading instead.
        if (Support.isLoadingVisible) {
            binding.layoutLoading.root.setVisibility(View.GONE)
        }

        // Right-to-left direction is applied only while isSupportStarted is true; any exception is
        // printed and ignored, so the view is still returned.
        try {
            if (Support.isSupportStarted) {
                binding.getRoot().setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Support.imageLoader(LoadingImageData(imageView = binding.imgRootLayout, isForFAQBackground = true))

        // A non-null pinned message replaces the chat-history label with the alert and the message
        // text; null restores the label and hides both.
        viewModel.getPinnedMessage().observe(viewLifecycleOwner) { pinnedMessage ->
            if (pinnedMessage != null) {
                binding.txtChatHistory.visibility = View.GONE
                binding.txtAlertNewMessage.visibility = View.VISIBLE
                binding.txtNewMessage.visibility = View.VISIBLE
                binding.txtNewMessage.text = pinnedMessage.message
            } else {
                binding.txtAlertNewMessage.visibility = View.GONE
                binding.txtNewMessage.visibility = View.GONE
                binding.txtChatHistory.visibility = View.VISIBLE
            }
        }

        // A null categories result passes null to setData through categories?.data. The layout
        // manager and adapter are reassigned on every emission.
        viewModel.getCategories().observe(viewLifecycleOwner) { categories ->
            ticketIdJob?.cancel()
            ticketIdJob = viewLifecycleOwner.lifecycleScope.launch {
                // The chat-history card is visible only while a ticket id is stored; this
                // collector keeps updating it for as long as the view's lifecycleScope is active.
                viewModel.dataStore.ticketIdFlow.collect { ticketId ->
                    if (ticketId != null) {
                        binding.layoutChatHistory.visibility = View.VISIBLE
                    } else {
                        binding.layoutChatHistory.visibility = View.GONE
                    }
                }
            }
            binding.recyclerFaqCategory.apply {
                faqsCategoriesAdapter.setData(categories?.data)

                layoutManager = GridLayoutManager(context, 2)
                adapter = faqsCategoriesAdapter
            }
        }

        // Saving runs in the fragment's lifecycleScope, not the view's, so a save already started
        // can finish after the view is destroyed, as long as the fragment lives.
        viewModel.getMessages().observe(viewLifecycleOwner) { messages ->
            lifecycleScope.launch {
                viewModel.dataStore.saveChatMessages(messages)
            }
        }

        // A category must carry a non-null id and title here, since both are read with !!. The id
        // is logged under faq_category_select and passed to the list screen as a string, along
        // with the title.
        faqsCategoriesAdapter.onItemClick = { category ->
            if (MediaUtils.isNetworkAvailable(requireContext())) {
                val bundle = Bundle()
                bundle.putInt("category_id", category.id!!)
                Support.onLogEvent("faq_category_select", bundle)
                val directions = FAQSCategoryFragmentDirections.actionToFAQSListFragment(
                    category.id.toString(), category.title!!
                )
                findNavController().navigate(directions)
            } else {
                Toast.makeText(requireContext(), getString(R.string.s_no_internet), Toast.LENGTH_SHORT).show()

            }

        }


        // These local handlers exist only inside onViewCreated and are reachable only through the
        // two click listeners below; both lead to the chat screen.
        fun onHelpClick(view: View) {
            if (MediaUtils.isNetworkAvailable(requireContext())) {
                val directions = FAQSCategoryFragmentDirections.actionToChatFragment()
                findNavController().navigate(directions)
            } else {
                Toast.makeText(requireContext(), getString(R.string.s_no_internet), Toast.LENGTH_SHORT).show()

            }
        }

        fun onChatClick(view: View) {
            if (MediaUtils.isNetworkAvailable(requireContext())) {
                val directions = FAQSCategoryFragmentDirections.actionToChatFragment()
                findNavController().navigate(directions)
            } else {
                Toast.makeText(requireContext(), getString(R.string.s_no_internet), Toast.LENGTH_SHORT).show()

            }
        }

        binding.layoutChatHistory.setOnClickListener { view -> onHelpClick(view) }
        binding.btnViewMessages.setOnClickListener { view -> onChatClick(view) }



        // The event value is the loading flag. It goes either to Support.showLoading or to the
        // local loading layout, depending on isLoadingVisible. linearContents is hidden while
        // loading and shown again once loading stops.
        viewModel.event.observe(viewLifecycleOwner) { isLoading ->
            if (Support.isLoadingVisible) {
                if (isLoading) Support.showLoading(
                    true,
                    requireActivity()
                ) else Support.showLoading(false, requireActivity())
            } else {
                if (isLoading) binding.layoutLoading.root.setVisibility(View.VISIBLE) else binding.layoutLoading.root.setVisibility(
                    View.GONE
                )
            }

            if (isLoading) {
                binding.linearContents.visibility = View.GONE
            } else {
                binding.linearContents.visibility = View.VISIBLE
            }
        }

        // Each exceptions value is destructured into an error descriptor and the exception. Only
        // paramIfNotHandled == true opens the dialog, so null counts as false. In that dialog,
        // dismiss finishes the host activity and retry calls loadCategories again.
        viewModel.exceptions.observe(viewLifecycleOwner) {
            val (error, exception) = it

            if (error.paramIfNotHandled == true) {
                DialogHelper.show(
                    requireActivity(),
                    viewLifecycleOwner,
                    exception,
                    dismiss = {
                        requireActivity().finish()
                        DialogHelper.dismiss()
                    },
                    retry = {
                        viewModel.loadCategories(requireContext())
                    }
                )
            } else {
                // Any other error state closes a dialog that may still be open from an earlier
                // error.
                DialogHelper.dismiss()
            }
        }
    }
}
