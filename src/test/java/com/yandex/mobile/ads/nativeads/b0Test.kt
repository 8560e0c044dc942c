/*
 * Checks by identity which getter of a holder built through b0's chained calls gives each view
 * back.
 */
package com.yandex.mobile.ads.nativeads

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class b0Test {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun builtHolderGivesEachViewBack() {
        val root = FrameLayout(context)
        val texts = List(9) { TextView(context) }
        val images = List(4) { ImageView(context) }
        val media = MediaView(context)
        val warning = TextView(context)
        // The chain takes nine TextViews, four ImageViews, a MediaView and a warning passed as
        // View, then ends with a().
        val holder = b0.b(root).a(texts[0]).b(texts[1]).c(texts[2]).d(texts[3]).e(texts[4]).f(texts[5])
            .g(texts[6]).h(texts[7]).i(texts[8]).a(images[0]).b(images[1]).c(images[2]).d(images[3])
            .a(media).a(warning as View).a()

        assertSame(root, holder.k())
        // Sixteen getters are checked against sixteen expected views. The fourth, d(), must be
        // null, and assertSame checks identity rather than equals.
        val expected = listOf(texts[0], texts[1], texts[2], null, texts[3], images[0], images[1], images[2], images[3],
            media, texts[4], warning, texts[5], texts[6], texts[7], texts[8])
        val actual = with(holder) { listOf(a(), b(), c(), d(), e(), f(), g(), h(), i(), j(), l(), m(), n(), o(), p(), q()) }
        expected.zip(actual).forEach { (view, got) -> assertSame(view, got) }
    }

    @Test
    fun warningViewNeedsTheCastToView() {
        val warning = TextView(context)
        // Without the cast, Kotlin picks the overload by the TextView type, and the asserts expect
        // the view back from a() with m() null.
        val holder = b0.b(View(context)).a(warning).a()
        assertSame(warning, holder.a())
        assertNull(holder.m())
    }
}
