/*
 * Rounds the corners of an image by placing a NorvarexImageView inside a FrameLayout. It draws
 * that child into an offscreen layer and then erases the wedge outside each corner's arc. The
 * radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left. dispatchDraw
 * reads that array on every draw. Scale type and image loading go straight to the inner view.
 */
package cn.com.norvarex.common.widget.magic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageRequest;

public class RadiisImageView extends FrameLayout {

	/**
	 * Indices 0-1 are the top-left pair, 2-3 top-right, 4-5 bottom-right and 6-7 bottom-left, each
	 * pair x then y. A corner is left square when both of its values are zero or less.
	 */
	public float[] radii;

	public Context context;

	public NorvarexImageView imageView;
	public Paint cornerPaint;
	public Paint layerPaint;

	public RadiisImageView(Context context) {
		super(context);
		this.context = context;
		radii = new float[8];

		cornerPaint = new Paint();
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true);
		cornerPaint.setStyle(Paint.Style.FILL);
		// DST_OUT clears the pixels under the filled shape, so only the paint's alpha matters, not
		// its white color.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		layerPaint = new Paint();
		layerPaint.setXfermode(null);

		imageView = new NorvarexImageView(this.context);
		LayoutParams parameters = new LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		addView(imageView, parameters);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The layer keeps DST_OUT erasing only the children's pixels instead of whatever lies
		// beneath this view; restoreToCount composites the result back.
		int cnt = canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		super.dispatchDraw(canvas);
		drawTopLeftCorner(canvas);
		drawTopRightCorner(canvas);
		drawBottomLeftCorner(canvas);
		drawBottomRightCorner(canvas);
		canvas.restoreToCount(cnt);
	}

	/**
	 * 左上角
	 * @param canvas
	 */
	private void drawTopLeftCorner(Canvas canvas) {
		// Traces the corner wedge from (0, ry) to the corner and on to (rx, 0), then arcs back
		// from the oval's top at -90° to its left at 180°. With radii 20 and 10 the oval spans
		// 0..40 by 0..20.
		if (radii[0] > 0 || radii[1] > 0) {
			Path path = new Path();
			path.moveTo(0, radii[1]);
			path.lineTo(0, 0);
			path.lineTo(radii[0], 0);
			RectF oval = new RectF(0, 0, radii[0] * 2, radii[1] * 2);
			path.arcTo(oval, -90, -90);
			path.close();
			canvas.drawPath(path, cornerPaint);
		}
	}

	/**
	 * 右上角
	 * @param canvas
	 */
	private void drawTopRightCorner(Canvas canvas) {
		if (radii[2] > 0 || radii[3] > 0) {
			int w = getWidth();
			Path path = new Path();
			path.moveTo(w - radii[2], 0);
			path.lineTo(w, 0);
			path.lineTo(w, radii[3]);
			RectF oval = new RectF(w - radii[2] * 2, 0, w, radii[3] * 2);
			// Starts at the oval's right point (w, ry) and sweeps to its top point (w - rx, 0),
			// closing the wedge.
			path.arcTo(oval, 0, -90);
			path.close();
			canvas.drawPath(path, cornerPaint);
		}
	}

	/**
	 * 左下角
	 * @param canvas
	 */
	private void drawBottomLeftCorner(Canvas canvas) {
		if (radii[6] > 0 || radii[7] > 0) {
			int h = getHeight();
			Path path = new Path();
			path.moveTo(0, h - radii[7]);
			path.lineTo(0, h);
			path.lineTo(radii[6], h);
			RectF oval = new RectF(0, h - radii[7] * 2, radii[6] * 2, h);
			// Sweeps from the bottom point (rx, h) to the left point (0, h - ry).
			path.arcTo(oval, 90, 90);
			path.close();
			canvas.drawPath(path, cornerPaint);
		}
	}

	/**
	 * 右下角
	 * @param canvas
	 */
	private void drawBottomRightCorner(Canvas canvas) {
		if (radii[4] > 0 || radii[5] > 0) {
			int h = getHeight();
			int w = getWidth();
			Path path = new Path();
			path.moveTo(w - radii[4], h);
			path.lineTo(w, h);
			path.lineTo(w, h - radii[5]);
			RectF oval = new RectF(w - radii[4] * 2, h - radii[5] * 2, w, h);
			// Sweeps from the right point (w, h - ry) to the bottom point (w - rx, h).
			path.arcTo(oval, 0, 90);
			path.close();
			canvas.drawPath(path, cornerPaint);
		}
	}

    /**
     * 圆形展示
     *
     * @param radius 半径
     */
    public void setCircle(float radius) {
		// Gives a circle only on a square view whose radius is half its side, for example 50 on
		// 100x100.
		this.radii = new float[]{radius, radius, radius, radius, radius, radius, radius,
				radius};
	}

	/**
	 * Keeps the caller's array itself, which must hold eight values, since drawing reads every
	 * index; nothing here triggers a redraw.
	 */
	public void setRadii(float[] radii) {
		this.radii = radii;
	}


	// scaleType
	public void setScaleType(ImageView.ScaleType scaleType) {
		imageView.setScaleType(scaleType);
	}

	public void setImage(ImageRequest url) {
		imageView.loadImageWithGif(url);
	}

	public void setImageWithListener(ImageRequest url, AdsImageListener listener) {
		imageView.loadImageWithGif(url, listener);
	}
}
