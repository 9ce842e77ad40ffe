/*
 * Measures this app's upload traffic once a second on a Timer thread and feeds a Handler with the
 * current rate and a signal level. It also keeps a running total and the time since construction
 * for display. The sampler posts MSG_SPEED messages with the level in arg1 and a rate string in
 * obj, and updateSignal turns such a message into an icon and text. Sampling starts in the
 * constructor and runs until stop sets the shared flag and cancels the timer. blurBackground is a
 * separate static helper that paints a blurred, downscaled copy of a bitmap as a view's
 * background.
 */
package app.live;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetSpeedMonitor {

    private Context context;

    private Handler handler;
    private Timer timer;

    private double speed;

    public static final int MSG_SPEED = 1001;

    private AtomicBoolean stopped = new AtomicBoolean(false);

    private int signalLevel;

    private long startTime;

    /**
     * The first run happens at once and only sets the baseline, so the first rate message arrives
     * about one second later.
     */
    public NetSpeedMonitor(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        int uid = getAppUid(context);
        TimerTask task = new SpeedSampler(uid);
        timer = new Timer();
        timer.schedule(task, 0, 1000);
        startTime = System.currentTimeMillis();
    }

    /**
     * The bitmap is first stretched to the screen size, then drawn at one-eighth scale and shifted
     * by the view's position, so the part behind the view lands at the origin. For a 1080 by 1920
     * screen the blurred bitmap is 135 by 240 pixels.
     */
    public static void blurBackground(Bitmap bmp, View v) {
        Context ctx = v.getContext();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) screenWidth / bmp.getWidth());
        float scaleHeight = ((float) screenHeight / bmp.getHeight());
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), matrix, true);

        long startMs = System.currentTimeMillis();
        // Scale down to 1/8th linear size of original.
        bmp = Bitmap.createBitmap(screenWidth / 8, screenHeight / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.translate(-v.getLeft() / 8f, -v.getTop() / 8f);
        canvas.scale(1f / 8f, 1f / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        bmp = BitmapBlur.blur(bmp, 20, true);
        v.setBackground(new BitmapDrawable(ctx.getResources(), bmp));
    }

    /**
     * Returns -1 when the package lookup fails, and the constructor passes that value on to
     * TrafficStats as the uid.
     */
    public static int getAppUid(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * speed is a sum of per-second KB rates, so it approximates the total KB sent. It is divided
     * by 1024 while it stays at least 1024 to pick the unit; for example, 2048 gives "2.0MB".
     */
    public String getCostText() {
        String sign = "KB";
        int index = 0;
        double value = speed;
        while (value >= 1024 && index <= 2) {
            value /= 1024;
            index++;
            switch (index) {
                case 1:
                    sign = "MB";
                    break;
                case 2:
                    sign = "GB";
                    break;
            }
        }
        return context.getString(R.string.cost_flow) + String.format("%.1f%s", value, sign);
    }

    public String getElapsedText() {
        // Example: 3725 seconds since construction gives 01:02:05; hours are not wrapped at 24.
        long gap = (System.currentTimeMillis() - startTime) / 1000;
        long secondsOfOneMinute = gap % 60;
        long minutesOfOneHour = (gap / 60) % 60;
        long hourOfOneDay = (gap / 60) / 60;
        return String.format("%02d:%02d:%02d", hourOfOneDay, minutesOfOneHour, secondsOfOneMinute);
    }

    public void updateSignal(final LinearLayout layoutSignal, ImageView ivSignal, TextView tvSignal, Message msg) {
        if (!layoutSignal.isShown()) {
            layoutSignal.setVisibility(View.VISIBLE);
        }

        final int signal = msg.arg1;
        final String text = (String) msg.obj;

        // The icon changes only when the level differs from the last one seen. A level outside 1
        // to 3 is stored but leaves the icon as it was, while the text is always updated.
        if (signalLevel != signal) {
            signalLevel = signal;

            switch (signal) {
                case 1:
                    ivSignal.setImageResource(R.drawable.ic_5signal);
                    break;
                case 2:
                    ivSignal.setImageResource(R.drawable.ic_4singnal);
                    break;
                case 3:
                    ivSignal.setImageResource(R.drawable.ic_3signal);
                    break;
            }
        }

        tvSignal.setText(text);
    }

    /**
     * The flag lets a run that is already queued cancel itself, and a cancelled Timer cannot be
     * scheduled again.
     */
    public void stop() {
        stopped.set(true);
        timer.purge();
        timer.cancel();
    }

    public class SpeedSampler extends TimerTask {

        private int uid;
        /**
         * Zero means there is no baseline yet, so a zero byte count from TrafficStats keeps the
         * sampler priming.
         */
        private long lastBytes = 0;
        private long lastTimeMillis;

        public SpeedSampler(int uid) {
            this.uid = uid;
        }


        @Override
        public void run() {
            if (stopped.get()) {
                cancel();
                return;
            }
            // Counts only the bytes sent by this uid, so the rate measures upload traffic.
            long currentBytes = TrafficStats.getUidTxBytes(uid);
            if (lastBytes == 0) {
                lastBytes = currentBytes;
                lastTimeMillis = System.currentTimeMillis();
                return;
            }
            long currentTime = System.currentTimeMillis();
            // bytes per millisecond, roughly KB per second
            int kbs = (int) ((currentBytes - lastBytes) / (currentTime - lastTimeMillis));
            lastBytes = currentBytes;
            lastTimeMillis = currentTime;

            // Each sample adds its rate over about one second, so the sum tracks the KB sent since
            // monitoring began.
            speed += kbs;

            // Dropping any undelivered speed message first means the handler only sees the newest
            // sample.
            handler.removeMessages(MSG_SPEED);
            Message message = handler.obtainMessage(MSG_SPEED);
            final int signal;
            // Example: 120 KB/s is at least 100 but below 150, so the level is 2.
            if (kbs >= 150) {
                signal = 1;
            } else if (kbs >= 100) {
                signal = 2;
            } else {
                signal = 3;
            }
            message.arg1 = signal;
            message.obj = String.valueOf(kbs) + "kb/s";
            message.sendToTarget();
        }

    }

}
