package com.selbera.live.ui.home;

/**
 * Static, so it is shared by all fragment instances. requestPage sets it.
 */
public class HotPaging {

    /**
     * the current page of available items.
     */
    public static int currentPage = 1;
}
