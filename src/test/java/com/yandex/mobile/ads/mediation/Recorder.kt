/*
 * Test helper that turns any listener interface into a call log.
 */
package com.yandex.mobile.ads.mediation

import java.lang.reflect.Proxy

/** Makes adapter listeners that record each call: the method's name and its first argument. */
class Recorder {
    val calls = mutableListOf<Pair<String, Any?>>()
    val names get() = calls.map { it.first }

    /**
     * Every call returns null, so only methods with no primitive result work; a call without
     * arguments records null.
     */
    inline fun <reified T> listener(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to args?.firstOrNull()
            null
        } as T
}
