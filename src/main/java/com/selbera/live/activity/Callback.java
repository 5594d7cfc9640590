/*
 * Generic one-method callback that receives a single value of type T.
 */
package com.selbera.live.activity;

public interface Callback<T> {
    void accept(T value);
}
