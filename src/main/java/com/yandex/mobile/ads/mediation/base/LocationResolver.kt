/*
 * Supplies the location string that a Chartboost banner is built with.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.Chartboost

class LocationResolver {

    /** The location that the request names, else the SDK's default one. */
    fun resolveLocation(identifiers: BannerIdentifiers): String =
        identifiers.location ?: Chartboost.DEFAULT_LOCATION
}
