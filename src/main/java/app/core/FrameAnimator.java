/*
 * Plays a frame-by-frame animation on a View while keeping only about two bitmaps decoded at a
 * time. The loaders read raw image bytes from skin assets, skin files or an XML animation list
 * into AnimationFrame objects, and a FrameLoadCallback then decodes frame 0 and starts playback.
 * showFrame displays one frame, recycles the previous bitmap and starts two parallel jobs for the
 * next frame: a delayed timer on the handler and a FrameDecodeTask. Both jobs share the next
 * frame's loaded flag, and whichever finishes second advances, so no frame is shown before its
 * predecessor's duration ends or before it has been decoded.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.Bean.SystemNotificationSkin;
import com.teltaria.zhanqiAndroid.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.MainThreadPoster;
import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 逐帧动画处理
 *
 */
public class FrameAnimator {
    /**
     * Holds one frame. The encoded bytes live for the whole animation, while the decoded drawable
     * exists only while the frame is current or next. The duration is in milliseconds.
     */
    public static class AnimationFrame {
        public Drawable drawable;
        public byte[] imageBytes;
        public int durationMs;
        /**
         * Rendezvous flag between the frame timer and the decode task: the first of the two to
         * finish sets it, and the second sees it set and continues the animation.
         */
        public boolean loaded = false;
    }

    /**
     * Receives the frames a loader managed to read, in sequence order.
     */
    public interface FrameLoadCallback {
        void onFramesLoaded(List<AnimationFrame> animationFrameList);
    }

    /**
     * 开始逐帧动画
     * @param frames
     * 要播放的帧
     * @param view
     * 显示动画帧的View,ImageView 或普通View(可以直接通过setBackground()显示
     * @param onComplete
     * 动画播放完毕后的回调
     * @param startIndex
     * 开始播放的帧的序号，可从任意序号开始
     * @param handler
     * 处理动画时间的handler，如果调用者是UI线程即可传入 new Handler()
     */
    public static void startAnimation(List<AnimationFrame> frames, View view,
                                      Runnable onComplete, int startIndex, Handler handler) {
        // Delegates directly to showFrame. The timer and ContinueDecodeRunnable re-enter here for
        // each following frame, so the chain runs until the last frame without repeat, or until
        // the view shows another drawable.
        showFrame(frames, view, onComplete, startIndex, handler);
    }

