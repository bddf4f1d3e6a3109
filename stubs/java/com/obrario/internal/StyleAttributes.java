// Stand-in for the Obrario view kit's attribute lookup: finds a styleable of the app's R by name.
package com.obrario.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class StyleAttributes {

	/**
	 * Reads attrs against the styleable called name in the R class of the context's package.
	 *
	 * @throws IllegalArgumentException if there is no such styleable
	 */
	public static TypedArray obtainAttributes(Context context, String name, AttributeSet attrs) {
		try {
			Class<?> styleable = Class.forName(
				context.getPackageName() + ".R$styleable", true, context.getClassLoader());
			int[] ids = (int[]) styleable.getField(name).get(null);
			return context.obtainStyledAttributes(attrs, ids);
		} catch(ReflectiveOperationException e) {
			throw new IllegalArgumentException("No styleable " + name, e);
		}
	}
}
