/*
 * Replacement for the native templates' TemplateView, which no registry serves: a view for a
 * layout that shows a native ad's headline in the real SDK's UnifiedNativeAdView and hands the ad
 * to it.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class TemplateView extends FrameLayout {
    private final UnifiedNativeAdView adView;
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adView = new UnifiedNativeAdView(context);
        headline = new TextView(context);
        adView.addView(headline);
        addView(adView);
    }

    /**
     * The default style has no settings, so there is nothing to apply.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }
}
