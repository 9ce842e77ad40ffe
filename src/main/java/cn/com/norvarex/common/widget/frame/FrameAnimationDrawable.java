/*
 * Plays a frame-by-frame animation built from either drawable resource IDs or image file paths,
 * decoding each frame as a bitmap scaled toward the width and height of the FrameSize passed in.
 * Callers add IDs or paths, may set a total duration, then call loadFrames before start. Loading
 * splits the duration evenly and appends one frame per entry, reusing bitmaps held in an LRU cache
 * keyed by resource ID or path. Each scheduled frame tick runs checkFrameEnd, which reports
 * completion through CallBack.onEnd.
 */
package cn.com.norvarex.common.widget.frame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.collection.LruCache;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 序列帧动画
 */

public class FrameAnimationDrawable extends AnimationDrawable {

    /**
     * Stays -1 only until the first start or stop; while it is -1, checkFrameEnd reads the
     * superclass's own frame index by reflection instead of counting ticks itself.
     */
    private int currentFrame = -1;          //当前帧的位置
    /**
     * Holds the total animation time until loadFrames divides it in place, after which it is the
     * per-frame time; integer division truncates, e.g. 1000 ms over 3 frames gives 333 ms each.
     */
    private int frameDuration = 45;         //帧时长（毫秒），加载时按帧数平分
    private int frameCount;                 //总帧数
    private CallBack callBack;
    private List<Integer> resourceIds = new ArrayList<>();    //资源ID
    private List<String> filePaths = new ArrayList<>();       //文件系统下的地址
    private FrameAnimLoader.FrameSize loader;
    private Resources resources;             //资源管理
    private LruCache<Object, Bitmap> frameCache;    //帧内存缓存


    public FrameAnimationDrawable(FrameAnimLoader.FrameSize loader) {
        this.loader = loader;
        initCache();
    }

    //初始化缓存
    private void initCache() {
        // LruCache without an overridden sizeOf counts each entry as 1, so this limit is an entry
        // count equal to one eighth of the maximum heap size in bytes.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() / (8));
        this.frameCache = new LruCache<>(memClass);
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        super.start();
        // Resets the tick counter so checkFrameEnd counts from the first frame and no longer takes
        // the reflection branch.
        currentFrame = 0;
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        super.stop();
        currentFrame = 0;
    }

    @Override
    public void addFrame(Drawable frame, int duration) {
        super.addFrame(frame, duration);
    }

    /**
     * 增加帧文件
     *
     * @param path 序列帧文件路径
     */
    public void addFilePath(String path) {
        filePaths.add(path);
    }

    /**
     * 添加资源Id
     *
     * @param context    上下文
     * @param resourceId 序列帧资源ID
     */
    public void addResourceId(Context context, int resourceId) {
        // Only the most recent Context's Resources is kept, and it is used to decode every
        // resource frame.
        resources = context.getResources();
        resourceIds.add(resourceId);
    }

    /**
     * @param duration 动画总时长（毫秒），加载时按帧数平分
     */
    public void setFrameDuration(int duration) {
        this.frameDuration = duration;
    }

    /**
     * 加载序列帧
     */
    public void loadFrames() {
        // File paths take priority: once any path has been added, resource IDs are not loaded.
        if (filePaths.size() > 0) {
            //加载文件系统的序列帧
            loadFileFrames();
        } else {
            //加载资源的序列帧
            loadResourceFrames();
        }
    }

    //加载资源的序列帧
    private void loadResourceFrames() {
        frameCount = resourceIds.size();
        // An empty ID list makes frameCount 0, and this division then throws ArithmeticException.
        frameDuration /= frameCount;
        for (int i = 0; i < frameCount; i++) {
            loadFrame(resourceIds.get(i), null);
        }
    }

