/*
 * Shows the splash layout, then navigates to the chat screen after a fixed delay. The wait runs in
 * the view's lifecycle scope, so leaving the screen before it ends cancels the navigation.
 */
package com.valtavel.playground.ui.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valtavel.playground.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashFragment : Fragment(R.layout.fragment_splash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SPLASH_DELAY_MS)
            findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToChatFragment())
        }
    }

    companion object {
        /**
         * Public so tests can advance the main looper by exactly this delay.
         */
        const val SPLASH_DELAY_MS = 2000L
    }
}
