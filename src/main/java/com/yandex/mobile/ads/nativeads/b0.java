/*
 * Holds the views of one native ad layout behind weak references, so keeping the holder does not
 * keep the views alive. Callers create a builder b with the root view, fill optional slots through
 * its chained overloaded setters, then call a() to get a b0 that wraps every slot in a
 * WeakReference. The getters then return the view, or null when the slot was never set or the view
 * has been garbage collected, so callers must check each result.
 */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Every field is final and set once in the constructor, so the set of views cannot change after
 * building; only garbage collection can empty a slot later.
 */
public class b0
{
    /**
     * The root view comes from the builder's constructor argument rather than from a setter,
     * unlike every other slot.
     */
    private final WeakReference<View> adView;
    private final WeakReference<TextView> titleView;
    private final WeakReference<TextView> bodyView;
    private final WeakReference<TextView> domainView;
    private final WeakReference<TextView> emptyView;
    private final WeakReference<TextView> callToActionView;
    private final WeakReference<ImageView> faviconView;
    private final WeakReference<ImageView> iconView;
    private final WeakReference<ImageView> feedbackView;
    private final WeakReference<ImageView> imageView;
    private final WeakReference<MediaView> mediaView;
    private final WeakReference<TextView> ageView;
    private final WeakReference<View> warningView;
    private final WeakReference<TextView> sponsoredView;
    private final WeakReference<TextView> reviewCountView;
    private final WeakReference<TextView> priceView;
    private final WeakReference<TextView> storeView;

    /**
     * Getters take the fields in order from titleView: a() reads titleView, b() reads bodyView,
     * and so on. The root view in adView is read by k() instead.
     */
    public TextView a() {
        // Returns null both when no title was set and when the TextView has been collected; the
        // caller cannot tell these two cases apart.
        return titleView.get();
    }

    public TextView b() {
        return bodyView.get();
    }

    public TextView c() {
        return domainView.get();
    }

    public TextView d() {
        return emptyView.get();
    }

    public TextView e() {
        return callToActionView.get();
    }

    public ImageView f() {
        return faviconView.get();
    }

    public ImageView g() {
        return iconView.get();
    }

    public ImageView h() {
        return feedbackView.get();
    }

    public ImageView i() {
        return imageView.get();
    }

    public MediaView j() {
        return mediaView.get();
    }

    public View k() {
        return adView.get();
    }

    public TextView l() {
        return ageView.get();
    }

    public View m() {
        return warningView.get();
    }

    public TextView n() {
        return sponsoredView.get();
    }

    public TextView o() {
        return reviewCountView.get();
    }

    public TextView p() {
        return priceView.get();
    }

    public TextView q() {
        return storeView.get();
    }

    /**
     * This constructor is package-private, so code outside this package can get an instance only
     * through b.a(). It wraps the builder's current values, so a builder that changes between
     * builds yields holders with different contents.
     */
    b0(b builder) {
        adView = new WeakReference<>(builder.adView);
        titleView = new WeakReference<>(builder.titleView);
        bodyView = new WeakReference<>(builder.bodyView);
        domainView = new WeakReference<>(builder.domainView);
        // The builder provides no view for this slot, so it always stays empty
        this.emptyView = new WeakReference<>(null);
        callToActionView = new WeakReference<>(builder.callToActionView);
        faviconView = new WeakReference<>(builder.faviconView);
        iconView = new WeakReference<>(builder.iconView);
        feedbackView = new WeakReference<>(builder.feedbackView);
        imageView = new WeakReference<>(builder.imageView);
        mediaView = new WeakReference<>(builder.mediaView);
        ageView = new WeakReference<>(builder.ageView);
        warningView = new WeakReference<>(builder.warningView);
        sponsoredView = new WeakReference<>(builder.sponsoredView);
        reviewCountView = new WeakReference<>(builder.reviewCountView);
        priceView = new WeakReference<>(builder.priceView);
        storeView = new WeakReference<>(builder.storeView);
    }

    /**
     * The builder keeps strong references to the views until it is discarded. Every setter returns
     * the same builder so calls can chain, and a later call for a slot overwrites the earlier
     * value.
     */
    public static final class b
    {
        private final View adView;
        private TextView titleView;
        private TextView bodyView;
        private TextView domainView;
        private TextView callToActionView;
        private ImageView faviconView;
        private ImageView iconView;
        private ImageView feedbackView;
        private ImageView imageView;
        private MediaView mediaView;
        private TextView ageView;
        private View warningView;
        private TextView sponsoredView;
        private TextView reviewCountView;
        private TextView priceView;
        private TextView storeView;

        public b(View adView) {
            this.adView = adView;
        }

        /**
         * Can be called more than once; each call makes an independent holder from the slots set
         * so far.
         */
        public b0 a() {
            return new b0(this);
        }

        public b b(TextView bodyView) {
            this.bodyView = bodyView;
            return this;
        }

        public b c(TextView domainView) {
            this.domainView = domainView;
            return this;
        }

        public b d(TextView callToActionView) {
            this.callToActionView = callToActionView;
            return this;
        }

        public b e(TextView ageView) {
            this.ageView = ageView;
            return this;
        }

        public b f(TextView sponsoredView) {
            this.sponsoredView = sponsoredView;
            return this;
        }

        public b g(TextView reviewCountView) {
            this.reviewCountView = reviewCountView;
            return this;
        }

        public b h(TextView priceView) {
            this.priceView = priceView;
            return this;
        }

        public b i(TextView storeView) {
            this.storeView = storeView;
            return this;
        }

        /**
         * Overloads of a, b, c and d are chosen by the argument's compile-time type. For example,
         * a TextView passed to a sets the title, an ImageView sets the favicon, and a MediaView
         * sets the media slot.
         */
        public b a(TextView titleView) {
            this.titleView = titleView;
            return this;
        }

        public b a(ImageView faviconView) {
            this.faviconView = faviconView;
            return this;
        }

        public b b(ImageView iconView) {
            this.iconView = iconView;
            return this;
        }

        public b c(ImageView feedbackView) {
            this.feedbackView = feedbackView;
            return this;
        }

        public b d(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public b a(MediaView mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        /**
         * Only an argument whose static type no narrower overload accepts, such as a plain View,
         * reaches this warning slot. A variable typed TextView would set the title instead.
         */
        public b a(View warningView) {
            this.warningView = warningView;
            return this;
        }
    }
}
