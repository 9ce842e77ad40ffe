/*
 * Sets up the SDK once per process: it records the context, prepares the download database and
 * runs an initializer for each requested video type.
 */
package cn.com.zalrivik.pub;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.download.DownloadDbHelper;

import lib.sdk.common.SdkContext;
import app.player.callback.SdkInitializer;
import lib.sdk.plus.core.InitializerFactory;

public class VideoPlus {

    private static boolean initialized = false;

    public static void init(Context context, @NonNull VideoType type) {
        initAll(context, type);
    }

    public static void initAll(Context context, @NonNull VideoType... videoTypes) {
        SdkContext.setContext(context);
        // The context is stored before this check, so it is refreshed on every call, but the
        // database and type initializers run only on the first call. Types passed in a later call
        // are never initialized.
        if (initialized) {
            return;
        }
        initialized = true;
        new DownloadDbHelper(context).prepare();
        if (videoTypes.length > 0) {
            for (VideoType type : videoTypes) {
                initType(context, type);
            }
        }
    }

    private static void initType(Context context, VideoType videoType) {
        SdkInitializer initializer = new InitializerFactory(videoType).create();
        if (initializer != null) {
            initializer.init(context.getApplicationContext());
        }
    }


    public enum VideoType {

        LIVEOS,

        VIDEOOS,

        OTT,

        MALL,

        HUYU,

        BOTH
    }

}
