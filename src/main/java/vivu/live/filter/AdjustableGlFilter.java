/*
 * Holds three tuning values (smooth level, skin color ratio and ruddy level, each defaulting to
 * 0.5) on top of the GlFilter drawing pass. The setters here only store them; subclasses override
 * the setters or read the protected fields to push the values into shaders or child filters.
 */
package vivu.live.filter;

public class AdjustableGlFilter extends GlFilter {

    protected float smoothLevel = 0.5f;

    protected float skinColorRatio = 0.5f;
    protected float ruddyLevel = 0.5f;

    public AdjustableGlFilter() {
        super();
    }

    public AdjustableGlFilter(String vShader, String fShader) {
        super(vShader, fShader);
    }

    public void setSmoothLevel(float level) {
        smoothLevel = level;
    }


    public void setRuddyLevel(float value) {
        ruddyLevel = value;
    }

    public void setSkinColorRatio(float value) {
        skinColorRatio = value;
    }

    public float getSmoothLevel() {
        return smoothLevel;
    }

    public float getRuddyLevel() {
        return ruddyLevel;
    }

    public float getSkinColorRatio() {
        return skinColorRatio;
    }
}