    /**
     * 显示动画的某一帧
     */
    private static void showFrame(final List<AnimationFrame> frames,
                                      final View view,
                                      final Runnable onComplete,
                                      final int frameIndex,
                                      final Handler handler) {
        // 前一帧已经无用, 立即回收
        AnimationFrame preAnimationFrame = frames.get((frameIndex == 0) ? frames.size() - 1 : frameIndex - 1);
        // The previous index wraps, so for frame 0 it is the last frame. Its bitmap is recycled,
        // unless it is also the current frame, so only the current and next frames stay decoded.
        if (preAnimationFrame.drawable != null && frames.size() > 1) {
            // Treats every frame drawable as a BitmapDrawable, which is what the decoders in this
            // package create.
            Bitmap bitmap = ((BitmapDrawable) preAnimationFrame.drawable).getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
            preAnimationFrame.drawable = null;
        }
        // Clearing the flag lets the handshake start fresh when this frame comes round again with
        // repeat on.
        preAnimationFrame.loaded = false;

        // 播放当前帧
        final AnimationFrame animationFrame = frames.get(frameIndex);
        // An ImageView shows the frame as its image and any other view as its background; the same
        // choice is used later to clear the frame and to check it.
        boolean isImageView = view instanceof ImageView;
        if (isImageView) {
            ((ImageView)view).setImageDrawable(animationFrame.drawable);
        } else {
            view.setBackgroundDrawable(animationFrame.drawable);
        }

        // 计算下一帧的序号，最后一帧之后按是否重复决定从头开始或结束
        int nextFrameIndex = frameIndex + 1;
        // Example with 3 frames: index 2 gives 3, which wraps to 0 when the view's repeat tag is
        // Boolean true. Otherwise it becomes -1 and playback ends; a missing tag counts as no
        // repeat.
        if (nextFrameIndex >= frames.size()) {
            if (view.getTag(R.id.frame_animation_repeat) != null
                    && (Boolean) view.getTag(R.id.frame_animation_repeat)) {
                nextFrameIndex = 0;
            } else {
                // 播放完毕
                nextFrameIndex = -1;
            }
        }

        // End of playback: free the current bitmap, remove it from the view, then notify the
        // caller.
        if (nextFrameIndex == -1) {
            // 播放完毕应该回收当前帧图片资源占用的内存
            if (animationFrame.drawable != null) {
                Bitmap bitmap = ((BitmapDrawable) animationFrame.drawable).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
                animationFrame.drawable = null;
            }

            animationFrame.loaded = false;

            if (isImageView) {
                ((ImageView)view).setImageDrawable(null);
            } else {
                view.setBackgroundDrawable(null);
            }
            if (onComplete != null) {
                onComplete.run();
            }
        } else {
            // 播放下一帧
            final AnimationFrame nextFrame = frames.get(nextFrameIndex);
            final int _nextFrameIndex = nextFrameIndex;

            // The timer waits this frame's duration while the next frame is decoded in parallel. A
            // frame therefore stays on screen for its duration or until decoding ends, whichever
            // is later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops the chain when the view no longer shows this frame's drawable, for
                    // example because another animation or the caller has set a different one.
                    boolean shouldContinue = (view instanceof ImageView)
                            ? (((ImageView)view).getDrawable() == animationFrame.drawable)
                            : (view.getBackground() == animationFrame.drawable);
                    if (!shouldContinue) {
                        return;
                    }
                    // If the decode task already finished, it has set loaded, so advance now.
                    // Otherwise mark the timer as done and let FrameDecodeTask advance when
                    // decoding ends.
                    if (nextFrame.loaded) {
                        startAnimation(frames, view, onComplete, _nextFrameIndex, handler);
                    } else {
                        nextFrame.loaded = true;
                    }
                }
            }, animationFrame.durationMs);

            MainThreadPoster poster = null;
            // Decodes the next frame through MainThreadPoster; the result meets the timer above
            // through nextFrame.loaded.
            poster.post(new FrameDecodeTask(nextFrame, view, handler, frames, onComplete, _nextFrameIndex));
        }
    }

    /**
     * 加载系统消息皮肤逐帧图片
     * @param frame
     * 逐帧图片信息来源
     */
    public static void loadSkinFrames(SystemNotificationSkin.Frame frame, View view,
                                      Runnable onStart, Runnable onComplete) {
        // The handler is bound to the main looper, so the timers and view updates in showFrame run
        // on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        SkinFrameCallback callback = new SkinFrameCallback(view, handler, onStart, onComplete);
        // Reading is only queued here; playback starts after the callback has decoded the first
        // frame.
        decodeSkinFrames(frame, view.getContext(), callback);
    }

    /**
     * 加载 xml 逐帧图片
     */
    public static void loadResourceFrames(int id, View view,
                                      Runnable onStart, Runnable onComplete) {
        Handler handler = new Handler(Looper.getMainLooper());
        ResourceFrameCallback callback = new ResourceFrameCallback(view, handler, onStart, onComplete);
        decodeXmlFrames(id, view.getContext(), callback);
    }

    /**
     * 把读取逐帧图片数据作为任务交给 MainThreadPoster 执行
     * 读取完成后回调 callback
     */
    private static void decodeSkinFrames(final SystemNotificationSkin.Frame frame,
                                         final Context context,
                                         final FrameLoadCallback callback) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // A missing or empty sequence ends the task without calling the callback, so
                // onStart and onComplete never run.
                String[] sequence = frame.getSequence();
                if (sequence == null || sequence.length == 0) return;
                List<AnimationFrame> frames = new ArrayList<AnimationFrame>();
                AssetManager assets = null;
                // 默认频率
                int defaultFrameRate = 10;
                int frameRate = (frame.getFrameRate() > 0) ? frame.getFrameRate() : defaultFrameRate;
                // Every frame gets the same integer duration: with no rate, the default of 10
                // gives 100 ms, and a rate of 24 gives 41 ms.
                int duration = 1000 / frameRate;
                try {
                    // Built-in skins come from the sysmsgskin asset folder and downloaded skins
                    // from skinDir/skinId/position/; in the downloaded case, missing files are
                    // skipped.
                    if (frame.isDefault()) {
                        assets = context.getResources().getAssets();
                        for (String image: sequence) {
                            // If an asset cannot be opened, the IOException leaves the loop, and
                            // the callback still receives the frames read before it.
                            InputStream is = assets.open("sysmsgskin/" + image);
                            byte[] bytes;
                            try {
                                bytes = IOUtils.toByteArray(is);
                            } finally {
                                IOUtils.closeQuietly(is);
                            }
                            AnimationFrame animationFrame = new AnimationFrame();
                            animationFrame.imageBytes = bytes;
                            animationFrame.durationMs = duration;
                            frames.add(animationFrame);
                        }
                    } else {
                        String skinDir = SystemNotificationSkinManager.getInstance().getSkinDir(context)
                                + "/" + frame.getSkinId()
                                + "/" + frame.getSkinPosition() + "/";
                        for (String image: sequence) {
                            File file = new File(skinDir + image);
                            if (file.exists() && file.isFile()) {
                                InputStream stream = new FileInputStream(file);
                                byte[] bytes;
                                try {
                                    bytes = IOUtils.toByteArray(stream);
                                } finally {
                                    IOUtils.closeQuietly(stream);
                                }
                                AnimationFrame animationFrame = new AnimationFrame();
                                animationFrame.imageBytes = bytes;
                                animationFrame.durationMs = duration;
                                frames.add(animationFrame);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Errors are only logged; the partially filled list is still delivered below.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onFramesLoaded(frames);
                }
            }
        });
    }

    private static void decodeXmlFrames(final int id,
                                        final Context context,
                                        final FrameLoadCallback callback) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                List<AnimationFrame> frames = new ArrayList<AnimationFrame>();
                // Expects an animation-list style resource whose item tags carry drawable and
                // duration attributes.
                XmlResourceParser xrp = context.getResources().getXml(id);
                try {
                    while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) {
                        // The start event needs no handling; next() below moves past it.
                        if (xrp.getEventType() == XmlResourceParser.START_DOCUMENT) {
                        } else if (xrp.getEventType() == XmlResourceParser.START_TAG) {
                            if (xrp.getName().equals("item")) {
                                byte[] bytes = null;
                                // Items without a duration attribute last 1000 ms.
                                int duration = 1000;
                                for (int i = 0; i < xrp.getAttributeCount(); i++) {
                                    if (xrp.getAttributeName(i).equals("drawable")) {
                                        // A compiled reference attribute reads as a marker
                                        // character followed by the decimal resource id, so
                                        // dropping the first character leaves the number parsed
                                        // below.
                                        String res = xrp.getAttributeValue(i).substring(1);
                                        // This local id shadows the XML resource id, which is used
                                        // only to open the parser above.
                                        int id = Integer.parseInt(res);
                                        InputStream in = context.getResources().openRawResource(id);
                                        try {
                                            bytes = IOUtils.toByteArray(in);
                                        } finally {
                                            IOUtils.closeQuietly(in);
                                        }
                                    } else if (xrp.getAttributeName(i).equals("duration")) {
                                        duration = xrp.getAttributeIntValue(i, 1000);
                                    }
                                }
                                AnimationFrame frame = new AnimationFrame();
                                frame.imageBytes = bytes;
                                frame.durationMs = duration;
                                frames.add(frame);
                            }
                        }
                        // Advances on every event, including the ones skipped above, so the loop
                        // reaches END_DOCUMENT.
                        xrp.next();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } finally {
                    // The parser is closed whether or not parsing succeeded, before the frames are
                    // handed on.
                    xrp.close();
                }
                if (callback != null) {
                    callback.onFramesLoaded(frames);
                }
            }
        });
    }
}
