/*
 * Decides whether the support session needs a fresh login or can reuse stored credentials, then
 * routes to one of two screens. onCreate checks SessionStore and either calls viewModel.login() or
 * copies the stored token and user id into Support.instance. onViewCreated then handles the login
 * result: it saves the token and user id, marks the session logged in, and applies the same
 * routing. In full-screen mode the code fetches ready answers; otherwise it hides the loader and
 * opens the FAQ category screen. View-model exceptions open a dialog offering retry or exit.
 */
package com.example.myquizesupport.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.RequestApi
import app.binding.FragmentLoginBinding
import app.common.SessionStore
import app.common.DialogHelper
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.LoadingImageData
import com.example.myquizesupport.viewmodel.LoginViewModel
import ir.lorritro.support.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class Login : RequestApi() {

    lateinit var binding: FragmentLoginBinding
    private val viewModel by viewModels<LoginViewModel>()
    @Inject
    lateinit var dataStore: SessionStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged on every creation, including when the fragment is recreated.
        Support.instance.onLogEvent.invoke("support_open" , null)

        lifecycleScope.launch {
            // The chat cache is cleared before the login check, so it is emptied whether or not a
            // login follows.
            dataStore.clearChatCache()
            // Check if user is already logged in
            if (dataStore.isLoggedIn() != true) {
                // A null result from isLoggedIn counts as logged out. The login response arrives
                // through getLoginResult, which is observed in onViewCreated.
                viewModel.login()
            }else {
                Support.instance.userToken = dataStore.getAuthHeader()
                Support.instance.userId = dataStore.getUserId()
                // In full-screen mode no navigation happens here, and the loader stays as it is.
                if (Support.instance.isFullScreen) viewModel.fetchReadyAnswers()
                else {
                    Support.instance.showLoading(
                        isLoading = false,
                        activity = requireActivity()
                    )
                    findNavController().navigate(R.id.action_to_FAQSCategoryFragment)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        Support.instance.imageLoader.invoke(
            LoadingImageData(
                imageView = binding.imgRootLayout,
                isForFAQBackground = true
            )
        )
        Support.instance.accentColor?.let {
            binding.container.setBackgroundColor(it)
        }
        // When loading is flagged, the layout's own loading view is hidden and the activity-level
        // loader is shown instead.
        if (Support.isLoadingVisible) {
            binding.layoutLoading.root.visibility = View.GONE
            Support.instance.showLoading(
                isLoading = true,
                activity = requireActivity()
            )
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getLoginResult().observe(viewLifecycleOwner) { loginResponse ->
            lifecycleScope.launch(CoroutineExceptionHandler { _, e -> if (e !is NullPointerException) throw e }) {
                val tokenSave = async {
                    viewModel.dataStore.saveToken(loginResponse?.data?.token!!)
                }
                val userIdSave = async {
                    viewModel.dataStore.saveUserId(loginResponse?.data?.user?.id!!)
                }
                // Both saves run concurrently, and both must finish before the flows are read and
                // the logged-in flag is set.
                userIdSave.join()
                tokenSave.join()
                // The collectors run in their own coroutine so they can keep Support.instance
                // updated without holding up the steps below.
                lifecycleScope.launch {
                    viewModel.dataStore.authHeaderFlow.collect { authHeader ->
                        Support.instance.userToken = authHeader
                    }
                    viewModel.dataStore.userIdFlow.collect { userId ->
                        Support.instance.userId = userId
                    }
                }
                viewModel.dataStore.setLoggedIn(true)
                if (Support.instance.isFullScreen) viewModel.fetchReadyAnswers()
                else {
                    Support.instance.showLoading(
                        isLoading = false,
                        activity = requireActivity()
                    )
                    findNavController().navigate(R.id.action_to_FAQSCategoryFragment)
                }
            }
        }

        // Only a true value navigates; false is ignored.
        viewModel.getLoggedIn().observe(viewLifecycleOwner) { isLoggedIn ->
            if (isLoggedIn) {
                Support.instance.showLoading(
                    isLoading = false,
                    activity = requireActivity()
                )
                findNavController().navigate(R.id.action_to_supportFragment)
            }
        }

        // Observe exceptions from ViewModel
        viewModel.exceptions.observe(viewLifecycleOwner) { result ->
            if (result.first.paramIfNotHandled == true) {
                // Dismissing finishes the whole activity, while retry runs the login again through
                // the same result observer.
                DialogHelper.show(requireContext() , viewLifecycleOwner , result.second , dismiss = {
                    requireActivity().finish()
                    DialogHelper.dismiss()
                } , retry = {
                    viewModel.login()
                })
            }else {
                // For false or null the open dialog is closed.
                DialogHelper.dismiss()
            }
        }
    }
}
