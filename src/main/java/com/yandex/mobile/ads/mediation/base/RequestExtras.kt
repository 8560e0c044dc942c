/*
 * Reads request settings from the two extras maps: an app and placement pair, a bid id taken from
 * JSON bidding data, and consent flags read from local extras.
 */
package com.yandex.mobile.ads.mediation.base

import android.text.TextUtils
import org.json.JSONObject

class RequestExtras(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>
) {

    /** Extracts app_id and placement_id from server extras or composite_id */
    fun parseAppAndPlacement(): AppPlacement? {
        var appId = serverExtras["app_id"]
        var placementId = serverExtras["placement_id"]

        // The composite fallback applies only when placement_id is missing and replaces any direct
        // app_id, so "app/123" gives appId "app" and placementId "123", while "app/" leaves
        // placementId null.
        if (placementId == null) {
            val composite = serverExtras["composite_id"]
            if (composite != null) {
                val parts = composite.split("/")
                if (parts.size >= 2) {
                    appId = parts[0].takeIf { it.isNotBlank() }
                    placementId = parts[1].takeIf { it.isNotBlank() }
                }
            }
        }

        // appId must be non-blank, but a placement_id supplied directly is accepted even when it
        // is blank.
        return if (!appId.isNullOrBlank() && placementId != null) {
            AppPlacement(appId, placementId)
        } else {
            null
        }
    }

    fun getBidId(): String? {
        val biddingData = serverExtras["bidding_data"] ?: return null
        return try {
            val bidId = JSONObject(biddingData).getString("bid_id")
            // A missing bid_id throws and yields null, and an empty value or the literal text
            // "null" also yields null.
            if (TextUtils.isEmpty(bidId) || bidId == "null") null else bidId
        } catch (e: Exception) {
            null
        }
    }

    fun getUserConsent(): Boolean? = localExtras["user_consent"] as? Boolean

    fun getAgeRestrictedUser(): Boolean? = localExtras["age_restricted_user"] as? Boolean
}
