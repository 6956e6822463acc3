/*
 * Builds MainActivity through its full start-up and checks that the navigation host shows the
 * splash first. It then advances the main looper by the splash delay and expects the chat screen,
 * with its web view on the start page. The printed line runs before the last two assertions, so a
 * failing run still records which screen and URL were reached.
 */
package com.valtavel.playground

import android.os.Looper
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.valtavel.playground.ui.chat.ChatFragment
import com.valtavel.playground.ui.splash.SplashFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the launcher activity and prints what the screen shows once the splash has passed. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsChatScreenAfterSplash() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager
        assertTrue(screens.primaryNavigationFragment is SplashFragment)

        // Advancing by exactly SPLASH_DELAY_MS lets the delayed navigation run, along with
        // anything else that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.SPLASH_DELAY_MS))

        // The primary navigation fragment is the screen currently shown inside the host.
        val screen = screens.primaryNavigationFragment!!
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        println("On screen: ${screen.javaClass.simpleName}, WebView URL: $url")
        assertTrue(screen is ChatFragment)
        assertEquals("https://playgroundai.com/", url)
    }
}
