/*
 * Hosts a website in a WebView, adds a banner ad, and ties page events to ads, file picking and
 * downloads. Navigation goes through an inline WebViewClient that toggles a loading state in the
 * view model, changes the user agent, and injects scripts once each page finishes. The injected
 * click listener calls the "my" bridge, which shows an ad through AdmobUtility. File inputs go to
 * MyWebChromeClient, which parks the page's callback in mUploadMessage until onActivityResult
 * answers it. Downloads save their URL in url, and the permission result callback reads it after
 * the user responds.
 */
package com.valtavel.playground.ui.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.valtavel.playground.databinding.FragmentChatBinding
import com.valtavel.playground.ui.adapter.ChatListAdapter
import com.valtavel.playground.ui.base.BaseFragment
import com.valtavel.playground.ui.chat.state.ChatScreenState
import com.valtavel.playground.utils.AdmobUtility
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class ChatFragment : Hilt_ChatFragment<FragmentChatBinding, ChatViewModel>() {

    /**
     * Pending file-chooser callback, set in MyWebChromeClient and read in onActivityResult; it is
     * cleared after delivery so each callback is answered once.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Request code shared by startActivityForResult in MyWebChromeClient and the check in
     * onActivityResult; the two must stay equal or picked files are never delivered.
     */
    private val FILECHOOSER_RESULTCODE = 1
    private var worked = false
    /**
     * Written by the download listener just before the permission request, then read when the
     * permission result arrives.
     */
    var url = ""


    /**
     * The array depends on the device SDK: API 33 and above asks for the three media-read
     * permissions, older versions ask for external storage read and write.
     */
    private val PERMISSIONS =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * AndroidX result API requires.
     */
    private val permissionsResultCallback =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { it ->

            when {
                // Only the first entry of the result map is checked, so the grants for the other
                // requested permissions don't affect which branch runs.
                it.entries.firstOrNull()?.value == true -> {
                    // The helper's string for the saved download URL is handed to loadUrl on the
                    // same WebView.
                    val base64 = JavaScriptInterface.getBase64StringFromBlobUrl(url, "image")
                    binding.webView.loadUrl(base64)
                }

                else -> {
                    Toast.makeText(requireContext(), "Permission denied", Toast.LENGTH_SHORT).show()
                }
            }
        }


    /**
     * Lazy because requireActivity throws while the fragment is detached; the first access comes
     * in onViewCreated, once an activity is attached.
     */
    private val admob: AdmobUtility by lazy {
        AdmobUtility(requireActivity())
    }

    override val viewModel: ChatViewModel by viewModels()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChatBinding =
        FragmentChatBinding.inflate(inflater, container, attachToParent)

    private val adapter: ChatListAdapter by lazy {
        ChatListAdapter()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycleScope, so collection continues until the fragment itself
        // is destroyed, not just its view.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is ChatScreenState.ShowAdState -> {
                    }

                    else -> {}
                }
            }
        }
        // The grant results are ignored, so the page loads whatever the user answers.
        PermissionX.init(requireActivity())
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request { _, _, _ ->

            }

        // This first access constructs AdmobUtility, which the "my" bridge below also uses.
        admob.init()

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true

        binding.webView.loadUrl("https://playgroundai.com/")
        // The banner request is built and loaded right after initialization is started, without
        // waiting for its completion callback.
        MobileAds.initialize(requireContext()) { }
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
        binding.webView.webViewClient = object : WebViewClient() {

            // Every navigation is intercepted: it shows loading, adjusts the user agent, loads the
            // URL in this WebView and returns true so the WebView doesn't navigate a second time.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                viewModel.showLoading()
                // A new random UUID is set for each URL containing accounts.google; any other URL
                // overwrites it again, so the random value lasts only until the next navigation.
                if (url.contains("accounts.google")){
                    binding.webView.settings.userAgentString=UUID.randomUUID().toString()
                }
                else{
                    binding.webView.settings.userAgentString=""
                }
                view.loadUrl(url)
                return true
            }

            // Ends the loading state begun in shouldOverrideUrlLoading, then installs the click
            // listener and hides page elements.
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.hideLoading()
                view?.evaluateJavascript(addMyClickCallBackJs(), null)

                // Each statement takes the first element with a class name and hides it; the
                // statements run in order, so a class with no match throws and the rest are
                // skipped.
                view?.loadUrl("javascript:(function() { document.getElementsByClassName('flex-none  Header_header__auth__O1270')[0].style.display='none'; document.getElementsByClassName('Header_header__logo_mobile__HjbTR')[0].style.display='none'; document.getElementsByClassName('flex items-center justify-center gap-2 md:gap-4 w-full')[0].style.display='none'; document.getElementsByClassName('relative')[0].style.display='none'; document.getElementsByClassName('Header_header__Kpax6 border-b border-gray-90')[0].style.display='none'; document.getElementsByClassName('chakra-stack css-84zodg')[0].style.display='none'; document.getElementsByClassName('chakra-stack css-84zodg')[0].style.display='none'; document.getElementsByClassName('text-neutral-400 text-center')[0].style.display='none'; })()")


                super.onPageFinished(view, url)


            }
        }
        // Gets the fragment so the file chooser can reach mUploadMessage, the request code and
        // startActivityForResult.
        binding.webView.webChromeClient = MyWebChromeClient(this)
        binding.webView.settings.javaScriptEnabled = true
        // Stores the download URL and asks for permissions; the real handling happens in
        // permissionsResultCallback.
        binding.webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            this.url = url
            permissionsResultCallback.launch(PERMISSIONS)
        })
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.setDatabaseEnabled(true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true // Enable the viewport

        binding.webView.settings.loadWithOverviewMode = true // Fits the content to the screen size

        // Page scripts reach this object as window.Android.
        binding.webView.addJavascriptInterface(
            JavaScriptInterface(requireContext()),
            "Android"
        )
        binding.webView.settings.pluginState = WebSettings.PluginState.ON

        // The name "my" must match the my.myClick calls in addMyClickCallBackJs.
        binding.webView.addJavascriptInterface(MyJsToAndroid(admob),"my")


    }

    /**
     * Answers the pending chooser callback: if the user cancels or no intent comes back, it
     * receives null; otherwise it gets one Uri from dataString. It is then cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.dataString
            mUploadMessage!!.onReceiveValue(if (result != null) arrayOf(Uri.parse(result)) else null)
            mUploadMessage = null
        }
    }

    private class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

    }
    /**
     * Keeps a reference to the fragment because the chooser result comes back through the
     * fragment's onActivityResult.
     */
    private class MyWebChromeClient(var fragment: ChatFragment) :
        WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // The chooser opens after the permission request returns, whatever the grant results
            // are.
            PermissionX.init(fragment.requireActivity())
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request { _, _, _ ->
                    // Double check that we don't have any existing callbacks
                    if (fragment.mUploadMessage != null) {
                        // Settles an earlier unanswered request with null before replacing it, so
                        // the WebView's earlier chooser doesn't stay open.
                        fragment.mUploadMessage!!.onReceiveValue(null)
                    }
                    fragment.mUploadMessage = filePathCallback
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    // Accepts any MIME type; the page's accept filter in fileChooserParams is not
                    // applied.
                    intent.type = "*/*"
                    fragment.startActivityForResult(
                        Intent.createChooser(intent, "File Chooser"),
                        fragment.FILECHOOSER_RESULTCODE
                    )
                }
            // Returning true tells the WebView the callback will be answered later, from
            // onActivityResult.
            return true
        }

    }

    /**
     * Builds a javascript: URL that defines myClick and registers it for clicks in the capture
     * phase (third argument true), so it runs before the page's own handlers. It sends the
     * target's className to the bridge, or its id when className is null.
     */
    fun addMyClickCallBackJs(): String {
        val sb = java.lang.StringBuilder()
        sb.append("javascript:function myClick(event){")
        sb.append("if(event.target.className == null){my.myClick(event.target.id)}")
        sb.append("else{my.myClick(event.target.className)}}")
        sb.append("document.addEventListener(\"click\",myClick,true);")
        return sb.toString()
    }
    /**
     * Every reported click calls admobUtility.show(); the idOrClass argument is not used. The
     * WebView calls this method on its own bridge thread, not the UI thread.
     */
    class MyJsToAndroid(val admobUtility: AdmobUtility) {
        @JavascriptInterface
        fun myClick(idOrClass: String) {
            admobUtility.show()
        }
    }
}
