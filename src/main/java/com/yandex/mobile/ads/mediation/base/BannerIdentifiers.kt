package com.yandex.mobile.ads.mediation.base

/** The Chartboost app id and signature, and the location when the request names one. */
data class BannerIdentifiers(val appId: String, val appSignature: String, val location: String?)
