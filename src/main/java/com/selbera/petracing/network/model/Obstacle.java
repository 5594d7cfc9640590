/*
 * Describes one obstacle in a race run by a type code and a position, read from keys obsType and
 * position.
 */
package com.selbera.petracing.network.model;

import app.annotation.SerializedName;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Obstacle {
    @SerializedName(key= "obsType")
    public int obsType;

    @SerializedName(key= "position")
    public float position;

    /**
     * Carries no key annotation, unlike the fields above, and holds a scene2d Image.
     */
    public Image icon;
}
