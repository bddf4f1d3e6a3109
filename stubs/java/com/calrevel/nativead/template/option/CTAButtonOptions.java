// Stand-in for the CalreVel SDK's call-to-action button options of a native ad template.
package com.calrevel.nativead.template.option;

import android.content.Context;

public class CTAButtonOptions {

    private final int backgroundColorRes;
    private final int textColor;
    private final int cornerRes;

    private CTAButtonOptions(Builder builder) {
        backgroundColorRes = builder.backgroundColorRes;
        textColor = builder.textColor;
        cornerRes = builder.cornerRes;
    }

    public static class Builder {
        private final Context context;
        private int backgroundColorRes;
        private int textColor;
        private int cornerRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColorRes(int colorRes) {
            backgroundColorRes = colorRes;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setCorner(int dimenRes) {
            cornerRes = dimenRes;
            return this;
        }

        public CTAButtonOptions build() {
            return new CTAButtonOptions(this);
        }
    }
}
