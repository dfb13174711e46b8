/*
 * Shows the FAQ entries for the category given in the navigation arguments, with an extra last
 * entry that opens the support chat. onCreate asks the view model to load the list. onViewCreated
 * observes the list, the loading flag and errors through the view lifecycle. Tapping an entry
 * opens the answer screen with its description, or opens the chat when the support entry is tapped
 * and a network is available. Colours, the background image and how loading is shown come from the
 * shared Support object.
 */
package com.example.myquizesupport.ui.faq

import adapter.FaqsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import base.FAQSListFragmentArgs
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.api.faq.ResponseFAQSList
import com.example.myquizesupport.models.chat.LoadingImageData
import com.example.myquizesupport.viewmodel.FAQSListViewModel
import app.common.DialogHelper
import app.common.MediaUtils
import app.binding.FragmentFaqsListBinding
import ir.lorritro.support.R
import kotlinx.coroutines.launch

class FAQSListFragment : BaseFragment() {

    lateinit var binding: FragmentFaqsListBinding
    lateinit var faqsListAdapter: FaqsListAdapter

    private val viewModel: FAQSListViewModel by viewModels()
    private val args: FAQSListFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, so it runs once for each fragment instance and not each time
        // the view is recreated.
        lifecycleScope.launch {
            viewModel.loadFaqs(args.faqId.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaqsListBinding.inflate(inflater, container, false)
        Support.imageLoader(
            LoadingImageData(
                imageView = binding.imgRootLayout,
                isForFAQBackground = true
            )
        )
        Support.accentColor?.let { binding.rootContainer.setBackgroundColor(it) }

        // When Support.isLoadingVisible is true, loading is shown through Support.showLoading on
        // the activity, as the event observer does, so the layout's own loading view stays hidden.
        if (Support.isLoadingVisible) {
            binding.layoutLoading.root.visibility = View.GONE
        }

        try {
            // The layout is set right to left only once Support.isSupportStarted is true; any
            // exception here is printed and the layout keeps its default direction.
            if (Support.isSupportStarted)
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.run {

            // Each emission drops null entries, appends the support entry and hands the list to
            // the adapter. For example, three FAQs from the server give the adapter four items,
            // the last titled with s_connect_support and with an empty first field.
            getFaqsList().observe(viewLifecycleOwner) { response ->

                val mFAQList = response.orEmpty().filterNotNull() as MutableList<ResponseFAQSList.Faq>
                // Extra last entry that opens the support chat
                mFAQList.add(ResponseFAQSList.Faq("", getString(R.string.s_connect_support)))

                with(binding.recyclerFaqList) {
                    faqsListAdapter.setItems(mFAQList)
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = faqsListAdapter
                }
            }

            // Entries are told apart by title: one whose title equals the s_connect_support string
            // goes to the chat, and every other entry opens its description.
            faqsListAdapter.setOnItemClickListener { faq ->
                if (faq.title == getString(R.string.s_connect_support)) {
                    if (MediaUtils.isNetworkAvailable(requireContext())) {
                        // The chat receives the same category id and title this screen was opened
                        // with; without a network only a short toast appears.
                        val action = FAQSListFragmentDirections.actionToChatFragment(
                            categoryId = args.faqId,
                            title = args.title,
                            null
                        )
                        findNavController().navigate(action)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.s_no_internet), Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    val action = FAQSListFragmentDirections.actionToFaqsAnswerFragment(
                        faq.description!!
                    )
                    findNavController().navigate(action)
                }
            }

            // True shows the loading indicator and false hides it, using the same choice between
            // the activity-wide indicator and the layout's view as in onCreateView.
            event.observe(viewLifecycleOwner) {
                if (Support.isLoadingVisible) {
                    if (it) {
                        Support.showLoading(true, activity = requireActivity())
                    } else {
                        Support.showLoading(false, activity = requireActivity())
                    }
                } else {
                    if (it) {
                        binding.layoutLoading.root.visibility = View.VISIBLE
                    } else {
                        binding.layoutLoading.root.visibility =
                            View.GONE
                    }
                }
            }

            exceptions.observe(
                viewLifecycleOwner
            ) {
                // A dialog appears only when paramIfNotHandled is true; its dismiss goes back one
                // screen and its retry calls loadFaqs again for the same id, while any other error
                // closes an open dialog.
                if (it.first.paramIfNotHandled == true)
                    DialogHelper.show(
                        requireActivity(),
                        viewLifecycleOwner, it.second,
                        dismiss = {
                            findNavController().navigateUp()
                        },
                        retry = {
                            lifecycleScope.launch {
                                loadFaqs(args.faqId!!)
                            }
                        }
                    )
                else
                    DialogHelper.dismiss()
            }
        }
    }
}
