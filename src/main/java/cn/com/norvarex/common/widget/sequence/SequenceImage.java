/*
 * Plays a sequence of images in this view one frame at a time. startPlay wraps each SequenceFrame
 * in a FrameTask and hands the list to the shared FrameRunner from a background task. For each
 * frame, processFrame loads the bitmap through Glide, copies it, posts the copy to the UI thread,
 * then sleeps for whatever is left of the frame's duration. It can also jump back to a loop index
 * while the frame's loop count is positive. lastBitmap is touched only inside the posted Runnable
 * and holds the previous copy so it can be recycled. Completion calls the caller's listener, and
 * detaching the view stops a running runner.
 */
package cn.com.norvarex.common.widget.sequence;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import cn.com.norvarex.common.download.AbstractTaskRunner;
import cn.com.norvarex.common.download.QueueTaskRunner;
import cn.com.norvarex.common.download.TaskCallback;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexAsyncTaskUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.ArrayList;
import java.util.List;

public class SequenceImage extends NorvarexImageView {

    /**
     * The same runner instance serves every startPlay call and is stopped in onDetachedFromWindow.
     */
    private FrameRunner mRunner = new FrameRunner();

    public SequenceImage(Context context) {
        this(context, null);
    }

    public SequenceImage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SequenceImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface SequenceListener {
        void end();
    }

    /**
     * Copy currently on screen, kept so it can be recycled once the next frame's copy has been
     * set.
     */
    private Bitmap lastBitmap;

    /**
     * Returns at once for a null or empty frame list, so the listener is never called in that
     * case. Task building, setTasks and start all run inside the async task, so the calling thread
     * is not held up by them.
     */
    public void startPlay(@NonNull final SequenceData data, final SequenceListener listener) {
        final List<SequenceFrame> frames = data.getFrames();
        if (frames == null || frames.size() == 0) return;

        NorvarexAsyncTaskUtil.execute("load_magic_images", new NorvarexAsyncTaskUtil.IDoAsyncTask<Void, Void, Void>() {

            @Override
            public Void doAsyncTask(Void... strings) throws Exception {
                List<FrameTask> tasks = new ArrayList<>();
                for (SequenceFrame frame : frames) {
                    tasks.add(new FrameTask(frame));
                }
                // Completion calls the listener's end() whatever the fail and success lists hold;
                // isFinishing always answers false.
                mRunner.setTasks(tasks, new TaskCallback() {

                    @Override
                    public boolean isFinishing() {
                        return false;
                    }

                    @Override
                    public void onTaskStart(Object taskId) {
                        // The cast relies on the runner passing the FrameTask object itself as
                        // taskId.
                        onFrameStart((FrameTask) taskId);
                    }

                    @Override
                    public void onTaskProgress(Object taskId, int percent) {
                        onFrameProgress((FrameTask) taskId, percent);
                    }

                    @Override
                    public void onTasksComplete(List failList, List successList) {
                        // The listener may be null, and completion is then silent.
                        if (listener != null) {
                            listener.end();
                        }
                    }

                    public void onFrameStart(FrameTask frame) {
                    }

                    public void onFrameProgress(FrameTask frame, int percent) {
                    }
                });

                mRunner.start(data.getStartOption());
                return null;
            }
        }, null, new Void[]{});
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops only a running runner, so a detached view no longer has frames posted to it.
        if (mRunner.isRunning())
            mRunner.stop();
        super.onDetachedFromWindow();
    }

    /**
     * Adapts one SequenceFrame to the runner's ITask contract; getFrame gives processFrame access
     * to the frame data.
     */
    private class FrameTask implements QueueTaskRunner.ITask {
        private SequenceFrame frame;

        private FrameTask(SequenceFrame frame) {
            this.frame = frame;
        }

        @Override
        public boolean isComplete() {
            return false;
        }

        @Override
        public int getTaskId() {
            return 0;
        }

        private SequenceFrame getFrame() {
            return frame;
        }
    }

    /**
     * Runner whose per-task result is a Boolean: false when a frame has no data or URL, true after
     * it has been shown.
     */
    private class FrameRunner extends AbstractTaskRunner<FrameTask, Boolean> {

        @Override
        protected Boolean processFrame(FrameTask frame) throws Throwable {
            try {
                final SequenceFrame frameData = frame.getFrame();
                // A frame without data or URL is skipped with false at once, without waiting out
                // its duration.
                if (frameData == null || frameData.getUrl() == null) return false;

                long duration = frameData.getDuration();
                // The start time is taken before loading, so the load time counts toward the
                // frame's duration.
                long start = System.currentTimeMillis();

                ImageRequest request = new ImageRequest.Builder().url(frame.getFrame().getUrl()).build();
                // submit().get() blocks this thread until the bitmap is decoded; a load failure
                // surfaces here as an exception.
                final Bitmap loaded = Glide.with(getContext()).asBitmap().load(request.getUrl()).submit().get();
                // The view shows its own copy, so recycling it leaves the image library's cached bitmap intact.
                final Bitmap bitmap = loaded.copy(loaded.getConfig() != null ? loaded.getConfig() : Bitmap.Config.ARGB_8888, false);
                // The new copy is set before the old one is recycled, so the view is never left
                // holding a recycled bitmap.
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                        if (lastBitmap != null && !lastBitmap.isRecycled()) {
                            lastBitmap.recycle();
                            lastBitmap = null;
                        }
                        lastBitmap = bitmap;
                    }
                });
                //补足该帧的展示时长
                long timeCost = System.currentTimeMillis() - start;
                // Example: duration 100 ms and a 30 ms load give remainTime 70, so the thread
                // sleeps 70 ms; a 150 ms load gives -50 and the frame ends at once.
                long remainTime = duration - timeCost;
                if (remainTime > 0) {
                    Thread.sleep(remainTime);
                }

                //在设置好以后重新调用循环
                int count = frameData.getLoopCount();
                // Looping needs a positive count and a non-negative index; moveTo(index) is called
                // and the count is decremented and written back into the SequenceFrame itself.
                // Example: a count of 2 triggers moveTo on two passes, and on the next pass the
                // count is 0. Because the count is stored in the frame data, a second play of the
                // same SequenceData starts with the reduced count.
                if (count > 0) {
                    int index = frameData.getLoopIndex();
                    if (index >= 0) {
                        moveTo(index);
                        count--;
                        frameData.setLoopCount(count);
                    }
                }
                return true;
            } catch (Exception e) {
                throw e;
            }
        }
    }
}
