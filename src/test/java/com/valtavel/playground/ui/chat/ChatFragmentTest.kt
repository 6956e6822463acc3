/*
 * Drives the chat screen under Robolectric. Each test starts the app with chosen permissions and
 * waits out the splash. It then calls the web view's clients, bridges and download listener
 * directly, as the page or the system would. Results are read from the shadows of the web view,
 * the activity, the log and the toast, after the main looper is idled so that posted work has run.
 */
package com.valtavel.playground.ui.chat

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.valtavel.playground.MainActivity
import com.valtavel.playground.R
import com.valtavel.playground.ui.splash.SplashFragment
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: ChatFragment
    private lateinit var webView: WebView

    /** Starts the app as the launcher does, with these permissions granted, and waits out the splash. */
    private fun startChatScreen(vararg granted: String) {
        // Granted before the activity starts, so the screen sees them on its first check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting out the splash lets its navigation run, so the chat fragment becomes the primary
        // one.
        idle(SplashFragment.SPLASH_DELAY_MS)
        // The cast fails the test if the splash did not hand over to the chat screen.
        fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ChatFragment
        webView = activity.findViewById(R.id.webView)!!
    }

    /** Answers the permission request on screen as the system's dialog would, all with [result]. */
    private fun answerPermissionRequest(result: Int) {
        // The permission request goes out as an activity-for-result intent carrying the requested
        // names under PERMISSION_NAMES.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra(PERMISSION_NAMES)!!
        // Builds the reply the system dialog would send: the same names, with one result per name;
        // two names denied give [-1, -1].
        val answer = Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, IntArray(names.size) { result })
        // Delivering the reply as RESULT_OK makes the contract read the results array rather than
        // treat the request as cancelled.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
        idle()
    }

    /**
     * With the default 0, only work that is already due on the main looper runs.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun chatScreenSetsUpWebViewBridgesPermissionsAndAds() {
        startChatScreen()

        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals("https://playgroundai.com/", shadowOf(webView).lastLoadedUrl)
        // Two bridges: "Android" receives blob data for downloads, and "my" receives page clicks.
        assertTrue(shadowOf(webView).getJavascriptInterface("Android") is JavaScriptInterface)
        assertTrue(shadowOf(webView).getJavascriptInterface("my") is ChatFragment.MyJsToAndroid)
        // With nothing granted, the screen asks for the two legacy storage permissions when it
        // starts.
        assertEquals(
            setOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toSet()
        )
        // A non-null ad request shows the banner has been told to load.
        assertNotNull(activity.findViewById<AdView>(R.id.adView)!!.adRequest)
    }

    @Test
    fun pageNavigationShowsLoadingSetsUserAgentAndFinishedPageInjectsScripts() {
        startChatScreen()
        val client = shadowOf(webView).webViewClient
        // Child 1 is the progress bar that BaseFragment lays over the content.
        val loadingIndicator = (fragment.requireView() as ViewGroup).getChildAt(1)

        // True means the client handles this navigation itself, and it then loads the URL in the
        // web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://accounts.google.com/signin"))
        idle()
        // For this sign-in address the user agent becomes a random UUID string; fromString throws
        // if it is not one.
        val uuidUserAgent = webView.settings.userAgentString
        UUID.fromString(uuidUserAgent)
        assertEquals("https://accounts.google.com/signin", shadowOf(webView).lastLoadedUrl)
        // The indicator shows while the page loads.
        assertTrue(loadingIndicator.isVisible)

        client.shouldOverrideUrlLoading(webView, "https://playgroundai.com/create")
        // Another host gets a user agent other than the UUID set for sign-in.
        assertNotEquals(uuidUserAgent, webView.settings.userAgentString)

        // Finishing a page hides the indicator, evaluates the click-callback script and also loads
        // a javascript: URL.
        client.onPageFinished(webView, "https://playgroundai.com/create")
        idle()
        assertFalse(loadingIndicator.isVisible)
        assertEquals(fragment.addMyClickCallBackJs(), shadowOf(webView).lastEvaluatedJavascript)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("javascript:"))
    }

    @Test
    fun pageClickShowsInterstitialAndLoadsTheNext() {
        startChatScreen()
        // Counts the interstitial tag's log lines that start with the given prefix.
        fun logged(prefix: String) = ShadowLog.getLogsForTag(InterstitialAd.TAG).count { it.msg.startsWith(prefix) }
        // A baseline, so that only loads caused by the click are counted.
        val loads = logged("loaded")

        (shadowOf(webView).getJavascriptInterface("my") as ChatFragment.MyJsToAndroid).myClick("button")
        idle()

        assertEquals(1, logged("shown"))
        // Exactly one more load: show consumed the held ad and started the next load.
        assertEquals(loads + 1, logged("loaded"))
    }

    @Test
    fun grantedDownloadLoadsBlobScriptAndSavesDecodedFile() {
        // With the media permissions granted, the download goes ahead without a permission
        // request.
        startChatScreen(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO)
        val blobUrl = "blob:https://playgroundai.com/1234"

        // The listener turns a blob URL into the fetch script instead of downloading it.
        shadowOf(webView).downloadListener.onDownloadStart(blobUrl, "", "", "image/png", 3)
        idle()
        val script = shadowOf(webView).lastLoadedUrl
        // The expected script is built with the type "image", not with the listener's image/png.
        assertEquals(JavaScriptInterface.getBase64StringFromBlobUrl(blobUrl, "image"), script)
        assertTrue(script.startsWith("javascript:") && script.contains(blobUrl) && script.contains("Android.getBase64FromBlobData"))

        // Arbitrary bytes, encoded without line breaks as a data URL carries them.
        val bytes = byteArrayOf(-119, 80, 78, 71, 0, 1)
        (shadowOf(webView).getJavascriptInterface("Android") as JavaScriptInterface)
            .getBase64FromBlobData("data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP))
        idle()
        // single fails unless exactly one file was written.
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles()!!.single()
        assertArrayEquals(bytes, file.readBytes())
        // The extension comes from the data URL's type, image/png.
        assertTrue(file.name.endsWith(".png"))
        // The toast is posted to the main looper, so it is only present after the idle above.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.name))
    }

    @Test
    fun deniedDownloadShowsPermissionDenied() {
        startChatScreen()

        // Denies the storage request made at start-up.
        answerPermissionRequest(PERMISSION_DENIED)

        shadowOf(webView).downloadListener.onDownloadStart("blob:https://playgroundai.com/1234", "", "", "image/png", 3)
        // The download starts a new request, and cancelling it with no data alone produces the
        // denial toast.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())

        shadowOf(webView).downloadListener.onDownloadStart("blob:https://playgroundai.com/1234", "", "", "image/png", 3)
        // The second request is for the media permissions, with images first.
        assertEquals(READ_MEDIA_IMAGES, shadowOf(activity).lastRequestedPermission.requestedPermissions.first())
        answerPermissionRequest(PERMISSION_DENIED)

        // Two denials give two toasts. No download script was loaded, so the web view still shows
        // the start page.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        assertEquals("https://playgroundai.com/", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun fileChooserHandsPickedUriToPageAndNullWhenCancelled() {
        startChatScreen(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val received = mutableListOf<Array<Uri>?>()
        val chromeClient = shadowOf(webView).webChromeClient
        val picked = Uri.parse("content://media/picked.png")

        // True tells the web view that the screen will answer the callback.
        assertTrue(chromeClient.onShowFileChooser(webView, { received += it }, null))
        idle()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker opens through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(picked))
        // The picked content URI is handed back as a one-element array.
        assertEquals(listOf(picked), received.single()!!.toList())

        chromeClient.onShowFileChooser(webView, { received += it }, null)
        idle()
        // A cancelled pick still calls back, with null rather than an empty array.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(2, received.size)
        assertNull(received[1])
    }

    private companion object {
        /**
         * The extras that the androidx multiple-permissions result contract uses for the requested
         * names and their grant results.
         */
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
