// Stand-in for the Chartboost SDK's ads, which are not served here. A cache succeeds once the SDK
// is started and has fill; a show of a cached ad reports shown and impression (a full-screen ad
// then its dismissal, after the reward for a rewarded one) and uses the ad up.
package com.chartboost.sdk.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.callback.AdCallback
import com.chartboost.sdk.callback.BannerCallback
import com.chartboost.sdk.callback.CacheError
import com.chartboost.sdk.callback.InterstitialCallback
import com.chartboost.sdk.callback.RewardedCallback

interface Ad {
    val location: String
    fun cache()
    fun show()
    fun isCached(): Boolean
}

private class CacheState(private val ad: Ad, private val callback: AdCallback) {
    var cached = false

    /**
     * Decides at once from start state and fill and reports inside cache(), with no network. The
     * real SDK loads over the network and reports later.
     */
    fun cache() {
        val error = when {
            !Chartboost.isSdkStarted() -> CacheError(CacheError.SESSION_NOT_STARTED)
            !Chartboost.fill -> CacheError(CacheError.NO_AD_FOUND)
            else -> null
        }
        cached = error == null
        callback.onAdCached(ad, error)
    }

    fun show(): Boolean {
        if (!cached) return false
        cached = false
        callback.onAdShown(ad)
        callback.onImpressionRecorded(ad)
        return true
    }
}

class Banner(
    context: Context,
    override val location: String,
    val size: BannerSize,
    callback: BannerCallback,
    val mediation: Mediation?
) : FrameLayout(context), Ad {

    enum class BannerSize(val width: Int, val height: Int) {
        STANDARD(320, 50),
        MEDIUM(300, 250),
        LEADERBOARD(728, 90)
    }

    private val state = CacheState(this, callback)

    init {
        setOnClickListener { callback.onAdClicked(this) }
    }

    override fun cache() = state.cache()

    override fun show() {
        state.show()
    }

    override fun isCached() = state.cached

    fun detach() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

/** An interstitial or rewarded ad: a show of a cached ad ends in its dismissal. */
abstract class FullscreenAd(override val location: String, callback: AdCallback) : Ad {
    private val state = CacheState(this, callback)

    override fun cache() = state.cache()

    override fun isCached() = state.cached

    /** Shows the ad if it is cached; false when there was none to show. */
    protected fun showCached() = state.show()
}

class Interstitial(
    location: String,
    private val callback: InterstitialCallback,
    val mediation: Mediation?
) : FullscreenAd(location, callback) {

    override fun show() {
        if (showCached()) callback.onAdDismiss(this)
    }
}

class Rewarded(
    location: String,
    private val callback: RewardedCallback,
    val mediation: Mediation?
) : FullscreenAd(location, callback) {

    override fun show() {
        if (showCached()) {
            // Always a reward of 1, whatever the ad's settings.
            callback.onRewardEarned(this, 1)
            callback.onAdDismiss(this)
        }
    }
}
