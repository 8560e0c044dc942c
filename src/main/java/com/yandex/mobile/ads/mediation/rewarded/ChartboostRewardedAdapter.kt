/*
 * Adapts Chartboost rewarded ads to the mediation interface. loadRewardedAd parses identifiers
 * from the extras, configures the SDK, creates a Rewarded bound to a
 * ChartboostRewardedEventListener and passes it to the loader, whose callbacks forward load
 * success or failure to the adapter listener. The rewardedAd field links the calls: a load fills
 * it, isLoaded and showRewardedAd read it, and onInvalidate clears it.
 */
package com.yandex.mobile.ads.mediation.rewarded

import android.content.Context
import com.chartboost.sdk.ads.Rewarded
import com.yandex.mobile.ads.mediation.base.BannerLoader
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory
import com.yandex.mobile.ads.mediation.base.ChartboostRequestExtras
import com.yandex.mobile.ads.mediation.base.ConfigSource
import com.yandex.mobile.ads.mediation.base.LocationResolver
import com.yandex.mobile.ads.mediation.base.MediationInfoProvider
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.PlacementConfigurator
import com.yandex.mobile.ads.mediation.base.VersionProvider

class ChartboostRewardedAdapter: MediatedRewardedAdapter() {

    private val errorFactory = ChartboostErrorFactory()
    private val mediationProvider = MediationInfoProvider(VersionProvider())
    private val sdkInitializer = PlacementConfigurator(ConfigSource())
    private val locationResolver = LocationResolver()
    private val rewardedFactory = ChartboostRewardedFactory()
    private val adLoader = BannerLoader(errorFactory)

    /**
     * Holds the ad from the latest load that reached construction; null initially and after
     * onInvalidate.
     */
    private var rewardedAd: Rewarded? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return mediationProvider.buildAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        // An absent ad counts as not loaded instead of throwing.
        return rewardedAd?.isCached() ?: false
    }

    override fun loadRewardedAd(
        context: Context,
        adapterListener: MediatedRewardedAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        val adRequestParameters = ChartboostRequestExtras(localExtras, serverExtras)

        try {
            val identifiers = adRequestParameters.parseIdentifiers()

            // Missing identifiers fail the request at once, leaving any earlier rewardedAd
            // untouched.
            if (null == identifiers) {
                adapterListener.onRewardedAdFailedToLoad(
                    errorFactory.createInvalidRequestError("Invalid ad request parameters: identifiers is null")
                )
                return
            }

            val location = locationResolver.resolveLocation(identifiers)
            sdkInitializer.configure(context, identifiers.appId, identifiers.appSignature, adRequestParameters)

            val callback = ChartboostRewardedEventListener(adapterListener, errorFactory)
            val mediation = mediationProvider.createMediation()
            val rewarded = Rewarded(location, callback, mediation)
            // Assigned before loading, so a success callback finds the ad in place for isLoaded
            // and showRewardedAd.
            rewardedAd = rewarded

            adLoader.load(rewarded,
                adapterListener::onRewardedAdLoaded,
                adapterListener::onRewardedAdFailedToLoad
            )

        } catch (t: Exception) {
            // Exceptions anywhere in the try, including from the loader call, become a generic
            // load error built from t.message, which may be null.
            adapterListener.onRewardedAdFailedToLoad(
                errorFactory.createError(t.message)
            )
        }
    }

    override fun onInvalidate() {
        // Only drops the reference; afterwards isLoaded returns false and showRewardedAd does
        // nothing.
        rewardedAd = null
    }

    override fun showRewardedAd() {
        if (isLoaded()) {
            rewardedAd?.show()
        }
    }
}
