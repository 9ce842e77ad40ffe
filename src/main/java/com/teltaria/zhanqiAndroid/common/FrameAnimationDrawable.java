/*
 * Plays frame-by-frame animations on a View, taking frames from either an XML resource of item
 * tags or a skin's image sequence, and keeps only a few decoded bitmaps in memory. Frames are
 * first read as raw bytes on a background thread, where the first one is also decoded. showFrame
 * then runs on the main thread: it shows the current frame, recycles the previous one and decodes
 * the next in the background. Each step waits for both the frame's duration and the next decode.
 * Playback loops while the view's frame_animation_repeat tag is true; otherwise it clears the view
 * and runs onEnd.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FrameAnimationDrawable {
    /**
     * data holds the encoded image, and drawable holds its decoded form only while the frame is on
     * or near the screen. loaded also serves as the meeting flag between the timer and the decoder
     * in showFrame.
     */
    public static class AnimationFrame {
        byte[] data;
        Drawable drawable;
        int duration = 0;
        boolean loaded = false; //true表示已加载，false表示未加载
    }

    /**
     * This is called on the background thread that read the frames, not on the main thread.
     */
    public interface OnDrawableLoadedListener {
        void onDrawableLoaded(List<AnimationFrame> list);
    }


    public static void startResourceAnimation(
            final int resId,
            final View view,
            final Runnable onStart,
            final Runnable onEnd) {
        // The handler is bound to the main looper so that showFrame and its timers run where the
        // view can be touched, whatever thread the loader calls back on.
        final Handler handler = new Handler(Looper.getMainLooper());
        loadFramesFromResource(resId, view.getContext(), new OnDrawableLoadedListener() {
            public void onDrawableLoaded(final List<AnimationFrame> list) {
                // An empty list means no frame could be read, so nothing starts and neither
                // onStart nor onEnd runs.
                if(list == null || list.size() == 0) {
                    return;
                }
                AnimationFrame firstFrame = list.get(0);
                // The first frame is decoded here, still on the loader's thread, so showFrame(0)
                // can display it at once.
                firstFrame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(firstFrame.data, 0, firstFrame.data.length));
                firstFrame.loaded = true;
                handler.post(new Runnable() {
                    public void run() {
                        if(onStart != null) {
                            onStart.run();
                        }
                        showFrame(list, view, onEnd, 0, handler);
                    }
                });
            }
        });
    }
    private static void loadFramesFromResource(
            final int resId,
            final Context context,
            final OnDrawableLoadedListener loadedListener) {
        TaskRunner.runInBackground(new Runnable() {
            public void run() {
                ArrayList<AnimationFrame> list = new ArrayList<>();
                Resources resources = context.getResources();
                int id= resId;
                XmlResourceParser parser = resources.getXml(id);
                try {
                    int eventType = parser.getEventType();
                    while(eventType != XmlPullParser.END_DOCUMENT)
                    {
                        if(eventType == XmlPullParser.START_TAG)
                        {
                            if(parser.getName().equals("item"))
                            {
                                byte[] data = null;
                                // An item without a duration attribute lasts 1000 ms.
                                int duration = 1000;
                                for(int i=0; i<parser.getAttributeCount(); i++) {
                                    if(parser.getAttributeName(i).equals("drawable")) {
                                        // 属性值形如"@123456"，去掉"@"得到资源id
                                        int drawableId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
                                        data = IOUtils.toByteArray(resources.openRawResource(drawableId));
                                    }else if(parser.getAttributeName(i).equals("duration")) {
                                        duration = parser.getAttributeIntValue(i, 1000);
                                    }
                                }
                                AnimationFrame frame = new AnimationFrame();
                                frame.data = data;
                                frame.duration = duration;
                                list.add(frame);
                            }
                        }
                        eventType = parser.next();
                    }
                }catch(IOException | XmlPullParserException e) {
                    // A parse or read error ends the loop, but the frames collected so far are
                    // still passed to the listener.
                    e.printStackTrace();
                }
                if(loadedListener != null) {
                    loadedListener.onDrawableLoaded(list);
                }
            }
        });
    }

    private static void showFrame(
            final List<AnimationFrame> list,
            final View view,
            final Runnable onEnd,
            final int index,
            final Handler handler) {
        // The previous frame wraps around: for index 0 it is the last frame, whose bitmap, if any,
        // is the one shown just before a repeat.
        final AnimationFrame prevFrame = list.get(index == 0 ? list.size() - 1 : index - 1);
        if(prevFrame.drawable != null) {
            Bitmap bitmap = ((BitmapDrawable)prevFrame.drawable).getBitmap();
            if(bitmap != null) {
                bitmap.recycle();
            }
            prevFrame.drawable = null;
        }
        // Resetting loaded lets this frame take part in the timer/decoder handshake again when a
        // repeat comes back to it.
        prevFrame.loaded = false;
        final AnimationFrame currFrame = list.get(index);
        boolean isViewIsImageView = view instanceof ImageView;
        if(isViewIsImageView) {
            ((ImageView)view).setImageDrawable(currFrame.drawable);
        }else {
            view.setBackgroundDrawable(currFrame.drawable);
        }
        // -1>>>1 is Integer.MAX_VALUE, an index no list can reach, so it serves as the stop
        // marker.
        int endFlag = -1>>>1;
        int nextIndex = index+1;
        if(nextIndex >= list.size()) {
            boolean repeat = false;
            // The repeat choice is read from the view tag at each pass over the end, so setting
            // the tag to false during playback stops after the current loop.
            if(view.getTag(R.id.frame_animation_repeat) != null &&
                    (Boolean)view.getTag(R.id.frame_animation_repeat)) {
                repeat = true;
            }
            if(repeat) {
                nextIndex = 0;
            }else {
                nextIndex = endFlag;
            }
        }
        // On stop, the last bitmap is recycled and the view is cleared, so the view holds no
        // drawable whose bitmap was recycled; onEnd runs last.
        if(nextIndex == endFlag) {
            if(currFrame.drawable != null) {
                Bitmap bitmap = ((BitmapDrawable)currFrame.drawable).getBitmap();
                if(bitmap != null) {
                    bitmap.recycle();
                }
                currFrame.drawable = null;
            }
            currFrame.loaded = false;
            if(isViewIsImageView) {
                ((ImageView)view).setImageDrawable(null);
            }else {
                view.setBackgroundDrawable(null);
            }
            if(onEnd != null) {
                onEnd.run();
            }
        }else {
            final int nextPos = nextIndex;
            final AnimationFrame nextFrame = list.get(nextIndex);

            // 计时到期和下一帧解码完成两者都发生后才切换到下一帧
            handler.postDelayed(new Runnable() {
                public void run() {
                    boolean viewIsImageView = view instanceof ImageView;
                    boolean isSameDrawable = false;
                    if(viewIsImageView) {
                        if(((ImageView)view).getDrawable() == currFrame.drawable) {
                            isSameDrawable = true;
                        }
                    }else {
                        if(view.getBackground() == currFrame.drawable) {
                            isSameDrawable = true;
                        }
                    }
                    // The timer side continues only if the view still shows this frame's drawable,
                    // so replacing or clearing the view's image ends the chain from here.
                    if(isSameDrawable) {
                        // Example: with a 100 ms frame and a 30 ms decode, the decoder sets loaded
                        // first and the timer shows the next frame at 100 ms. With a 150 ms
                        // decode, the timer sets loaded and the decoder posts the switch at 150
                        // ms.
                        if(nextFrame.loaded) {
                            showFrame(list, view, onEnd, nextPos, handler);
                        }else {
                            nextFrame.loaded = true;
                        }
                    }
                }
            }, currFrame.duration);

            TaskRunner.runInBackground(new Runnable() {
                public void run() {
                    // Decoding runs off the main thread. The switch itself is posted back to the
                    // handler because views must be changed on the main thread.
                    nextFrame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(nextFrame.data, 0, nextFrame.data.length));
                    if(nextFrame.loaded) {
                        handler.post(new Runnable() {
                            public void run() {
                                showFrame(list, view, onEnd, nextPos, handler);
                            }
                        });
                    }else {
                        nextFrame.loaded = true;
                    }
                }
            });
        }
    }

    /**
     * Uses the same start sequence as startResourceAnimation, with frames read from a notification
     * skin instead of an XML resource.
     */
    public static void startSkinAnimation(
            final SystemNotificationSkin.Frame frame,
            final View view,
            final Runnable onStart,
            final Runnable onEnd) {
        final Handler handler = new Handler(Looper.getMainLooper());
        loadFramesFromSkin(frame, view.getContext(), new OnDrawableLoadedListener() {
            public void onDrawableLoaded(final List<AnimationFrame> list) {
                if(list == null || list.size() == 0) {
                    return;
                }
                AnimationFrame firstFrame = list.get(0);
                firstFrame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(firstFrame.data, 0, firstFrame.data.length));
                firstFrame.loaded = true;
                handler.post(new Runnable() {
                    public void run() {
                        if(onStart != null) {
                            onStart.run();
                        }
                        showFrame(list, view, onEnd, 0, handler);
                    }
                });
            }
        });
    }



    private static void loadFramesFromSkin(final SystemNotificationSkin.Frame frame,
                                           final Context context,
                                           final OnDrawableLoadedListener loadedListener) {
        TaskRunner.runInBackground(new Runnable() {
            public void run() {
                String[] sequence = frame.getSequence();
                // An empty or missing sequence returns without calling the listener, so the
                // animation never starts.
                if(sequence == null || sequence.length == 0) {
                    return;
                }
                ArrayList<AnimationFrame> list = new ArrayList<>();
                int duration;
                if(frame.getFrameRate() > 0) {
                    // The frame rate becomes a per-frame delay by integer division, e.g. 24 fps
                    // gives 41 ms and 3 fps gives 333 ms. Zero or negative rates fall back to 100
                    // ms.
                    duration = 1000 / frame.getFrameRate();
                }else {
                    duration = 100;
                }
                try {
                    if(frame.isDefault()) {
                        AssetManager assetManager = context.getResources().getAssets();
                        for(String item : sequence) {
                            byte[] data = IOUtils.toByteArray(assetManager.open("sysmsgskin/" + item));
                            // Inside the loop, this local frame is the new AnimationFrame and
                            // shadows the skin parameter of the same name.
                            AnimationFrame frame = new AnimationFrame();
                            frame.data = data;
                            frame.duration = duration;
                            list.add(frame);
                        }
                    }else {
                        // Non-default skins are read from the skin id and skin position subfolders
                        // under SkinStorage's skin directory.
                        String dirUri =
                                SkinStorage.getInstance().getSkinDir(context) +
                                "/" + frame.getSkinId() + "/" + frame.getSkinPosition() + "/";
                        for(String item : sequence) {
                            File file = new File(dirUri + item);
                            // Missing files are skipped, so the animation may have fewer frames
                            // than the sequence lists.
                            if(file.exists() && file.isFile()) {
                                byte[] data = IOUtils.toByteArray(new FileInputStream(file));
                                AnimationFrame frame = new AnimationFrame();
                                frame.data = data;
                                frame.duration = duration;
                                list.add(frame);
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException stops reading at that item, but the frames read before it are
                    // still delivered.
                    e.printStackTrace();
                }
                if(loadedListener != null) {
                    loadedListener.onDrawableLoaded(list);
                }
            }
        });
    }
}
