// Stand-in for the Yandex Mobile Ads SDK's common types, which are not served here: only the
// members that this project calls.
package com.yandex.mobile.ads.common

object MobileAds {
    /**
     * Gives a fixed string, unlike the SDK, which reports its own version.
     */
    @JvmStatic
    fun getLibraryVersion() = "7.0.0-stand-in"
}

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)
