/*
 * Forwards every print to one shared printer created at class load.
 */
package com.garvador.view.log;

public final class Logs {
    private static LogPrinter printer = new DefaultLogPrinter();

    private Logs() {
    }

    public static void print(Object obj) {
        printer.print(obj);
    }
}
