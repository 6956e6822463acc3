/*
 * Holds at most one loaded interstitial. init starts the first load, and each show consumes the
 * held ad and starts the next load. The field is written by the load callback and is read and
 * cleared on the UI thread inside show.
 */
package com.valtavel.playground.utils

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps one interstitial loaded and shows it on request. */
class AdmobUtility(private val activity: Activity) {

    private var interstitialAd: InterstitialAd? = null

    fun init() {
        load()
    }

    /** Shows the loaded interstitial, if any, and loads the next; may be called from any thread. */
    fun show() {
        activity.runOnUiThread {
            // If no ad has loaded yet, nothing is shown, but a new load still starts below.
            interstitialAd?.show(activity)
            interstitialAd = null
            load()
        }
    }

    private fun load() {
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Only a successful load is kept; a failed load leaves the field unchanged.
                    this@AdmobUtility.interstitialAd = interstitialAd
                }
            })
    }

    private companion object {
        // Google's published test unit for interstitials
        const val INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    }
}
