package vivu.live.filter;

public interface Filter2 {

    /**
     * Initialize GL resources before drawing.
     */
    void init();

    /**
     * Callers read the rendered result through getTextureId after this returns.
     */
    void draw(int texId, float[] texMatrix, int width, int height);

    void onPause();

    int getTextureId();

    void release();
}
