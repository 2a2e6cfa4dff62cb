/*
 * Wraps one GL program for drawing camera frames. Per frame a caller uses the program, sets
 * uniforms, feeds vertex and texture coordinates to the attribute locations, draws and unuses it.
 * createTextureObject supplies the texture the SurfaceTexture writes into, and release deletes the
 * program. Every call needs the GL context that was current at construction.
 */
package com.talsavel.widget.gles;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Shader program that draws the camera's external (OES) texture with an MVP matrix and the
 * SurfaceTexture's texture matrix.
 */
public class PreviewProgram {

    /**
     * Texture coordinates pass through uTexMatrix, the SurfaceTexture transform, so the frame is
     * sampled with its crop and orientation.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * An external sampler is needed because camera frames are external images; the extension
     * directive must come before any other shader code.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    private int program;
    private final int uMVPMatrixLoc;
    private final int uTexMatrixLoc;
    private final int uTextureLoc;
    private final int aPositionLoc;
    private final int aTextureCoordLoc;

    public PreviewProgram() {
        program = GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (program == 0) {
            // Construction fails outright, so an instance always has a linked program and cached
            // locations.
            throw new RuntimeException("Unable to create the preview program");
        }
        aPositionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        uMVPMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        uTexMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
        uTextureLoc = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /** A new external texture for the camera SurfaceTexture. */
    public int createTextureObject() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        int texId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        // External textures have no mipmaps and only allow clamp-to-edge wrapping, hence these
        // filter and wrap choices.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return texId;
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
    }

    public void unUseProgram() {
        // Unbinds the external texture on the active unit and leaves no program in use.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    public void setUniforms(int textureId, float[] mvpMatrix, float[] texMatrix) {
        GLES20.glUniformMatrix4fv(uMVPMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrixLoc, 1, false, texMatrix, 0);
        // Unit 0 is activated and the sampler set to 0 to match; uniform calls act on the current
        // program, so useProgram must come first.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(uTextureLoc, 0);
    }

    public int getPositionAttributeLocation() {
        return aPositionLoc;
    }

    public int getTextureCoordinatesAttributeLocation() {
        return aTextureCoordLoc;
    }

    public void release() {
        // Reset to 0 so repeated release calls do nothing.
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
