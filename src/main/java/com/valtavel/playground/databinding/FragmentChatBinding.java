/*
 * Binds the chat layout's root linear layout, ad view and web view into one object. inflate always
 * inflates without attaching and adds the root to the parent itself when asked. Both paths end in
 * bind, which looks up each required child by id in turn and stops at the first one that is
 * missing.
 */
package com.valtavel.playground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.valtavel.playground.R;

/** View binding of res/layout/fragment_chat.xml, written as the view binding generator writes it. */
public final class FragmentChatBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AdView adView;

  public final WebView webView;

  private FragmentChatBinding(LinearLayout rootView, AdView adView, WebView webView) {
    this.rootView = rootView;
    this.adView = adView;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChatBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a failure it still names the view that was not
    // found.
    int id = R.id.adView;
    AdView adView = ViewBindings.findChildViewById(rootView, id);
    if (adView != null) {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentChatBinding((LinearLayout) rootView, adView, webView);
      }
    }
    // The resource name turns the failing id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
