/*
 * Declares ChartboostInterstitialFactory, a class with no members or state.
 */
package com.yandex.mobile.ads.mediation.interstitial

class ChartboostInterstitialFactory
