package vivu.live.filter;

import android.opengl.GLES20;

import org.webrtc.GlShader;

/**
 * Skin smoothing: mixes each pixel with the mean of its four neighbours by smoothLevel.
 */
public class ToneFilter extends AdjustableGlFilter {
    static final String VERTEX_SHADER = "varying vec2 interp_tc;\n"
            + "attribute vec4 in_pos;\n"
            + "attribute vec4 in_tc;\n"
            + "uniform mat4 texMatrix;\n"
            + "void main() {\n"
            + "    gl_Position = in_pos;\n"
            + "    interp_tc = (texMatrix * in_tc).xy;\n"
            + "}\n";
    static final String SMOOTH = "precision mediump float;\n"
            + "varying vec2 interp_tc;\n"
            + "uniform sampler2D rgb_tex;\n"
            + "uniform vec2 texelSize;\n"
            + "uniform float smoothLevel;\n"
            + "vec4 smoothed() {\n"
            + "  vec4 c = texture2D(rgb_tex, interp_tc);\n"
            + "  vec4 mean = (texture2D(rgb_tex, interp_tc + vec2(texelSize.x, 0.0)) + texture2D(rgb_tex, interp_tc - vec2(texelSize.x, 0.0))\n"
            + "      + texture2D(rgb_tex, interp_tc + vec2(0.0, texelSize.y)) + texture2D(rgb_tex, interp_tc - vec2(0.0, texelSize.y))) * 0.25;\n"
            + "  return mix(c, mean, smoothLevel);\n"
            + "}\n";

    private int texelSizeLocation;
    private int smoothLevelLocation;

    public ToneFilter() {
        this(SMOOTH + "void main() {\n  gl_FragColor = smoothed();\n}\n");
    }

    protected ToneFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }

    @Override
    protected void initShaderParams(GlShader shader) {
        super.initShaderParams(shader);
        texelSizeLocation = shader.getUniformLocation("texelSize");
        smoothLevelLocation = shader.getUniformLocation("smoothLevel");
    }

    @Override
    protected void uploadMatrix(int texId, float[] texMatrix, int width, int height) {
        super.uploadMatrix(texId, texMatrix, width, height);
        GLES20.glUniform2f(texelSizeLocation, 1f / width, 1f / height);
        GLES20.glUniform1f(smoothLevelLocation, smoothLevel);
    }
}
