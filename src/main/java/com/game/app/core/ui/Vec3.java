/*
 * Plain holder for three package-visible float coordinates.
 */
package com.game.app.core.ui;

public class Vec3 {
    float x;
    float y;
    float z;
}
