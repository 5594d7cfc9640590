/*
 * Gson target for a search response; KaraView reads only items.
 */
package com.selbera.live.kara;

import java.util.List;

public class SearchResuldModel {
    public String kind;
    public List<PlayModel> items;
}
