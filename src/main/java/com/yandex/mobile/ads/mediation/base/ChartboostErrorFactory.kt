/*
 * Builds MediatedAdRequestError values and holds at most one pending load, whose callbacks
 * trackLoad stores and onCached runs once.
 */
package com.yandex.mobile.ads.mediation.base

import com.chartboost.sdk.callback.CacheError

/**
 * Makes the adapters' request errors, and completes a pending load: the SDK reports a cache's
 * outcome to the ad's callback, which passes it on here.
 */
class ChartboostErrorFactory {

    private var onLoaded: (() -> Unit)? = null
    /**
     * A second trackLoad before a cache outcome replaces the first pair.
     */
    private var onFailed: ((MediatedAdRequestError) -> Unit)? = null

    fun createInvalidRequestError(message: String) =
        MediatedAdRequestError(MediatedAdRequestError.INVALID_REQUEST, message)

    /**
     * A null message becomes "Unknown error".
     */
    fun createError(message: String?) =
        MediatedAdRequestError(MediatedAdRequestError.INTERNAL_ERROR, message ?: "Unknown error")

    fun trackLoad(onLoaded: () -> Unit, onFailed: (MediatedAdRequestError) -> Unit) {
        this.onLoaded = onLoaded
        this.onFailed = onFailed
    }

    /** Completes the pending load once, as loaded when error is null. */
    fun onCached(error: CacheError?) {
        val loaded = onLoaded
        val failed = onFailed
        // Cleared before invoking, so a repeated onCached does nothing and a load started from
        // inside a callback keeps its new pair.
        onLoaded = null
        onFailed = null
        if (error == null) loaded?.invoke() else failed?.invoke(createError("Chartboost cache error ${error.code}"))
    }
}
