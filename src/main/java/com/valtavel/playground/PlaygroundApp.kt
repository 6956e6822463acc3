/*
 * Application class that starts Hilt's app-wide dependency graph.
 */
package com.valtavel.playground

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PlaygroundApp : Hilt_PlaygroundApp()