    //加载帧
    private void loadFrame(int resourceId, String path) {
        // Resource frames are cached under the boxed ID and file frames under their path string,
        // so the two kinds of key cannot collide.
        Object key = TextUtils.isEmpty(path) ? resourceId : path;
        Bitmap bitmap = this.frameCache.get(key);
        // A recycled bitmap counts as a miss and is decoded again.
        if (bitmap != null && !bitmap.isRecycled()) {
            addFrame(new BitmapDrawable(null, bitmap), frameDuration);
        } else {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight, so the sample size can be chosen
            // before any pixels are allocated.
            options.inJustDecodeBounds = true;
            decodeFrameBitmap(resourceId, path, options);
            options.inSampleSize = calculateInSampleSize(options, loader.width, loader.height);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // The same options object is reused, so for files the ARGB_4444 config set during the
            // bounds pass also applies to this decode.
            bitmap = decodeFrameBitmap(resourceId, path, options);

            // A failed decode still adds a frame with a null bitmap, which keeps the frame count
            // equal to the entry count, but nothing is cached for it.
            addFrame(new BitmapDrawable(null, bitmap), frameDuration);
            if (key != null & bitmap != null) {
                this.frameCache.put(key, bitmap);
            }
        }
    }

    //解码帧bitmap
    private Bitmap decodeFrameBitmap(int resourceId, String path, BitmapFactory.Options options) {

        Bitmap bitmap = null;
        if (TextUtils.isEmpty(path)) {

            bitmap = BitmapFactory.decodeResource(this.resources, resourceId, options);
        } else {
            // File frames use 4 bits per channel, half the memory of ARGB_8888; resource frames
            // keep the decoder's default config.
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        return bitmap;
    }

    //加载本地文件
    private void loadFileFrames() {
        frameCount = filePaths.size();
        frameDuration /= frameCount;
        for (int i = 0; i < frameCount; i++) {
            loadFrame(0, filePaths.get(i));
        }
    }

    @Override
    public void run() {
        // The frame advances first, and the end condition is then evaluated for this tick.
        super.run();
        checkFrameEnd();
    }

    /**
     * 获取当前是否播放结束的状态
     * true为播放结束
     */
    private boolean checkFrameEnd() {
        // With zero or one frame, every tick counts as an end and fires onEnd.
        if (getNumberOfFrames() <= 1) {
            if (callBack != null) {
                callBack.onEnd();
            }
            return true;
        }
        if (this.currentFrame != -1) {
            this.currentFrame = (this.currentFrame + 1) % getNumberOfFrames();
            // With 10 frames this fires once the counter reaches 9; the counter then wraps to 0.
            if (this.currentFrame >= getNumberOfFrames() - 1) {
                if (callBack != null) {
                    callBack.onEnd();
                }
                return true;
            }
            return false;
        } else {
            Field field = null;
            try {
                // Looks up the superclass's private frame index by name; if the field is absent,
                // the method reports not ended.
                field = getClass().getSuperclass().getDeclaredField("mCurFrame");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (field == null) {
                return false;
            }
            field.setAccessible(true);
            int currentFrame = 0;
            try {
                currentFrame = field.getInt(this);
                this.currentFrame = currentFrame;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            field.setAccessible(false);
            // In this branch an end is reported only for a looping animation whose index has
            // reached or passed the frame count.
            if (currentFrame >= getNumberOfFrames() && !isOneShot()) {
                if (callBack != null) {
                    callBack.onEnd();
                }
                return true;
            }
            return false;
        }
    }

    //计算采样比例
    private int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的宽高
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Only downscales: a source within both bounds keeps a sample size of 1.
        if (width > reqWidth || height > reqHeight) {
            // 计算出实际宽高和目标宽高的比率
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // The larger ratio wins so both dimensions fit; e.g. 500x300 into 200x200 gives
            // round(2.5)=3 and round(1.5)=2, so 3.
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 控制器回调
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        //动画播放结束回调
        void onEnd();
    }

    /**
     * 清理缓存
     */
    public void clearCache() {
        // Drops the cached bitmaps; frames already added to the drawable still hold their own
        // BitmapDrawable references.
        this.frameCache.evictAll();
    }
}
