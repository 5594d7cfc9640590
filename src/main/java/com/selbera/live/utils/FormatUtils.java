package com.selbera.live.utils;

import android.content.res.Resources;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Number, date and duration texts. Thousands are grouped with "," (input fields strip it). */
public class FormatUtils {

    public static int dpToPx(Resources resources, int dp) {
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    /** 1234567 gives "1,234,567". */
    public static String formatWithCommas(long number) {
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    /** Below 1000 the number itself; above, one decimal cut down with K, M or B: 1550 gives "1.5K". */
    public static String formatShort(double number) {
        String[] units = {"", "K", "M", "B"};
        int unit = 0;
        while (Math.abs(number) >= 1000 && unit < units.length - 1) {
            number /= 1000;
            unit++;
        }
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.floor(number * 10) / 10) + units[unit];
    }

    /** The clock time for today's messages, else date and time. */
    public static String formatChatTime(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "HH:mm dd/MM/yyyy", Locale.US).format(new Date(millis));
    }

    /** 3725000 ms gives "01:02:05". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Minutes, hours or days ago within a week; older times (birthdays too) as a date. */
    public static String timeAgo(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 0 || minutes >= 7 * 24 * 60) {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(millis));
        } else if (minutes < 1) {
            return "Vừa xong";
        } else if (minutes < 60) {
            return minutes + " phút trước";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + " giờ trước";
        }
        return minutes / (24 * 60) + " ngày trước";
    }
}
