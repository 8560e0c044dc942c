/*
 * Sets up the Chartboost SDK before an ad request, through static Chartboost calls only.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import com.chartboost.sdk.COPPA
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.GDPR

class PlacementConfigurator(private val configSource: ConfigSource) {

    /** Hands the consents that the extras give to the SDK, then starts it with the app's ids. */
    fun configure(context: Context, appId: String, appSignature: String, extras: ChartboostRequestExtras) {
        // A null extra makes no consent call for that standard, and the GDPR and COPPA consents go
        // in before the SDK is started.
        extras.getUserConsent()?.let { Chartboost.addDataUseConsent(context, GDPR(it)) }
        extras.getAgeRestrictedUser()?.let { Chartboost.addDataUseConsent(context, COPPA(it)) }
        Chartboost.startWithAppId(context, appId, appSignature)
    }
}
