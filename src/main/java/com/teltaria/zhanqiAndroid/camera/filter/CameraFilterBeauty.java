/*
 * Applies a skin-smoothing and brightening effect using its own shader pair. onInit looks up three
 * uniform locations and then applies the stored beauty settings. Every uniform write is queued
 * through onRunOnDraw so that it runs on the draw path while this program is in use. Each setter
 * captures the location when it is called, so setters aim at the right uniforms only after onInit
 * has filled the location fields.
 */
package com.teltaria.zhanqiAndroid.camera.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.camera.gles.ShaderLoader;
import com.teltaria.zhanqiAndroid.common.AppSettings;

import java.nio.FloatBuffer;

public class CameraFilterBeauty extends CameraFilter {
    private float smoothLevel;
    private float brightnessLevel;

    private int singleStepOffsetLocation;
    private int paramsLocation;
    private int brightnessLocation;

    public CameraFilterBeauty(Context context) {
        super(context);
    }

    private void loadBeautyParams() {
        // Index 0 holds the smoothing level and index 1 the brightness, so the settings array
        // needs at least two entries.
        float [] beauty = AppSettings.getInstance().getBeautyLevels();
        brightnessLevel = beauty[1];
        smoothLevel = beauty[0];
    }

    @Override
    protected int createProgram(Context context) {
        return ShaderLoader.createProgram(context, R.raw.vertex_shader_beauty_qi, R.raw.beautify_fragment_qi);
    }

    @Override
    public void setTextureSize(int width, int height) {
        super.setTextureSize(width, height);

        // The step is two texels in each direction; for example, a width of 720 gives 2/720, about
        // 0.0028. Float division by a zero size gives infinity rather than throwing.
        float[] fSingleStepOffset = new float[] { 2.0f / width, 2.0f / height };
        setVec2Uniform(singleStepOffsetLocation, fSingleStepOffset);
    }

    @Override
    protected void onInit() {
        super.onInit();

        singleStepOffsetLocation = GLES20.glGetUniformLocation(programHandle, "singleStepOffset");
        paramsLocation = GLES20.glGetUniformLocation(programHandle, "params");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "brightness");

        // The settings are read again on every init, so a rebuilt program picks up the current
        // values.
        loadBeautyParams();
        setBeautyParams(brightnessLevel, smoothLevel);
    }

    @Override
    protected void onDraw(float[] mvp, FloatBuffer vertexBuffer, int coords_per_vertex,
                          int vertexStride, FloatBuffer texCoordBuffer, int texCoordStride) {
        super.onDraw(mvp, vertexBuffer, coords_per_vertex, vertexStride, texCoordBuffer, texCoordStride);
    }

    @Override
    protected void onDrawFrame(int textureId) {
        super.onDrawFrame(textureId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
    }

    @Override
    protected void setVec2Uniform(final int location, final float[] v) {
        onRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(v));
            }
        });
    }

    // The smoothing level selects the blur coefficient and blend factors passed to the shader.
    public void setBeautyParams(float brightness, float smooth) {
        // The level falls linearly as smoothing rises: smooth 0 gives 1 and smooth 1.5 gives 0.
        // For example, smooth 0.75 gives level 0.5, which lands in the >= 0.4 band with blur 0.7,
        // opacity 0.38 and edge 0.3.
        float level = 1 - (smooth * (1.0f / 1.5f));
        float blurCoefficient = 1.0f;
        float opacity, edge;
        // An exact 1 occurs only when smooth is 0, and the blur coefficient then keeps its initial
        // value of 1.0. Smooth above 1.5 gives a negative level, which falls through to the last
        // band.
        if (level == 1) {
            opacity = 0.15f;
            edge = 0.15f;
        } else if (level >= 0.8) {
            opacity = 0.2f;
            blurCoefficient = 0.9f;
            edge = 0.2f;
        } else if (level >= 0.6) {
            opacity = 0.25f;
            blurCoefficient = 0.8f;
            edge = 0.25f;
        } else if (level >= 0.4) {
            opacity = 0.38f;
            blurCoefficient = 0.7f;
            edge = 0.3f;
        } else {
            opacity = 0.4f;
            blurCoefficient = 0.63f;
            edge = 0.35f;
        }

        float [] params = new float[] { level, blurCoefficient, opacity, edge};
        setVec4Uniform(paramsLocation, params);

        // Brightness is centred on 0.5, so 0.5 sends 0 and 0.8 sends 0.3.
        setFloatUniform(brightnessLocation, brightness - 0.5f);
    }

    protected void setVec4Uniform(final int location, final float[] v) {
        onRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(v));
            }
        });
    }

    protected void setFloatUniform(final int location, final float v) {
        onRunOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, v);
            }
        });
    }
}
