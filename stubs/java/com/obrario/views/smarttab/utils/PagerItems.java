// Stand-in for the SmartTab library's page list: the pages of a pager, with the context that
// resolves their titles.
package com.obrario.views.smarttab.utils;

import android.content.Context;

import java.util.ArrayList;

public abstract class PagerItems<T> extends ArrayList<T> {

	private final Context context;

	protected PagerItems(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
