// Stand-in for the Yandex Mobile Ads SDK's mediation base types, which are not served here: only
// the members that the adapters call.
package com.yandex.mobile.ads.mediation.base

class MediatedAdapterInfo private constructor(
    val adapterVersion: String?,
    val networkName: String?,
    val networkSdkVersion: String?
) {
    class Builder {
        private var adapterVersion: String? = null
        private var networkName: String? = null
        private var networkSdkVersion: String? = null

        fun setAdapterVersion(version: String) = apply { adapterVersion = version }

        fun setNetworkName(name: String) = apply { networkName = name }

        fun setNetworkSdkVersion(version: String) = apply { networkSdkVersion = version }

        fun build() = MediatedAdapterInfo(adapterVersion, networkName, networkSdkVersion)
    }
}

class MediatedAdRequestError(val code: Int, val description: String) {
    companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
    }
}
