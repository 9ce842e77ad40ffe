/*
 * Runs camera frames through a FilterRenderer, acting as the streaming SDK's surface-texture
 * callback. The SDK drives the order: onSurfaceCreated initializes the renderer with the current
 * camera and mirror flags, onSurfaceChanged resizes it and marks the surface ready after a delay
 * on a separate thread, onDrawFrame filters each texture, and onSurfaceDestroyed releases the
 * renderer. Frames pass through unchanged while the surface is not yet ready, when no filter or
 * beauty is active, or after any GL failure.
 */
package com.teltaria.zhanqiAndroid.linkMike.ApiManager;

import android.content.Context;
import android.util.Log;

import com.teltaria.zhanqiAndroid.camera.filter.FilterRenderer;
import com.teltaria.zhanqiAndroid.camera.utils.MagicFilterType;
import app.core.AppPrefs;
import com.pili.pldroid.streaming.SurfaceTextureCallback;

public class QNFilterExtendManager extends BaseCameraController implements SurfaceTextureCallback {

    /**
     * Static, so the chosen filter is shared by every instance and survives when the manager is
     * recreated.
     */
    static MagicFilterType filterType = MagicFilterType.NONE;
    public FilterRenderer filterRenderer;
    public Context context;
    public boolean cameraFront = true;
    /**
     * Private, static and only ever set to true, so a single GL failure disables filtering in
     * every instance for the rest of the process.
     */
    private static boolean glFailed = false;
    public boolean mirrorPreview = true;
    public boolean streaming = false;
    private boolean surfaceReady;


    public QNFilterExtendManager(Context context) {
        this.context = context;
        filterRenderer = new FilterRenderer();

    }

    @Override
    public void onSurfaceCreated() {
        Log.d("QNFilterExtend", "onSurfaceCreated");

        try {
            filterRenderer.init(context.getApplicationContext(), cameraFront, filterType);
            filterRenderer.setMirror(mirrorPreview);
        } catch (Exception e) {
            Log.d("QNFilterExtend", "OpenGL init exception:" + e.toString());
            glFailed = true;
        }

    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        // 延迟1秒后才开始绘制滤镜
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    surfaceReady = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        })).start();


        Log.d("QNFilterExtend", "onSurfaceChanged");
        filterRenderer.onSizeChanged(width, height);
    }

    @Override
    public void onSurfaceDestroyed() {
        Log.d("QNFilterExtend", "onSurfaceDestroyed");
        filterRenderer.release();
    }

    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight) {
        //没有滤镜，直接返回相机的原始输出
        if (filterType == MagicFilterType.NONE && !AppPrefs.getInstance().isMeipaiBeauty()) {
            return texId;
        }
        if (glFailed || !surfaceReady) {
            return texId;
        }
        try {
            return filterRenderer.drawFrame(texId, texWidth, texHeight);
        } catch (Exception e) {
            glFailed = true;
            Log.d("QNFilterExtend", "OpenGL exception :" + e.toString());
        }
        return texId;
    }


    /**
     * Updates both the shared static type, which onDrawFrame and the next onSurfaceCreated read,
     * and the renderer that is already running.
     */
    public void setFilterType(MagicFilterType type) {
        filterType = type;
        filterRenderer.setFilterType(type);
    }

    public void setFilterParams(float param1, float param2) {
        filterRenderer.setFilterParams(param1, param2);
    }
}
