// Stand-in for the Chartboost SDK, which is not served here: only the members that the adapters
// call. It keeps the app it was started with and the data-use consents it was given; its ads answer
// from that state, with no network. Tests may clear sdkVersion or turn fill off.
package com.chartboost.sdk

import android.content.Context

object Chartboost {
    const val DEFAULT_LOCATION = "Default"

    var sdkVersion: String? = "9.8.3"
    var fill = true
    var appId: String? = null
        private set
    var appSignature: String? = null
        private set
    val dataUseConsents = mutableMapOf<String, Boolean>()

    @JvmStatic
    fun getSDKVersion() = sdkVersion

    @JvmStatic
    fun startWithAppId(context: Context, appId: String, appSignature: String) {
        this.appId = appId
        this.appSignature = appSignature
    }

    @JvmStatic
    fun isSdkStarted() = appId != null

    @JvmStatic
    fun addDataUseConsent(context: Context, dataUseConsent: DataUseConsent) {
        dataUseConsents[dataUseConsent.name] = dataUseConsent.granted
    }
}

open class DataUseConsent(val name: String, val granted: Boolean)

class GDPR(consent: Boolean) : DataUseConsent("gdpr", consent)

class COPPA(isChildDirected: Boolean) : DataUseConsent("coppa", isChildDirected)

class Mediation(val mediationType: String, val libraryVersion: String, val adapterVersion: String)
