/*
 * Declares ChartboostRewardedFactory, a class with no members or state.
 */
package com.yandex.mobile.ads.mediation.rewarded

class ChartboostRewardedFactory
