/*
 * Pairs an app id with a placement id, compared by value.
 */
package com.yandex.mobile.ads.mediation.base

data class AppPlacement(val appId: String, val placementId: String)
