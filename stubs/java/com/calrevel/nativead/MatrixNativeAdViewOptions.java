// Stand-in for the CalreVel SDK's native ad template options.
package com.calrevel.nativead;

import android.content.Context;

import com.calrevel.nativead.template.option.CTAButtonOptions;

public class MatrixNativeAdViewOptions {

    private final CTAButtonOptions ctaOptions;

    private MatrixNativeAdViewOptions(Builder<?> builder) {
        ctaOptions = builder.ctaOptions;
    }

    public static class Builder<T> {
        private final Context context;
        private CTAButtonOptions ctaOptions;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setCtaOptions(CTAButtonOptions ctaOptions) {
            this.ctaOptions = ctaOptions;
            return this;
        }

        public MatrixNativeAdViewOptions build() {
            return new MatrixNativeAdViewOptions(this);
        }
    }
}
