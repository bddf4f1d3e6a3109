/*
 * A TextView that reads the CommonCustomFont attributes from layout XML, sets its selected state
 * and picks a typeface by index from the shared TypefaceHolder. Only the constructors that receive
 * an AttributeSet do this; the single-argument constructor keeps the default typeface and is not
 * selected.
 */
package com.lib.volume.boostcommon.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Arrays;

import unnamed.AppResources;
import unnamed.TypefaceHolder;

public class CommonTextView extends AppCompatTextView {
    public CommonTextView(Context context) {
        super(context);
    }

    public CommonTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CommonTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        try {
            TypedArray attributeArray = context.obtainStyledAttributes(
                    attrs,
                    AppResources.Styleable.CommonCustomFont);
            // textStyle defaults to 0, so a view without it takes the holder's first typeface.
            int fontWeight = attributeArray.getInt(
                    AppResources.Styleable.CommonCustomFont_textStyle, 0);
            setSelected(attributeArray.getBoolean(AppResources.Styleable.CommonCustomFont_selected, false));
            // The array is recycled as soon as both values are read; the typeface steps below need
            // nothing more from it.
            attributeArray.recycle();
            TypefaceHolder typefaceHolder = TypefaceHolder.getInstance();
            if (typefaceHolder == null) {
                return;
            }
            // The weight is used directly as a list index: textStyle 2 picks the third typeface.
            // An index past the end throws, and the catch below keeps the default font.
            Typeface typeface = Arrays.asList(typefaceHolder.getTypefaces()).get(fontWeight);
            if (typeface == null) {
                return;
            }
            super.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
