package com.yandex.mobile.ads.mediation.base

/**
 * Isolates all extras reading and parsing logic in one place.
 */
class ChartboostRequestExtras(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>
) {

    private fun nonBlankOrNull(value: String?): String? = value?.takeIf { it.isNotBlank() }

    /** Extracts app_id, app_signature (and optional location) from server extras. */
    fun parseIdentifiers(): BannerIdentifiers? {
        var appId = serverExtras["app_id"]
        var appSignature = serverExtras["app_signature"]
        var location = serverExtras["location"]

        // The composite_id fallback runs only when app_id or app_signature is null or blank. It
        // then overwrites both, and it replaces location only if there is a third segment. For
        // example, "a/b/c" gives app a, signature b and location c, while "a/b" keeps the location
        // extra.
        if (appId.isNullOrBlank() || appSignature.isNullOrBlank()) {
            val composite = serverExtras["composite_id"]
            if (composite != null) {
                val parts = composite.split("/")
                if (parts.size >= 2) {
                    appId = nonBlankOrNull(parts[0])
                    appSignature = nonBlankOrNull(parts[1])
                }
                if (parts.size >= 3) {
                    location = nonBlankOrNull(parts[2])
                }
            }
        }

        return if (!appId.isNullOrBlank() && !appSignature.isNullOrBlank()) {
            BannerIdentifiers(appId, appSignature, location)
        } else {
            null
        }
    }

    /** Reads local height extra (if present) */
    fun getLocalHeight(): Int? {
        return try {
            // A safe cast gives null for a missing key or a non-Int value such as a Long or a
            // String.
            localExtras["height"] as? Int
        } catch (e: Exception) {
            null
        }
    }

    /** Reads local width extra (if present) */
    fun getLocalWidth(): Int? {
        return try {
            localExtras["width"] as? Int
        } catch (e: Exception) {
            null
        }
    }

    /** Reads server height extra (if present) */
    fun getServerHeight(): Int? {
        return try {
            // toInt throws for text that is not numeric or is out of Int range, such as "50.5".
            // That case returns null.
            serverExtras["height"]?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    /** Reads server width extra (if present) */
    fun getServerWidth(): Int? {
        return try {
            serverExtras["width"]?.toInt()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any value that is not a Boolean, including the string "true", is read as null.
     */
    fun getUserConsent(): Boolean? = localExtras["user_consent"] as? Boolean

    fun getAgeRestrictedUser(): Boolean? = localExtras["age_restricted_user"] as? Boolean
}
