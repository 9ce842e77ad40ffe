/*
 * Draws a wave image and reveals only a moving vertical band of it. configure supplies the drawing
 * size and direction and must run before anything is drawn. startAnimation then runs a background
 * thread that steps the shared volatile offset and requests redraws, and each onDraw masks the
 * wave down to the band that offset selects. RIGHT mirrors the image and sweeps left to right,
 * while LEFT keeps it unmirrored and sweeps right to left. The idle flag lets only one sweep
 * thread run at a time.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Message;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.theme.LiveTheme;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;

import app.base.MessageDispatcher;
import app.view.listener.MessageCallback;
import cn.com.norvarex.common.utils.ResourceUtil;

public class WaveLine extends ImageView {
    /**
     * Left edge of the band as a percentage of waveWidth. The band is 20 units wide, and at the
     * ends of the sweep range, -20 and 100, it is empty.
     */
    private volatile float offset = 100;
    private Paint paint;
    private int waveWidth = 0;
    private int waveHeight = 0;
    private boolean configured = false;
    public int waveResId = 0;
    private Bitmap cachedBitmap;
    private volatile boolean idle = true;
    private Context context;
    private LiveTheme.ANIMATION_DIRECTION direction;
    private Thread animThread;
    private MessageDispatcher handler;


    public WaveLine(Context context) {
        super(context);
        this.context = context;
        waveResId = ResourceUtil.getDrawableId(context, "norvarex_live_wave");
        initHandler();
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void initHandler() {
        handler = new MessageDispatcher();
        handler.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages whose what is 555 trigger a redraw; other messages are ignored.
                if (msg.what == 555) {
                    invalidate();
                }
            }
        });
    }

    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            //关闭位图过滤
            paint.setFilterBitmap(false);
            //设置抗锯齿
            paint.setAntiAlias(true);
            //只保留下层与上层相交的部分
            paint.setXfermode(dstInXfermode);
        }
    }

    public Bitmap createWaveBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF;
        // The band is clipped to the bitmap. For width 200, offset -10 gives 0 to 20, offset 50
        // gives 100 to 140, and offset 90 gives 180 to 200. The default Paint is opaque, so the
        // rectangle works as a mask.
        if (offset < 0) {
            rectF = new RectF(0, 0, (offset + 20) / 100 * width, height);
        } else if (offset > 80) {
            rectF = new RectF(offset / 100 * width, 0, width, height);
        } else {
            rectF = new RectF(offset / 100 * width, 0, (offset + 20) / 100 * width, height);
        }

        canvas.drawRect(rectF, paint);
        return bitmap;
    }

    public void configure(int width, int height, LiveTheme.ANIMATION_DIRECTION direction) {
        waveWidth = width;
        waveHeight = height;
        configured = true;
        this.direction = direction;
    }

    public synchronized void startAnimation() {
        // The check and update run under the object lock, so concurrent callers start at most one
        // thread. If configure was never called, direction is null, offset is left unchanged and
        // the thread exits at once.
        if (idle) {
            idle = false;
            if (direction == LiveTheme.ANIMATION_DIRECTION.RIGHT) {
                offset = -20;
            } else if (direction == LiveTheme.ANIMATION_DIRECTION.LEFT) {
                offset = 100;
            }
            animThread = new Thread(new WaveAnimator());
            animThread.start();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until configure has run, nothing is drawn, not even the ImageView's own drawable.
        if (configured) {

            BitmapDrawable backgroundDrawable = (BitmapDrawable) context.getResources().getDrawable(waveResId);
            Bitmap originBitmap = null;
            if (direction == LiveTheme.ANIMATION_DIRECTION.RIGHT) {
                Bitmap sourceBitmap = backgroundDrawable.getBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1, 1);
                originBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
            } else if (direction == LiveTheme.ANIMATION_DIRECTION.LEFT) {
                originBitmap = backgroundDrawable.getBitmap();
            }

            Drawable drawable = new BitmapDrawable(originBitmap);
            if (drawable instanceof NinePatchDrawable) {
                return;
            }

            initPaint();

            // The offscreen layer confines the DST_IN mask to the wave drawn inside it, so content
            // already on the canvas is not cut away. restoreToCount composites the layer back.
            int sc = canvas.saveLayer(0, 0, waveWidth, waveHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            drawable.setBounds(0, 0, waveWidth, waveHeight);
            drawable.draw(canvas);
            // The previous frame's mask is recycled before a new one is made, so only one mask
            // bitmap is held at a time.
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
                cachedBitmap = createWaveBitmap(waveWidth, waveHeight);
            } else {
                cachedBitmap = createWaveBitmap(waveWidth, waveHeight);
            }
            canvas.drawBitmap(cachedBitmap, 0, 0, paint);
            canvas.restoreToCount(sc);
        }
    }


    //只保留下层与上层相交的部分
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);


    public class WaveAnimator implements Runnable {
        @Override
        public void run() {
            if (direction == LiveTheme.ANIMATION_DIRECTION.RIGHT) {
                // Each step adds 0.1 after sleeping at least 1 ms, so a full 120-unit sweep takes
                // 1200 steps and at least about 1.2 s. postInvalidate is used because this runs
                // off the UI thread.
                while (offset < 100) {
                    try {
                        Thread.sleep(1);
                        offset += 0.1;
                        postInvalidate();
                    } catch (InterruptedException err) {
                        ReportManager.getInstance().getReport().report(err);
                    }
                }
            } else if (direction == LiveTheme.ANIMATION_DIRECTION.LEFT) {
                while (offset > -20) {
                    try {
                        Thread.sleep(1);
                        offset -= 0.1;
                        postInvalidate();

                    } catch (InterruptedException err) {
                        ReportManager.getInstance().getReport().report(err);
                    }
                }
            }
            idle = true;
        }

    }
}
