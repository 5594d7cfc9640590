/*
 * Callback through which a gift slot reports a state value.
 */
package com.selbera.live.view.gift;

public interface StateListener {
   void onStateChanged(int state);
}
