/*
 * Chooses the Chartboost banner size for a request from the width and height that the extras give.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context
import com.chartboost.sdk.ads.Banner
import com.yandex.mobile.ads.mediation.base.ChartboostRequestExtras
import com.yandex.mobile.ads.mediation.base.SdkSettings

class BannerSizeResolver(private val sdkSettings: SdkSettings) {

    /**
     * The largest banner size that fits the local width and height in dp, else the server ones;
     * null when neither pair is given or no size fits.
     */
    fun resolveSize(context: Context, extras: ChartboostRequestExtras): Banner.BannerSize? {
        val localWidth = extras.getLocalWidth()
        val localHeight = extras.getLocalHeight()
        // Local values win only as a pair; if either is null, both server values are needed.
        val (width, height) = if (localWidth != null && localHeight != null) {
            localWidth to localHeight
        } else {
            (extras.getServerWidth() ?: return null) to (extras.getServerHeight() ?: return null)
        }
        // Example: 320 by 100 admits only STANDARD (320×50). 728 by 90 admits STANDARD and
        // LEADERBOARD, and LEADERBOARD's area of 65520 beats STANDARD's 16000.
        return Banner.BannerSize.values()
            .filter { it.width <= width && it.height <= height }
            .maxByOrNull { it.width * it.height }
    }
}
