package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Holds the views of one native ad layout through weak references, so it never keeps them alive by
 * itself. Every getter can return null, either because the slot was never set or because the view
 * has since been garbage-collected.
 */
public class b0
{
    private final WeakReference<View> a;
    private final WeakReference<TextView> b_3;
    private final WeakReference<TextView> c;
    private final WeakReference<TextView> d;
    private final WeakReference<TextView> e;
    private final WeakReference<TextView> f;
    private final WeakReference<ImageView> g;
    private final WeakReference<ImageView> h;
    private final WeakReference<ImageView> i;
    private final WeakReference<ImageView> j;
    private final WeakReference<MediaView> k;
    private final WeakReference<TextView> l;
    private final WeakReference<View> m;
    private final WeakReference<TextView> n;
    private final WeakReference<TextView> o;
    private final WeakReference<TextView> p;
    private final WeakReference<TextView> q;

    /**
     * Getters are offset one letter from the fields: a() reads b_3, b() reads c, and so on. The
     * root view in a is read by k() instead.
     */
    public TextView a() {
        return b_3.get();
    }

    public TextView b() {
        return c.get();
    }

    public TextView c() {
        return d.get();
    }

    public TextView d() {
        return e.get();
    }

    public TextView e() {
        return f.get();
    }

    public ImageView f() {
        return g.get();
    }

    public ImageView g() {
        return h.get();
    }

    public ImageView h() {
        return i.get();
    }

    public ImageView i() {
        return j.get();
    }

    public MediaView j() {
        return k.get();
    }

    /**
     * Returns the view passed to the builder's constructor. It is null once that view has been
     * collected.
     */
    public View k() {
        return a.get();
    }

    public TextView l() {
        return l.get();
    }

    public View m() {
        return m.get();
    }

    public TextView n() {
        return n.get();
    }

    public TextView o() {
        return o.get();
    }

    public TextView p() {
        return p.get();
    }

    public TextView q() {
        return q.get();
    }

    /**
     * Each builder value is wrapped once, here. Setter calls made on the builder after a() has
     * built this object do not change it.
     */
    b0(b builder) {
        View adViewValue = builder.a;
        a = new WeakReference<>(adViewValue);
        TextView titleViewValue = builder.b;
        b_3 = new WeakReference<>(titleViewValue);
        TextView bodyViewValue = builder.c;
        c = new WeakReference<>(bodyViewValue);
        TextView domainViewValue = builder.d;
        d = new WeakReference<>(domainViewValue);
        // The builder provides no view for this slot, so it always stays empty
        this.e = new WeakReference<>(null);
        TextView ratingViewValue = builder.e;
        f = new WeakReference<>(ratingViewValue);
        ImageView faviconViewValue = builder.f;
        g = new WeakReference<>(faviconViewValue);
        ImageView iconViewValue = builder.g;
        h = new WeakReference<>(iconViewValue);
        ImageView feedbackViewValue = builder.h;
        i = new WeakReference<>(feedbackViewValue);
        ImageView imageViewValue = builder.i;
        j = new WeakReference<>(imageViewValue);
        MediaView mediaViewValue = builder.j;
        k = new WeakReference<>(mediaViewValue);
        TextView ageViewValue = builder.k;
        l = new WeakReference<>(ageViewValue);
        View warningViewValue = builder.l;
        m = new WeakReference<>(warningViewValue);
        TextView sponsoredViewValue = builder.m;
        n = new WeakReference<>(sponsoredViewValue);
        TextView reviewCountViewValue = builder.n;
        o = new WeakReference<>(reviewCountViewValue);
        TextView priceViewValue = builder.o;
        p = new WeakReference<>(priceViewValue);
        TextView storeViewValue = builder.p;
        q = new WeakReference<>(storeViewValue);
    }

    /**
     * Only the root view is fixed at construction. Every other slot stays null unless its setter
     * is called. Setters return this, so they can be chained.
     */
    public static final class b
    {
        private final View a;
        private TextView b;
        private TextView c;
        private TextView d;
        private TextView e;
        private ImageView f;
        private ImageView g;
        private ImageView h;
        private ImageView i;
        private MediaView j;
        private TextView k;
        private View l;
        private TextView m;
        private TextView n;
        private TextView o;
        private TextView p;

        public b(View adView) {
            this.a = adView;
        }

        /**
         * Can be called repeatedly. Each call builds a separate b0 from the builder's current
         * values.
         */
        public b0 a() {
            return new b0(this);
        }

        public b b(TextView bodyView) {
            this.c = bodyView;
            return this;
        }

        public b c(TextView domainView) {
            this.d = domainView;
            return this;
        }

        public b d(TextView callToActionView) {
            this.e = callToActionView;
            return this;
        }

        public b e(TextView ageView) {
            this.k = ageView;
            return this;
        }

        public b f(TextView sponsoredView) {
            this.m = sponsoredView;
            return this;
        }

        public b g(TextView reviewCountView) {
            this.n = reviewCountView;
            return this;
        }

        public b h(TextView priceView) {
            this.o = priceView;
            return this;
        }

        public b i(TextView storeView) {
            this.p = storeView;
            return this;
        }

        public b a(TextView titleView) {
            this.b = titleView;
            return this;
        }

        public b a(ImageView faviconView) {
            this.f = faviconView;
            return this;
        }

        public b b(ImageView iconView) {
            this.g = iconView;
            return this;
        }

        public b c(ImageView feedbackView) {
            this.h = feedbackView;
            return this;
        }

        public b d(ImageView imageView) {
            this.i = imageView;
            return this;
        }

        public b a(MediaView mediaView) {
            this.j = mediaView;
            return this;
        }

        /**
         * Java picks the overload from the argument's static type. A variable declared as TextView
         * or ImageView goes to the a(TextView) or a(ImageView) overload, not this one. It needs a
         * cast to View to be stored as the warning view.
         */
        public b a(View warningView) {
            this.l = warningView;
            return this;
        }
    }
}
