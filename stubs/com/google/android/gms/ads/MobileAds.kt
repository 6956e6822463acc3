// Stand-in for Google Mobile Ads, which no registry here serves: only the members this app calls.
// Nothing is fetched or shown; a request "loads" at once.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    /**
     * Calls the callback at once with no status, whereas Google's SDK initializes asynchronously.
     */
    fun initialize(context: Context, onInitializationComplete: () -> Unit) = onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

/** A banner's place on screen; it keeps the last request it was given. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adRequest: AdRequest? = null
        private set

    fun loadAd(adRequest: AdRequest) {
        this.adRequest = adRequest
    }
}
