/*
 * Builds a three-stage chain drawn in the order skin tone, shape, whiten. It keeps typed
 * references to each stage so the inherited level setters also push values into them: smooth level
 * goes to the whiten stage, ruddy level to the shape stage and skin color ratio to the skin tone
 * stage.
 */
package vivu.live.filter;

import android.content.Context;

import java.util.List;

/**
 * 美颜：磨皮 + 美白
 */
public class BeautyGroupFilter extends FilterChain {

    private WhitenFilter whitenFilter; // 美白
    private ShapeFilter shapeFilter;
    private SkinToneFilter skinToneFilter;

    public BeautyGroupFilter(Context context, int reduceID) {
        super(createFilters(context, reduceID));
        // The casts depend on the order in createFilters; reordering that array without changing
        // these indices fails with ClassCastException.
        List<Filter2> filters = getFilters();
        whitenFilter = (WhitenFilter) filters.get(2);
        shapeFilter = (ShapeFilter) filters.get(1);
        skinToneFilter = (SkinToneFilter) filters.get(0);
        // These are called after the references are set, so each override reaches its stage.
        setRuddyLevel(0.3f);
        setSmoothLevel(0.5f);
        setSkinColorRatio(-0.3f); // 默认–0.3
    }

    public static Filter2[] createFilters(Context context, int reduceID) {
        return new Filter2[] {
            new SkinToneFilter(context, "assets://0_pink.png", "assets://0_ruddy2.png"),
            new ShapeFilter(context, reduceID), // shape filter
            new WhitenFilter()
        };
    }

    @Override
    public void setSmoothLevel(final float value) {
        super.setSmoothLevel(value);
        whitenFilter.setSmoothLevel(value);
    }

    @Override
    public void setRuddyLevel(float value) {
        super.setRuddyLevel(value);
        if (shapeFilter != null) {
            shapeFilter.applyRuddyLevel(value);
        }
    }

    @Override
    public void setSkinColorRatio(float value) {
        super.setSkinColorRatio(value);
        if (skinToneFilter != null) {
            skinToneFilter.setSkinColorRatio(value);
        }
    }

    public void setWhitenLevel(float value) {
        whitenFilter.setWhitenLevel(value);
    }

    public float getWhitenLevel() {
        return whitenFilter.getWhitenLevel();
    }
}
