// Stand-in for the SmartTab library's tab layout: only its colorizer type is used here.
package com.obrario.views.smarttab;

public class SmartTabLayout {

	/** Colors of the selection indicator and of the divider after each tab position. */
	public interface TabColorizer {

		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}
}
