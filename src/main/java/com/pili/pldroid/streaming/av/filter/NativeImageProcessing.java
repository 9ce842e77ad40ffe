/*
 * Runs a frame filter on its own Looper thread. Frames given to processFrame are queued to a
 * MessageHandler, run through the native addBeautyFilter on that thread, and then forwarded to the
 * output FrameHandler as message 1. The constructor that takes a FrameHandler starts the thread
 * and blocks until the handler exists. The no-argument constructor starts nothing and only serves
 * the native shader getters. The lock guards running, ready and handler between the caller and the
 * looper thread, and stopFilter queues native terminate before the looper quits.
 */
package com.pili.pldroid.streaming.av.filter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pili.pldroid.streaming.SharedLibraryNameHelper;
import com.pili.pldroid.streaming.StreamingSettings;
import com.pili.pldroid.streaming.av.common.PLAVFrame;
import com.pili.pldroid.streaming.av.video.soft.handler.FrameHandler;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 美颜处理native代码
 */
public final class NativeImageProcessing extends Thread {
    /**
     * Captured once at class initialisation from the shared library helper.
     */
    public static final boolean libraryLoaded = SharedLibraryNameHelper.getInstance().isLibraryLoaded();
    private Object lock = new Object();
    private FrameHandler outputHandler;  // 消息分发器
    private MessageHandler handler;
    /**
     * Set by startLooperThread and cleared only after the loop in run exits, so a second start is
     * refused while a looper thread exists.
     */
    boolean running = false;
    /**
     * True only from handler creation until stopFilter or loop exit.
     */
    boolean ready = false;

    public NativeImageProcessing() {
        Log.i("NativeImageProcessing", "Native image processing initialized for getting shader.");
    }

    public NativeImageProcessing(FrameHandler outputHandler) {
        // Assigned before the thread starts, so renderFrame on the looper thread has a target.
        this.outputHandler = outputHandler;
        this.startLooperThread();
        Log.i("NativeImageProcessing", "Native image processing thread started.");
    }

    // 启动处理线程，并等待其消息循环就绪
    private void startLooperThread() {
        synchronized (this.lock) {
            if (this.running) {
                Log.w("NativeImageProcessing", "Processing thread running when start requested");
                return;
            }
            this.running = true;
            // The new Thread takes this object as its Runnable, so run executes on that thread.
            Thread thread = new Thread(this, "NativeImageProcessing");
            // 10 is Thread.MAX_PRIORITY.
            thread.setPriority(10);
            thread.start();
            // Loops because wait can return spuriously. Interrupts are swallowed, so the
            // constructor returns only once run has created the handler.
            while (!this.ready) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    continue;
                }
            }
        }
    }

    public boolean isReady() {
        return this.ready;
    }

    public void processFrame(PLAVFrame frame) {
        // Frames that arrive before the looper is ready or after shutdown are dropped silently.
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(0, frame));
        }
    }

    public void stopFilter() {
        if (this.handler != null) {
            Log.i("NativeImageProcessing", "Terminate filter.");
            synchronized (this.lock) {
                this.ready = false;
            }

            // Pending frames are discarded first, so no frame reaches the native filter after
            // terminate; then 1 (terminate) runs before 2 (quit).
            this.handler.removeCallbacksAndMessages(null);
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.handler.sendMessage(this.handler.obtainMessage(2));
        }
    }

    public String getExtShaderSource() {
        return this.getExtFragmentShader();
    }

    public String getShaderSource() {
        return this.getFragmentShader();
    }

    public void run() {
        Log.d("NativeImageProcessing", "Starting looper");
        // Looper.prepare()用来给当前线程实例化一个Looper，这样这个线程就有了一个消息队列，
        // 而不是仅仅是一个执行代码串的方法
        Looper.prepare();
        synchronized (this.lock) {
            // Bound to this thread's Looper because Looper.prepare was called just before.
            this.handler = new MessageHandler(this);
            // Notifying before setting ready is harmless: the waiter cannot re-check ready until
            // this block releases the lock.
            this.lock.notify();
            this.ready = true;
        }
        // Blocks until message 2 quits the looper.
        Looper.loop();
        // Reset after the loop, so processFrame drops frames and startLooperThread may start a new
        // thread.
        synchronized (this.lock) {
            this.running = false;
            this.ready = false;
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        Log.d("NativeImageProcessing", "shutting down looper");
    }

    private void renderFrame(PLAVFrame frame) {
        this.addBeautyFilter(frame.mBuffer, frame.mCurrentWidth, frame.mCurrentHeight);
        // 分发消息
        this.outputHandler.sendMessage(this.outputHandler.obtainMessage(1, frame));
    }

    private void shutdown() {
        this.terminate();
    }

    private native void addBeautyFilter(ByteBuffer p0, int p1, int p2);

    private native String getExtFragmentShader();

    private native String getFragmentShader();

    private native void terminate();

    public static class MessageHandler extends Handler {
        private WeakReference<NativeImageProcessing> processingRef;

        public MessageHandler(NativeImageProcessing processing) {
            this.processingRef = new WeakReference<>(processing);
        }

        public void handleMessage(Message message) {
            int what = message.what;
            Object obj = message.obj;
            // The weak reference keeps queued messages from holding the processor alive; once it
            // is collected, messages are ignored.
            if (this.processingRef.get() != null) {
                if (StreamingSettings.getInstance().isLoggingEnabled()) {
                    Log.i("NativeImageProcessing", "what:" + what + ",obj:" + obj);
                }

                switch (what) {
                    case 0:
                        (this.processingRef.get()).renderFrame((PLAVFrame) obj);
                        break;
                    case 1:
                        (this.processingRef.get()).shutdown();
                        break;
                    case 2:
                        // Quits the looper of the current thread, which is the processing thread
                        // because the handler was created there.
                        Looper.myLooper().quit();
                }

            }
        }
    }
}
