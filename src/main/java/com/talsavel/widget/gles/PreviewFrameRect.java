/*
 * Draws a textured quad covering the whole viewport through a PreviewProgram. The constructor
 * builds the program and its texture, draw renders the quad with the given MVP and texture
 * matrices, and release frees the program. draw relies on the program, so it must come before
 * release.
 */
package com.talsavel.widget.gles;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class PreviewFrameRect {

    /**
     * Four corners in clip space, ordered for a triangle strip: bottom-left, bottom-right,
     * top-left, top-right.
     */
    private static final float[] RECTANGLE_POSITION = new float[] {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };

    /**
     * Texture coordinates matching each position corner, so the full texture fills the quad.
     */
    private static final float[] RECTANGLE_TEX_COORDS = new float[] {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    private static final int SIZEOF_FLOAT = 4;
    private final FloatBuffer mVertexArray;
    private final FloatBuffer mTexCoordArray;
    private final int mVertexCount;

    private final int mTextureId;
    private PreviewProgram mProgram;

    public PreviewFrameRect() {
        mProgram = new PreviewProgram();
        mTextureId = mProgram.createTextureObject();

        mVertexArray = GlUtil.createFloatBuffer(RECTANGLE_POSITION);
        mTexCoordArray = GlUtil.createFloatBuffer(RECTANGLE_TEX_COORDS);
        mVertexCount = RECTANGLE_POSITION.length / 2;
    }

    public int getTextureId() {
        return mTextureId;
    }

    public void release() {
        if (mProgram != null) {
            mProgram.release();
            mProgram = null;
        }
    }

    public void draw(float[] mvpMatrix, float[] texMatrix) {
        mProgram.useProgram();
        mProgram.setUniforms(mTextureId, mvpMatrix, texMatrix);

        final int position = mProgram.getPositionAttributeLocation();
        final int texCoords = mProgram.getTextureCoordinatesAttributeLocation();

        // Draw quad.
        GLES20.glEnableVertexAttribArray(mProgram.getPositionAttributeLocation());
        // Stride 8 is two floats of 4 bytes per vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false,
                8, mVertexArray);
        GLES20.glEnableVertexAttribArray(texCoords);
        GLES20.glVertexAttribPointer(texCoords, 2, GLES20.GL_FLOAT, false,
                8, mTexCoordArray);
        // Four vertices drawn as a strip give two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mVertexCount);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoords);

        mProgram.unUseProgram();
    }

}
