/*
 * Lets the user pan and pinch-zoom a picture behind a square window, then crops that square to a
 * cropSize-by-cropSize bitmap. onCreate loads the bitmap from the intent's data URI. Once the view
 * is laid out, it sizes the top and bottom masks so they leave a square as tall as the view is
 * wide (cropRect), scales the image to cover that square and centers it. Touches pick a one-finger
 * drag listener or a two-finger scale listener, and both edit the shared imageMatrix and push it
 * to the ImageView. onCrop returns the result as a base64 extra or as a URI from MediaStore or a
 * cache file.
 */
package com.teltaria.framework.activity;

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
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltaria.framework.R;

import app.util.BitmapUtils;
import app.util.FileUtils2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureCropperActivity extends Activity {
	/**
	 * EXTRA_SIZE gives the output edge in pixels (100 if absent); EXTRA_BASE64 asks for a base64
	 * string instead of a URI and is also the result key.
	 */
	public static final String EXTRA_SIZE = "size";
	public static final String EXTRA_BASE64 = "base64";

	private int cropSize;

	private boolean returnBase64 = false;

	/**
	 * Last pointer position for drags, and the pivot that scaleToFill scales around.
	 */
	private Point touchPoint;

	private View topMask;
	private View bottomMask;
	private View sureButton;
	private ImageView pictureView;

	private Bitmap sourceBitmap;

	private Matrix imageMatrix; // 图片形变矩阵
	private View.OnTouchListener activeTouchListener; // 当前事件处理
	private View.OnTouchListener singleTouchListener; // 单指事件处理
	private View.OnTouchListener multiTouchListener; // 多指事件处理

	/**
	 * Square crop window in pictureView coordinates; layoutMasks sets it after layout, so it is
	 * null before then.
	 */
	private Rect cropRect;

	/**
	 * 截取选中区域
	 */

	private Bitmap cropBitmap() {
		Bitmap resultBitmap = Bitmap.createBitmap(cropSize, cropSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Paint bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		Matrix matrix = new Matrix(imageMatrix);
		// Draws the image with its on-screen matrix, shifted up by cropRect.top so the window's
		// top-left lands at the origin, then scaled to cropSize. Example: a 1080-wide window and
		// cropSize 200 give a ratio of about 0.185. cropRect.left is 0, so no horizontal shift is
		// needed.
		matrix.postTranslate(0, -cropRect.top);
		float matrixRatio = 1.0f * cropSize / cropRect.width();
		matrix.postScale(matrixRatio, matrixRatio);
		canvas.drawBitmap(sourceBitmap, matrix, bitmapPaint);
		return resultBitmap;
	}

	private void logEvent(String s) {
		Log.d(getClass().getName(), s);
	}

	/**
	 * 放置遮罩层
	 */
	private void layoutMasks() {
		int width = pictureView.getWidth();
		// Example: a 1080 by 1920 view gives top = (1920 - 1080) / 2 = 420, so each mask is 420
		// tall and cropRect spans 420 to 1500.
		int top = pictureView.getHeight() - width;
		top /= 2;
		ViewGroup.LayoutParams params;
		params = topMask.getLayoutParams();
		params.height = top;
		topMask.setLayoutParams(params);

		params = bottomMask.getLayoutParams();
		params.height = top;
		bottomMask.setLayoutParams(params);

		cropRect = new Rect(0, top, width, top + width);
	}

	/**
	 * 避免图片移出截取框
	 */
	private void clampImage() {
		if (sourceBitmap == null) {
			return;
		}
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float xScale = values[Matrix.MSCALE_X];
		float yScale = values[Matrix.MSCALE_Y];
		float tx = values[Matrix.MTRANS_X];
		float ty = values[Matrix.MTRANS_Y];
		float imageWidth = sourceBitmap.getWidth() * xScale;
		float imageHeight = sourceBitmap.getHeight() * yScale;
		// After these additions, tx and ty hold the image's right and bottom edges on screen.
		tx += imageWidth;
		ty += imageHeight;
		float dx = 0;
		float dy = 0;
		// modify translation
		if (values[Matrix.MTRANS_X] > cropRect.left) {
			dx = cropRect.left - values[Matrix.MTRANS_X];
		}
		if (values[Matrix.MTRANS_Y] > cropRect.top) {
			dy = cropRect.top - values[Matrix.MTRANS_Y];
		}
		if (tx < cropRect.right) {
			dx = cropRect.right - tx;
		}
		if (ty < cropRect.bottom) {
			dy = cropRect.bottom - ty;
		}
		imageMatrix.postTranslate(dx, dy);
		pictureView.setImageMatrix(imageMatrix);
	}

	/**
	 * 居中图片
	 */
	private void centerImage() {
		if (sourceBitmap == null) {
			return;
		}
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float xScale = values[Matrix.MSCALE_X];
		float yScale = values[Matrix.MSCALE_Y];
		// Half the spare space on each axis: a 1080-wide view and an image drawn 1600 wide give a
		// shift of -260.
		float width = pictureView.getWidth() - sourceBitmap.getWidth() * xScale;
		width /= 2;
		float height = pictureView.getHeight() - sourceBitmap.getHeight() * yScale;
		height /= 2;
		imageMatrix.postTranslate(width, height);
		pictureView.setImageMatrix(imageMatrix);
	}

	/**
	 * 伸展以填充矩形
	 */
	private void scaleToFill() {
		if (sourceBitmap == null) {
			return;
		}
		float[] values = new float[9];
		imageMatrix.getValues(values);
		float xScale = values[Matrix.MSCALE_X];
		float yScale = values[Matrix.MSCALE_Y];
		float imageWidth = sourceBitmap.getWidth() * xScale;
		float imageHeight = sourceBitmap.getHeight() * yScale;
		float turnRatio = 1;
		int viewWidth = cropRect.width();
		int viewHeight = cropRect.height();
		// Only scales up. If the image is smaller than the window on either axis, the larger of
		// the two ratios makes it cover both; e.g. a 540x800 drawn image in a 1080x1080 window
		// gives 2.0 and 1.35, so 2.0 is used.
		if (imageWidth < viewWidth || imageHeight < viewHeight) {
			float dx, dy;
			dx = viewWidth / imageWidth;
			dy = viewHeight / imageHeight;
			turnRatio = Math.max(dx, dy);
		}
		// The pivot is touchPoint, which is (0,0) on the call from onCreate and the remaining
		// finger after a pinch.
		imageMatrix.postScale(turnRatio, turnRatio, touchPoint.x, touchPoint.y);
		pictureView.setImageMatrix(imageMatrix);
	}


	public File saveCoverFile(Bitmap bitmap, String filename) throws IOException {
		File coverFile;
		File coverDir = FileUtils2.getCacheDirectory("Cover");
		if (!coverDir.exists()) {
			coverDir.mkdir();
		}
		coverFile = new File(coverDir, filename);
		BufferedOutputStream bufferedOutStream = new BufferedOutputStream(new FileOutputStream(coverFile));
		try {
			// JPEG at quality 100; the finally block closes the stream even if compress or flush
			// throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutStream);
			bufferedOutStream.flush();
		} finally {
			bufferedOutStream.close();
		}

		return coverFile;

	}


	public void onCancel(View view) {
		logEvent("cancel");
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picturecropper_activity);
		topMask = findViewById(R.id.picturecropper_topmask);
		bottomMask = findViewById(R.id.picturecropper_bottommask);
		pictureView = (ImageView) findViewById(R.id.picturecropper_picture);
		sureButton = findViewById(R.id.picturecropper_sure);
		// post() defers these steps until pictureView has been measured, since they read its size;
		// layoutMasks must run first because scaleToFill reads cropRect.
		pictureView.post(new Runnable() {
			@Override
			public void run() {
				layoutMasks();
				scaleToFill();
				centerImage();
			}
		});
		singleTouchListener = new DragTouchListener();
		multiTouchListener = new ScaleTouchListener();
		activeTouchListener = singleTouchListener;
		touchPoint = new Point();
		// Starts from the view's current matrix; the MATRIX scale type makes setImageMatrix decide
		// how the picture is drawn.
		imageMatrix = new Matrix(pictureView.getImageMatrix());
		pictureView.setScaleType(ImageView.ScaleType.MATRIX);

		// Enabled only once a bitmap has loaded.
		sureButton.setEnabled(false);

		Intent intent = getIntent();
		if (intent == null) {
			return;
		}

		cropSize = intent.getIntExtra(EXTRA_SIZE, 100);
		returnBase64 = intent.getBooleanExtra(EXTRA_BASE64, false);
		Uri uri = intent.getData();
		try {
			sourceBitmap = BitmapUtils.loadBitmap(this, uri);
			if (sourceBitmap != null) {
				pictureView.setImageBitmap(sourceBitmap);
				sureButton.setEnabled(true);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onCrop(View view) {
		logEvent("crop");
		Bitmap result;
		result = cropBitmap();

		Intent dataIntent = new Intent();
		// If encoding throws, no result is set, so the caller gets the default RESULT_CANCELED.
		if (returnBase64) {
			try {
				dataIntent.putExtra(EXTRA_BASE64, BitmapUtils.toBase64(result));
				setResult(RESULT_OK, dataIntent);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// insertImage returns null when the gallery insert fails; then the bitmap is saved
				// as avatar.jpg in the Cover cache folder and that file's URI is returned instead.
				String s = MediaStore.Images.Media.insertImage(getContentResolver(), result, "icon", "icon");
				Uri uri;
				if (s != null) {
					uri = Uri.parse(s);
				} else {
					uri = Uri.fromFile(saveCoverFile(result, "avatar.jpg"));
				}
				dataIntent.setData(uri);
				setResult(RESULT_OK, dataIntent);
			} catch (Exception e) {
				Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Exactly two pointers select the scale listener; any other count, three or more included,
		// falls back to dragging.
		if (event.getPointerCount() == 2) {
			activeTouchListener = multiTouchListener;
			int action = event.getAction();
			if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
				// On a pointer lift, ~index & 1 picks the other pointer: lifting 0 gives 1,
				// lifting 1 gives 0. Its position becomes touchPoint, so the drag that follows
				// continues from the finger still down.
				int index = ((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
				index = ~index;
				index &= 1;
				int x = (int) event.getX(index);
				int y = (int) event.getY(index);
				touchPoint.set(x, y);
			}
		} else {
			activeTouchListener = singleTouchListener;
		}
		return activeTouchListener.onTouch(pictureView, event);
	}

	/**
	 * 单指拖动
	 */
	public class DragTouchListener implements View.OnTouchListener {
		private DragTouchListener() {}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					touchPoint.set(x, y);
					break;
				case MotionEvent.ACTION_UP:
					// Snaps the image back to cover the window when the finger lifts.
					clampImage();
					break;
				case MotionEvent.ACTION_MOVE:
					// Moves the image by the step since the last event, then stores the new
					// position so steps aren't counted twice.
					int dx = x - touchPoint.x;
					int dy = y - touchPoint.y;
					imageMatrix.postTranslate(dx, dy);
					pictureView.setImageMatrix(imageMatrix);
					touchPoint.set(x, y);
					break;
				default:
			}
			return true;
		}
	}

	/**
	 * 双指缩放
	 */
	public class ScaleTouchListener implements View.OnTouchListener {
		private PointF midPoint = new PointF();
		private float lastSpacing;

		private ScaleTouchListener() {}

		private float computeSpacing(MotionEvent event) {
			float x = Math.abs(event.getX(0) - event.getX(1));
			float y = Math.abs(event.getY(0) - event.getY(1));
			// Straight-line distance between the two pointers.
			return (float) Math.sqrt(x * x + y * y);
		}

		private PointF computeMidPoint(MotionEvent event) {
			float x = (event.getX(0) + event.getX(1)) / 2;
			float y = (event.getY(0) + event.getY(1)) / 2;
			// Reuses one PointF, so the returned object changes on the next call.
			midPoint.set(x, y);
			return midPoint;
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_UP:
					// After a pinch ends, scales the image back up if the zoom left it smaller
					// than the window.
					scaleToFill();
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					lastSpacing = computeSpacing(event);
					break;
				case MotionEvent.ACTION_MOVE:
					float spacing = computeSpacing(event);
					// Ratio of the current to the previous finger distance, applied step by step:
					// fingers going from 200 to 220 apart scale by 1.1 around their midpoint.
					float scale = spacing / lastSpacing;
					PointF midPoint = computeMidPoint(event);
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					pictureView.setImageMatrix(imageMatrix);
					lastSpacing = spacing;
					break;
				default:
					break;
			}
			return true;
		}
	}
}
