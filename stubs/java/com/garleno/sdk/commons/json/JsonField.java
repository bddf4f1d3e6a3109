// Stand-in for the Garleno SDK's JSON key annotation: marks a field that JsonSerializer writes,
// under the key given here.
package com.garleno.sdk.commons.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {

    /** The JSON key the field is written under. */
    String value();
}
