/*
 * Builds a three-stage chain drawn in the order skin tone, shape, tone. It forwards smooth level
 * to the tone stage, ruddy level to the shape stage and skin color ratio to the skin tone stage.
 * It has no whiten stage.
 */
package vivu.live.filter;

import android.content.Context;

import java.util.List;

/**
 * 集合小的Filter
 */
public class SkinGroupFilter extends FilterChain {

    private ToneFilter toneFilter;
    private ShapeFilter shapeFilter;
    private SkinToneFilter skinToneFilter;

    public SkinGroupFilter(Context context, int reduceID) {
        super(createFilters(context, reduceID));
        List<Filter2> filters = getFilters();
        // The indices must match the order in createFilters, or the casts fail.
        toneFilter = (ToneFilter) filters.get(2);
        shapeFilter = (ShapeFilter) filters.get(1);
        skinToneFilter = (SkinToneFilter) filters.get(0);
        // Ruddy level is not pushed here, so the shape stage gets one only when setRuddyLevel is
        // called, as BeautyFilter's constructor does.
        setSmoothLevel(0.3f);
        setSkinColorRatio(0f); // 默认0.0
    }

    public static Filter2[] createFilters(Context context, int reduceID) {
        return new Filter2[] {
            new SkinToneFilter(context, "assets://0_pink.png", "assets://0_ruddy2.png"),
            new ShapeFilter(context, reduceID), // shape filter
            new ToneFilter()
        };
    }

    @Override
    public void setSmoothLevel(final float value) {
        super.setSmoothLevel(value);
        toneFilter.setSmoothLevel(value);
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
}
