// Stand-in for the Yandex Mobile Ads SDK's rewarded ads, which are not served here. A load answers
// at once with an ad for any ad unit id that is not blank; showing an ad opens a plain dialog in
// place of the ad and reports the ad as shown to its event listener.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

interface RewardedAdLoadListener {
    fun onAdLoaded(rewarded: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()
}

class RewardedAdLoader(private val context: Context) {

    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(adRequestConfiguration: AdRequestConfiguration) {
        if (adRequestConfiguration.adUnitId.isBlank()) {
            listener?.onAdFailedToLoad(AdRequestError(2, "Ad unit id is blank"))
        } else {
            listener?.onAdLoaded(RewardedAd(adRequestConfiguration.adUnitId))
        }
    }
}

class RewardedAd internal constructor(private val adUnitId: String) {

    private var eventListener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        eventListener = listener
    }

    fun show(activity: Activity) {
        Dialog(activity).apply { setTitle("Реклама: $adUnitId") }.show()
        eventListener?.onAdShown()
    }
}
