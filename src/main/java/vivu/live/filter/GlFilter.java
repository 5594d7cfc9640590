/*
 * Renders an input texture through a shader program into its own RGB framebuffer texture, which
 * getTextureId hands to the next stage. init compiles the program once and lets subclasses look up
 * uniforms through initShaderParams. draw then binds the program, calls the uploadMatrix hook for
 * per-frame uniforms, renders a full-screen quad and calls onDrawFinished. release frees the
 * program and framebuffer and clears the initialized flag so init can build them again.
 */
package vivu.live.filter;

import android.opengl.GLES20;

import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.Scanner;

import org.webrtc.GlShader;
import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.GlUtil;

import vivu.live.BaseView;

/**
 * 绘制到自身FrameBuffer的基础Filter
 */
public class GlFilter implements Filter2 {

    /**
     * Four clip-space corners, drawn as a triangle strip, cover the whole viewport; TEXTURE_COORDS
     * lists the matching texture corners in the same order.
     */
    public static final FloatBuffer VERTEX_COORDS = GlUtil.createFloatBuffer(new float[] {
        -1.0f, -1.0f,
        1.0f, -1.0f,
        -1.0f, 1.0f,
        1.0f, 1.0f
    });

    public static final FloatBuffer TEXTURE_COORDS = GlUtil.createFloatBuffer(new float[] {
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    });

    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public GlShader shader;
    private int texMatrixLocation;
    private GlTextureFrameBuffer frameBuffer; // 可以拿到FrameBuffer的纹理ID，传给下一级
    private boolean initialized = false;

    /**
     * The default shaders copy the input unchanged, with texture coordinates transformed by
     * texMatrix.
     */
    public GlFilter() {
        this("varying vec2 interp_tc;\n"
                        + "attribute vec4 in_pos;\n"
                        + "attribute vec4 in_tc;\n"
                        + "uniform mat4 texMatrix;\n"
                        + "void main() {\n"
                        + "    gl_Position = in_pos;\n"
                        + "    interp_tc = (texMatrix * in_tc).xy;\n"
                        + "}\n",
                "#ifdef GL_ES\n"
                        + "#define LOWP lowp\n"
                        + "precision mediump float;\n"
                        + "#else\n"
                        + "#define LOWP\n"
                        + "#endif\n"
                        + "varying vec2 interp_tc;\n"
                        + "\n"
                        + "uniform sampler2D rgb_tex;\n"
                        + "\n"
                        + "void main() {\n"
                        + "  vec4 org = texture2D(rgb_tex, interp_tc);  gl_FragColor = org;\n"
                        + "}\n");
    }

    public GlFilter(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public static String readStream(InputStream is) {
        // The \A delimiter matches only at the start of input, so the whole stream comes back as
        // one token; an empty stream yields an empty string.
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Reads a text asset through BaseView.baseView's context; any failure is printed and turns
     * into an empty string rather than an exception.
     */
    public static String readAsset(String path) {
        String content = "";
        try {
            InputStream is = BaseView.baseView.getContext().getAssets().open(path);
            content = readStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        return content;
    }

    @Override
    public void init() {
        if (!initialized) {
            initialized = true;
            shader = new GlShader(vertexShaderSource, fragmentShaderSource);
            // The program must be current before initShaderParams runs, because glUniform1i sets
            // uniforms on the current program.
            shader.useProgram();
            initShaderParams(shader);
            GlUtil.checkNoGLES2Error("Initialize fragment shader uniform values.");
        }
    }

    @Override
    public void draw(int texId, float[] texMatrix, int width, int height) {
        shader.useProgram();

        // Uniforms are set after useProgram so they land on this filter's program.
        uploadMatrix(texId, texMatrix, width, height);

        if (frameBuffer == null) {
            frameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGB);
        }
        // The framebuffer is resized every frame, so the output texture follows the size passed
        // in.
        frameBuffer.setSize(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
        GlUtil.checkNoGLES2Error("glBindFramebuffer");

        // Unit 0 matches the rgb_tex sampler value set in initShaderParams.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);

        GLES20.glViewport(0, 0, width, height);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The hook runs after the framebuffer is unbound. glFinish then blocks until GL has
        // completed the pass, before the next stage reads this output.
        onDrawFinished(texId, texMatrix, width, height);
        GLES20.glFinish();
    }

    protected void initShaderParams(GlShader shader) {
        int rgbTexLocation = shader.getUniformLocation("rgb_tex");
        GLES20.glUniform1i(rgbTexLocation, 0);

        shader.setVertexAttribArray("in_pos", 2, VERTEX_COORDS);
        shader.setVertexAttribArray("in_tc", 2, TEXTURE_COORDS);

        texMatrixLocation = shader.getUniformLocation("texMatrix");
    }

    protected void uploadMatrix(int texId, float[] texMatrix, int width, int height) {
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
    }

    protected void onDrawFinished(int texId, float[] texMatrix, int width, int height) {
    }

    @Override
    public int getTextureId() {
        // frameBuffer is created in the first draw, so this is valid only after draw has run.
        return frameBuffer.getTextureId();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
        if (shader != null) {
            shader.release();
            shader = null;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
        initialized = false;
    }
}
