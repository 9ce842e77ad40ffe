/*
 * Describes a GL filter that draws a texture using a matrix and vertex and texture-coordinate
 * buffers, reports its texture target, accepts the texture size and releases its program.
 */
package com.teltaria.zhanqiAndroid.camera.filter;

import java.nio.FloatBuffer;

public interface IFilter {
    void onDraw(final float[] mvpMatrix, final FloatBuffer vertexBuffer, final int coords_per_vertex,
                final int vertexStride, final int texId, final int texTarget,
                final FloatBuffer texBuffer, final int texStride, final int texOffset);
    int getTextureTarget();
    void setTextureSize(int width, int height);
    void releaseProgram();
}
