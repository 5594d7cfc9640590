/*
 * Wraps one of two filter chains behind the Filter2 interface. The constructor's type picks a
 * BeautyGroupFilter (skin tone, shape, whiten) or a SkinGroupFilter (skin tone, shape, tone) and
 * seeds its levels. After that, every Filter2 call and every level setter or getter is forwarded
 * to that single chain. Whiten level exists only on the BeautyGroupFilter variants.
 */
package vivu.live.filter;

import android.content.Context;

/**
 * 美颜效果
 * just a simple encapsulation of filters list
 */
public class BeautyFilter implements Filter2 {
    private static final int TYPE_BASE = 1;
    private static final int TYPE_SKIN = 2;
    private static final int TYPE_BASE_ENHANCE = 3;
    private static final int TYPE_SKIN_ENHANCE = 4;
    private AdjustableGlFilter filter;

    public BeautyFilter(Context context) {
        this(context, TYPE_BASE);
    }

    public BeautyFilter(Context context, int type) {
        this(context, type, 13);
    }

    /**
     * effectID is passed to the chain as its reduceID. Example: type 3 builds a BeautyGroupFilter
     * with smooth 0.2 and whiten 0.7, then sets ruddy 0.3 and skin color ratio -0.3. Any type
     * outside 1 to 4 throws before a chain exists.
     */
    public BeautyFilter(Context context, int type, int effectID) {
        if (type == TYPE_BASE) {
            filter = new BeautyGroupFilter(context, effectID);
            setSmoothLevel(0.5f);
            ((BeautyGroupFilter) filter).setWhitenLevel(1f);
        } else if (type == TYPE_SKIN) {
            filter = new SkinGroupFilter(context, effectID);
            setSmoothLevel(0.5f);
        } else if (type == TYPE_BASE_ENHANCE) {
            filter = new BeautyGroupFilter(context, effectID);
            setSmoothLevel(0.2f);
            ((BeautyGroupFilter) filter).setWhitenLevel(0.7f);
        } else if (type == TYPE_SKIN_ENHANCE) {
            filter = new SkinGroupFilter(context, effectID);
            setSmoothLevel(0.3f);
        } else {
            throw new IllegalArgumentException("only type 1-4 supported!");
        }

        // These run for every type after the branch, so they replace the defaults set by the chain
        // constructors, such as SkinGroupFilter's skin color ratio of 0.
        setRuddyLevel(0.3f);
        setSkinColorRatio(-0.3f);
    }

    @Override
    public void init() {
        filter.init();
    }

    public void setSmoothLevel(float value) {
        filter.setSmoothLevel(value);
    }

    public void setRuddyLevel(float value) {
        filter.setRuddyLevel(value);
    }

    @Override
    public void draw(int texId, float[] texMatrix, int width, int height) {
        filter.draw(texId, texMatrix, width, height);
    }

    @Override
    public int getTextureId() {
        return filter.getTextureId();
    }

    @Override
    public void onPause() {
    }

    public void setSkinColorRatio(float skinColorRatio) {
        filter.setSkinColorRatio(skinColorRatio);
    }

    @Override
    public void release() {
        filter.release();
    }

    public void setWhitenLevel(float value) {
        if (filter instanceof BeautyGroupFilter) {
            ((BeautyGroupFilter) filter).setWhitenLevel(value);
        }
    }

    public float getSmoothLevel() {
        return filter.getSmoothLevel();
    }

    public float getRuddyLevel() {
        return filter.getRuddyLevel();
    }

    public float getSkinColorRatio() {
        return filter.getSkinColorRatio();
    }

    /**
     * Skin variants have no whiten stage, so 0 is returned for them, and setWhitenLevel ignores
     * them.
     */
    public float getWhitenLevel() {
        if (filter instanceof BeautyGroupFilter) {
            return ((BeautyGroupFilter) filter).getWhitenLevel();
        }

        return 0;
    }
}
