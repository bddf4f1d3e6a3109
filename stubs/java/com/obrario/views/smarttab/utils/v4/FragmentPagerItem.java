// Stand-in for the SmartTab library's fragment page: a title, a width share, and the fragment
// class with its arguments.
package com.obrario.views.smarttab.utils.v4;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Unlike the SmartTab class, this stub cannot create its page's fragment: it only keeps the title,
 * width, class name and arguments, and returns only the title.
 */
public class FragmentPagerItem {

	private static final float DEFAULT_WIDTH = 1f;

	private final CharSequence title;
	private final float width;
	private final String className;
	private final Bundle args;

	protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
		this.title = title;
		this.width = width;
		this.className = className;
		this.args = args;
	}

	public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
		return of(title, DEFAULT_WIDTH, clazz);
	}

	public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
		return of(title, DEFAULT_WIDTH, clazz, args);
	}

	public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz) {
		return of(title, width, clazz, new Bundle());
	}

	public static FragmentPagerItem of(CharSequence title, float width, Class<? extends Fragment> clazz, Bundle args) {
		return new FragmentPagerItem(title, width, clazz.getName(), args);
	}

	public CharSequence getTitle() {
		return title;
	}
}
