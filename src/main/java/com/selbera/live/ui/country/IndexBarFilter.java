/*
 * Callback through which the index bar reports a touched section and its data.
 */
package com.selbera.live.ui.country;

import java.util.ArrayList;

public interface IndexBarFilter {
    public void filterList(float touchY, int pos, String strText, ArrayList<CountryItem> mListItems, ArrayList<Integer> section);
}
