/*
 * Draws text with an outline by keeping a private second TextView whose paint fills and strokes in
 * the stroke color, then drawing it beneath this view's own text. syncStrokeView copies paint
 * settings, gravity and padding to the helper once, at construction, while onDraw copies only the
 * text before each draw. Measure, changed layout and layout params are forwarded to the helper so
 * both place the text in the same box.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

/**
 * 继承自{@link TextView}，用一个额外的TextView在文字下方绘制描边。
 */

public class StrokeTextView extends TextView {
  // 需要一个额外的TextView来绘制描边
  private TextView strokeView = null;

  private TextPaint strokePaint;
  private int strokeColor;
  private int strokeWidth;
  private int spareIntC;
  private int spareIntD;
  private int spareIntE;
  private int spareIntF;

  public StrokeTextView(Context context) {
    super(context);
    strokeView = new TextView(context);
    this.syncStrokeView();
  }

  public StrokeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (null != attrs) {

      // Attribute index 0 is the stroke color and index 1 the stroke width in pixels; absent
      // values stay 0, as they also do in the one-argument constructor.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyle, 0);
      strokeColor = a.getColor(0, 0);
      strokeWidth = a.getDimensionPixelSize(1, 0);
      a.recycle();
    }

    strokeView = new TextView(context);
    this.syncStrokeView();
  }

  private void syncStrokeView() {
    // 对strokeView进行相关设置，这样才能更好的绘制
    TextPaint stp = strokeView.getPaint();
    stp.setStrokeWidth(strokeWidth); //设置描边宽度
    stp.setStyle(Paint.Style.FILL_AND_STROKE);//对文字填充并描边
    stp.setFlags(this.getPaint().getFlags());
    stp.setTypeface(this.getPaint().getTypeface());
    stp.setTextSize(this.getPaint().getTextSize());
    stp.setAlpha(this.getPaint().getAlpha());
    stp.setColor(strokeColor); //设置描边颜色

    strokeView.setText(this.getText());
    strokeView.setTextColor(strokeColor);//设置描边颜色
    strokeView.setGravity(this.getGravity());
    strokeView.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(),
        this.getPaddingBottom());
  }

  @Override public void onDraw(Canvas canvas) {
    // 使TextView和strokeView的内容统一
    final CharSequence strokeText = strokeView.getText();
    // Text set after construction reaches the helper only here, right before it is drawn.
    if (null == strokeText || !strokeText.equals(this.getText())) {
      strokeView.setText(this.getText());
    }

    // 先绘制描边，再绘制原文字
    strokeView.draw(canvas);
    super.onDraw(canvas);
  }

  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // When the bounds did not change, both super.onLayout and the helper's layout are skipped.
    if (!changed)
      return;

    super.onLayout(changed, left, top, right, bottom);
    strokeView.layout(left, top, right, bottom);
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    strokeView.measure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override public void setLayoutParams(ViewGroup.LayoutParams params) {
    super.setLayoutParams(params);
    strokeView.setLayoutParams(params);
  }
}
