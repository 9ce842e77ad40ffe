package app.core.system;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.net.ApiObserver;
import app.permission.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Simple tool to detect the taken of screenshot.
 * Remember that it must be used in main thread.
 */
public class ScreenshotDetector {

    public static final String TAG = "ScreenShot";

    /**
     * The projection of content resolver for query.
     */
    public static final String[] PROJECTION_DATA_TAKEN = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    /**
     * Adds WIDTH and HEIGHT to the query so the size filter in isScreenshot can run without
     * opening the image file.
     */
    public static final String[] PROJECTION_SIZE = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
    };

    /**
     * The keywords for screenshot detection.
     */
    public static final String[] SCREENSHOT_KEYWORDS = {"screenshot", "screen_shot",
            "screen-shot", "screen shot", "screencapture", "screen_capture", "screen-capture",
            "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "截屏"};

    public Activity activity;

    /**
     * The external media observer.
     */
    public MediaObserver externalObserver;

    /**
     * The internal media observer.
     */
    public MediaObserver internalObserver;

    /**
     * The real size of the screen. Note that it cannot be the changed size of resized screen.
     */
    public static Point screenRealSize;

    /**
     * Indicate whether to detect the screenshot or not.
     */
    public boolean listening = false;

    /**
     * The captured path list, avoid to handle the screenshot callback more times.
     */
    public final List<String> recentPaths = new ArrayList<>();

    /**
     * The screenshot listener.
     */
    public ScreenshotListener listener;

    /**
     * The main thread handler for running listener event.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The begin timestamp for start listening. Only handle the screenshot that after started.
     */
    public long startTime;

    /**
     * Returns the full display size, including system bars. On API 17 and up this uses
     * getRealSize. Older releases try getRawWidth/getRawHeight by reflection and fall back to the
     * plain display size.
     */
    private Point getRealScreenSize() {
        Point screenSize = null;
        try {
            screenSize = new Point();
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // getRealSize only exists from API 17 (JELLY_BEAN_MR1).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(screenSize);
            } else {
                try {
                    Method rawSizeWidth = Display.class.getMethod("getRawWidth");
                    Method rawSizeHeight = Display.class.getMethod("getRawHeight");
                    screenSize.set((Integer) rawSizeWidth.invoke(display), (Integer) rawSizeHeight.invoke(display));
                } catch (Exception e) {
                    // This last fallback reports the app's usable area, which can be smaller than
                    // the physical screen.
                    screenSize.set(display.getWidth(), display.getHeight());
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenSize;
    }

    /**
     * Start listen screen shot
     * if you start listen instance,please remember stop it;
     */
    public void startListening() {
        // Repeated calls do nothing, so the observers are never registered twice.
        if (listening) {
            return;
        }
        assertInMainThread();
        // Paths from an earlier session must not suppress a new screenshot with the same path.
        recentPaths.clear();
        // Record the begin time.
        startTime = System.currentTimeMillis();
        // Both stores are watched because a screenshot may be written to either one. Each observer
        // runs onChange on the main-looper handler, so the query and the listener run on the main
        // thread.
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        // With notifyForDescendants set to true, changes reported on this URI or on any item URI
        // below it arrive.
        activity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true,
                internalObserver
        );
        activity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                externalObserver
        );
        // Set only after both registrations succeed, so a throw leaves the detector marked as not
        // listening.
        listening = true;
    }

    /**
     * stop listen screen shot
     * if you start listen instance,please remember stop it;
     */
    public void stopListening() {
        // This may be called when not listening. Each observer is unregistered in its own try, so
        // one failure still lets the other be released and nulled.
        assertInMainThread();
        if (internalObserver != null) {
            try {
                activity.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                activity.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }
        startTime = 0;
        recentPaths.clear();
        listening = false;
    }

    /**
     * Queries the latest image in media store and handles it.
     *
     * @param contentUri the uri for query
     */
    private void queryLatestScreenshot(Uri contentUri) {
        Cursor cursor = null;
        try {
            // The sort string ends in "limit 1", so only the newest row by DATE_ADDED is read.
            cursor = activity.getContentResolver().query(
                    contentUri,
                    PROJECTION_SIZE,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1");
            // The resolver returns null when the provider cannot be reached.
            if (cursor == null) {
                Log.e(TAG, "Deviant logic.");
                return;
            }
            if (!cursor.moveToFirst()) {
                Log.d(TAG, "Cursor no data.");
                return;
            }
            int dataIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int widthIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
            int heightIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);

            String data = cursor.getString(dataIdx);
            long dateTaken = cursor.getLong(dateTakenIdx);

            int width;
            int height;
            // getColumnIndex gives -1 for a missing column. In that case the size is read from the
            // file header instead.
            if (widthIdx >= 0 && heightIdx >= 0) {
                width = cursor.getInt(widthIdx);
                height = cursor.getInt(heightIdx);
            } else {
                // No size columns, read the size from the image file.
                Point realSize = readImageSize(data);
                // A failed bounds decode yields -1 for both sides, which always passes the size
                // filter.
                width = realSize.x;
                height = realSize.y;
            }
            handleScreenshot(data, dateTaken, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated.
     */
    private Point readImageSize(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        return new Point(options.outWidth, options.outHeight);
    }


    /**
     * Notify the listener if the changed media is a screenshot.
     *
     * @param path      the path of screenshot
     * @param dateTaken the date taken of screenshot
     * @param width     the width of screenshot
     * @param height    the height of screenshot
     */
    private void handleScreenshot(String path, long dateTaken, int width, int height) {
        if (isScreenshot(path, dateTaken, width, height)) {
            Log.d(TAG, "ScreenShot: path = " + path + "; size = " + width + " * "
                    + height + "; date = " + dateTaken + "BRAND " + Build.BRAND);
            // The listener is checked first so that paths are recorded only when someone will
            // receive them.
            if (listener != null && !isRecentlyHandled(path)) {
                // For brands containing this string, the path goes through the Observable chain,
                // and the listener is called from onNext with the same path.
                if (Build.BRAND.toLowerCase().contains("meitu")) {
                    Observable.just(path)
                            .delay(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    listener.onScreenshot(s);
                                }
                            });
                } else {
                    listener.onScreenshot(path);
                }

            }
        } else {
            Log.w(TAG, "Media content changed, but not screenshot: path = " + path
                    + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    /**
     * Determine whether it is a screenshot.
     *
     * @param path      the path of screenshot
     * @param dateTaken the date taken of screenshot
     * @param width     the width of screenshot
     * @param height    the height of screenshot
     * @return true if it is a screenshot
     */
    private boolean isScreenshot(String path, long dateTaken, int width, int height) {
        // Only images taken at or after startTime and at most 10 s ago count. For example, an
        // image taken 12 s ago is rejected. DATE_TAKEN is in milliseconds, the same unit as
        // currentTimeMillis.
        if (dateTaken < startTime || (System.currentTimeMillis() - dateTaken) > 10 * 1000) {
            return false;
        }
        // An image is rejected only if it exceeds the screen in both orientations, so rotated
        // shots pass. For example, on a 1080x2340 screen a 2340x1080 image passes, but 3000x2000
        // is rejected.
        if (screenRealSize != null) {
            if ((width > screenRealSize.x || height > screenRealSize.y)
                    && (height > screenRealSize.x || width > screenRealSize.y)) {
                return false;
            }
        }
        if (android.text.TextUtils.isEmpty(path)) {
            return false;
        }
        // Keywords are lowercase, so the path is lowercased to match case-insensitively.
        path = path.toLowerCase();
        for (String keyWork : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine whether the screenshot has been handled.
     *
     * @param path the path of screenshot
     * @return true if the path has been handled
     */
    private boolean isRecentlyHandled(String path) {
        // A path seen before is reported once. The list holds at most 20 entries: when full, the 5
        // oldest are dropped before adding, so the 21st path leaves 16 entries.
        if (recentPaths.contains(path)) {
            return true;
        }
        if (recentPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                recentPaths.remove(0);
            }
        }
        recentPaths.add(path);
        return false;
    }

    /**
     * Sets the listener.
     *
     * @param screenshotListener the screen shot listener.
     */
    public void setListener(ScreenshotListener screenshotListener) {
        this.listener = screenshotListener;
    }

    /**
     * Assert the current thread is main thread.
     */
    public static void assertInMainThread() {
        // Index 3 of the stack trace is taken as the caller of the guarded method. This depends on
        // the runtime's frame layout, so it can be null.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            String methodMsg = null;
            if (elements != null && elements.length >= 4) {
                methodMsg = elements[3].toString();
            }
            throw new IllegalStateException("Call the method must be in main thread: " + methodMsg);
        }
    }

    /**
     * Constructor.
     *
     * @param activity the context
     */
    public ScreenshotDetector(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }
        this.activity = activity;
        // The size is static: the first instance in the process computes it, and every later
        // detector reuses it.
        if (screenRealSize == null) {
            screenRealSize = getRealScreenSize();
            if (screenRealSize != null) {
                Log.d(TAG, "Screen Real Size: " + screenRealSize.x + " * " + screenRealSize.y);
            } else {
                Log.w(TAG, "Get screen real size failed.");
            }
        }
    }

    /**
     * Common method for create ScreenshotDetector instance
     *
     * @param activity the activity whose content resolver is observed
     * @return ScreenshotDetector
     */
    public static ScreenshotDetector create(Activity activity) {
        // The constructor alone does not check the thread; this factory does.
        ScreenshotDetector.assertInMainThread();
        return new ScreenshotDetector(activity);
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * Screenshot media content Observer.
     */
    public class MediaObserver extends ContentObserver {

        public Uri uri;

        /**
         * This is an inner class, so each observer keeps a reference to its detector and, through
         * it, the activity.
         */
        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Changes are ignored while the app is in the background. Reading the media store
            // needs storage permission, so that is checked before querying.
            if (!SystemInfo.isAppInForeground()) {
                return;
            }
            if (PermissionUtils.hasStoragePermission()) {
                queryLatestScreenshot(uri);
            } else {
                Log.e(TAG, "handle screenshot callback failed: on permission");
            }
        }
    }

    /**
     * The screenshot listener which triggered while screenshot taken.
     */
    public interface ScreenshotListener {
        /**
         * Callback while screenshot taken.
         *
         * @param path the path of screenshot
         */
        void onScreenshot(String path);
    }
}
