/*
 * Applies a crayon effect using the shared vertex shader and a crayon fragment shader. onInit
 * looks up the step and strength uniforms and queues a strength of 2.0. onStart queues 0.5, so
 * when it follows init, 0.5 is written after 2.0 and wins. setTextureSize also queues a one-texel
 * step from the new size.
 */
package com.teltaria.zhanqiAndroid.camera.magicfilter;

import android.content.Context;
import android.opengl.GLES20;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.camera.filter.CameraFilter;
import com.teltaria.zhanqiAndroid.camera.gles.ShaderLoader;
import com.teltaria.zhanqiAndroid.camera.utils.CameraContextHolder;

public class MagicCrayonFilter extends CameraFilter {
    private int singleStepOffsetLocation;
    private int strengthLocation;

    public MagicCrayonFilter(Context context) {
        super(context);
        // The context goes into a static holder, so each new instance replaces the one stored
        // before it.
        CameraContextHolder.context = context;
    }

    @Override
    protected int createProgram(Context context) {
        return ShaderLoader.createProgram(context, R.raw.vertex_shader, R.raw.crayon);
    }

    @Override
    protected void onInit() {
        super.onInit();
        singleStepOffsetLocation = GLES20.glGetUniformLocation(programHandle, "singleStepOffset");
        strengthLocation = GLES20.glGetUniformLocation(programHandle, "strength");
        setStrength(2.0f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setStrength(0.5f);
    }

    private void setStrength(final float strength) {
        // Queued like setVec2Uniform, so the value is written while this program is in use.
        onRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(strengthLocation, strength);
            }
        });
    }

    private void setTexelSize(final float w, final float h) {
        // The step is one texel, half of what the beauty filter uses; for example, a width of 1280
        // gives 1/1280.
        float[] fSingleStepOffset = new float[] { 1.0f / w, 1.0f / h };
        setVec2Uniform(singleStepOffsetLocation, fSingleStepOffset);
    }

    @Override
    public void setTextureSize(int width, int height) {
        super.setTextureSize(width, height);
        setTexelSize(width, height);
    }
}
