package com.selbera.live.kara;

/**
 * Karaoke control actions carried in KaraControlRequest/KaraControlResponse "action".
 */
public class KaraConfig {
    public static final int ACTION_OPEN = 1;
    public static final int AC_PLAY = 2;
    public static final int AC_STOP = 3;
    public static final int AC_EXIT = 4;
    public static final int AC_VOLUME = 5;
}
