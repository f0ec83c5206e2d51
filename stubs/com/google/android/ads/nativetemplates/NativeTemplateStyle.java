/*
 * Replacement for the native templates' NativeTemplateStyle, which no registry serves. Only the
 * default style is asked for, and it carries no settings.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
