/*
 * Loads a Chartboost banner for the Yandex mediation SDK and reports the outcome through the
 * adapter listener. loadBannerInternal wraps the extras, parses identifiers and resolves a size,
 * then configures the SDK before it builds the Banner. That Banner gets a location, an event
 * listener and mediation info, is stored in the banner field, and is then loaded through
 * BannerLoader. Any validation problem or thrown exception ends in onAdFailedToLoad. onInvalidate
 * detaches and clears the stored banner, which is the only state this adapter keeps between calls.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.chartboost.sdk.ads.Banner
import com.yandex.mobile.ads.mediation.base.BannerLoader
import com.yandex.mobile.ads.mediation.base.ChartboostRequestExtras
import com.yandex.mobile.ads.mediation.base.ChartboostErrorFactory
import com.yandex.mobile.ads.mediation.base.ConfigSource
import com.yandex.mobile.ads.mediation.base.LocationResolver
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.base.MediationInfoProvider
import com.yandex.mobile.ads.mediation.base.PlacementConfigurator
import com.yandex.mobile.ads.mediation.base.SdkSettings
import com.yandex.mobile.ads.mediation.base.VersionProvider

/**
 * Chartboost banner adapter for Yandex Mobile Ads Mediation SDK.
 */
class ChartboostBannerAdapter : MediatedBannerAdapter() {

    // ============== Dependencies ==============

    private val loadTracker = ChartboostErrorFactory()
    private val sizeResolver = BannerSizeResolver(SdkSettings())
    private val mediationProvider = MediationInfoProvider(VersionProvider())
    private val placementConfigurator = PlacementConfigurator(ConfigSource())
    private val locationResolver = LocationResolver()
    private val bannerFactory = BannerFactory()
    /**
     * The same loadTracker instance is given to BannerLoader here and to each BannerEventListener,
     * so one factory builds every error this adapter reports.
     */
    private val bannerLoader = BannerLoader(loadTracker)

    // ============== Adapter State ==============

    private var banner: Banner? = null

    // ============== Adapter Implementation ==============

    override fun getAdapterInfo(): MediatedAdapterInfo = mediationProvider.buildAdapterInfo()

    /**
     * Public entry point that passes everything to loadBannerInternal, which is internal so code
     * in the same module can call it directly.
     */
    override fun loadBanner(

        context: Context,

        listener: MediatedBannerAdapterListener,

        localExtras: Map<String, Any>,

        serverExtras: Map<String, String>

    ) {

        loadBannerInternal(context, listener, localExtras, serverExtras)

    }

    internal fun loadBannerInternal(

        context: Context,

        adapterListener: MediatedBannerAdapterListener,

        localExtras: Map<String, Any>,

        serverExtras: Map<String, String>

    ) {

        val extras = ChartboostRequestExtras(localExtras, serverExtras)

        try {
            // Parse required identifiers
            val parsedIdentifiers = extras.parseIdentifiers()
            val size = sizeResolver.resolveSize(context, extras)

            // Both values are needed, and the message embeds both, so a bad request reads like
            // "identifiers - null, size - …".
            if (parsedIdentifiers == null || size == null) {
                adapterListener.onAdFailedToLoad(
                    loadTracker.createInvalidRequestError(
                        "Invalid ad request parameters: identifiers - $parsedIdentifiers, size - $size"
                    )
                )
                return
            }

            // Configure SDK
            placementConfigurator.configure(
                context,
                parsedIdentifiers.appId,
                parsedIdentifiers.appSignature,
                extras
            )

            // Create banner instance with mediation info

            val location = locationResolver.resolveLocation(parsedIdentifiers)

            val eventListener = BannerEventListener(adapterListener, loadTracker)

            val mediation = mediationProvider.createMediation()

            // Built only after placementConfigurator.configure has run with the parsed appId and
            // appSignature.
            val banner = Banner(context, location, size, eventListener, mediation)

            // Stored before loading starts, so onInvalidate can detach this banner even while a
            // load is still pending.
            this.banner = banner

            // Register listener for attach/detach events
            banner.addOnAttachStateChangeListener(eventListener)

            eventListener.bind(banner)

            // Load the ad

            this.banner?.let {

                // On success the loaded banner itself is passed to onAdLoaded, and on failure the
                // loader's error is forwarded unchanged.
                bannerLoader.load(it, { adapterListener.onAdLoaded(it) }) { error ->

                    adapterListener.onAdFailedToLoad(error)

                }

            }

        } catch (e: Exception) {

            // Exceptions from parsing, configuration, construction or starting the load all become
            // one failure, and the message passed on may be null.
            adapterListener.onAdFailedToLoad(loadTracker.createError(e.message))

        }

    }

    override fun onInvalidate() {

        onInvalidateInternal()

    }

    internal fun onInvalidateInternal() {

        // The safe call makes this a no-op when nothing was loaded, and clearing the field makes
        // repeated invalidation harmless.
        banner?.detach()

        banner = null

    }

}
