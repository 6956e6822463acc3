// Stand-in for Google Mobile Ads' interstitial, which no registry here serves: only the members this
// app calls. A load succeeds at once; showing one only logs that it was shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest

class InterstitialAd private constructor(private val adUnitId: String) {

    fun show(activity: Activity) {
        Log.i(TAG, "shown: $adUnitId")
    }

    companion object {
        const val TAG = "InterstitialAd"

        fun load(context: Context, adUnitId: String, adRequest: AdRequest, callback: InterstitialAdLoadCallback) {
            Log.i(TAG, "loaded: $adUnitId")
            // Loads synchronously and never fails, unlike the SDK, which fetches asynchronously
            // and can fail.
            callback.onAdLoaded(InterstitialAd(adUnitId))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}
