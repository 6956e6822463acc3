/*
 * Each screen supplies only its binding and view model. onCreateView wraps the binding's root in a
 * new frame, with the progress bar added on top, and returns that frame as the fragment's view.
 * The binding lives only as long as that view.
 */
package com.valtavel.playground.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/** Inflates the screen's view binding and lays a loading indicator over it while [viewModel] is loading. */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws a
     * NullPointerException.
     */
    protected val binding: VB get() = _binding!!

    abstract val viewModel: VM

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, because its root is added to the wrapping frame below
        // instead of to the container.
        _binding = getViewBinding(inflater, container, false)
        val loadingIndicator = ProgressBar(requireContext())
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed,
        // even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect { loadingIndicator.isVisible = it }
        }
        return FrameLayout(requireContext()).apply {
            addView(binding.root)
            // Added second so it is drawn above the content; tests read it as child 1 of the
            // fragment's view.
            addView(loadingIndicator, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is gone, so the fragment does not keep the old view tree alive.
        _binding = null
    }
}
