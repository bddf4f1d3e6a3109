/*
 * Collects FragmentPagerItem entries into one FragmentPagerItems through a fluent Creator obtained
 * from with(context). Every add overload builds an item with FragmentPagerItem.of and passes it to
 * add(FragmentPagerItem), which appends it to the list and returns the same Creator for chaining.
 */
package com.obrario.views.smarttab.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.obrario.views.smarttab.utils.PagerItems;

/** A specific container of {@link FragmentPagerItem}. */
public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

	public FragmentPagerItems(Context context) {
		super(context);
	}

	public static Creator with(Context context) {
		return new Creator(context);
	}

	/** Create a new instance of FragmentPagerItems. */
	public static class Creator {

		private final FragmentPagerItems items;

		public Creator(Context context) {
			items = new FragmentPagerItems(context);
		}

		public Creator add(@StringRes int title, float width, Class<? extends Fragment> klass) {
			// String-resource titles are resolved to text right away through the items' context,
			// so the item stores the text rather than the resource id.
			return add(FragmentPagerItem.of(items.getContext().getString(title), width, klass));
		}

		public Creator add(@StringRes int title, float width, Class<? extends Fragment> klass, Bundle args) {
			return add(FragmentPagerItem.of(items.getContext().getString(title), width, klass, args));
		}

		public Creator add(@StringRes int title, Class<? extends Fragment> klass) {
			return add(FragmentPagerItem.of(items.getContext().getString(title), klass));
		}

		public Creator add(@StringRes int title, Class<? extends Fragment> klass, Bundle args) {
			return add(FragmentPagerItem.of(items.getContext().getString(title), klass, args));
		}

		public Creator add(FragmentPagerItem page) {
			items.add(page);
			return this;
		}

		public Creator add(CharSequence title, Class<? extends Fragment> klass) {
			return add(FragmentPagerItem.of(title, klass));
		}

		public Creator add(CharSequence title, Class<? extends Fragment> klass, Bundle args) {
			return add(FragmentPagerItem.of(title, klass, args));
		}

		/**
		 * Returns the same instance the Creator fills, not a copy, so any add made after create
		 * still changes it.
		 */
		public FragmentPagerItems create() {
			return items;
		}

	}

}
