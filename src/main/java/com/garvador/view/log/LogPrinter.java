/*
 * Single-method contract that Logs forwards each print call to.
 */
package com.garvador.view.log;

public interface LogPrinter {
    void print(Object object);
}
