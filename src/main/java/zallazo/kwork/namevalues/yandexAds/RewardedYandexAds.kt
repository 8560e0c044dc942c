/*
 * Wraps Yandex's rewarded ad loader for one ad unit.
 */
package zallazo.kwork.namevalues.yandexAds

import android.app.Activity
import android.content.Context
import android.util.Log
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

/** Keeps one rewarded ad loaded: show() shows it, if there is one, and the next one then loads. */
class RewardedYandexAds(private val context: Context) {

    /**
     * Null until a load succeeds, and null again from the moment the ad is shown.
     */
    private var rewardedAd: RewardedAd? = null

    private val eventListener = object : RewardedAdEventListener {
        override fun onAdShown() {
            // Cleared first, so a later show() cannot show the used ad again; the next load
            // replaces it.
            rewardedAd = null
            load()
        }
    }

    private val loader = RewardedAdLoader(context).apply {
        setAdLoadListener(object : RewardedAdLoadListener {
            override fun onAdLoaded(rewarded: RewardedAd) {
                rewarded.setAdEventListener(eventListener)
                rewardedAd = rewarded
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Log.w(TAG, error.description)
            }
        })
    }

    /**
     * Must follow loader's initializer, since initializers run in declaration order; placed above
     * it, load() would find loader uninitialized.
     */
    init {
        load()
    }

    fun show() {
        // The cast runs only when an ad is loaded, and then context must be an Activity.
        rewardedAd?.show(context as Activity)
    }

    private fun load() {
        loader.loadAd(AdRequestConfiguration.Builder(AD_UNIT_ID).build())
    }

    companion object {
        private const val TAG = "RewardedYandexAds"
        private const val AD_UNIT_ID = "demo-rewarded-yandex"
    }
}
