/*
 * Pins how RequestExtras parses server ids, bidding data and consent flags.
 */
package com.yandex.mobile.ads.mediation

import com.yandex.mobile.ads.mediation.base.AppPlacement
import com.yandex.mobile.ads.mediation.base.RequestExtras
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestExtrasTest {

    /**
     * Builds extras with server values only; the local ones stay empty.
     */
    private fun server(vararg extras: Pair<String, String>) = RequestExtras(emptyMap(), mapOf(*extras))

    @Test
    fun appAndPlacementComeFromIdsElseCompositeId() {
        assertEquals(AppPlacement("1", "2"), server("app_id" to "1", "placement_id" to "2").parseAppAndPlacement())
        // Without placement_id, the composite id supplies both parts and overrides app_id.
        assertEquals(AppPlacement("123", "456"), server("app_id" to "1", "composite_id" to "123/456").parseAppAndPlacement())
        assertEquals(null, server("composite_id" to "123/ ").parseAppAndPlacement())
        // A placement_id with no app_id gives null even beside a composite id, and blank parts
        // also give null.
        assertEquals(null, server("placement_id" to "2", "composite_id" to "123/456").parseAppAndPlacement())
        assertEquals(null, server("app_id" to " ", "placement_id" to "2").parseAppAndPlacement())
    }

    @Test
    fun bidIdIsReadFromBiddingData() {
        assertEquals("b1", server("bidding_data" to """{"bid_id":"b1"}""").getBidId())
        // An empty id, the text "null", a missing key and unparsable JSON all give null.
        for (data in listOf("""{"bid_id":""}""", """{"bid_id":"null"}""", "{}", "not json")) {
            assertEquals(null, server("bidding_data" to data).getBidId())
        }
    }

    @Test
    fun consentFlagsAreBooleansOnly() {
        val extras = RequestExtras(mapOf("user_consent" to true, "age_restricted_user" to "true"), emptyMap())
        // Only a Boolean counts; the string "true" gives null.
        assertEquals(true to null, extras.getUserConsent() to extras.getAgeRestrictedUser())
    }
}
