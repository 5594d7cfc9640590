/*
 * Draws a remote image with a shader that keeps the image colour but takes alpha from the skin's
 * "mask" texture at the same coordinates. The shader is built once per skin, and the mask is bound
 * to texture unit 1. draw switches to it only while the shown drawable is not the fallback.
 */
package com.game.app.core.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MaskedImage extends RemoteImage {

	private ShaderProgram maskShader;
	private Texture maskTexture;

	/**
	 * The skin must hold a Texture named "mask"; Skin.get throws when a resource is missing.
	 */
	public MaskedImage(Skin skin, String chartTexture) {
		super(skin, chartTexture);
		// One shader per skin, which disposes it with its other resources.
		if (!skin.has("mask", ShaderProgram.class))
			skin.add("mask", createMaskShader());
		maskShader = skin.get("mask", ShaderProgram.class);
		maskTexture = skin.get("mask", Texture.class);
		maskShader.begin();
		// u_mask samples unit 1, so the mask is bound there once. Unit 0 is then made active again
		// for the batch's own image texture. The masked look holds only while unit 1 still has the
		// mask bound.
		maskShader.setUniformi("u_mask", 1);
		maskShader.end();
		maskTexture.bind(1);
		Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
	}

	public static ShaderProgram createMaskShader() {
		// The fragment stage replaces the tinted colour's alpha with the mask's alpha, so the
		// batch colour's alpha has no effect on masked pixels.
		ShaderProgram s = new ShaderProgram("" +
			"attribute vec4 a_position;\n" +
			"attribute vec4 a_color;\n" +
			"attribute vec2 a_texCoord0;\n" +
			"uniform mat4 u_projTrans;\n" +
			"varying vec4 v_color;\n" +
			"varying vec2 v_texCoords;\n" +
			"\n" +
			"void main()\n" +
			"{\n" +
			"   v_color = a_color;\n" +
			"   v_color.a = v_color.a * (255.0/254.0);\n" +
			"   v_texCoords = a_texCoord0;\n" +
			"   float len = length(v_texCoords);\n" +
			"   gl_Position =  u_projTrans * a_position;\n" +
			"}", "#ifdef GL_ES\n" +
			"#define LOWP lowp\n" +
			"precision mediump float;\n" +
			"#else\n" +
			"#define LOWP \n" +
			"#endif\n" +
			"varying LOWP vec4 v_color;\n" +
			"varying vec2 v_texCoords;\n" +
			"uniform sampler2D u_texture;\n" +
			"uniform sampler2D u_mask;\n" +
			"void main()\n" +
			"{\n" +
			"  vec4 root = texture2D(u_texture, v_texCoords);\n" +
			"  vec4 mask = texture2D(u_mask, v_texCoords);\n" +
			"  vec4 result = v_color * root;\n" +
			"  result.a = mask.a;\n" +
			"  gl_FragColor = result;\n" +
			"}");
		// A shader that fails to compile throws with the GL log instead of being stored in the
		// skin.
		if (!s.isCompiled())
			throw new IllegalArgumentException("Error compiling shader: " + s.getLog());
		return s;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (getDrawable() != getFallback()) {
			// The previous shader is restored afterwards so later actors in the same batch draw
			// normally.
			ShaderProgram shaderProgram = batch.getShader();
			batch.setShader(maskShader);
			super.draw(batch, parentAlpha);
			batch.setShader(shaderProgram);
		} else super.draw(batch, parentAlpha);
	}
}
