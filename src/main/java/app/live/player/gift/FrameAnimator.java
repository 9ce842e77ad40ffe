/*
 * Shows drawable resources one after another as an ImageView's background, using a chain of
 * view.postDelayed callbacks. Each callback draws one frame and posts the next. The four
 * constructors pick a scheduler: a fixed or per-frame wait, each with or without an extra wait
 * before looping back to frame 0. Each constructor starts the chain at once. pause only sets a
 * flag; the next callback records its mode and index instead of drawing, and resume restarts that
 * scheduler from the recorded frame.
 */
package app.live.player.gift;

import android.widget.ImageView;

/**
 * 作用： 顺序播放图片
 */
public class FrameAnimator {
    private static final int MODE_DURATIONS_DELAYED = 1;
    private static final int MODE_SINGLE_DELAYED = 2;

    private static final int MODE_DURATIONS = 3;
    private static final int MODE_SINGLE = 4;
    private ImageView view;

    private int[] frames;
    private int duration;
    /**
     * Reaching this index decides between looping and ending. frames needs at least one entry,
     * because the first callback reads frames[0].
     */
    private int lastIndex;
    private int[] durations;
    /**
     * Extra wait before frame 0 of each new loop, used only by the delayed schedulers. A value of
     * zero or less falls back to the normal frame wait.
     */
    private int delay;
    /**
     * Written only by a callback that finds the animator paused, so resume knows which scheduler
     * to restart.
     */
    private int mode;

    private boolean paused;
    private boolean delayEnabled;

    private int frameIndex;
    private boolean repeat;

    public interface FrameListener {

        void onStart();

        void onLoop();

        void onAnimationEnd();
    }

    private FrameListener listener;

    public FrameAnimator(ImageView view, int[] frames, int duration, boolean repeat) {
        this.view = view;
        this.frames = frames;
        this.duration = duration;
        this.lastIndex = frames.length - 1;
        this.repeat = repeat;
        scheduleSingle(0);
    }

    /**
     * Each frame is drawn after waiting duration. For example, with three frames at 100 ms, frames
     * 0, 1 and 2 appear at 100, 200 and 300 ms, and when repeating, frame 0 appears again at 400
     * ms.
     */
    private void scheduleSingle(final int index) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The paused callback stores its own index, so resume draws this same frame rather
                // than skipping it.
                if (paused) {
                    if (paused) {
                        mode = MODE_SINGLE;
                        frameIndex = index;
                    }
                    return;
                }

                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                // Sets the background, not the image source, so any src image stays drawn on top.
                view.setBackgroundResource(frames[index]);

                if (index == lastIndex) {
                    if (repeat) {
                        if (listener != null) {
                            listener.onLoop();
                        }
                        scheduleSingle(0);
                    } else {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                } else {
                    scheduleSingle(index + 1);
                }
            }
        }, duration);
    }

    /**
     * This scheduler loops whatever repeat holds and never calls onAnimationEnd. For example, with
     * three frames, duration 100 and delay 500, frames appear at 100, 200 and 300 ms, and frame 0
     * appears again at 800 ms.
     */
    private void scheduleSingleDelayed(final int index) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        mode = MODE_SINGLE_DELAYED;
                        frameIndex = index;
                    }
                    return;
                }

                // Cleared on every frame, so only the wait after the last frame uses delay.
                delayEnabled = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                view.setBackgroundResource(frames[index]);

                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    delayEnabled = true;
                    scheduleSingleDelayed(0);
                } else {
                    scheduleSingleDelayed(index + 1);
                }
            }
        }, delayEnabled && delay > 0 ? delay : duration);
    }


    public FrameAnimator(ImageView view, int[] frames, int[] durations, boolean repeat) {
        this.view = view;
        this.frames = frames;
        this.durations = durations;
        this.lastIndex = frames.length - 1;
        this.repeat = repeat;
        scheduleDurations(0);
    }

    /**
     * Frame i is drawn after waiting durations[i], so durations must be at least as long as
     * frames.
     */
    private void scheduleDurations(final int index) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        mode = MODE_DURATIONS;
                        frameIndex = index;
                    }
                    return;
                }

                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                view.setBackgroundResource(frames[index]);

                if (index == lastIndex) {
                    if (repeat) {
                        if (listener != null) {
                            listener.onLoop();
                        }
                        scheduleDurations(0);
                    } else {
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                } else {
                    scheduleDurations(index + 1);
                }
            }
        }, durations[index]);
    }

    private void scheduleDurationsDelayed(final int index) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    mode = MODE_DURATIONS_DELAYED;
                    frameIndex = index;
                    return;
                }

                delayEnabled = false;

                if (index == 0 && listener != null) {
                    listener.onStart();
                }

                view.setBackgroundResource(frames[index]);

                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onLoop();
                    }
                    // delayEnabled is cleared on each frame, so only the wait before frame 0
                    // of the next loop uses delay when delay > 0.
                    delayEnabled = true;
                    scheduleDurationsDelayed(0);
                } else {
                    scheduleDurationsDelayed(index + 1);
                }
            }
        }, delayEnabled && delay > 0 ? delay : durations[index]);
    }


    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Identical to pause, so a later resume continues from where the animation stopped.
     */
    public void stop() {
        pause();
    }

    /**
     * Does nothing unless paused. Otherwise it posts the recorded frame again through the
     * scheduler stored in mode, with the wait that scheduler computes.
     */
    public void resume() {
        if (paused) {
            paused = false;
            switch (mode) {
                case MODE_DURATIONS:
                    scheduleDurations(frameIndex);
                    break;
                case MODE_SINGLE:
                    scheduleSingle(frameIndex);
                    break;
                case MODE_DURATIONS_DELAYED:
                    scheduleDurationsDelayed(frameIndex);
                    break;
                case MODE_SINGLE_DELAYED:
                    scheduleSingleDelayed(frameIndex);
                    break;
            }
        }
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    /**
     * The delayed constructors leave repeat false, but their schedulers loop anyway.
     */
    public FrameAnimator(ImageView view, int[] frames, int duration, int delay) {
        this.view = view;
        this.frames = frames;
        this.duration = duration;
        this.delay = delay;
        this.lastIndex = frames.length - 1;
        scheduleSingleDelayed(0);
    }

    public FrameAnimator(ImageView view, int[] frames, int[] durations, int delay) {
        this.view = view;
        this.frames = frames;
        this.durations = durations;
        this.delay = delay;
        this.lastIndex = frames.length - 1;
        scheduleDurationsDelayed(0);
    }

}
