/*
 * Two levels, FULL or NONE; LogConfig starts at FULL.
 */
package com.garvador.view.log;

public enum LogLevel {
    FULL,
    NONE
}
