/*
 * Supplies navigation from the splash screen; its one action carries no arguments, only the action
 * id leading to chat.
 */
package com.valtavel.playground.ui.splash;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valtavel.playground.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  public static NavDirections actionSplashFragmentToChatFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_chatFragment);
  }
}
