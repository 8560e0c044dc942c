// Stand-in for the Yandex Mobile Ads SDK's MediaView, which is not served here: the view that a
// native ad's media is shown in.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)
