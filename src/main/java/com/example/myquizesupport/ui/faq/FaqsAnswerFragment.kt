/*
 * Shows the text of one FAQ answer passed through navigation arguments, over the shared FAQ
 * background image. onCreateView applies the optional colours from Support, and each colour that
 * is null leaves the layout's own styling in place. onViewCreated then fills in the answer text.
 */
package com.example.myquizesupport.ui.faq

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import base.BaseScreenFragment
import base.FaqsAnswerFragmentArgs
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.chat.LoadingImageData
import app.binding.FragmentFaqsAnswerBinding
import ir.lorritro.support.R

class FaqsAnswerFragment : BaseScreenFragment() {

    lateinit var binding: FragmentFaqsAnswerBinding

    private val args: FaqsAnswerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaqsAnswerBinding.inflate(inflater, container, false)
        Support.imageLoader(
            LoadingImageData(
                imageView = binding.imgRootLayout,
                isForFAQBackground = true
            )
        )
        Support.accentColor?.let { binding.rootContainer.setBackgroundColor(it) }
        // When Support.textColor is set, it becomes the fill of the answer card: a rectangle with
        // 35-pixel corners and a 2-pixel border in Support.hintColor, or s_white when hintColor is
        // null.
        Support.textColor?.let {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            gradientDrawable.setColor(it)
            gradientDrawable.cornerRadius = 35F
            gradientDrawable.setStroke(
                2,
                Support.hintColor ?: ContextCompat.getColor(requireContext(), R.color.s_white)
            )
            binding.constraintFaqAnswer.background = gradientDrawable
        }
        // The answer text takes Support.errorColor when one is set.
        Support.errorColor?.let {
            binding.txtFaqDescription.setTextColor(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.txtFaqDescription.text = args.description
    }
}
