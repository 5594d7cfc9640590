package com.selbera.live.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilsTest {

    @Test
    public void groupsThousandsWithCommas() {
        assertEquals("999", FormatUtils.formatWithCommas(999));
        assertEquals("1,234,567", FormatUtils.formatWithCommas(1234567L));
    }

    @Test
    public void shortensWithUnitsCuttingToOneDecimal() {
        assertEquals("999", FormatUtils.formatShort(999));
        assertEquals("1.5K", FormatUtils.formatShort(1599));
        assertEquals("2M", FormatUtils.formatShort(2000000));
        assertEquals("3.4B", FormatUtils.formatShort(3400000000L));
    }
}
