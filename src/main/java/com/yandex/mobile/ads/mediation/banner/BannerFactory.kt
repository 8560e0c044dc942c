/*
 * Declares BannerFactory, a class with no members or state.
 */
package com.yandex.mobile.ads.mediation.banner

class BannerFactory
