package com.teltaria.zhanqiAndroid.camera.filter;

import android.content.Context;

import com.teltaria.zhanqiAndroid.camera.utils.MagicFilterType;

/**
 * Draws the camera texture through the chosen filter. The GL filters it would draw with
 * (camera/filter, camera/magicfilter) rest on a GL filter base that is nowhere, so it keeps the
 * settings and hands the camera texture on as it is.
 */
public class FilterRenderer {
    private MagicFilterType filterType = MagicFilterType.NONE;
    private boolean mirror;
    private int width;
    private int height;
    private float param1;
    private float param2;

    public void init(Context context, boolean cameraFront, MagicFilterType type) {
        filterType = type;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int drawFrame(int texId, int texWidth, int texHeight) {
        return texId;
    }

    public void setFilterType(MagicFilterType type) {
        filterType = type;
    }

    public void setFilterParams(float param1, float param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    public void release() {
    }
}
