/*
 * Lets the user pan and pinch-zoom a picture, loaded from the launching intent's data URI, behind
 * a square crop window whose side equals the view width. It then renders that window into a square
 * bitmap of the requested size and returns it either as a Base64 extra or as a URI. A single
 * finger drives pictureMatrix through MoveTouchListener, and two fingers drive it through
 * ScaleTouchListener. Both listeners change the same matrix and basePoint, and each change is
 * pushed to the ImageView. Layout-dependent setup runs in a posted runnable, and init must run
 * before the fit step because it fills cropperAreas.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;
import app.ad.core.util.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureCropperActivity extends Activity {

    public static final String RET_TYPE_SIZE = "size";
    public static final String RET_TYPE_BASE64 = "base64";
    /**
     * Used both for loading the picture and for the output bitmap, so the result has no alpha
     * channel.
     */
    private final Bitmap.Config config = Bitmap.Config.RGB_565;
    private View topmaskView;    //头像上半部分遮罩
    private View bottommaskView;  //头像下半部分遮罩
    private ImageView pictureView;  //头像
    private View sureView;
    /**
     * Last touch position in view coordinates for drags; also the pivot for
     * scalePictureToFullCropper, which is (0,0) on the first call from the posted runnable.
     */
    private Point basePoint;    // 手势基准点
    private View.OnTouchListener moveHandler; //移动事件
    private View.OnTouchListener scaleHandler; //缩放事件
    /**
     * Receives the next touch event; onTouchEvent picks it for each event from the pointer count.
     */
    private View.OnTouchListener touchHandler; //当前事件
    private Bitmap picture; //原图
    private Matrix pictureMatrix;  //缩放操作
    /**
     * Crop window in view coordinates; null until init runs after layout.
     */
    private Rect cropperAreas; //截取的区域
    /**
     * Side length in pixels of the square output bitmap.
     */
    private int resultSize; //截图的大小
    private boolean isBase64; //是否是返回base64格式，否则为uri

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picturecropper_activity);

        topmaskView = findViewById(R.id.picturecropper_topmask);
        bottommaskView = findViewById(R.id.picturecropper_bottommask);
        pictureView = (ImageView) findViewById(R.id.picturecropper_picture);
        sureView = findViewById(R.id.picturecropper_sure);

        // Posting defers this until after layout, so the view's width and height are real when
        // init reads them.
        pictureView.post(new Runnable() {
            @Override
            public void run() {
                init();
                scalePictureToFullCropper();
                moveToCenter();
            }
        });

        moveHandler = new MoveTouchListener();
        scaleHandler = new ScaleTouchListener();

        touchHandler = moveHandler;
        basePoint = new Point();
        // From here on the activity owns this matrix, and the MATRIX scale type makes the view
        // draw the picture with it.
        pictureMatrix = new Matrix(pictureView.getImageMatrix());
        pictureView.setScaleType(ImageView.ScaleType.MATRIX);
        sureView.setEnabled(false);

        //接收数据
        Intent in = getIntent();
        // Without the extras, the output defaults to 100 px and a URI result.
        if (in != null) {
            //大小
            resultSize = in.getIntExtra(RET_TYPE_SIZE, 100);
            isBase64 = in.getBooleanExtra(RET_TYPE_BASE64, false);
            //数据
            Uri data = in.getData();
            try {
                // If loading throws or returns null, the crop button stays disabled and the layout
                // helpers return early on the null picture.
                picture = BitmapUtils.loadBitmap(this, data, config);
                if (picture != null) {
                    //显示
                    pictureView.setImageBitmap(picture);
                    sureView.setEnabled(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void init() {
        //获取截取区域
        int pictureViewWidth = pictureView.getWidth();
        int pictureViewHeight = pictureView.getHeight();
        // Each mask covers half the height left over by the square; for a 1080x1920 view they are
        // 420 px tall and the crop area is (0,420,1080,1500).
        int height = (pictureViewHeight - pictureViewWidth) / 2;
        //上面的遮罩
        ViewGroup.LayoutParams vlp = topmaskView.getLayoutParams();
        vlp.height = height;
        topmaskView.setLayoutParams(vlp);
        //下面的遮罩
        vlp = bottommaskView.getLayoutParams();
        vlp.height = height;
        bottommaskView.setLayoutParams(vlp);
        //截取区域
        cropperAreas = new Rect(0, height, pictureViewWidth, height + pictureViewWidth);
    }

    public void onCancel(View view) {
        debug("cancel");
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * If an exception is caught, setResult is never reached, so finish delivers the default
     * canceled result; in URI mode the MediaStore insert is tried first, with a local JPEG file as
     * fallback.
     */
    public void onCrop(View view) {
        debug("crop");
        //裁切
        Bitmap crop = crop();
        //返回数据
        Intent ret = new Intent();
        if (isBase64) {
            try {
                String base64 = BitmapUtils.toBase64(crop);
                ret.putExtra(RET_TYPE_BASE64, base64);
                setResult(RESULT_OK, ret);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String path = MediaStore.Images.Media.insertImage(PictureCropperActivity.this.getContentResolver(), crop, "icon", "icon");
                if (path != null) {
                    ret.setData(Uri.parse(path));
                } else {
                    ret.setData(Uri.fromFile(saveImageFile(crop, "avatar.jpg")));
                }
                setResult(RESULT_OK, ret);
            } catch (Exception e) {
                Toast.makeText(PictureCropperActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        finish();
    }


    /**
     * Copies the on-screen matrix, shifts it up so the window's top lands at y=0 (left is already
     * 0), then scales by resultSize/width. With width 1080 and size 100, view point (540,960)
     * becomes (540,540), then (50,50), the output centre.
     */
    private Bitmap crop() {
        Bitmap dest = Bitmap.createBitmap(resultSize, resultSize, config);
        Canvas canvas = new Canvas(dest);
        Paint p = new Paint();
        p.setAntiAlias(true);
        Matrix matrix = new Matrix(pictureMatrix);
        matrix.postTranslate(0, -cropperAreas.top);
        float scale = ((float) resultSize * 1) / cropperAreas.width();
        matrix.postScale(scale, scale);
        canvas.drawBitmap(picture, matrix, p);
        return dest;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_POINTER_UP event still reports two pointers, so it reaches the scale handler.
        // Before that, basePoint is moved to the finger that stays down, so the next one-finger
        // move continues from it without a jump.
        if (event.getPointerCount() == 2) {
            touchHandler = scaleHandler;
            int action = event.getAction();
            int actionIndex = action & MotionEvent.ACTION_MASK;
            if (actionIndex == MotionEvent.ACTION_POINTER_UP) {
                int pointIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                //不是点中的那一点
                int pickUpIndex = ~pointIndex & 0x1;
                int x = (int) event.getX(pickUpIndex);
                int y = (int) event.getY(pickUpIndex);
                basePoint.set(x, y);
            }
        } else {
            touchHandler = moveHandler;
        }
        return touchHandler.onTouch(pictureView, event);
    }

    //防止图片拿出截取的边框
    private void movePictureInCropperBounds() {
        if (picture == null) {
            return;
        }
        float[] values = new float[9];
        pictureMatrix.getValues(values);
        float left = values[2];
        float top = values[5];
        float right = left + values[0] * picture.getWidth();
        float bottom = top + values[4] * picture.getHeight();
        float deltaX = 0;
        float deltaY = 0;

        if (left > cropperAreas.left) {
            deltaX = cropperAreas.left - left;
        }
        if (top > cropperAreas.top) {
            deltaY = cropperAreas.top - top;
        }
        if (right < cropperAreas.right) {
            deltaX = cropperAreas.right - right;
        }
        if (bottom < cropperAreas.bottom) {
            deltaY = cropperAreas.bottom - bottom;
        }
        pictureMatrix.postTranslate(deltaX, deltaY);
        pictureView.setImageMatrix(pictureMatrix);
    }

    //放大小图片，填充到截取的边框
    private void scalePictureToFullCropper() {
        if (picture == null) {
            return;
        }
        float[] values = new float[9];
        pictureMatrix.getValues(values);
        float width = values[0] * picture.getWidth();
        float height = values[4] * picture.getHeight();

        int cropWidth = cropperAreas.width();
        int cropHeight = cropperAreas.height();

        float scale = 1f;
        if (width < cropWidth || height < cropHeight) {
            float scaleX = cropWidth / width;
            float scaleY = cropHeight / height;
            scale = Math.max(scaleX, scaleY);
        }
        pictureMatrix.postScale(scale, scale, basePoint.x, basePoint.y);
        pictureView.setImageMatrix(pictureMatrix);
    }

    //移到中心
    private void moveToCenter() {
        if (picture == null) {
            return;
        }
        float[] values = new float[9];
        pictureMatrix.getValues(values);
        float width = values[0] * picture.getWidth();
        float height = values[4] * picture.getHeight();

        float deltaX = (pictureView.getWidth() - width) / 2;
        float deltaY = (pictureView.getHeight() - height) / 2;

        pictureMatrix.postTranslate(deltaX, deltaY);
        pictureView.setImageMatrix(pictureMatrix);
    }

    /**
     * Each MOVE translates by the delta since the previous point, then stores the new point, so
     * deltas are never applied twice; coordinates are truncated to whole pixels. On release, the
     * picture is pulled back to cover the window.
     */
    private class MoveTouchListener implements View.OnTouchListener {

        @Override public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    basePoint.set(x, y);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int dx = x - basePoint.x;
                    int dy = y - basePoint.y;
                    pictureMatrix.postTranslate(dx, dy);
                    pictureView.setImageMatrix(pictureMatrix);
                    basePoint.set(x, y);
                    break;
                }
                case MotionEvent.ACTION_UP:
                    movePictureInCropperBounds();
                    break;
            }
            return true;
        }
    }

    /**
     * Spacing is recorded when the second finger goes down, and each move scales by new/old
     * spacing about the fingers' midpoint; 200 to 220 px gives 1.1. Lifting a finger re-fits the
     * picture to the window, but its position is not clamped.
     */
    private class ScaleTouchListener implements View.OnTouchListener {

        private float lastSpacing;
        /**
         * One reused instance; calculateMidPoint overwrites it, so callers must not keep the
         * returned object across calls.
         */
        private PointF midPoint = new PointF();

        @Override public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            int actionIndex = action & MotionEvent.ACTION_MASK;
            switch (actionIndex) {
                case MotionEvent.ACTION_POINTER_DOWN: {
                    lastSpacing = calculateSpacing(event);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float spacing = calculateSpacing(event);
                    float scale = spacing / (float) lastSpacing;
                    PointF point = calculateMidPoint(event);
                    pictureMatrix.postScale(scale, scale, point.x, point.y);
                    pictureView.setImageMatrix(pictureMatrix);
                    lastSpacing = spacing;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    scalePictureToFullCropper();
                    break;
                }
            }
            return true;
        }

        private float calculateSpacing(MotionEvent event) {
            float dx = Math.abs(event.getX(0) - event.getX(1));
            float dy = Math.abs(event.getY(0) - event.getY(1));
            float spacing = (float) Math.sqrt(dx * dx + dy * dy);
            // Floors the distance to whole pixels; only pointer indices 0 and 1 are measured.
            return (float) Math.floor(spacing);
        }

        private PointF calculateMidPoint(MotionEvent event) {
            float midX = (event.getX(0) + event.getX(1)) / 2;
            float midY = (event.getY(0) + event.getY(1)) / 2;
            midPoint.set(midX, midY);
            return midPoint;
        }
    }


    private void debug(String message) {
        Log.d(this.getClass().getName(), message);
    }

    /**
     * 保存图片到本地
     */
    public File saveImageFile(Bitmap bitmap, String name) throws IOException {
        String saveDir = Environment.getExternalStorageDirectory() + "/ZhanQi/";
        //检测目录存在否
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        //文件路径
        File file = new File(saveDir + name);
        //压缩到本地
        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.flush();
        } finally {
            os.close();
        }
        return file;
    }
}
