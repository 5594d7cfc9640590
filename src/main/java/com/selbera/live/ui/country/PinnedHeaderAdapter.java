package com.selbera.live.ui.country;

import android.view.View;

/**
 * Adapter interface for the pinned header list view
 *
 */
public interface PinnedHeaderAdapter {

    /**
     * These are values of getRowType for the first visible row. They decide how the pinned header
     * is drawn.
     */
    static final int PINNED_HEADER_GONE = 0;
    static final int PINNED_HEADER_VISIBLE = 1;
    static final int LISTVIEW_SCROLLING = 2;

    void bindView(View view, int position);

    int getRowType(int position);

}
