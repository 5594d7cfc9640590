package vivu.live.filter;

import android.opengl.GLES20;

import org.webrtc.GlShader;

/**
 * Skin smoothing (as ToneFilter) followed by whitening: the colours move towards a log curve
 * that lifts them, by whitenLevel (0 leaves them unchanged).
 */
public class WhitenFilter extends ToneFilter {
    private float whitenLevel;
    private int whitenLevelLocation;

    public WhitenFilter() {
        super(SMOOTH + "uniform float whitenLevel;\n"
                + "void main() {\n"
                + "  vec4 c = smoothed();\n"
                + "  gl_FragColor = vec4(mix(c.rgb, log(c.rgb * 4.0 + 1.0) / log(5.0), whitenLevel), c.a);\n"
                + "}\n");
    }

    public void setWhitenLevel(float level) {
        whitenLevel = level;
    }

    public float getWhitenLevel() {
        return whitenLevel;
    }

    @Override
    protected void initShaderParams(GlShader shader) {
        super.initShaderParams(shader);
        whitenLevelLocation = shader.getUniformLocation("whitenLevel");
    }

    @Override
    protected void uploadMatrix(int texId, float[] texMatrix, int width, int height) {
        super.uploadMatrix(texId, texMatrix, width, height);
        GLES20.glUniform1f(whitenLevelLocation, whitenLevel);
    }
}
