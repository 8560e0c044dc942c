/*
 * Builds the adapter's reported info and the Mediation object given to each Chartboost Banner, and
 * both carry the same adapterVersion.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Mediation
import com.yandex.mobile.ads.common.MobileAds

/** Provides mediation metadata. */
class MediationInfoProvider(private val versionProvider: VersionProvider) {

    private val adapterVersion: String = "9.0.0.0"

    fun buildAdapterInfo(): MediatedAdapterInfo {
        val networkSdkVersion = try {
            val version = Chartboost.getSDKVersion()
            // A null or blank SDK version, or any Throwable from the call, is reported as the
            // literal string "null", so building adapter info never fails here.
            if (version.isNullOrBlank()) "null" else version
        } catch (e: Throwable) {
            "null"
        }

        return MediatedAdapterInfo.Builder()
            .setAdapterVersion(adapterVersion)
            .setNetworkName("chartboost")
            .setNetworkSdkVersion(networkSdkVersion)
            .build()
    }

    fun createMediation(): Mediation {
        return Mediation(
            "Yandex",
            MobileAds.getLibraryVersion(),
            adapterVersion
        )
    }
}
