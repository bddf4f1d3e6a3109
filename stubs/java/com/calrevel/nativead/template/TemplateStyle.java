// Stand-in for the CalreVel SDK's native ad template styles.
package com.calrevel.nativead.template;

public enum TemplateStyle {
    INFEED_1_NEW,
    INFEED_3_NEW
}
