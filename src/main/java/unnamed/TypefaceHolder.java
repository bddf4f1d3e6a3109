/*
 * Holds two typefaces behind a static accessor; getTypefaces returns a new array each call with
 * the secondary one at index 0.
 */
package unnamed;

import android.graphics.Typeface;

public class TypefaceHolder {

    private static TypefaceHolder instance;
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;

    public static TypefaceHolder getInstance() {
        return instance;
    }

    public Typeface[] getTypefaces() {
        return new Typeface[]{
                this.secondaryTypeface,
                this.primaryTypeface
        };
    }
    
}
