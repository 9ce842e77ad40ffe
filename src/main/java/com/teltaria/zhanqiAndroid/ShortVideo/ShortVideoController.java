/*
 * Helpers for the short video screens, bound to one context. The constructor opens a private
 * preferences file that holds a one-time guide flag and sets up the share path. createQrCode
 * writes a 300x300 QR image with a logo to that path and decodes it back, so the constructor must
 * run first. getViewBitmap2 copies a view's drawing cache into its own bitmap and restores the
 * view's cache settings afterwards.
 */
package com.teltaria.zhanqiAndroid.ShortVideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.teltaria.zhanqiAndroid.R;

import app.core.AppLog;
import app.core.ShareHelper;
import app.lib.base.qrcode.QRCodeUtil;

public class ShortVideoController {
    private final static String TAG = "ShortVideo";
    private static final String GUIDE_KEY = "is_guide";
    private ShortVideoListener listener;
    private Context context;
    private SharedPreferences preferences;

    public ShortVideoController(Context mcontext) {
        this.context = mcontext;
        // The preferences file is named after TAG, so the guide flag is stored in a file called
        // "ShortVideo".
        preferences = mcontext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        initShare();
    }

    private void initShare() {
        ShareHelper.initSharePath(context);
    }

    public Bitmap createQrCode(String url) {
        Bitmap logo = BitmapFactory
                .decodeResource(context.getResources(), R.drawable.qr_code_logo);
        // The QR image goes to the share path file. Only on success is that same file decoded; on
        // failure the method logs and returns null.
        boolean isCreateQRCodeSuc = QRCodeUtil.createQRImage(url, 300, 300, logo, ShareHelper.getSharePath());

        Bitmap bitmap = null;
        if (isCreateQRCodeSuc)
            bitmap = BitmapFactory.decodeFile(ShareHelper.getSharePath());
        else
            AppLog.errorFormat(TAG, "create QRCode image failed");

        return bitmap;
    }

    public Bitmap getViewBitmap2(View v) {
        v.clearFocus();
        v.setPressed(false);
        // The cache flag and background color are saved here so that both exit paths below can put
        // them back.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        // If a non-zero background color was set, the old cache was drawn with it, so it is
        // destroyed before being rebuilt on a transparent background.
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache(false);
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            Log.e("Folder", "failed getViewBitmap(" + v + ")", new RuntimeException());
            v.setWillNotCacheDrawing(willNotCache);
            v.setDrawingCacheBackgroundColor(color);
            return null;
        }
        // The cache bitmap is released by destroyDrawingCache on the next line, so the caller gets
        // a copy.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    public boolean isGuide() {
        // Defaults to true, so the guide shows until setGuide(false) has been stored.
        return preferences.getBoolean(GUIDE_KEY, true);
    }

    public void setGuide(boolean isGuide) {
        preferences.edit().putBoolean(GUIDE_KEY, isGuide).apply();
    }

    public interface ShortVideoListener {
        void onResult(boolean isSuccess, String errorInfo);
    }

    public void setListener(ShortVideoListener listener) {
        this.listener = listener;
    }
}
