/*
 * Adapts Chartboost interstitial ads to the mediation interface. loadInterstitial reads
 * identifiers from the extras, configures the SDK, builds an Interstitial wired to an event
 * listener and passes it to the loader, whose callbacks report the load result to the adapter
 * listener. The ad is kept in one field that isLoaded and showInterstitial read and onInvalidate
 * clears, so showing needs a stored ad that reports itself cached.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.chartboost.sdk.ads.Interstitial
import com.yandex.mobile.ads.mediation.base.BannerLoader
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory
import com.yandex.mobile.ads.mediation.base.ChartboostRequestExtras
import com.yandex.mobile.ads.mediation.base.ConfigSource
import com.yandex.mobile.ads.mediation.base.LocationResolver
import com.yandex.mobile.ads.mediation.base.MediationInfoProvider
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.PlacementConfigurator
import com.yandex.mobile.ads.mediation.base.VersionProvider

class ChartboostInterstitialAdapter : MediatedInterstitialAdapter() {

    private val errorFactory = ChartboostErrorFactory()
    private val mediationProvider = MediationInfoProvider(VersionProvider())
    private val sdkInitializer = PlacementConfigurator(ConfigSource())
    private val locationResolver = LocationResolver()
    private val interstitialFactory = ChartboostInterstitialFactory()
    private val adLoader = BannerLoader(errorFactory)

    /**
     * Last ad created by loadInterstitial; null before any load and after onInvalidate.
     */
    private var interstitialAd: Interstitial? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return mediationProvider.buildAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        // Returns false when no ad is stored, so the SDK is not queried before a load.
        return interstitialAd?.isCached() ?: false
    }

    override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {

        val adRequestParameters = ChartboostRequestExtras(localExtras, serverExtras)

        try {
            val identifiers = adRequestParameters.parseIdentifiers()

            // A null result ends the load with an invalid-request error before the SDK is
            // configured or the stored ad is replaced.
            if (null == identifiers) {
                adapterListener.onInterstitialFailedToLoad(
                    errorFactory.createInvalidRequestError("Invalid ad request parameters: identifiers is null")
                )
                return
            }

            val location = locationResolver.resolveLocation(identifiers)
            // Configures the SDK with the parsed app id and signature before the ad object is
            // built.
            sdkInitializer.configure(context, identifiers.appId, identifiers.appSignature, adRequestParameters)

            val callback = ChartboostInterstitialEventListener(adapterListener, errorFactory)
            val mediation = mediationProvider.createMediation()
            val interstitial = Interstitial(location, callback, mediation)
            // Stored before loading so isLoaded and showInterstitial can reach the ad once the
            // loader reports success.
            interstitialAd = interstitial

            adLoader.load(
                interstitial,
                adapterListener::onInterstitialLoaded,
                adapterListener::onInterstitialFailedToLoad
            )

        } catch (t: Exception) {
            // Any exception from parsing, configuration, construction or loading is reported as a
            // load failure carrying its message, which may be null.
            adapterListener.onInterstitialFailedToLoad(
                errorFactory.createError(t.message)
            )
        }

    }

    override fun onInvalidate() {
        interstitialAd = null
    }

    override fun showInterstitial() {
        // Without a cached ad the call does nothing and sends no callback.
        if (isLoaded()) {
            interstitialAd?.show()
        }
    }
}
