/*
 * Declares SdkSettings, a class with no members or state.
 */
package com.yandex.mobile.ads.mediation.base

class SdkSettings
