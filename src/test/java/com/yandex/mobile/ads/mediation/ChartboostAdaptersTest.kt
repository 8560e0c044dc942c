/*
 * Robolectric tests that run the three Chartboost mediation adapters with Recorder listeners. They
 * check which callbacks each load, show and invalidate produces, the SDK state left behind, and
 * the adapter info. Chartboost is a singleton whose fields outlive a test, so resetSdk restores
 * fill and sdkVersion after each one.
 */
package com.yandex.mobile.ads.mediation

import android.app.Activity
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ads.Banner
import com.yandex.mobile.ads.mediation.banner.ChartboostBannerAdapter
import com.yandex.mobile.ads.mediation.banner.MediatedBannerAdapterListener
import com.yandex.mobile.ads.mediation.base.MediatedAdRequestError
import com.yandex.mobile.ads.mediation.base.MediationInfoProvider
import com.yandex.mobile.ads.mediation.base.VersionProvider
import com.yandex.mobile.ads.mediation.interstitial.ChartboostInterstitialAdapter
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.rewarded.ChartboostRewardedAdapter
import com.yandex.mobile.ads.mediation.rewarded.MediatedReward
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapterListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartboostAdaptersTest {

    /**
     * A resumed activity serves as the context and as the window that the banner attaches to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val recorder = Recorder()
    /**
     * Server extras that name the app; requests need both keys.
     */
    private val ids = mapOf("app_id" to "app", "app_signature" to "signature")

    @After
    fun resetSdk() {
        Chartboost.fill = true
        Chartboost.sdkVersion = "9.8.3"
    }

    /**
     * Returns the first argument of the single listener call: a Banner on load, a
     * MediatedAdRequestError on failure. single() fails unless exactly one call was made.
     */
    private fun loadBanner(local: Map<String, Any>, server: Map<String, String>): Any? {
        recorder.calls.clear()
        ChartboostBannerAdapter().loadBanner(activity, recorder.listener<MediatedBannerAdapterListener>(), local, server)
        return recorder.calls.single().second
    }

    @Test
    fun bannerLoadsShowsWhenAttachedAndInvalidates() {
        val adapter = ChartboostBannerAdapter()
        // 320 by 100 fits only STANDARD, and the two flags become the gdpr and coppa consents.
        val local = mapOf("width" to 320, "height" to 100, "user_consent" to true, "age_restricted_user" to false)
        adapter.loadBanner(activity, recorder.listener(), local, ids + ("location" to "Home"))

        val banner = recorder.calls.single().second as Banner
        assertEquals("onAdLoaded", recorder.names.single())
        assertEquals(Banner.BannerSize.STANDARD, banner.size)
        assertEquals("Home", banner.location)
        assertEquals("app" to "signature", Chartboost.appId to Chartboost.appSignature)
        assertEquals(mapOf("gdpr" to true, "coppa" to false), Chartboost.dataUseConsents)

        // Attaching to the window leads to the show, hence the impression; the click listener
        // gives onAdClicked.
        activity.setContentView(banner)
        banner.performClick()
        assertEquals(listOf("onAdLoaded", "onAdImpression", "onAdClicked"), recorder.names)

        adapter.onInvalidate()
        assertNull(banner.parent)
        // A second invalidate must not throw.
        adapter.onInvalidate()
    }

    @Test
    fun bannerRequestIsInvalidWithoutIdsOrAFittingSize() {
        val size = mapOf("width" to 320, "height" to 50)
        // The cases are a lone app id without a signature, a blank app id, 300 by 49 where no size
        // fits (STANDARD is 50 high), and no size at all.
        for ((local, server) in listOf(size to mapOf("app_id" to "lone"), size to ids + ("app_id" to " "), mapOf("width" to 300, "height" to 49) to ids, emptyMap<String, Any>() to ids)) {
            val error = loadBanner(local, server) as MediatedAdRequestError
            assertEquals(MediatedAdRequestError.INVALID_REQUEST, error.code)
            assertTrue(error.description.startsWith("Invalid ad request parameters"))
        }
        // The invalid request never started the SDK with its app id.
        assertFalse(Chartboost.appId == "lone")
    }

    @Test
    fun bannerSizeAndLocationResolve() {
        // The composite id supplies app id "a" and location "c". 320 by 50 fits STANDARD exactly
        // because the filter uses <=.
        val composite = loadBanner(mapOf("width" to 320, "height" to 50), mapOf("composite_id" to "a/b/c")) as Banner
        assertEquals("c" to Banner.BannerSize.STANDARD, composite.location to composite.size)
        assertEquals("a", Chartboost.appId)

        // With no local size, the server strings decide: LEADERBOARD's area of 65520 beats
        // STANDARD's 16000, and no location gives the default.
        val server = loadBanner(emptyMap(), ids + mapOf("width" to "728", "height" to "90")) as Banner
        assertEquals(Chartboost.DEFAULT_LOCATION to Banner.BannerSize.LEADERBOARD, server.location to server.size)
        // The local pair wins over the server one, and MEDIUM's 75000 beats STANDARD's 16000.
        val local = loadBanner(mapOf("width" to 300, "height" to 250), ids + mapOf("width" to "728", "height" to "90")) as Banner
        assertEquals(Banner.BannerSize.MEDIUM, local.size)
    }

    @Test
    fun cacheErrorFailsEachLoad() {
        // No fill makes every cache fail, which the error factory reports as INTERNAL_ERROR
        // through each adapter's own failure callback.
        Chartboost.fill = false
        assertEquals(MediatedAdRequestError.INTERNAL_ERROR, (loadBanner(mapOf("width" to 320, "height" to 50), ids) as MediatedAdRequestError).code)
        val interstitial = ChartboostInterstitialAdapter()
        interstitial.loadInterstitial(activity, recorder.listener(), emptyMap(), ids)
        ChartboostRewardedAdapter().loadRewardedAd(activity, recorder.listener(), emptyMap(), ids)
        assertEquals(listOf("onAdFailedToLoad", "onInterstitialFailedToLoad", "onRewardedAdFailedToLoad"), recorder.names)
        assertFalse(interstitial.isLoaded())
    }

    @Test
    fun interstitialLoadsShowsAndInvalidates() {
        val adapter = ChartboostInterstitialAdapter()
        val listener = recorder.listener<MediatedInterstitialAdapterListener>()
        adapter.loadInterstitial(activity, listener, emptyMap(), mapOf("app_id" to "app"))
        // Interstitials also need the signature.
        assertEquals(MediatedAdRequestError.INVALID_REQUEST, (recorder.calls.single().second as MediatedAdRequestError).code)
        recorder.calls.clear()

        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showInterstitial()
        // The second show finds the ad used up and records nothing, so only one sequence appears.
        adapter.showInterstitial()
        assertEquals(listOf("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialDismissed"), recorder.names)

        adapter.loadInterstitial(activity, listener, emptyMap(), ids)
        adapter.onInvalidate()
        // Invalidating after a fresh load leaves nothing loaded.
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun rewardedLoadsShowsRewardsAndInvalidates() {
        val adapter = ChartboostRewardedAdapter()
        adapter.loadRewardedAd(activity, recorder.listener<MediatedRewardedAdapterListener>(), emptyMap(), ids)
        assertTrue(adapter.isLoaded())
        adapter.showRewardedAd()
        assertEquals(
            listOf("onRewardedAdLoaded", "onRewardedAdShown", "onAdImpression", "onRewarded", "onRewardedAdDismissed"),
            recorder.names
        )
        // Index 3 is onRewarded, and the amount is the 1 that the rewarded ad reports.
        assertEquals(1, (recorder.calls[3].second as MediatedReward).amount)
        adapter.onInvalidate()
        assertFalse(adapter.isLoaded())
    }

    @Test
    fun adapterInfoGivesVersionsAndNetwork() {
        val info = ChartboostRewardedAdapter().getAdapterInfo()
        // The adapter version, the network name and the SDK version that Chartboost reports.
        assertEquals(listOf("9.0.0.0", "chartboost", "9.8.3"), listOf(info.adapterVersion, info.networkName, info.networkSdkVersion))
        assertEquals("9.0.0.0", MediationInfoProvider(VersionProvider()).createMediation().adapterVersion)
        // A null or blank SDK version is reported as the string "null".
        for (version in listOf(null, " ")) {
            Chartboost.sdkVersion = version
            assertEquals("null", ChartboostBannerAdapter().getAdapterInfo().networkSdkVersion)
        }
    }
}
